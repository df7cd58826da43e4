/*
 * Inflates item_doctor_service_info once for each string in the list, but convert binds nothing,
 * so every row shows only the layout's own content.
 */
package com.ixrarel.user.business.diseasemanage.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R

class DoctorVipServiceAdapter(data: MutableList<String>) : com.chad.library.adapter.base.BaseQuickAdapter<String, com.chad.library.adapter.base.BaseViewHolder>(
    R.layout.item_doctor_service_info, data) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
    }
}
