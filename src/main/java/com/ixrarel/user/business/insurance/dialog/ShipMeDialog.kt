/*
 * Shows a full-screen bottom-picker dialog with one wheel of choices and reports the confirmed
 * choice through OnSelectedListener. onCreate strips the title, inflates the layout and clears the
 * window background, then initView fills the wheel and wires the buttons. Confirm hands the
 * listener the selected label first, then a one-based index, and then closes. Cancel closes
 * without calling the listener.
 */
package com.ixrarel.user.business.insurance.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.lljjcoder.style.citypickerview.widget.wheel.WheelView
import com.lljjcoder.style.citypickerview.widget.wheel.adapters.ArrayWheelAdapter
import com.ixrarel.user.R

class ShipMeDialog(context:Context,private val onSelectedListener:OnSelectedListener) :Dialog(context){

    private fun initView(){
        // Resizing the window here, after the layout is set, is what makes the dialog fill the
        // screen instead of wrapping its content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val tvShipType = findViewById<TextView>(R.id.tvShipType)
        tvShipType.text = "与投保人关系"

        // The wheel has a single fixed entry, so currentItem is always 0 when confirm is tapped.
        val mCertificate = findViewById<WheelView>(R.id.mCertificate)

        // Non-cyclic so the one entry does not repeat when the wheel is scrolled.
        mCertificate.isCyclic = false
        mCertificate.setLineColorStr("#EEEEEE")

        val districtWheel = ArrayWheelAdapter<String>(context,
            arrayOf<String>("本人")
        )

        mCertificate.setViewAdapter(districtWheel)

        // All three shadow colours are white, so the wheel's top and bottom edges blend into a
        // white background instead of fading.
        mCertificate.setShadowColor(
            Color.parseColor("#FFFFFF"),
            Color.parseColor("#FFFFFF"),
            Color.parseColor("#FFFFFF")
        )

        findViewById<TextView>(R.id.tvCancel).setOnClickListener{
            dismiss()
        }
        findViewById<TextView>(R.id.tvSure).setOnClickListener{
            onSelectedListener.onSelected(districtWheel.getItemText(mCertificate.currentItem).toString())
            // The index is shifted to start at 1, so the only entry (item 0) is reported as 1.
            onSelectedListener.onSelectIdType(mCertificate.currentItem + 1)
            dismiss()
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_type_document)
        // ColorDrawable(0) is fully transparent, so only the layout's own shapes are visible.
        window?.setBackgroundDrawable(ColorDrawable(0))
        setCanceledOnTouchOutside(true)
        initView()
    }

    interface OnSelectedListener {
        fun onSelected(type:String)

        fun onSelectIdType(id:Int)
    }
}
