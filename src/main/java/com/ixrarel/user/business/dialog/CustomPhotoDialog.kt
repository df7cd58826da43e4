/*
 * Shows a full-screen picker that asks whether to take a photo or choose pictures, then passes the
 * choice back through the listener. onCreate inflates the layout and clears the background before
 * initView looks up the three text views. Each option calls its listener method and then
 * dismisses; cancel only dismisses, so no callback fires.
 */
package com.ixrarel.user.business.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.ixrarel.user.R

class CustomPhotoDialog(mActivity: Activity, private val listener: OnItemClickListener) : Dialog(mActivity) {
    val mActivity: Activity = mActivity

    private fun initView() {
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // tv_pictures triggers onStartPictures and tv_photo triggers onStartPhoto, and each
        // callback runs while the dialog is still showing.
        findViewById<TextView>(R.id.tv_pictures).setOnClickListener {
            listener.onStartPictures()
            dismiss()
            }
        findViewById<TextView>(R.id.tv_photo).setOnClickListener {
            listener.onStartPhoto()
            dismiss()
            }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Dialog 去除默认的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_custom_photo)
        //去除白色背景
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView()
    }

    interface OnItemClickListener {
        fun onStartPhoto()
        fun onStartPictures()
        }
}
