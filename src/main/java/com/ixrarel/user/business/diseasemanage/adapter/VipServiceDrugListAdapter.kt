/*
 * Binds a detection row showing its name and its count with a unit suffix.
 */
package com.ixrarel.user.business.diseasemanage.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.Detect

class VipServiceDrugListAdapter(data:MutableList<Detect>) : BaseQuickAdapter<Detect, BaseViewHolder>(R.layout.item_vip_service_drug, data) {
    override fun convert(helper: BaseViewHolder?, item: Detect?) {
        if (helper != null && item!=null) {
            // setGone shows the icon when passed true, so the icon is hidden only at adapter
            // position 0; headers shift that position, so with a header every data row shows it.
            helper.setGone(R.id.imageView14, helper.adapterPosition != 0)
            helper.setText(R.id.tvDrugName,item.name)
            // Unit 1 appends 小时 (hours), unit 2 appends 次 (times) and any other value appends
            // nothing, so a count of 3 with unit 2 reads 3次.
            helper.setText(R.id.tvDrugNum,"${item.count}${if (item.unit == 1) "小时" else if (item.unit == 2) "次" else ""}")
        }
    }
}
