/*
 * Shows a full-screen dialog with a close icon that only dismisses and a purchase button that
 * notifies the caller's listener and then dismisses. onCreate sets up the window, inflates the
 * layout and wires the views, in that order.
 */
package com.ixrarel.user.business.lifereport.dialog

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

class TipRunOutServiceDialog(val mActivity: Activity,private val listener : OnItemClickListener) : Dialog(mActivity) {
    private fun initView(){
        //设置全屏显示
        if (window != null) {
            window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }

        // findViewById returns null until setContentView has run, which is why onCreate calls
        // initView last.
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        //服务包购买
        findViewById<ShapeTextView>(R.id.tvChooseBuy).setOnClickListener {
            // The listener runs before dismiss, so the caller acts while the dialog is still
            // showing.
            listener.onStartJumpExp()
            dismiss()
        }

    }

    interface OnItemClickListener{
        fun onStartJumpExp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_tip_run_out_service)
        // A transparent background removes the default dialog frame behind the full-screen layout.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView()
    }
}
