package com.ixrarel.user.business.healthmap.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.config.UserInfoConfig
import com.ixrarel.user.business.healthmap.bean.MemberDiseasesInfoBean

class HealthMemberAdapter(data: List<MemberDiseasesInfoBean>, private var mMemberId:String) : BaseQuickAdapter<MemberDiseasesInfoBean, BaseViewHolder>(R.layout.item_health_member_pop, data) {

    /**
     * No redraw happens here; the checkmark moves only after the adapter is notified.
     */
    fun updateMemberId(id: String) {
        mMemberId = id
    }

    override fun convert(holder: BaseViewHolder?, bean: MemberDiseasesInfoBean?) {
        holder?.let {
            bean?.let {

                // If no user info is loaded, the left side becomes the string "null" and matches
                // no member.
                if(UserInfoConfig.instance()?.userInfo?.memberDto?.id.toString() == bean.memberId){
                    holder.setText(R.id.tvMyIllness,"我的健康地图")
                }else{
                    holder.setText(R.id.tvMyIllness,bean.memberName+"的健康地图")
                }
                // setGone(true) shows the view and setGone(false) hides it, so the checkmark is
                // shown on the row whose memberId equals mMemberId and hidden on all others.
                holder.setGone(R.id.ivChecked,bean.memberId.toString() == mMemberId)
            }
        }
    }
}
