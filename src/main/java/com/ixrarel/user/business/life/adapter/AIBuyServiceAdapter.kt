/*
 * Binds each ServiceCardData to an item_ai_buy_service_day row, showing the day count, the online
 * price after a yuan sign, the offline price and a per-day sentence built from that same offline
 * price.
 */
package com.ixrarel.user.business.life.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.life.bean.ServiceCardData

class AIBuyServiceAdapter constructor(data: List<ServiceCardData>) : BaseQuickAdapter<ServiceCardData, BaseViewHolder>(R.layout.item_ai_buy_service_day,data) {
    override fun convert(helper: BaseViewHolder, item: ServiceCardData) {
        item?.let{
            helper.setText(R.id.ap_tv_ai_buy_service_days,item.days.toString())
            helper.setText(R.id.ap_tv_ai_buy_service_price,"￥"+item.onlinePrice)
            helper.setText(R.id.ap_tv_ai_buy_service_money,item.offlinePrice.toString())
            helper.setText(R.id.ap_tv_ai_buy_service_sale_money,"每天不到"+item.offlinePrice+"元钱")
        }
        // Registering the child view lets the owner's child-click listener receive taps on
        // llAiBuyDeduction together with the row position.
        helper?.addOnClickListener(R.id.llAiBuyDeduction)
    }

}
