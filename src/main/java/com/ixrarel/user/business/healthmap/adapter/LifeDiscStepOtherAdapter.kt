/*
 * Shows each option of a scale question as a tappable row and keeps the selection inside the
 * adapter's data. convert styles the row root's stroke, fill and text color from item.selected. A
 * tap clears the flag on every option in mData, sets it on the tapped one, and redraws the whole
 * list so the old choice loses its highlight, leaving exactly one option selected.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.layout.ShapeLinearLayout
import com.norravex.R as TianxiaR
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.bean.LifeDiscHomeBean

class LifeDiscStepOtherAdapter(data: List<LifeDiscHomeBean.Scale.ScaleInfo.Subjects.Options>) :
    BaseQuickAdapter<LifeDiscHomeBean.Scale.ScaleInfo.Subjects.Options, BaseViewHolder>(
        R.layout.item_life_disc_step_other_layout,
        data
    ) {
    override fun convert(
        helper: BaseViewHolder?,
        item: LifeDiscHomeBean.Scale.ScaleInfo.Subjects.Options
    ) {
        if (null == helper) {
            return
        }
        helper.setText(R.id.content, item.optionName ?: "")
        if (item.selected) {
            // Selected rows get the highlight stroke and a tinted fill, and their text takes the
            // same color as the stroke.
            helper.getView<ShapeLinearLayout>(TianxiaR.id.root).shapeDrawableBuilder.setStrokeColor(Color.parseColor("#2EC9AB"))
                .setSolidColor(Color.parseColor("#1a2EC9AB")).intoBackground()
            helper.setTextColor(R.id.content, Color.parseColor("#2EC9AB"))
        } else {
            // Unselected rows get a neutral stroke, a transparent fill and plain text color. Both
            // branches set the full style, so a reused view never keeps the previous row's look.
            helper.getView<ShapeLinearLayout>(TianxiaR.id.root).shapeDrawableBuilder.setStrokeColor(Color.parseColor("#E2E7E6"))
                .setSolidColor(Color.TRANSPARENT).intoBackground()
            helper.setTextColor(R.id.content, Color.parseColor("#333333"))
        }
        helper.itemView.setOnClickListener {
            mData.forEach { list ->
                list.selected = false
            }
            item.selected = true
            // A full refresh is needed because the previously selected row may be anywhere in the
            // list.
            notifyDataSetChanged()
        }
    }
}
