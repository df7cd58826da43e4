/*
 * Shows DigitalReportData entries as selectable report packages. Each row displays an icon, the
 * name with its report count, the exclusive price and a struck-through original price. Tapping
 * ivNumService flips the item's isSel flag, rebinds the list through setNewData and then tells the
 * listener registered by setSelectClick which item was tapped. The check button opens
 * AINumHosDetailsActivity with the item's imageUrl.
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

class NumServiceAdapter constructor(data: List<DigitalReportData>) :
    BaseQuickAdapter<DigitalReportData, BaseViewHolder>(R.layout.item_num_service, data) {

    /**
     * Stays null until setSelectClick is called. Selection still toggles in that state, and only
     * the callback is skipped.
     */
    private var listener:OnSelectItemListener?=null

    fun setSelectClick(click:OnSelectItemListener){
        this.listener=click
    }

    override fun convert(helper: BaseViewHolder, item: DigitalReportData) {
        item?.let {
            GlideUtils.displayImage(mContext, item.hospitalIcon, helper.getView<ImageView>(R.id.imgHosIcon))
            helper.setText(R.id.tvHosName, item.name+"〔"+item.reportTimes+"次〕")
            helper.setText(R.id.tvHosExclusivePrice, "￥"+ DoubleUtils.toTwoDouble(item.price))
            helper.setText(R.id.tvHosPrice, "￥"+ DoubleUtils.toTwoDouble(item.showPrice))
            helper.getView<ImageView>(R.id.ivNumService).setOnClickListener(View.OnClickListener {
                // The position is read at click time rather than captured at bind time, so the
                // toggle hits the item the row shows now.
                mData[helper.layoutPosition].isSel=!mData[helper.layoutPosition].isSel
                //刷新UI，否则不更新数据
                setNewData(mData)
                listener?.onSelectService(item)
            })
            // The icon's selected state is taken from isSel on every bind, which makes the flag in
            // mData the source of truth. After a tap sets isSel to true, the rebind selects the
            // icon.
            helper.getView<ImageView>(R.id.ivNumService).isSelected=mData[helper.adapterPosition].isSel

            helper.getView<ShapeTextView>(R.id.tvHosCheck).setOnClickListener(View.OnClickListener {
                AINumHosDetailsActivity.start(mContext, item.imageUrl)
            })

            // Assigning paintFlags replaces the view's previous flags with just strike-through and
            // anti-aliasing.
            helper.getView<TextView>(R.id.tvHosPrice).paintFlags=Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        }

    }

    interface OnSelectItemListener {
        fun onSelectService(data: DigitalReportData)
    }

}
