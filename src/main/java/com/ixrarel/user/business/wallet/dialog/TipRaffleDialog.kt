/*
 * Shows a full-screen notice with a single confirm button, tvSure, that only dismisses. The dialog
 * takes no listener, so the caller learns of its closing only through the standard Dialog
 * callbacks.
 */
package com.ixrarel.user.business.wallet.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import com.hjq.shape.view.ShapeTextView
import com.ixrarel.user.R

class TipRaffleDialog(val mActivity: Activity) : Dialog(mActivity) {
    private var indicationTypeName:String=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_tip_raffle)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView()
    }

    private fun initView() {
        // The window fills the screen, and there is no imgClose handler here, so tvSure is the
        // only view wired to close the dialog.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        findViewById<ShapeTextView>(R.id.tvSure).setOnClickListener {
            dismiss()
        }

    }
}
