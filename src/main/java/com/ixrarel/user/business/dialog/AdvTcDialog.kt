/*
 * Shows a full-screen reward dialog whose picture depends on how many free uses were granted, with
 * a fixed HTML caption. onCreate asks for no title before setContentView, since Android requires
 * window features to be set before content is added, and then makes the window transparent and
 * calls initView. Only the experience button notifies the listener; the close area just dismisses.
 */
package com.ixrarel.user.business.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixrarel.user.R

class AdvTcDialog(mActivity: Activity, private val times: Int? = 0, private val listener: OnItemClickListener) : Dialog(mActivity) {
    val mActivity: Activity = mActivity

    private fun initView() {
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // A count above 1 picks the first image. A count of 1, 0 or less falls to the else branch,
        // so the default of 0 shows the second image.
        if (times!! > 1){
            findViewById<ImageView>(R.id.iv_content).setImageResource(R.mipmap.iic_img_pop_ex_woeyou)
        }else{
            findViewById<ImageView>(R.id.iv_content).setImageResource(R.mipmap.iic_img_pop_ex_woe)
        }
        findViewById<TextView>(R.id.tvAIwhcTy).text = Html.fromHtml("恭喜您！领到了免费的健康福利！可在<font><b>生命圆盘AI沃慧查</b></font>中体验")
        findViewById<RelativeLayout>(R.id.iv_x).setOnClickListener { dismiss() }
        findViewById<Button>(R.id.btnGoExp).setOnClickListener {
            listener.onStartJumpExp()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Dialog 去除默认的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.pop_dialog_experience_num)
        //去除白色背景
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView()
    }

    interface OnItemClickListener {
        fun onStartJumpExp()
    }
}
