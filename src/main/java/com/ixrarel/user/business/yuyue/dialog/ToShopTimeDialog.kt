/*
 * Shows a full-screen dialog with no title and a non-cyclic wheel that lists the supplied date
 * strings, and reports the chosen wheel index back through OnSelectedListener. The constructor
 * stores the list and the listener. onCreate inflates the layout, makes the window background
 * transparent and then calls initView, which fills the wheel and wires the two buttons. Confirming
 * passes the current index and closes the dialog, while cancelling only closes it.
 */
package com.ixrarel.user.business.yuyue.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window

import com.lljjcoder.style.citypickerview.widget.wheel.adapters.ArrayWheelAdapter
import com.ixrarel.user.R

import kotlinx.android.synthetic.main.dialog_to_shop_time.*

/**
 * 门店预约 选择时间
 */
class ToShopTimeDialog : Dialog {
    // Labels shown on the wheel in list order, so the index given to onSelected is a position in
    // this list.
    private val dateList: List<String>
    private val onSelectedListener: OnSelectedListener

    constructor(context: Context, dateList: List<String>, onSelectedListener: OnSelectedListener) : super(context) {
        this.dateList = dateList
        this.onSelectedListener = onSelectedListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_to_shop_time)
        if (window != null) {
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        initView()
    }

    private fun initView() {
        if (window != null) {
            // Stretches the dialog window to fill the screen in both directions.
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        monthView.isCyclic = false
        monthView.setLineColorStr("#EEEEEE")
        val yearAdapter = ArrayWheelAdapter(context, dateList.toTypedArray())
        monthView.setViewAdapter(yearAdapter)
        monthView.setShadowColor(Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"))
        tvCancel.setOnClickListener { dismiss() }
        tvSure.setOnClickListener {
            // The index is passed rather than the label, so the caller maps it back through its
            // own list; choosing the third entry sends 2.
            onSelectedListener.onSelected(monthView.currentItem)
            dismiss()
        }
    }

    interface OnSelectedListener {
        fun onSelected(positon: Int)
    }
}
