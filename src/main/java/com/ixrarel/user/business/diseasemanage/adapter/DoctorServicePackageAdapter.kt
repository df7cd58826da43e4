/*
 * Shows each ServiceDto's name in the shared month item layout and highlights the row whose
 * adapter position equals selectedIndex.
 */
package com.ixrarel.user.business.diseasemanage.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.ServiceDto
import kotlinx.android.synthetic.main.item_doctor_service_month.view.*

class DoctorServicePackageAdapter(data: MutableList<ServiceDto>) : com.chad.library.adapter.base.BaseQuickAdapter<ServiceDto, com.chad.library.adapter.base.BaseViewHolder>(
    R.layout.item_doctor_service_month, data) {

    // Nothing here updates it on click, so the highlight moves only after a caller sets it and the
    // rows are rebound.
    var selectedIndex = 0

    override fun convert(helper: BaseViewHolder?, dto: ServiceDto?) {
        helper?.itemView?.run {
            if (dto ==null) {
                return
            }
            tvMonthName.text = dto.name
            tvMonthName.isSelected = selectedIndex == helper.adapterPosition
        }
    }
}
