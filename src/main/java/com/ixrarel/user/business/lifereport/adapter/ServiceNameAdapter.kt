/*
 * Shows service rows on the item_service_name layout from a read-only List. Each row gives the
 * name with its report count, and typ 1 adds the price.
 */
package com.ixrarel.user.business.lifereport.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.lifereport.bean.MemberServiceInfo
import com.ixrarel.user.utils.priceShow

class ServiceNameAdapter(var typ:Int,data: List<MemberServiceInfo>) :
    BaseQuickAdapter<MemberServiceInfo, BaseViewHolder>(
        R.layout.item_service_name,
        data
    ) {
    override fun convert(holder: BaseViewHolder, data: MemberServiceInfo) {
        holder
            .setText(R.id.tv_hos_service_order_name,data.name+ "〔" + data.reportTimes + "次〕")
        // The price is converted to a string and passed through priceShow; for any other typ the
        // price view is not touched here.
        if (typ==1)
        {
            holder.setText(R.id.tv_hos_service_order_money,
                priceShow(data.price.toString())
            ).setGone(R.id.tv_hos_service_order_money,true)
        }

    }
}
