/*
 * Lists a member's diseases by healthMapDiseaseName and marks each row selected from the bean's
 * boolean isSelected. It takes a read-only List rather than a mutable one.
 */
package com.ixrarel.user.business.diseasemanage.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.mine.bean.MemberDiseaseDtosBean

class OrderDiseaseAdapter(data: List<MemberDiseaseDtosBean>) : com.chad.library.adapter.base.BaseQuickAdapter<MemberDiseaseDtosBean, com.chad.library.adapter.base.BaseViewHolder>(
    R.layout.item_order_disease_manage, data) {

    override fun convert(helper: BaseViewHolder?, bean: MemberDiseaseDtosBean?) {
        helper?.run {
            if (bean == null) {
                return
            }
            helper.setText(R.id.tvDisease, bean.healthMapDiseaseName)
            // The selected state is read only when the row binds, so a change to isSelected shows
            // only after a rebind.
            helper.getView<TextView>(R.id.tvDisease).isSelected = bean.isSelected
        }
    }
}
