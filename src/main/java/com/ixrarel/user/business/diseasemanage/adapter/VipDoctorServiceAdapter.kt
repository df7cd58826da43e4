/*
 * Binds a VIP service row with the risk type name and a tag icon, the VIP price, a struck-through
 * original price taken from the first priceDtos entry, and the risk type image loaded by Glide.
 */
package com.ixrarel.user.business.diseasemanage.adapter

import android.graphics.Paint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norravex.glide.GlideApp
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.VipHealthCheckDtoDTO
import android.support.v4.content.ContextCompat
import com.ixrarel.user.utils.priceShow
import com.ixrarel.user.utils.spanCenterImage
import kotlinx.android.synthetic.main.item_doctor_vip_service.view.*

class VipDoctorServiceAdapter(data:MutableList<VipHealthCheckDtoDTO>) :
    BaseQuickAdapter<VipHealthCheckDtoDTO, BaseViewHolder>(R.layout.item_doctor_vip_service, data) {

    override fun convert(helper: BaseViewHolder?, item: VipHealthCheckDtoDTO?) {
        val itemView = helper?.itemView ?: return
        if (item == null) return
        // The two leading spaces put index 0 ahead of the name for the icon span. A null risk type
        // yields just the spaces, and the !! throws if the tag drawable cannot be loaded.
        itemView.tvName.text = "  ${item.healthRiskType?.name?:""}".spanCenterImage(0, ContextCompat.getDrawable(mContext,R.mipmap.ic_vip_service_tag)!!)
        itemView.tvPrice.text = item.vipPrice
        if (item.priceDtos.isNullOrEmpty()){
            itemView.tvContent.text = ""
        }else{
            itemView.tvContent.text = "原价"+priceShow(item.priceDtos!![0].price)
        }
        //设置划阴线
        itemView.tvContent.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // A missing image URL is passed to Glide as an empty string.
        GlideApp.with(mContext)
            .load(item.healthRiskType?.imageUrl?:"")
            .into(itemView.imageView12)
    }
}
