/*
 * Binds each ServiceItemDto into the shared month item layout, showing its effectiveMonth followed
 * by the month character, so 3 becomes "3月". It highlights the row whose position equals
 * selectedIndex.
 */
package com.ixrarel.user.business.diseasemanage.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.ServiceItemDto
import kotlinx.android.synthetic.main.item_doctor_service_month.view.*

class DoctorServiceItemAdapter(data: MutableList<ServiceItemDto>) : com.chad.library.adapter.base.BaseQuickAdapter<ServiceItemDto, com.chad.library.adapter.base.BaseViewHolder>(
    R.layout.item_doctor_service_month, data) {

    // Position of the highlighted row. The adapter never changes it, so a new value shows only
    // once the rows are rebound.
    var selectedIndex = 0

    override fun convert(helper: BaseViewHolder?, dto: ServiceItemDto?) {
        helper?.itemView?.run {
            if (dto ==null) {
                return
            }
            tvMonthName.text = "${dto.effectiveMonth}月"
            tvMonthName.isSelected = selectedIndex == helper.adapterPosition
        }
    }
}
