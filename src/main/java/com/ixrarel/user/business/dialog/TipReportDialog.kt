/*
 * Shows a full-screen confirm popup: tvSure calls OnItemClickListener.onStartJumpExp and then
 * closes the dialog, while tvCancel only closes it. initView wires both buttons and relies on
 * onCreate having set the layout first.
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

import com.ixrarel.user.R

class TipReportDialog(mActivity: Activity,
                      private val listener: OnItemClickListener
) : Dialog(mActivity) {

    val mActivity = mActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_tip_report)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView()
    }

    private fun initView() {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        val tvSure = findViewById<TextView>(R.id.tvSure)
        // The callback runs before dismiss, so the listener sees the dialog still showing.
        tvSure.setOnClickListener {
            listener.onStartJumpExp()
            dismiss()
        }
        val tvCancel = findViewById<TextView>(R.id.tvCancel)
        tvCancel.setOnClickListener {
            dismiss()
        }
    }


    /**
     * The caller implements this, and it is invoked only from the tvSure click.
     */
    interface OnItemClickListener {
        fun onStartJumpExp()
    }


}
