/*
 * Fills a popup list of family members. A row is labelled as the user's own medical history when
 * its id matches the logged-in member's id, and otherwise with that member's name. A check mark is
 * shown only on the row whose id equals the stored memberId.
 */
package com.ixrarel.user.business.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.config.UserInfoConfig
import com.ixrarel.user.business.mine.bean.FamilyBean

class FamilyMemberAdapter(data: List<FamilyBean>, memberId: String) : BaseQuickAdapter<FamilyBean, BaseViewHolder>(R.layout.item_family_member_pop, data) {
    private var memberId = memberId

    /**
     * Only stores the id. Rows show the new check mark only after the list is rebound.
     */
    fun updateMemberId(id: String) {
        memberId = id
    }

    override fun convert(holder: BaseViewHolder?, item: FamilyBean?) {
        holder?.let { helper ->
            item?.let {
                if (UserInfoConfig.instance()?.userInfo?.memberDto?.id == it.id) {
                    helper.setText(R.id.tvMyIllness, "我的现病史")
                } else {
                    helper.setText(R.id.tvMyIllness, "${it.name}的现病史")
                }
                // The item id is turned into a string before it is compared, because memberId is
                // kept as a String.
                helper.setGone(R.id.ivChecked, it.id.toString() == memberId)
            }
        }

    }
}
