/*
 * Shows a full-screen prize notice that fills in a description and a cover image passed at
 * construction. The close icon only dismisses, while lyUser calls the listener's onStartUser and
 * then dismisses. desc and imageUrl both default to empty strings, so callers may omit them and
 * still get a dialog.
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
import android.widget.TextView

import com.hjq.shape.view.ShapeTextView
import com.ixrarel.user.R
import com.ixrarel.user.utils.GlideUtils

class TipSpecialPrizeDialog(val mActivity: Activity,val desc: String="",val imageUrl: String="",val listener: OnItemClickListener) : Dialog(mActivity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_tip_special_prize)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView()
    }

    private fun initView() {
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }
        // lyUser is looked up as a ShapeTextView, so the view with this id in the layout must be
        // that type or the cast fails at runtime.
        findViewById<ShapeTextView>(R.id.lyUser).setOnClickListener {
            listener.onStartUser()
            dismiss()
        }

        // The text is set once at creation; changing desc later has no effect because it is a val
        // read only here.
        findViewById<TextView>(R.id.tvDesc).text=desc
        // The image load is handed to GlideUtils with mActivity as the context; what an empty
        // imageUrl shows is left to that helper.
        GlideUtils.displayImage(mActivity,imageUrl,findViewById<ImageView>(R.id.imgCoverUrl))
    }

    interface OnItemClickListener {
        fun onStartUser()
    }
}
