/*
 * Fills a numbered table row from each TargetStatesBean. Tapping tvQHealthy opens HealthQActivity
 * directly with the targetId. Taps on tvUpdateData and tvHistory are only registered as child
 * clicks, so whoever sets the adapter's item-child click listener handles them.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.graphics.Paint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.bean.TargetStatesBean
import com.ixrarel.user.business.healthmap.page.HealthQActivity

class HealthStatusTableAdapter(data: List<TargetStatesBean>):BaseQuickAdapter<TargetStatesBean,BaseViewHolder>(R.layout.item_health_status_tab,data) {
    override fun convert(helper: BaseViewHolder?, item: TargetStatesBean?) {
        helper?.let { holder ->
            item?.let { bean ->
                holder.setText(R.id.num,(holder.adapterPosition+1).toString())
                holder.setText(R.id.name,bean.targetName)
                // A null or empty stateResult is shown as "-".
                holder.setText(R.id.tv_q_value,if (bean.stateResult == null || bean.stateResult!!.isEmpty()) "-" else bean.stateResult)
                val shapeTextView = holder.getView<ShapeTextView>(R.id.tvQHealthy)
                shapeTextView.setOnClickListener {
                    HealthQActivity.start(mContext,bean.targetId.toString())
                }
                holder.addOnClickListener(R.id.tvUpdateData)
                holder.addOnClickListener(R.id.tvHistory)
                val tvHistory = holder.getView<TextView>(R.id.tvHistory)
                tvHistory.paintFlags= Paint.UNDERLINE_TEXT_FLAG
                // Whether the view is shown depends on whether this is the first row, as a table
                // header would.
                holder.setGone(R.id.view,holder.adapterPosition!=0)
                // Whether the update button is shown depends only on whether sourceType equals 4.
                holder.setGone(R.id.tvUpdateData,bean.sourceType != 4)
            }
        }
    }
}
