/*
 * Binds plain strings into item_hos_service_info_title, one text view per row, with no other
 * logic.
 */
package com.ixrarel.user.business.lifereport.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R

class HosServiceInfoTitleAdapter(data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_hos_service_info_title, data) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_service_title, item)
    }
}
