/*
 * Binds DigitalReportData rows to item_major_hos_report, each showing only the hospital name.
 */
package com.ixrarel.user.business.lifereport.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.lifereport.bean.DigitalReportData

class HosReportAdapter(data: MutableList<DigitalReportData>) : BaseQuickAdapter<DigitalReportData, BaseViewHolder>(R.layout.item_major_hos_report, data) {
    override fun convert(helper: BaseViewHolder, item: DigitalReportData) {
        helper.setText(R.id.tvMajorHosName, item.hospitalName)
        // tvChangeUser is registered as a child click, so taps on it go to the screen's item-child
        // click listener and not to the row click.
        helper.addOnClickListener(R.id.tvChangeUser)
    }
}
