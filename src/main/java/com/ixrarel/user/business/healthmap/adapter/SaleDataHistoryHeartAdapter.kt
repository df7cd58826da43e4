/*
 * Styles a list of string rows without displaying the strings themselves, so only the position
 * matters. The last data row gets a rounded-bottom background and no divider, and every other row
 * gets a plain white background and a divider.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import kotlinx.android.synthetic.main.item_sale_data_heart_history.view.*

class SaleDataHistoryHeartAdapter(data: List<String>)
    : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sale_data_heart_history, data) {

    override fun convert(holder: BaseViewHolder?, s: String?) {
        if (holder == null || holder.itemView == null || s == null) return

        val itemView = holder.itemView
        //设置是否最后一个条目的样式
        if (mData.size - 1 == holder.adapterPosition - headerLayoutCount) {
            itemView.llSale.setBackgroundResource(R.drawable.bg_white_12dp_bottom)
            itemView.viewLine.visibility = View.GONE
        } else {
            itemView.llSale.setBackgroundResource(R.color.white)
            itemView.viewLine.visibility = View.VISIBLE
        }
    }
}
