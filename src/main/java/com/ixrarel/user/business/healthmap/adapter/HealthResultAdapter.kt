/*
 * Fills each item_health_result row from a StatesDTO, showing stateCondition and state. The
 * visibility of textView22 depends on whether the row is the first. The visibility of textView23
 * depends on whether the row is the last, checked against data.size. With a single item, both
 * checks see the same row.
 */
package com.ixrarel.user.business.healthmap.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.bean.ScaleTestResultBean

class HealthResultAdapter(data: List<ScaleTestResultBean.StatesDTO>):BaseQuickAdapter<ScaleTestResultBean.StatesDTO,BaseViewHolder>(R.layout.item_health_result,data){
    override fun convert(helper: BaseViewHolder?, dto: ScaleTestResultBean.StatesDTO?) {
        helper?.let { holder->
            dto?.let { status->
                holder.setGone(R.id.textView22,holder.adapterPosition!=0)
                holder.setGone(R.id.textView23,holder.adapterPosition!= data.size -1)
                holder.setText(R.id.tvSource,status.stateCondition)
                holder.setText(R.id.tvSourceContent,status.state)
            }
        }
    }
}
