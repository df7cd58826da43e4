/*
 * Styles string rows by position only, and the string content is never shown. The first data row
 * has no top padding, while all other edges of every row use a fixed 15dp padding. The last data
 * row gets a rounded-bottom background and no divider.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norravex.kits.BaseApp
import com.ixrarel.user.R
import com.ixrarel.user.utils.ScreenUtils
import kotlinx.android.synthetic.main.item_result_sale_data.view.*

class SaleResultHistoryAdapter(data: List<String>)
    : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_result_sale_data, data) {

    // Converted to pixels once, using the application context, and reused for every row and for
    // all four padding edges.
    private val topPadding = ScreenUtils.dpToPx(BaseApp.getContextObject(), 15)

    override fun convert(holder: BaseViewHolder?, s: String?) {
        if (holder == null || holder.itemView == null || s == null) return

        val itemView = holder.itemView
        // The header count is subtracted, so the first data row after any header gets a top
        // padding of 0.
        itemView.clSale.setPadding(topPadding, //第一个条目顶部不留间距，其余条目保留间距
                if (holder.adapterPosition - headerLayoutCount == 0) 0 else topPadding,
                topPadding, topPadding)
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
