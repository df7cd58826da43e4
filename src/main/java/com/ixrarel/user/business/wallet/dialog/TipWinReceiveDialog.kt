/*
 * Shows a full-screen receipt notice: imgClose only dismisses, while lyCheck calls the listener's
 * onStartWall and then dismisses, letting the caller move on. Setup follows the same order as the
 * other Tip dialogs in this package: no title, content view, transparent background, then
 * full-screen sizing and click wiring.
 */
package com.ixrarel.user.business.wallet.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView

import com.hjq.shape.view.ShapeTextView
import com.ixrarel.user.R

class TipWinReceiveDialog(val mActivity: Activity,val listener: OnItemClickListener) : Dialog(mActivity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_win_receive)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView()
    }

    private fun initView() {
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }
        findViewById<ShapeTextView>(R.id.lyCheck).setOnClickListener {
            // The callback runs first and dismiss second, so the listener executes while the
            // dialog is still attached.
            listener.onStartWall()
            dismiss()
        }
    }

    /**
     * Only onStartWall is required; closing through imgClose or the back key reports nothing
     * through this interface.
     */
    interface OnItemClickListener {
        fun onStartWall()
    }
}
