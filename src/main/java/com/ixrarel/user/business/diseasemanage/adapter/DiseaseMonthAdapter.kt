/*
 * Keeps a single selected month in a list of month counts, shown as "N个月" chips, and exposes it
 * through month; tapping a chip moves the selection and redraws every row.
 */
package com.ixrarel.user.business.diseasemanage.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R

/**
 * 专病管理列表-选择服务月份
 */
class DiseaseMonthAdapter(data: List<Int>) : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_sdm_month, data) {

    /**
     * Position of the selected month in data; -1 means nothing is picked yet.
     */
    private var mSelPos = -1

    val month: Int
        get() {
            // Returns 0 when nothing is selected; for data [3, 6, 12] with the second chip tapped
            // it returns 6.
            return if (mSelPos > -1) {
                data[mSelPos]!!
            } else 0
        }

    override fun convert(holder: BaseViewHolder?, month: Int?) {
        if (null == holder || null == month) {
            return
        }
        holder.setText(R.id.tvContent, "${month}个月")
        val shapeTextView = holder.getView<TextView>(R.id.tvContent)
        shapeTextView.isSelected = holder.adapterPosition == mSelPos
        shapeTextView.setOnClickListener {
            mSelPos = holder.adapterPosition
            // The whole list is refreshed so the previously selected chip is rebound and loses its
            // selected state.
            notifyDataSetChanged()
        }
    }
}
