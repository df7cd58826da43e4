/*
 * Binds ServiceProfit rows showing a title and a content text, each with a nested vertical list of
 * its points strings drawn by HosServiceInfoTitleAdapter.
 */
package com.ixrarel.user.business.lifereport.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.lifereport.bean.ServiceProfit

class HosServiceInfoNumAdapter(data: List<ServiceProfit>) : BaseQuickAdapter<ServiceProfit, BaseViewHolder>(R.layout.item_hos_service_info_num, data) {
    /**
     * This field is reassigned in convert, so afterwards it holds only the adapter of the last row
     * that was bound.
     */
    var adapter: HosServiceInfoTitleAdapter = HosServiceInfoTitleAdapter(mutableListOf())
    override fun convert(helper: BaseViewHolder, item: ServiceProfit) {
        helper.setText(R.id.tv_hos_details_service_title, item.title)
        helper.setText(R.id.tv_hos_details_service_content, item.content)

        // A new adapter is built for each bind, so recycled rows never keep another item's points.
        adapter = HosServiceInfoTitleAdapter(item.points)
        val rvService = helper.getView<RecyclerView>(R.id.mRvInfoNum)
        rvService.adapter = adapter
        rvService.layoutManager = LinearLayoutManager(mContext)
    }
}
