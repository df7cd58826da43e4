/*
 * Shows a service count and a price label. setViewData is the only method that writes these views.
 */
package com.ixrarel.user.business.diseasemanage.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.ixrarel.user.R
import kotlinx.android.synthetic.main.view_service_price_number.view.*

/**
 * 服务数量，价格展示View
 */
class ServicePriceNumberView(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val mView: View = LayoutInflater.from(context).inflate(R.layout.view_service_price_number, this, true)
    private val mContext: Context = context

    private fun initView() {

    }

    fun setViewData(serviceTimes: Int, price: String? = "", isResidentJoin: Boolean = false) {
        // Any count of zero or less shows the unlimited label, so 3 gives "3次服务".
        mView.tvNumber.text = if (serviceTimes > 0) "${serviceTimes}次服务" else "不限次"
        // For resident joins the price is hidden and its text is left unchanged. Otherwise null or
        // empty shows the free label, and "99" shows "¥99".
        if (!isResidentJoin) {
            mView.tvPrice.visibility = View.VISIBLE
            mView.tvPrice.text = if (price.isNullOrEmpty()) "免费" else "¥$price"
        } else {
            mView.tvPrice.visibility = View.GONE
        }

    }
}
