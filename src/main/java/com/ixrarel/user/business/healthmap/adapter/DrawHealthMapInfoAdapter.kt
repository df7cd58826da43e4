/*
 * Renders a chip for each MemberDiseasesInfoBean. It is either a member's health-map entry or,
 * when memberId is null or empty, an add-relative entry with an icon. The chip is highlighted only
 * when the item is selected and has a memberId, so the add entry never appears selected.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.text.SpannableString

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.ixrarel.user.R
import com.ixrarel.user.business.config.UserInfoConfig
import com.ixrarel.user.business.healthmap.bean.MemberDiseasesInfoBean
import com.ixrarel.user.view.CenterAlignImageSpan

class DrawHealthMapInfoAdapter(data: List<MemberDiseasesInfoBean>) :
    BaseQuickAdapter<MemberDiseasesInfoBean, BaseViewHolder>(R.layout.item_draw_healthmap, data) {
    override fun convert(helper: BaseViewHolder?, item: MemberDiseasesInfoBean?) {
        if (helper == null || item == null) {
            return
        }
        val tvName = helper.getView<ShapeTextView>(R.id.tv_name)
        val memberId: String? = item.memberId
        if (item.isSelected && memberId?.isNotEmpty() == true) {
            // Selected chips get a tinted fill, a matching stroke and bold text in fixed ARGB
            // colours. The else branch resets all three, which recycled views need.
            tvName.shapeDrawableBuilder.setSolidColor(0x1a15d2ab).setStrokeColor(0xff15d2ab.toInt())
                .intoBackground()
            tvName.setTextColor(0xff15d2ab.toInt())
            tvName.setTypeface(Typeface.DEFAULT_BOLD)
        } else {
            tvName.shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(mContext,R.color.transparent))
                .setStrokeColor(ContextCompat.getColor(mContext,R.color.color_DDDDDD)).intoBackground()
            tvName.setTextColor(0xff333333.toInt())
            tvName.setTypeface(Typeface.DEFAULT)
        }

        if (memberId?.isNotEmpty()==true) {
            var memberName = item.memberName
            // Entries whose memberId equals the signed-in user's member id, compared as strings,
            // are labelled "我" instead of the stored name.
            if (item.memberId == UserInfoConfig.instance().userInfo.memberDto.id.toString()) {
                memberName = "我"
            }
            tvName.text = "$memberName" + "的健康地图";

        }else{
            // The first of the two leading spaces is replaced by the icon, and the second
            // separates it from the label.
            val text2 = "  添加亲友"
            val ss_3 = SpannableString(text2)
            val drawable: Drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_add_black)
            // The drawable needs bounds before an image span can measure and draw it; its
            // intrinsic minimum size is used.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            val imageSpan =
                CenterAlignImageSpan(drawable)
            ss_3.setSpan(imageSpan, 0, 1, 1); //第一个空格设置添加icon样式
            tvName.text = ss_3

        }

    }

}
