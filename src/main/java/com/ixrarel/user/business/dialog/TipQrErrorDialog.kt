/*
 * Shows a full-screen popup with two buttons: tvQrCancel only closes it, while tvQrNew calls
 * OnItemClickListener.onStartJumpExp and then closes it. Views are looked up in initView, which
 * onCreate calls only after setContentView.
 */
package com.ixrarel.user.business.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import android.view.Window

import com.hjq.shape.view.ShapeTextView
import com.ixrarel.user.R

class TipQrErrorDialog(mActivity: Activity,
                       private val listener: OnItemClickListener
) : Dialog(mActivity) {

    val mActivity = mActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_tip_qr_error)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView()
    }

    private fun initView() {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        val ivX = findViewById<TextView>(R.id.tvQrCancel)
        ivX.setOnClickListener {
            dismiss()
        }
        val tvGo = findViewById<ShapeTextView>(R.id.tvQrNew)
        // Listener first, then dismiss, so the callback runs while the dialog is still attached.
        tvGo.setOnClickListener {
            listener.onStartJumpExp()
            dismiss()
        }
    }


    /**
     * This is the single callback for the tvQrNew button, and the cancel path never reaches it.
     */
    interface OnItemClickListener {
        fun onStartJumpExp()
    }
}
