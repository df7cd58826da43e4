/*
 * Shows a full-screen, title-less tip dialog with a transparent window background that closes only
 * through its close icon or the platform's normal cancel handling. onCreate inflates the layout
 * before initView, because the close icon must exist before its click handler can be attached.
 */
package com.ixrarel.user.business.insurance.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import com.ixrarel.user.R

class TipCardIdDialog(val mActivity: Activity) :Dialog(mActivity){

    private fun initView(){
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        findViewById<ImageView>(R.id.iv_close).setOnClickListener{
            dismiss()
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_tip_cardid)
        window?.setBackgroundDrawable(ColorDrawable(0))

        initView()
    }

}
