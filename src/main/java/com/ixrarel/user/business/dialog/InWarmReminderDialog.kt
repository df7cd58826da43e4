/*
 * Shows a full-screen reminder about a relative's health insurance, with content chosen by status.
 * When status is true, the texts say the coverage is still active and that another relative can
 * claim one, and the confirm row shows while the invite button is hidden. When status is false,
 * the text says the relative lacks the app and only the invite button shows. Invite calls
 * onGoInvite and closes, while cancel and sure only close.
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

class InWarmReminderDialog(mActivity: Activity, val status: Boolean, private val listener: OnItemClickListener) : Dialog(mActivity) {
    val mActivity: Activity = mActivity

    private fun initView() {
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // Both branches set the visibility of tvInvite, llSure and content1 directly, so the
        // result does not depend on the layout's defaults.
        if (status){
            findViewById<TextView>(R.id.content).text = "您的亲友医疗健康险还在保险期！到期后可继续申领。"
            findViewById<TextView>(R.id.content1).text = "可为您的其他亲友申领一份医疗健康险！"
            findViewById<TextView>(R.id.tvInvite).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llSure).visibility = View.VISIBLE
            findViewById<TextView>(R.id.content1).visibility = View.VISIBLE
        }else{
            // content1 keeps its layout text here because it is hidden in this branch.
            findViewById<TextView>(R.id.content).text = "您的亲友还未下载天下医生（个人版）APP，无法领取医疗健康险"
            findViewById<TextView>(R.id.tvInvite).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llSure).visibility = View.GONE
            findViewById<TextView>(R.id.content1).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tvInvite).setOnClickListener {
            listener.onGoInvite()
            dismiss()
        }
        findViewById<TextView>(R.id.tvSure).setOnClickListener { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Dialog 去除默认的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_insure_warm)
        //去除白色背景
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView()
    }

    interface OnItemClickListener {
        fun onGoInvite()
        fun onGoGiving()
    }
}
