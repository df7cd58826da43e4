package com.ixrarel.user.business.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.home.bean.DoctorConditionBean

class FeaturedDoctorConditionAdapter(
    data: List<DoctorConditionBean>,
    private var selectedId: Long
) : BaseQuickAdapter<DoctorConditionBean, BaseViewHolder>(R.layout.item_featured_condition, data) {
    /**
     * Row for one condition option; selectedId is fixed at construction, so changing the selection
     * needs a new adapter or a rebind.
     */
    override fun convert(holder: BaseViewHolder?, item: DoctorConditionBean?) {
        holder?.let { viewHolder ->
            item?.let {
                // toString() turns a null name into the text "null".
                viewHolder.setText(R.id.tvMyIllness, item.name.toString())
                // The checkmark is shown for the row whose id equals selectedId and hidden for
                // every other row.
                viewHolder.setGone(R.id.ivChecked, item.id == selectedId)
            }
        }
    }
}
