/*
 * A compound view that inflates three TextViews into itself and shows them as one order line: a
 * title, an amount prefixed with the yuan sign, and a discount text. The views are looked up once
 * during construction, and setViewData is the only way to change them afterwards.
 */
package com.ixrarel.user.business.diseasemanage.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrarel.user.R

class OrderContentView(private val mContext: Context, attributeSet: AttributeSet? = null) : LinearLayout(mContext, attributeSet) {
    private lateinit var tvTitle1: TextView
    private lateinit var tvTitle2: TextView
    private lateinit var tvTitle3: TextView
    private lateinit var mView: View

    init {
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_order_list_content, this, true)
        tvTitle1 = mView.findViewById(R.id.tvTitle1)
        tvTitle2 = mView.findViewById(R.id.tvTitle2)
        tvTitle3 = mView.findViewById(R.id.tvTitle3)
    }

    private fun initView() {

    }

    fun setViewData(title: String, money: String = "", discountMoney: String = "") {
        tvTitle1.text = title
        // An empty amount blanks the field instead of showing a bare sign; for example "12.50" is
        // shown as ¥12.50. The discount text is shown as given.
        tvTitle2.text = if (money.isNotEmpty()) "¥$money" else ""
        tvTitle3.text = discountMoney
    }
}
