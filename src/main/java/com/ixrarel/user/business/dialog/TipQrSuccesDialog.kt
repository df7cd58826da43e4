/*
 * Shows a full-screen popup with qrInfo as its message text and one button that calls
 * OnItemClickListener.onStartJumpExp and then closes the dialog. qrInfo is read once in initView,
 * so it has to be supplied at construction.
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

/**
 * qrInfo defaults to an empty string and also accepts null, and either one leaves tvTextInfo
 * blank.
 */
class TipQrSuccesDialog(mActivity: Activity,val qrInfo: String?="",
                        private val listener: OnItemClickListener
) : Dialog(mActivity) {

    val mActivity = mActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_tip_qr_succes)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView()
    }

    private fun initView() {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        val tvTextInfo = findViewById<TextView>(R.id.tvTextInfo)
        tvTextInfo.text=qrInfo
        val tvGo = findViewById<ShapeTextView>(R.id.tvQrSure)
        tvGo.setOnClickListener {
            listener.onStartJumpExp()
            dismiss()
        }
    }


    interface OnItemClickListener {
        fun onStartJumpExp()
    }
}
