/*
 * Handles child-view taps in the rows of an order list; only the use-again button acts, sending
 * the tapped order's member id, order id and id to the fragment's renewal call.
 */
package com.ixrarel.user.business.healthmap.page

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.OrderListBean
import com.ixrarel.user.business.healthmap.adapter.HealthDiseaseOrderAdapter
import com.ixrarel.user.business.healthmap.bean.MemberMapCdpBean

class HealthDiseaseOrderChildClickListener(
    private val orderAdapter: HealthDiseaseOrderAdapter,
    private val rootView: View,
    private val homeFragment: HomeHealthMapFragment,
    private val bean: MemberMapCdpBean
) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        // Taps on any other child view fall through and do nothing.
        when (view.id) {
            R.id.tvUseAgain -> {
                // Values come from the order adapter given at construction, not from the
                // callback's adapter, and are sent as strings.
                homeFragment.renewalOrderID(
                    (orderAdapter.data[position] as OrderListBean).memberId.toString(),
                    (orderAdapter.data[position] as OrderListBean).orderId.toString(),
                    (orderAdapter.data[position] as OrderListBean).id.toString()
                )
            }
        }
    }
}
