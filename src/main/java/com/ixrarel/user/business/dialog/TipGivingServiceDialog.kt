/*
 * Shows a full-screen popup with a transparent background, built from an AdvDialogBean: the member
 * name, the service card name with its day count, and two images loaded through GlideUtilsLx.
 * onCreate must set the content view before initView runs, because initView finds every view by
 * id. The tvUser button reports back through OnItemClickListener.onUserGiving and then closes the
 * dialog, while iv_x only closes it.
 */
package com.ixrarel.user.business.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.view.Window

import com.hjq.shape.view.ShapeTextView
import com.norravex.glide.GlideUtilsLx
import com.norravex.widget.RoundImageView
import com.ixrarel.user.R
import com.ixrarel.user.business.life.bean.AdvDialogBean

class TipGivingServiceDialog(mActivity: Activity, val mAdvDialogBean: AdvDialogBean?,
                             private val listener: OnItemClickListener
) : Dialog(mActivity) {

    val mActivity = mActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, since the platform rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_tip_giving_service)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView()
    }

    private fun initView() {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        val tvMemberName = findViewById<TextView>(R.id.tvMemberName)
        tvMemberName.text=mAdvDialogBean?.memberName
        val tvServiceCardName = findViewById<TextView>(R.id.tvServiceCardName)
        // For serviceCardName "Gold" and days 30 this shows "Gold（30天）". With a null bean or null
        // fields, Kotlin string concatenation prints "null" in their place.
        tvServiceCardName.text=mAdvDialogBean?.serviceCardName+"（"+mAdvDialogBean?.days+"天）"
        val headerImage = findViewById<RoundImageView>(R.id.headerImage)
        GlideUtilsLx.setImgeView(headerImage, mAdvDialogBean?.headImageUrl)
        val imgIcon = findViewById<ImageView>(R.id.imgIcon)
        GlideUtilsLx.setImgeView(imgIcon, mAdvDialogBean?.icon)
        val tvUser = findViewById<ShapeTextView>(R.id.tvUser)
        // The listener is called before dismiss, so the callback runs while the dialog is still
        // showing.
        tvUser.setOnClickListener {
            listener.onUserGiving()
            dismiss()
        }
        val iv_x = findViewById<ImageView>(R.id.iv_x)
        iv_x.setOnClickListener {
            dismiss()
        }
    }


    interface OnItemClickListener {
        fun onUserGiving()
    }
}
