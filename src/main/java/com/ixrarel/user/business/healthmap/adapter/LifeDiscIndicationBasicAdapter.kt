/*
 * Fills one table row per MemberIndications with the row number, indication name, value with unit
 * and result text, colouring the result by the score string. The first row hides its divider, and
 * taps on the 查看/更新 cell go to the adapter's item-child click listener.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.bean.LifeDiscIndicationInfoBean

class LifeDiscIndicationBasicAdapter(data: List<LifeDiscIndicationInfoBean.Detail.DolTheme.MemberIndications>) :
    BaseQuickAdapter<LifeDiscIndicationInfoBean.Detail.DolTheme.MemberIndications, BaseViewHolder>(R.layout.item_disease_status_details, data) {

    override fun convert(helper: BaseViewHolder?, item: LifeDiscIndicationInfoBean.Detail.DolTheme.MemberIndications?) {
        if (helper?.itemView != null && item != null) {
            //调整显示
            if (helper.adapterPosition == 0) {
                // setGone shows the view when its flag is true and removes it when false, so only
                // position 0 drops the line.
                helper.setGone(R.id.line, false)
            } else {
                helper.setGone(R.id.line, true)
            }

            //字段
            helper.setText(R.id.tv1, (helper.adapterPosition + 1).toString())//id
            helper.setText(R.id.tv2, if (item.indicationName == null) "" else item.indicationName)//指标名称
            // For example, value "5.6" with unit "mmol/L" shows "5.6mmol/L"; a null value shows
            // "-" and a null unit adds nothing.
            if (item.indicationVal != null) {//检验值
                helper.setText(R.id.tv3, (if (item.indicationVal == null) "-" else item.indicationVal) + if (item.unit == null) "" else item.unit)
            } else {
                helper.setText(R.id.tv3, "-")
            }
            helper.setText(R.id.tvIndicationResult, if (item.indicationResult == null) "" else item.indicationResult)//检验结果

            // score is matched as text, so only "0" and "0.25" (green), "0.5" and "1" (amber) and
            // "2" and "3" (red) set a colour; any other text, such as "1.0", leaves the colour the
            // view already had.
            if (item.score == "0" || item.score == "0.25") {
                helper.setTextColor(R.id.tvIndicationResult, Color.parseColor("#15D2AB"))//检验结果 正常
            } else if (item.score == "0.5" || item.score == "1") {
                helper.setTextColor(R.id.tvIndicationResult, Color.parseColor("#F5A500"))
            } else if (item.score == "2" || item.score == "3") {
                helper.setTextColor(R.id.tvIndicationResult, Color.parseColor("#FF5E5A"))

            }

            helper.setText(R.id.tvBaogao, "查看/更新")
            helper.setTextColor(R.id.tv1, Color.parseColor("#333333"))
            helper.setTextColor(R.id.tv2, Color.parseColor("#333333"))
            helper.setTextColor(R.id.tv3, Color.parseColor("#333333"))
            helper.setTextColor(R.id.tvBaogao, Color.parseColor("#15D2AB"))
            helper.addOnClickListener(R.id.tvBaogao)
        }
    }
}
