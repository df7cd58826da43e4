/*
 * Shows each month string as given in the shared month item layout and highlights the row at
 * selectedIndex; a null item leaves the recycled view as it was.
 */
package com.ixrarel.user.business.diseasemanage.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import kotlinx.android.synthetic.main.item_doctor_service_month.view.*

class DoctorServiceMonthAdapter(data: MutableList<String>) : com.chad.library.adapter.base.BaseQuickAdapter<String, com.chad.library.adapter.base.BaseViewHolder>(
    R.layout.item_doctor_service_month, data) {

    // Starts at 0, so the first row is highlighted until a caller sets another position and
    // rebinds.
    var selectedIndex = 0

    override fun convert(helper: BaseViewHolder?, month: String?) {
        helper?.itemView?.run {
            if (month ==null) {
                return
            }
            tvMonthName.text = month
            tvMonthName.isSelected = selectedIndex == helper.adapterPosition
        }
    }
}
