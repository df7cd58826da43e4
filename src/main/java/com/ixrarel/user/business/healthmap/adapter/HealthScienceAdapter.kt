/*
 * Shows each HealthKnowledge name in an item_health_secience row. Because of the string template,
 * a null name appears as the text "null".
 */
package com.ixrarel.user.business.healthmap.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.bean.HealthKnowledge

class HealthScienceAdapter(data: List<HealthKnowledge>): BaseQuickAdapter<HealthKnowledge,BaseViewHolder>(R.layout.item_health_secience,data) {
    override fun convert(helper: BaseViewHolder?, item: HealthKnowledge?) {
        item?.let { bean ->
            helper?.let { holder ->
                holder.setText(R.id.name,"${bean.name}")
            }
        }
    }
}
