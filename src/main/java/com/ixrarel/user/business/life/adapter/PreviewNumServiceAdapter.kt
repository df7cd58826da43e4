/*
 * Read-only variant of the selectable report list. It binds the same DigitalReportData fields into
 * item_preview_order_num_service rows, strikes through the original price, and has no selection
 * toggle or listener, leaving only the check button.
 */
package com.ixrarel.user.business.life.adapter

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.ixrarel.user.R
import com.ixrarel.user.business.life.AINumHosDetailsActivity
import com.ixrarel.user.business.lifereport.bean.DigitalReportData
import com.ixrarel.user.utils.GlideUtils
import com.ixrarel.user.utils.cardread.DoubleUtils

class PreviewNumServiceAdapter constructor(data: List<DigitalReportData>) :
    BaseQuickAdapter<DigitalReportData, BaseViewHolder>(R.layout.item_preview_order_num_service, data) {

    override fun convert(helper: BaseViewHolder, item: DigitalReportData) {
        item?.let {
            GlideUtils.displayImage(mContext, item.hospitalIcon, helper.getView<ImageView>(R.id.imgHosIcon))
            helper.setText(R.id.tvHosName, item.name+"〔"+item.reportTimes+"次〕")
            helper.setText(R.id.tvHosExclusivePrice, "￥"+ DoubleUtils.toTwoDouble(item.price))
            helper.setText(R.id.tvHosPrice, "￥"+ DoubleUtils.toTwoDouble(item.showPrice))
            // A fresh listener captures this row's item on each bind, so recycled views open the
            // details of the item currently shown.
            helper.getView<ShapeTextView>(R.id.tvHosCheck).setOnClickListener(View.OnClickListener {
                AINumHosDetailsActivity.start(mContext, item.imageUrl)
            })

            // This overwrites any existing paint flags, leaving strike-through plus anti-aliasing.
            helper.getView<TextView>(R.id.tvHosPrice).paintFlags=Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        }

    }

}
