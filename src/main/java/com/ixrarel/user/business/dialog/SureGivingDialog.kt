/*
 * Shows a full-screen dialog that either confirms a gift of a service card to a named person or
 * explains that the recipient lacks the app. status picks the title and the message, and decides
 * whether the confirm row or the invite button is visible. Sure calls onGoGiving, invite calls
 * onGoInvite and cancel only closes, with each callback running before dismiss.
 */
package com.ixrarel.user.business.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrarel.user.R

class SureGivingDialog(mActivity: Activity, val name: String? = "", val status: Boolean, private val listener: OnItemClickListener) : Dialog(mActivity) {
    val mActivity: Activity = mActivity

    private fun initView() {
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        if (status){
            // name is used only in this branch; the false branch shows a fixed message.
            findViewById<TextView>(R.id.content).text = "确认赠送给$name？"
            findViewById<TextView>(R.id.tipTitle).text = "确认赠送"
            findViewById<TextView>(R.id.tvInvite).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llSure).visibility = View.VISIBLE
        }else{
            findViewById<TextView>(R.id.content).text = "您的亲友还未下载天下医生（个人版）APP，无法赠送AI沃慧查服务卡！"
            findViewById<TextView>(R.id.tipTitle).text = "温馨提示！"
            findViewById<TextView>(R.id.tvInvite).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llSure).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tvInvite).setOnClickListener {
            listener.onGoInvite()
            dismiss()
        }
        // Both tvInvite and tvSure always get listeners, including the one hidden by the branch
        // above. A view set to GONE receives no taps, so only the visible choice can fire.
        findViewById<TextView>(R.id.tvSure).setOnClickListener {
            listener.onGoGiving()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Dialog 去除默认的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_service_giving)
        //去除白色背景
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView()
    }

    interface OnItemClickListener {
        fun onGoInvite()
        fun onGoGiving()
    }
}
