/*
 * Binds each TargetStatesBean to one row of a disease-status table: a 1-based row number, the
 * target name, a stack of reference-value cells built into ll4, a state label whose colour follows
 * stateId, and a button that opens SaleResultDataActivity for that target. The member and disease
 * ids are fixed when the adapter is built and go into every launch. Rows are recycled, so ll4 is
 * cleared and refilled on each bind.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.text.SpannableString
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.bean.TargetStatesBean
import com.ixrarel.user.business.healthmap.page.SaleResultDataActivity
import com.ixrarel.user.utils.spanColor
import kotlinx.android.synthetic.main.item_disease_status_tab_details.view.*

class HealthDiseaseDetailsAdapter(data: MutableList<TargetStatesBean>, val mMemberId: String, val mDiseaseId: String): BaseQuickAdapter<TargetStatesBean, BaseViewHolder>(R.layout.item_disease_status_tab_details, data) {
    override fun convert(helper: BaseViewHolder?, item: TargetStatesBean?) {
        helper?.itemView?.let { view ->
            item?.let { targetStates ->
                view.viewLine.visibility = if(helper.adapterPosition == 0) View.GONE else View.VISIBLE
                // adapterPosition is zero-based, so position 0 shows "1".
                view.tv1.text = (helper.adapterPosition + 1).toString()
                view.tv2.text = targetStates.targetName
                // A null or empty values list still gets one "-" cell, so the column never shows
                // up blank.
                if(targetStates.values == null || targetStates.values.isEmpty()){
                    // ll4 must be cleared because the holder is reused; without this, cells from
                    // an earlier item would pile up.
                    view.ll4.removeAllViews()
                    view.ll4.addView(getText(mContext,SpannableString("-")))
                }else{
                    view.ll4.removeAllViews()
                    targetStates.values.forEach {
                        // The name and value are joined with no separator. The colour range passed
                        // below starts at the end of this text and covers the unit, so "A5" with
                        // unit "mg" gives 2 to 4.
                        val value = "${it.referenceName}${it.referenceVal}"
                        // the unit is appended and shown in grey
                        val spannable =if(it.referenceUnit.length > 0) (value + it.referenceUnit).spanColor(
                                value.length,
                                value.length + it.referenceUnit.length,
                                ContextCompat.getColor(mContext,R.color.color_999999)) else SpannableString(value)
                        // Each reference entry becomes its own cell in ll4, in list order.
                        view.ll4.addView(getText(mContext,spannable))
                    }
                }
                // Only stateId 1 and 2 get their own colours; any other id, unknown ones included,
                // uses the third colour.
                view.tv4.setTextColor(when(targetStates.stateId){
                    1 -> ContextCompat.getColor(mContext,R.color.color_FF5E5A)
                    2 -> ContextCompat.getColor(mContext,R.color.color_F5A500)
                    else -> ContextCompat.getColor(mContext,R.color.color_15D2AB)
                })
                // A null or empty status shows "-" instead of an empty label.
                view.tv4.text = if(targetStates.stateStatus.isNullOrEmpty()) "-" else targetStates.stateStatus
                view.tvUpdate.text = "查看/更新"
                // The listener captures this bind's targetStates, so a later rebind replaces it
                // with the new target.
                view.tvUpdate.setOnClickListener {
                    // Only the member id, the target id and the disease id come from data; the
                    // other positional arguments are fixed constants, and diseaseId is passed by
                    // name.
                    SaleResultDataActivity.start(
                        view.context,
                        mMemberId,
                        0,
                        5,
                        "",
                        "",
                        0,
                        targetStates.targetId,
                        0,
                        null,
                        null,
                        diseaseId = mDiseaseId
                    )
                }
            }
        }

    }

    // Builds one cell with centred 11sp text, full parent width and wrap-content height; the span
    // colours set by the caller stay on top of the base text colour.
    private fun getText(context: Context, string: SpannableString):TextView{
        return TextView(context).apply {
            textSize = 11f
            setTextColor(ContextCompat.getColor(context,R.color.color_333333))
            text = string
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
