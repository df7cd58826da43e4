/*
 * Binds one InsuredBean per row of the health insurance list, showing its name, its coverage
 * period and the name of the insured member.
 */
package com.ixrarel.user.business.insurance.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.insurance.bean.InsuredBean
import com.ixrarel.user.utils.MyUtil

class HealthInsuranceAdapter(data: MutableList<InsuredBean>) : BaseQuickAdapter<InsuredBean, BaseViewHolder>(
    R.layout.item_health_insurance, data
) {
    override fun convert(holder: BaseViewHolder, data: InsuredBean) {
        holder.setText(R.id.tvName, data.name)
        // Both timestamps go through MyUtil.timeStamp2DateChinaLine, so the row reads
        // "保障期限：<start> 至 <end>" with the two formatted dates.
        holder.setText(
            R.id.tvInsuredTime,
            "保障期限：${MyUtil.timeStamp2DateChinaLine(data.startTime)} 至 ${MyUtil.timeStamp2DateChinaLine(data.endTime)}"
        )
        holder.setText(R.id.tvInsuredName, "被保险人：${data.useMemberName}")
    }
}
