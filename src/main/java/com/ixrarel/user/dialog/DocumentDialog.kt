/*
 * Full-screen picker dialog whose non-cyclic wheel lists a single document type. Confirm passes
 * the selected label and a numeric id type to the OnSelectedListener and then closes. Cancel, or a
 * touch outside, just closes it.
 */
package com.ixrarel.user.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.lljjcoder.style.citypickerview.widget.wheel.WheelView
import com.lljjcoder.style.citypickerview.widget.wheel.adapters.ArrayWheelAdapter
import com.ixrarel.user.R

class DocumentDialog(context: Context, private val onSelectedListener: OnSelectedListener) : Dialog(context) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_type_document)
        val window: Window? = getWindow()
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        setCanceledOnTouchOutside(true)

        initView()
    }


    private fun initView() {
        val dialogWindow: Window? = getWindow()
        if (dialogWindow != null) {
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
        )}
        (findViewById<View>(R.id.mCertificate) as WheelView).setCyclic(false)
        (findViewById<View>(R.id.mCertificate) as WheelView).setLineColorStr("#EEEEEE")
        // A single entry, so index 0 is the only position the wheel can select.
        val districtWheel =  ArrayWheelAdapter<String>(getContext(),
            arrayOf("身份证")
        )
        (findViewById<View>(R.id.mCertificate) as WheelView).setViewAdapter(districtWheel)
        (findViewById<View>(R.id.mCertificate) as WheelView).setShadowColor(Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"))

        findViewById<TextView>(R.id.tvCancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }

        })

        findViewById<TextView>(R.id.tvSure).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Both callbacks run before dismiss, in this order: first the label the adapter
                // holds at the wheel's current index, then that index plus one, so index 0 gives
                // idType 1.
                onSelectedListener.onSelected(districtWheel.getItemText((findViewById<View>(R.id.mCertificate) as WheelView).currentItem).toString())
                onSelectedListener.onSelectIdType((findViewById<View>(R.id.mCertificate) as WheelView).currentItem+1)
                dismiss()
            }

        })

    }

    /**
     * Receives the picked label and its 1-based id type from the confirm button.
     */
    interface OnSelectedListener {
        fun onSelected(type: String)
        fun onSelectIdType(idType:Int)
    }
}
