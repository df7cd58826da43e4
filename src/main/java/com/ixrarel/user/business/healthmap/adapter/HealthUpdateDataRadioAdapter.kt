/*
 * Adapts a list of strings to the item_healty_update_data_choose_radio layout; convert binds
 * nothing, so each row shows the layout as inflated.
 */
package com.ixrarel.user.business.healthmap.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R

class HealthUpdateDataRadioAdapter(data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_healty_update_data_choose_radio, data) {

    override fun convert(helper: BaseViewHolder?, item: String?) {

    }
}
