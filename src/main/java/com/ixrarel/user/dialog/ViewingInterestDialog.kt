/*
 * Shows the dialog_viewing_interest layout as a full-screen dialog with no title. A tap on the
 * rllSlowBack view dismisses it. onCreate sets the content view before initView looks up that
 * view, and it clears the default window background to transparent.
 */
package com.ixrarel.user.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import com.ixrarel.user.R

class ViewingInterestDialog(val mActivity: Activity) : Dialog(mActivity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_viewing_interest)
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        initView()
    }

    private fun initView() {
        window?.run {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        // The click handler sits on the whole RelativeLayout, so a tap anywhere inside it closes
        // the dialog.
        findViewById<RelativeLayout>(R.id.rllSlowBack).run {
            setOnClickListener {
                dismiss()
            }
        }
    }
}
