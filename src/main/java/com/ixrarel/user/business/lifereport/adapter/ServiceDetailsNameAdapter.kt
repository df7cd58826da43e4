/*
 * Renders each MemberServiceInfo as a row naming the service with its report count. The formatted
 * price is filled in only when the adapter was built with typ equal to 1.
 */
package com.ixrarel.user.business.lifereport.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.lifereport.bean.MemberServiceInfo
import com.ixrarel.user.utils.priceShow

class ServiceDetailsNameAdapter(var typ:Int, data : MutableList<MemberServiceInfo>) :
    BaseQuickAdapter<MemberServiceInfo, BaseViewHolder>(
        R.layout.item_digital_name,
        data
    ) {
    override fun convert(holder: BaseViewHolder, data: MemberServiceInfo) {
        // For name "Scan" and reportTimes 2, the row reads "Scan〔2次〕".
        holder
            .setText(R.id.tv_hos_service_order_name,data.name+ "〔" + data.reportTimes + "次〕")
        if (typ==1)
        {
            holder.setText(
                R.id.tv_hos_service_order_money,
                priceShow(data.price.toString())
            ).setGone(R.id.tv_hos_service_order_money,true)
        }

    }
}
