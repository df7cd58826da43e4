/*
 * Full-screen dialog that shows the pop_dialog_experience_num layout over a transparent window
 * background.
 */
package com.ixrarel.user.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.ixrarel.user.R

class OnSaleDialog(val mActivity: Activity, private val agencyName: String, private val listener: OnItemClickListener) : Dialog(mActivity) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.pop_dialog_experience_num)
        val window: Window? = getWindow()
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        initView()
    }

    /**
     * Makes the window match its parent in both directions; onCreate calls this after
     * setContentView, so the layout is already attached.
     */
    private fun initView() {
        val dialogWindow: Window? = getWindow()
        if (dialogWindow != null) {
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
        )}
    }

    /**
     * Callback pair taken through the constructor as listener.
     */
    interface OnItemClickListener {
        fun onQrItemClick()
        fun onNoQrItemClick()
    }
}
