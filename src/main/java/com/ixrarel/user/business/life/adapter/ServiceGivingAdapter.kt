/*
 * Lists FamilyBean members with a name, an avatar and one action button. The button reads 赠送 when
 * dataState is 0 and 申领 otherwise. The low view appears only on the row whose id matches the
 * logged-in member's id from UserInfoConfig. Taps on tvGiving go to the owner's child-click
 * listener.
 */
package com.ixrarel.user.business.life.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norravex.glide.GlideUtilsLx
import com.norravex.widget.CircleImageView
import com.ixrarel.user.R
import com.ixrarel.user.business.config.UserInfoConfig
import com.ixrarel.user.business.mine.bean.FamilyBean

class ServiceGivingAdapter(data:List<FamilyBean>) : BaseQuickAdapter<FamilyBean, BaseViewHolder>(
    R.layout.item_service_giving, data as MutableList<FamilyBean>) {

    private var dataState = 0 // 0 显示赠送，其他显示申领

    /**
     * This only affects rows bound afterwards, because no refresh is triggered here.
     */
    fun setDataState(dataState:Int){
        this.dataState = dataState
    }

    override fun convert(helper: BaseViewHolder, item: FamilyBean) {
        helper.setText(R.id.familyName,item.name)
        val familyPic = helper.getView<CircleImageView>(R.id.headerImage)
        val imgurl = item.headImageUrl
        // A null headImageUrl falls back to the bundled default header image.
        if (imgurl != null) {
            GlideUtilsLx.setImgeView(familyPic, imgurl)
        } else {
            familyPic.setImageResource(R.mipmap.mo_header_image)
        }
        // The item id is turned into text and parsed as a Long so it can be compared with
        // memberDto.id.
        if (UserInfoConfig.instance().userInfo.memberDto.id == ("" + item.id.toString()).toLong())
        {
            helper.setGone(R.id.low, true)
        }else
        {
            helper.setGone(R.id.low,false)
        }
        if (dataState == 0){
            helper.setText(R.id.tvGiving,"赠送")
        }else{
            helper.setText(R.id.tvGiving,"申领")
        }

        // The adapter's child-click listener receives the tap along with the row position.
        helper.addOnClickListener(R.id.tvGiving)
    }
}
