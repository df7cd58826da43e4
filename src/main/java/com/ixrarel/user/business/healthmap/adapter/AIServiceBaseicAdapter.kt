/*
 * Binds each indication of a theme to one row of the disease status table, with its 1-based row
 * number, its name, placeholder values and a color on tv4 chosen from the score. Clicks on tv5 are
 * not handled here; addOnClickListener passes them to the child-click listener that the owner sets
 * on the adapter.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.bean.LifeDiscIndicationInfoBean

class AIServiceBaseicAdapter(
    data: List<LifeDiscIndicationInfoBean.Detail.DolTheme.MemberIndications>
) : BaseQuickAdapter<LifeDiscIndicationInfoBean.Detail.DolTheme.MemberIndications, BaseViewHolder>(
    R.layout.item_disease_status_details,
    data
) {
    override fun convert(holder: BaseViewHolder, data: LifeDiscIndicationInfoBean.Detail.DolTheme.MemberIndications) {
        if (holder.itemView != null) {
            // The first row passes false and every later row passes true, so the divider is hidden
            // only on the first row.
            if (holder.adapterPosition == 0) {
                holder.setGone(R.id.line, false)
            } else {
                holder.setGone(R.id.line, true)
            }
            // tv1 shows the position plus one, so the row at position 0 reads "1".
            holder.setText(com.norravex.R.id.tv1, (holder.getAdapterPosition() + 1).toString())
            holder.setText(com.norravex.R.id.tv2, if (data.indicationName != null) data.indicationName else "")
            if (data.indicationVal != null) {
                holder.setText(R.id.tv3, "-")
            } else {
                holder.setText(R.id.tv3, "-")
            }
            holder.setText(R.id.tv4, "-")
            // score level decides the color: normal, warning, abnormal
            if (data.score == "0" || data.score == "0.25") {
                holder.setTextColor(R.id.tv4, Color.parseColor("#15D2AB"))
            } else if (data.score == "0.5" || data.score == "1") {
                holder.setTextColor(R.id.tv4, Color.parseColor("#F5A500"))
            } else if (data.score == "2" || data.score == "3") {
                holder.setTextColor(R.id.tv4, Color.parseColor("#FF5E5A"))
            }
            holder.setText(R.id.tv5, "查看/更新")
            holder.setTextColor(com.norravex.R.id.tv1, Color.parseColor("#333333"))
            holder.setTextColor(com.norravex.R.id.tv2, Color.parseColor("#333333"))
            holder.setTextColor(R.id.tv3, Color.parseColor("#333333"))
            holder.setTextColor(R.id.tv5, Color.parseColor("#15D2AB"))
            holder.addOnClickListener(R.id.tv5)
        }
    }
}
