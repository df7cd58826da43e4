/*
 * Compound LinearLayout that lists drug tips as title/content rows and picks a bottom image by row
 * count. The layout is inflated into itself at construction. Each setViewData call then rebuilds
 * the llSDM container from scratch.
 */
package com.ixrarel.user.business.diseasemanage.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.DrugInfoContentBean

import java.util.ArrayList

class OrderSdmTipsView(context: Context, attributeSet: AttributeSet? = null): LinearLayout(context, attributeSet) {

    private val mContext = context
    /**
     * With attachToRoot true, inflate adds the layout's children to this view and returns this
     * view, so later lookups search it.
     */
    private var mView: View = LayoutInflater.from(mContext).inflate(R.layout.view_order_sdm_tips, this, true)

    private fun initView() {

    }

    fun setViewData(data: ArrayList<DrugInfoContentBean>) {
        // Clearing first keeps repeated calls from stacking rows from earlier data.
        mView.findViewById<LinearLayout>(R.id.llSDM).removeAllViews()
        for (item in data) {
            mView.findViewById<LinearLayout>(R.id.llSDM).addView(InfoTwoTextView(mContext).apply {
                setRightColor(R.color.color_F03A45)
                setViewData(item.title, item.content)
            })
        }
        // Two or more items show ic_order_record_2. Zero or one item shows ic_order_record.
        mView.findViewById<ImageView>(R.id.ivBottom).setImageResource(if (data.size > 1) R.mipmap.ic_order_record_2 else R.mipmap.ic_order_record)
    }
}
