/*
 * Shows a list of device detection periods in a full-screen, untitled dialog, binding each
 * DeviceTimeDtos row through the inner DetectionAdapter. Each row shows the device name, its
 * enable and expiry times joined by a dash, and a status label. The close icon is the only
 * control, and it simply dismisses the dialog.
 */
package com.ixrarel.user.business.diseasemanage.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.DeviceTimeDtos
import com.ixrarel.user.utils.MyUtil

class DetectionListDialog(context: Context, private val dataTime : List<DeviceTimeDtos>): Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_detection_list)
        window?.setBackgroundDrawable(ColorDrawable())
        initView()
    }

    private fun initView() {
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = DetectionAdapter(dataTime)
    }

    inner class DetectionAdapter(data:List<DeviceTimeDtos>) : BaseQuickAdapter<DeviceTimeDtos,BaseViewHolder>(R.layout.item_detection_list_info,data){
        override fun convert(helper: BaseViewHolder?, item: DeviceTimeDtos?) {
            // Null rows or holders bind nothing.
            if(null==item||null==helper){
                return
            }

            // textView22 is toggled on whether the row is first, and textView23 on whether it is
            // last, so a one-item list takes the first-row and last-row states together.
            helper.setGone(R.id.textView22,helper.adapterPosition!=0)
            helper.setGone(R.id.textView23,helper.adapterPosition!=data.size-1)
            helper.setText(R.id.tvDeviceName,item.deviceName)
            helper.setText(R.id.tvFinishTime,MyUtil.timeStamp2Date(item.enableTime,null)
                    + "-" + MyUtil.timeStamp2Date(item.expireTime,null))
            val tvStatus=helper.getView<TextView>(R.id.tvStatus)
            // Any non-zero status counts as detected and gets the color_14af9c text colour. Only 0
            // shows the not-detected label in color_F1260B.
            if(item.status!=0){
                tvStatus.text="已检测"
                tvStatus.setTextColor(ContextCompat.getColor(mContext,R.color.color_14af9c))
            }else{
                tvStatus.text="未检测"
                tvStatus.setTextColor(ContextCompat.getColor(mContext,R.color.color_F1260B))
            }
        }
    }
}
