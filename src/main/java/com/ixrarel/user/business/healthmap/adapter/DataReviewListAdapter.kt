/*
 * Turns each cancellation history record into one sentence saying who cancelled the disease tag
 * and when.
 */
package com.ixrarel.user.business.healthmap.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norravex.kits.utils.TimeUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.bean.HealthCancelHistory

class DataReviewListAdapter(data: List<HealthCancelHistory>) :
    BaseQuickAdapter<HealthCancelHistory, BaseViewHolder>(
        R.layout.item_data_review_list,
        data
    ) {
    override fun convert(holder: BaseViewHolder?, item: HealthCancelHistory?) {
        if (holder != null && item != null) {
            // Types 1 and 2 give the same operator prefix, type 3 gives a fixed system prefix,
            // type 4 adds the hospital name, and any other type gives no prefix.
            val substituteName = when (item.type) {
                1 -> "${item.oprName}于"
                2 -> "${item.oprName}于"
                3 -> "系统于"
                4 -> "${item.hospitalName}${item.oprName}医生于"
                else -> ""
            }
            // Without a scale name, the sentence reports only the cancellation. Otherwise it also
            // says the scale was filled in with a normal result.
            if(item.scaleName.isNullOrEmpty()){
                holder.setText(R.id.tvContent, "$substituteName${TimeUtil.milliToDateOne(item.oprTime)}取消${item.diseaseName}病种标签")
            }else{
                holder.setText(R.id.tvContent, "$substituteName${TimeUtil.milliToDateOne(item.oprTime)}填写${item.scaleName}，结果转为正常，取消${item.diseaseName}病种标签")
            }
        }
    }
}
