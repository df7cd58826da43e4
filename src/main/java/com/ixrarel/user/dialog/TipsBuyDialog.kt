/*
 * Shows a full-screen dialog with no title that displays the given message and closes when the
 * go-back button is tapped. onCreate sets the layout and a transparent window background, then
 * calls initView. initView sizes the window and binds the message text and the click handler.
 */
package com.ixrarel.user.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.hjq.shape.view.ShapeTextView
import com.ixrarel.user.R

class TipsBuyDialog(val mActivity: Activity, val message: String) : Dialog(mActivity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The content view must be set before initView, because its findViewById lookups search
        // this layout.
        setContentView(R.layout.item_tips_buy)
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        initView()
    }

    private fun initView() {
        window?.run {
            // Filling the screen in both directions, with the transparent background, lets the
            // layout draw its own backdrop instead of the default dialog frame.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        val tvContent: TextView = findViewById(R.id.content)
        tvContent.text = message
        findViewById<ShapeTextView>(R.id.tvGoBack).run {
            setOnClickListener {
                dismiss()
            }
        }
    }
}
