/*
 * Shows one fixed service-range text, passed through spanTop(5,6), in every row; the item string
 * is never read and, when null, only leaves the row unbound.
 */
package com.ixrarel.user.business.healthmap.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.utils.spanTop

class HealthO2OAdapter(data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_health_o2o, data) {
    override fun convert(holder: BaseViewHolder?, s: String?) {
        holder?.let {
            s?.let {
                holder.setText(R.id.textView17,"服务400+病症  “检/医/药/服”全周期".spanTop(5,6))
            }
        }
    }
}
