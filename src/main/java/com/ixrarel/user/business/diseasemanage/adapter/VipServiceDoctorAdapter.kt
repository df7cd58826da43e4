/*
 * Binds an expert row, with Glide loading imageUrl into imageView3 and the name and info set as
 * text; a null holder or item leaves the row untouched.
 */
package com.ixrarel.user.business.diseasemanage.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norravex.glide.GlideApp
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.ExpertDto
import kotlinx.android.synthetic.main.item_vip_service_doctor.view.*

class VipServiceDoctorAdapter(data:MutableList<ExpertDto>) : BaseQuickAdapter<ExpertDto, BaseViewHolder>(R.layout.item_vip_service_doctor, data) {
    override fun convert(helper: BaseViewHolder?, item: ExpertDto?) {
        val itemView =helper?.itemView?:return
        // Returning early on a null item leaves a recycled row showing its previous content.
        item?:return
        GlideApp.with(mContext)
            .load(item.imageUrl)
            .into(itemView.imageView3)
        itemView.tvName.text = item.name
        itemView.textView20.text = item.info
    }
}
