/*
 * Shows each IndicatorBean as a single text label, highlighted in green when checked and dark grey
 * otherwise. Taps on the label are registered as child clicks, so the owning screen reacts to them
 * through the adapter's child-click listener.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.fragment.LifeDiscIndicationCommonFragment

class LifeDiscIndicationCommonIndicatorAdapter(
    data: MutableList<LifeDiscIndicationCommonFragment.IndicatorBean>
) : BaseQuickAdapter<LifeDiscIndicationCommonFragment.IndicatorBean, BaseViewHolder>(
    R.layout.item_life_disc_indication_common2_layout, data){
    override fun convert(
        holder: BaseViewHolder?,
        item: LifeDiscIndicationCommonFragment.IndicatorBean?
    ) {
        if (holder != null){
            item?.let {
                holder.getView<TextView>(R.id.tv).apply {
                    text = item.name
                    // Both branches set a colour, so a recycled row never keeps the highlight from
                    // an earlier item.
                    if (item.checked){
                        setTextColor(Color.parseColor("#15D2AB"))
                    }else{
                        setTextColor(Color.parseColor("#333333"))
                    }
                }
            }
            // This is registered even when item is null, so the label stays clickable.
            holder.addOnClickListener(R.id.tv)
        }
    }
}
