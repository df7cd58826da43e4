/*
 * Shows each IndicatorBean as a text label whose selection icon appears only when the item is
 * checked. Taps on the label are passed to the owning screen as child clicks, which handles the
 * choice through the adapter's child-click listener.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.fragment.LifeDiscIndicationCommonFragment

class LifeDiscIndicationCommonIndicatorChooseAdapter(
    data: MutableList<LifeDiscIndicationCommonFragment.IndicatorBean>
) : BaseQuickAdapter<LifeDiscIndicationCommonFragment.IndicatorBean, BaseViewHolder>(
    R.layout.item_life_disc_choose_disease_layout, data){
    override fun convert(
        holder: BaseViewHolder?,
        item: LifeDiscIndicationCommonFragment.IndicatorBean?
    ) {
        if (holder != null){
            item?.let {
                holder.getView<TextView>(R.id.tv).apply {
                    text = item.name
                    // setGone with true makes imageSelect visible; false removes it from the
                    // layout.
                    if (item.checked){
                        holder.setGone(R.id.imageSelect,true)
                    }else{
                        holder.setGone(R.id.imageSelect,false)
                        setTextColor(Color.parseColor("#333333"))
                    }
                }
            }
            holder.addOnClickListener(R.id.tv)
        }
    }
}
