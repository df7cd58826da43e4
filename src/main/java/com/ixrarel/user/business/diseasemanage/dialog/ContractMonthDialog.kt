/*
 * Presents a non-cyclic wheel of twelve month labels in a full-screen, untitled dialog and hands
 * the chosen count back through OnSelectedListener. Confirm reports the selection and then
 * dismisses. Cancel or a touch outside closes the dialog without any callback.
 */
package com.ixrarel.user.business.diseasemanage.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.lljjcoder.style.citypickerview.widget.wheel.WheelView
import com.lljjcoder.style.citypickerview.widget.wheel.adapters.ArrayWheelAdapter
import com.ixrarel.user.R

class ContractMonthDialog(context: Context, private val onSelectedListener: OnSelectedListener): Dialog(context) {

    interface OnSelectedListener {
        fun onSelected(month: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_contract_month)
        window?.setBackgroundDrawable(ColorDrawable())
        setCanceledOnTouchOutside(true)
        initView()
    }

    private fun initView() {
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        findViewById<WheelView>(R.id.monthView).isCyclic = false
        findViewById<WheelView>(R.id.monthView).setLineColorStr("#EEEEEE")
        // The labels run from 1 to 12 months in order, so each label's index is one less than the
        // month it shows.
        val wheelAdapter = ArrayWheelAdapter<String>(context, arrayOf(
            "1个月",
            "2个月",
            "3个月",
            "4个月",
            "5个月",
            "6个月",
            "7个月",
            "8个月",
            "9个月",
            "10个月",
            "11个月",
            "12个月"
        ))
        findViewById<WheelView>(R.id.monthView).viewAdapter = wheelAdapter
        // All three shadow colours are the same opaque white.
        findViewById<WheelView>(R.id.monthView).setShadowColor(Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"))
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvSure).setOnClickListener {
            // currentItem is zero-based. With the third label selected it is 2 and onSelected
            // receives 3, so reported values range from 1 to 12.
            onSelectedListener.onSelected(findViewById<WheelView>(R.id.monthView).currentItem + 1)
            dismiss()
        }
    }
}
