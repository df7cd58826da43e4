/*
 * Binds each shared-order record to a row with the recipient's name and a purchase status.
 */
package com.ixrarel.user.business.diseasemanage.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.ShareOrderRecordsBean

/**
 * 我分享的订单
 */
class ShareRecordAdapter(data: MutableList<ShareOrderRecordsBean?>) :
    BaseQuickAdapter<ShareOrderRecordsBean, BaseViewHolder>(R.layout.item_share_records, data) {
    override fun convert(helper: BaseViewHolder?, bean: ShareOrderRecordsBean?) {
        helper?.itemView?.let { item ->
            bean?.let { bean ->
                item.findViewById<TextView>(R.id.tvName).text = bean.toUserName
                // A record counts as purchased once it carries an order id. A null or empty
                // orderId shows "未购买" and anything else shows "已购买".
                item.findViewById<TextView>(R.id.tvShareStatus).text = if (bean.orderId.isNullOrEmpty()) "未购买" else "已购买"
            }
        }
    }
}
