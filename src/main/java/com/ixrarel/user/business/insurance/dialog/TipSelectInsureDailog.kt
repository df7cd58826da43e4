/*
 * Shows a full-screen choice dialog with two buttons, each forwarding the tap to
 * OnItemClickListener and then closing the dialog. The listener is called before dismiss, so the
 * caller can react while the dialog is still attached.
 */
package com.ixrarel.user.business.insurance.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import com.hjq.shape.view.ShapeTextView
import com.ixrarel.user.R

class TipSelectInsureDailog(val mActivity: Activity,val id:Int?=0,val listener: OnItemClickListener) :Dialog(mActivity){

    private fun initView(){
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        findViewById<ShapeTextView>(R.id.tvGoFriends).setOnClickListener{
            listener.onStartFriends()
            dismiss()
        }

        findViewById<ShapeTextView>(R.id.tvGoMe).setOnClickListener{
            listener.onStartMe()
            dismiss()
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_tip_select_insure)
        window?.setBackgroundDrawable(ColorDrawable(0))

        initView()
    }

    /**
     * Exactly one of these two methods fires per confirmed tap.
     */
    interface OnItemClickListener {
        fun onStartFriends()
        fun onStartMe()
    }
}
