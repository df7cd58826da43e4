/*
 * Shows a full-screen dialog with a transparent background that reports how many free service days
 * the user has had and offers a way to go buy. onCreate removes the title bar, sets the layout and
 * background, then calls initView, which binds the close button, the buy button and the day text.
 * Tapping buy calls the listener's onStartGoBuy before dismissing.
 */
package com.ixrarel.user.business.whg.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.hjq.shape.view.ShapeTextView
import com.ixrarel.user.R

class TipWhgServiceDialog(val mActivity: Activity, val  days: Int,private val listener: OnItemClickListener) : Dialog(mActivity) {


    private fun initView() {
        val window = window
        if (window != null) window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        //关闭按钮
        val ivClose = findViewById<ImageView>(R.id.iv_close)
        ivClose.setOnClickListener { this@TipWhgServiceDialog.dismiss() }

        findViewById<ShapeTextView>(R.id.tvChooseBuy).setOnClickListener {
            listener.onStartGoBuy()
            dismiss()
        }
        findViewById<TextView>(R.id.tvFreeDay).text ="平台已为您免费服务${days}天，若要继续使用，请去选购一下吧。"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must run before setContentView, otherwise Android throws at
        // runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_tip_whg_service)
        val window = window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView()
    }

    interface OnItemClickListener {
        fun onStartGoBuy()
    }
}
