/*
 * Fills one row per calculated indication with its name, its total number and its unit. When the
 * holder or the item is null, nothing is bound.
 */
package com.ixrarel.user.business.healthmap.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.bean.LifeDiscIndicationDetailBean

class UpdateCalculateAdapter(data :  List<LifeDiscIndicationDetailBean.CalIndications>) :
    BaseQuickAdapter<LifeDiscIndicationDetailBean.CalIndications, BaseViewHolder>(R.layout.item_update_calculate, data) {

    override fun convert(holder: BaseViewHolder?, indications: LifeDiscIndicationDetailBean.CalIndications?) {
        if (holder!=null && holder.itemView!= null){
            if (indications!=null ){
                holder.setText(R.id.tvIndicationName , indications.indicationName )
                // The total is rendered through `toString()`, so it shows in its default string
                // form with no formatting or rounding.
                holder.setText(R.id.tvTotalNum , indications.totalNum.toString())
                holder.setText(R.id.tvTotUnit , indications.unit )

            }
        }
    }
}
