/*
 * Full-screen picker that reuses the document-type layout with a new title and four wheel entries.
 * Confirm sends the chosen label and a numeric code starting at 2 to the OnSelectedListener and
 * then dismisses. Cancel, or a touch outside, only dismisses.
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

class ShipDialog(
    context: Context,
    private val onSelectedListener: OnSelectedListener,
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Shares dialog_type_document with DocumentDialog, so initView replaces the text of
        // tvShipType to retitle it.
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
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        findViewById<TextView>(R.id.tvShipType).text ="与投保人关系"
        (findViewById<View>(R.id.mCertificate) as WheelView).setCyclic(false)
        (findViewById<View>(R.id.mCertificate) as WheelView).setLineColorStr("#EEEEEE")
        // Four entries at indices 0 to 3, which confirm maps to codes 2 to 5.
        val districtWheel = ArrayWheelAdapter<String>(
            context,
            arrayOf("配偶", "子女", "父母", "其他亲友"))
        (findViewById<View>(R.id.mCertificate) as WheelView).setViewAdapter(districtWheel)
        (findViewById<View>(R.id.mCertificate) as WheelView).setShadowColor(Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"))

        findViewById<TextView>(R.id.tvCancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        findViewById<TextView>(R.id.tvSure).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onSelectedListener.onSelected(districtWheel.getItemText((findViewById<View>(R.id.mCertificate) as WheelView).currentItem).toString())
                // The offset is 2 rather than DocumentDialog's 1: index 0 gives 2 and the last
                // entry, index 3, gives 5. onSelected runs first, then this call, then dismiss.
                onSelectedListener.onSelectIdType((findViewById<View>(R.id.mCertificate) as WheelView).currentItem+2)
                dismiss()
            }
        })
    }

    /**
     * Same shape as DocumentDialog.OnSelectedListener but a separate type, so a class must
     * implement both interfaces to serve both dialogs.
     */
    interface OnSelectedListener {
        fun onSelected(type: String)
        fun onSelectIdType(idType:Int)
    }
}
