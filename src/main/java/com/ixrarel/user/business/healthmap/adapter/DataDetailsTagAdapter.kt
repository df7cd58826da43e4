/*
 * Shows one test entry per row as name, value and time, and colors the first row differently from
 * the rows after it.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.bean.TargetHistoryBean

class DataDetailsTagAdapter(data: List<TargetHistoryBean.TestListDTO>) :
    BaseQuickAdapter<TargetHistoryBean.TestListDTO, BaseViewHolder>(
        R.layout.item_data_review_details_list_tag,
        data
    ) {
    override fun convert(helper: BaseViewHolder?, item: TargetHistoryBean.TestListDTO?) {
        if (helper != null && item != null) {
            val color = Color.parseColor(if (helper.adapterPosition == 0) {
                "#93A6BF"
            } else {
                "#6D7B8D"
            })
            helper.setTextColor(com.norravex.R.id.tv1,color)
            helper.setTextColor(com.norravex.R.id.tv2,color)
            helper.setTextColor(R.id.tv3,color)
            helper.setText(com.norravex.R.id.tv1,"${item.name}")
            helper.setText(com.norravex.R.id.tv2,"${item.value}")
            helper.setText(R.id.tv3,"${item.time}")
            // tv1 is set from the template even when the name is missing, but it stays visible
            // only when the name is neither null nor empty. tv2 and tv3 are not hidden here.
            helper.setGone(com.norravex.R.id.tv1, !item.name.isNullOrEmpty())
        }
    }
}
