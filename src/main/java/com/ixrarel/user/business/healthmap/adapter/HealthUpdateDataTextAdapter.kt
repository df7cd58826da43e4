/*
 * Shows each TargetStateBean's name as a chip whose look follows its selected flag: a check icon
 * at the right end, green text and a pale green fill when selected, grey text and a near-white
 * fill otherwise.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.graphics.Color
import android.support.v4.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.bean.TargetStateBean

class HealthUpdateDataTextAdapter(data: List<TargetStateBean>) : BaseQuickAdapter<TargetStateBean, BaseViewHolder>(R.layout.item_healty_update_data_choose_text, data) {

    override fun convert(helper: BaseViewHolder?, item: TargetStateBean?) {
        if (helper != null && item != null) {
            helper.setText(R.id.text, item.stateName)
            helper.getView<ShapeTextView>(R.id.text).apply {
                // A resource id of 0 means no drawable, so a recycled row loses the check icon
                // when its new item is not selected.
                setCompoundDrawablesWithIntrinsicBounds(0, 0, if (item.selected) R.mipmap.ic_choose_check else 0, 0)
                if (item.selected) {
                    setTextColor(ContextCompat.getColor(mContext, R.color.color_09CCA4))
                    shapeDrawableBuilder.setSolidColor(Color.parseColor("#E7FAF6")).intoBackground()
                } else {
                    setTextColor(ContextCompat.getColor(mContext, R.color.color_666666))
                    shapeDrawableBuilder.setSolidColor(Color.parseColor("#F9F9F9")).intoBackground()
                }
            }
        }
    }
}
