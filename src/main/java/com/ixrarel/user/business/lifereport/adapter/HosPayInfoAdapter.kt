/*
 * Binds DigitalReportData rows to item_hos_pay_info, with the hospital icon, the item name and a
 * formatted price.
 */
package com.ixrarel.user.business.lifereport.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.lifereport.bean.DigitalReportData
import com.ixrarel.user.utils.GlideUtils
import com.ixrarel.user.utils.priceShow

class HosPayInfoAdapter(list: MutableList<DigitalReportData>) : BaseQuickAdapter<DigitalReportData, BaseViewHolder>(R.layout.item_hos_pay_info, list) {
    override fun convert(holder: BaseViewHolder, item: DigitalReportData) {
        // The icon is loaded from item.hospitalIcon into the row's ImageView through GlideUtils,
        // using the adapter's own context.
        GlideUtils.displayImage(mContext, item.hospitalIcon, holder.getView<ImageView>(R.id.img_hos_info_icon))
        holder.setText(R.id.tv_hos_info_name, item.name)
        holder.setText(R.id.tv_hos_info_money, item.price.toString().priceShow())
    }
}
