/*
 * Shows a full-screen dialog that states how many free uses are left, with a close icon and a
 * try-now button. onCreate must inflate the layout before it calls initView, because initView
 * finds every view by its id. The button reports onStartJumpExp to the listener and then
 * dismisses, while the close icon only dismisses.
 */
package com.ixrarel.user.business.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.ixrarel.user.R

class AdvTc2Dialog(mActivity: Activity, private val times: Int? = 0, private val listener: OnItemClickListener) : Dialog(mActivity) {
    val mActivity: Activity = mActivity

    private fun initView() {
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // The count is joined into plain text, not HTML, so a times of 2 shows the digit 2 between
        // the fixed phrases.
        findViewById<TextView>(R.id.tvNumMf).text = "您有"+times+"次免费的"
        findViewById<ImageView>(R.id.iv_x).setOnClickListener { dismiss() }
        findViewById<Button>(R.id.btnTy).setOnClickListener {
            listener.onStartJumpExp()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Dialog 去除默认的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_tip_free)
        //去除白色背景
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView()
    }

    interface OnItemClickListener {
        fun onStartJumpExp()
    }
}
