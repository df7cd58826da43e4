/*
 * Binds each serving doctor row: avatar loaded through Glide into a circular image, name, position
 * title, "hospital | department" line, an expert badge and the monthly service count. Rows are
 * looked up through findViewById on the item view, and a divider separates rows.
 */
package com.ixrarel.user.business.diseasemanage.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.norravex.glide.GlideApp
import com.norravex.widget.CircleImageView
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.ServiceDoctorDto

/**
 * 服务医生列表信息
 */
class DoctorServiceInfoAdapter(data: List<ServiceDoctorDto>) : BaseQuickAdapter<ServiceDoctorDto, BaseViewHolder>(R.layout.item_doctor_service_info, data) {
    /**
     * A null holder, item view or doctor aborts the bind and leaves the row's previous content in
     * place.
     */
    override fun convert(holder: BaseViewHolder?, dto: ServiceDoctorDto?) {
        if (null == holder) {
            return
        }
        val itemView = holder.itemView
        if (null == itemView) {
            return
        }
        if (null == dto) {
            return
        }
        GlideApp.with(mContext)
            .load(dto.headImageUrl)
            .into(itemView.findViewById<CircleImageView>(R.id.imageView9))
        itemView.findViewById<TextView>(R.id.textView49).text = dto.nickName
        itemView.findViewById<TextView>(R.id.textView50).text = dto.positionName
        itemView.findViewById<TextView>(R.id.textView54).text = "${dto.hospitalName} | ${dto.departmentName}"
        // The expert badge shows only when isExpert equals 1 and is removed from layout otherwise.
        itemView.findViewById<ShapeTextView>(R.id.textView52).visibility = if (dto.isExpert == 1) View.VISIBLE else View.GONE
        itemView.findViewById<ShapeTextView>(R.id.textView53).text = "每月服务${dto.preCount}次"
        // The divider is hidden on the first row, so lines appear only between consecutive
        // doctors.
        itemView.findViewById<View>(R.id.viewLine).visibility = if (holder.adapterPosition == 0) View.GONE else View.VISIBLE
    }
}
