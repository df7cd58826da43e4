/*
 * Binds each HealthGoalsBean to a three-column row of project name, target management and health
 * risks. Long target text gets different alignment, and row backgrounds alternate between two
 * colours by position.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.bean.HealthGoalsBean

class HealthGoalsAdapter(data: List<HealthGoalsBean>): BaseQuickAdapter<HealthGoalsBean, BaseViewHolder>(R.layout.item_health_goals, data) {
    override fun convert(helper: BaseViewHolder?, item: HealthGoalsBean?) {
        item?.let { goalsBean ->
            helper?.setText(R.id.tv1, goalsBean.projectName)
                ?.setText(R.id.tv2, goalsBean.targetManagement)
                ?.setText(R.id.tv3, goalsBean.healthRisks)
            helper?.getView<TextView>(R.id.tv2)?.apply {
                // Text longer than 5 characters is only centred vertically, so it keeps its
                // default horizontal alignment. With 6 characters that gives CENTER_VERTICAL; with
                // 5 it gives CENTER.
                gravity = if(goalsBean.targetManagement.length > 5) Gravity.CENTER_VERTICAL else Gravity.CENTER
            }
            // An odd adapterPosition uses color_E7FAF6 and an even one uses color_F4FDF5, so
            // positions 0 and 2 match and position 1 differs.
            helper?.setBackgroundColor(
                R.id.llGroup,
                ContextCompat.getColor(
                    mContext,
                    if (helper.adapterPosition % 2 != 0) R.color.color_E7FAF6 else R.color.color_F4FDF5
                )
            )
        }
    }
}
