/*
 * Renders three nested lists. Each MemberServiceInfo row holds a HosServiceInfoNumAdapter over its
 * serviceProfitList, and each ServiceProfit row in turn holds a HosServiceInfoTitleAdapter over
 * its points.
 */
package com.ixrarel.user.business.lifereport.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.lifereport.bean.MemberServiceInfo

class HosServiceInfoAdapter(data: MutableList<MemberServiceInfo>) : BaseQuickAdapter<MemberServiceInfo, BaseViewHolder>(R.layout.item_hos_service_info, data) {
    /**
     * This field is overwritten on every bind, so it only refers to the inner adapter of the row
     * bound most recently.
     */
    var adapter: HosServiceInfoNumAdapter = HosServiceInfoNumAdapter(mutableListOf())
    override fun convert(helper: BaseViewHolder, item: MemberServiceInfo) {
        helper.setText(R.id.tv_hos_details_service_name, item.name +"〔" +item.reportTimes + "次〕")
        //服务权益内容
        adapter = HosServiceInfoNumAdapter(item.serviceProfitList)
        val rvService = helper.getView<RecyclerView>(R.id.rv_hos_service_info_num)
        rvService.adapter = adapter
        rvService.layoutManager = LinearLayoutManager(mContext)
    }
}
