/*
 * Shows a full-screen lottery notice whose artwork and visible section depend on the lottery flag
 * given at construction. Android calls onCreate, which sets up a title-less, transparent window
 * and then lets initView wire the buttons and choose between the waiting and expired states. Every
 * button here only dismisses the dialog and reports nothing back to the caller.
 */
package com.ixrarel.user.business.wallet.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.hjq.shape.view.ShapeTextView
import com.ixrarel.user.R

class TipDrawLotteryDialog(val mActivity: Activity, val lottery: Boolean) : Dialog(mActivity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, since window features have to be requested before
        // content is added; requesting one afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_tip_draw_lottery)
        // A transparent window background lets the layout's own artwork set the visible shape
        // instead of the default dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView()
    }

    private fun initView() {
        // Sizes the window to fill the screen in both directions, so the layout alone decides
        // where the card sits.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }
        // When true, the dialog shows the draw03 and draw02 art with the waiting section; when
        // false, it shows the draw06 and draw05 art with the expired section. Either way, exactly
        // one of the two sections is visible.
        if (lottery){
            findViewById<LinearLayout>(R.id.lyDrawGood).setBackgroundResource(R.drawable.ic_img_draw03)
            findViewById<ImageView>(R.id.img_draw_head).setImageResource(R.drawable.ic_img_draw02)
            findViewById<LinearLayout>(R.id.lyWaitDraw).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.lyExpireDraw).visibility = View.GONE
        }else{
            findViewById<LinearLayout>(R.id.lyDrawGood).setBackgroundResource(R.drawable.ic_img_draw06)
            findViewById<ImageView>(R.id.img_draw_head).setImageResource(R.drawable.ic_img_draw05)
            findViewById<LinearLayout>(R.id.lyWaitDraw).visibility = View.GONE
            findViewById<LinearLayout>(R.id.lyExpireDraw).visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.tvGood).setOnClickListener {
            dismiss()
        }
        findViewById<ShapeTextView>(R.id.tvKnow).setOnClickListener {
            dismiss()
        }
    }

    interface OnItemClickListener {
    }
}
