/*
 * Shows a full-screen confirm popup with a cancel button and a confirm button. Cancel closes it,
 * and confirm forwards to OnItemClickListener.onStartJumpExp.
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

class TipGoOrderDialog(mActivity: Activity,
                       private val listener: OnItemClickListener
) : Dialog(mActivity) {

    val mActivity = mActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_tip_go_order)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView()
    }

    private fun initView() {
        // Stretches the window over the whole screen. The transparent background set in onCreate
        // lets the layout draw its own card.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)

        val tvCancel = findViewById<TextView>(R.id.tvCancel)
        tvCancel.setOnClickListener {dismiss()}
        val tvSure = findViewById<TextView>(R.id.tvSure)
        // Unlike cancel, confirm does not dismiss, so the dialog stays on screen unless the
        // listener closes it.
        tvSure.setOnClickListener { listener.onStartJumpExp() }
    }


    interface OnItemClickListener {
        fun onStartJumpExp()
    }
}
