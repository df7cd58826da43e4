/*
 * Binds each OrderListBean to an order card showing the package name, two labels taken from
 * orderType, member, month and hospital fields, a button that opens UseServiceActivity with the
 * whole order, and a repeat button that appears only for status 4. Clicks on that repeat button
 * are not handled here and go to the owner's child-click listener.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.OrderListBean
import com.ixrarel.user.business.healthmap.page.UseServiceActivity
import kotlinx.android.synthetic.main.item_health_disease_order.view.*

class HealthDiseaseOrderAdapter(data: List<OrderListBean>): BaseQuickAdapter<OrderListBean, BaseViewHolder>(R.layout.item_health_disease_order, data) {
    override fun convert(helper: BaseViewHolder?, item: OrderListBean?) {
        helper?.itemView?.let { view ->
            item?.let { order->
                view.tvPackageName.text = order.healthMapDiseasePackageTxName.toString()
                // orderType is grouped in pairs here: 1 and 3, 2 and 4, 5 and 6.
                view.tvDiseaseType2.text = when(order.orderType){
                    1,3 -> "特价T配"
                    2,4 -> "精品U选"
                    5,6 -> "自选自配"
                    else -> ""
                }
                // Here the split is 1, 2, 5 versus 3, 4, 6, so type 4 gets the second label from
                // each block. Any type outside 1 to 6 leaves both labels empty.
                view.tvDiseaseType1.text = when(order.orderType){
                    1,2,5 -> "个人类"
                    3,4,6 -> "家庭类"
                    else -> ""
                }
                view.tvInfo1.setContent(order.memberName.toString())
                view.tvInfo2.setContent(order.formatMonthForHealthMap.toString())
                view.tvInfo3.setContent(order.hospitalName.toString())
                view.tvUseService.setOnClickListener {
                    UseServiceActivity.start(mContext, order)
                }
                // Only status 4 shows the button and registers its id for child-click callbacks.
                // Every other status hides it with GONE, so it cannot be tapped on a reused row.
                if (item.status == 4) {
                    view.tvUseAgain.visibility = View.VISIBLE
                    helper.addOnClickListener(R.id.tvUseAgain)
                } else {
                    view.tvUseAgain.visibility = View.GONE
                }
            }
        }
    }
}
