/*
 * Binds DigitalReportData rows to item_digital_name, with the name followed by a report count and
 * a formatted price.
 */
package com.ixrarel.user.business.lifereport.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.lifereport.bean.DigitalReportData
import com.ixrarel.user.utils.priceShow

class DigitalHealthAdapter(data: MutableList<DigitalReportData>) : BaseQuickAdapter<DigitalReportData, BaseViewHolder>(R.layout.item_digital_name, data) {
    override fun convert(helper: BaseViewHolder, item: DigitalReportData) {
        // For example, name "A" with reportTimes 3 shows "A〔3次〕".
        helper.setText(R.id.tv_hos_service_order_name, item.name + "〔" + item.reportTimes + "次〕")
        // The price is turned into a string before priceShow formats it, and setGone with true
        // keeps the money view visible.
        helper.setText(R.id.tv_hos_service_order_money, item.price.toString().priceShow())
                .setGone(R.id.tv_hos_service_order_money, true)
    }
}
