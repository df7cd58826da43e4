/*
 * Shows a full-screen notice with two exits: the close icon only dismisses, while tvWinList calls
 * the listener's onStartDraw and then dismisses. The listener is required at construction, so the
 * caller always decides what happens after a tap on tvWinList.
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

class TipNoWinPrizeDialog(val mActivity: Activity,val listener: OnItemClickListener) : Dialog(mActivity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_tip_no_win_prize)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView()
    }

    private fun initView() {
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }
        findViewById<ShapeTextView>(R.id.tvWinList).setOnClickListener {
            // The callback runs before dismiss, so the caller acts while the dialog is still
            // showing.
            listener.onStartDraw()
            dismiss()
        }
    }

    /**
     * The caller implements this to react to tvWinList; closing through imgClose or the back key
     * does not call it.
     */
    interface OnItemClickListener {
        fun onStartDraw()
    }
}
