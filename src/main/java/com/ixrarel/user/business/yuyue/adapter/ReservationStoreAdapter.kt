/*
 * Binds each YaoYueStoreBean to an item_reservation_store row, the same layout the signed-store
 * list uses. tvContent shows the store name, with a trailing icon span unless isSing is true. A
 * tap on tvContent opens ReservationDetailsActivity with the store's name, introduceUrl and id.
 * Clicks on tvStoreList go to the adapter's item-child click listener.
 */
package com.ixrarel.user.business.yuyue.adapter

import android.graphics.Paint
import android.support.v4.content.ContextCompat
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.yuyue.InStoreBenefitsActivity
import com.ixrarel.user.business.yuyue.ReservationDetailsActivity
import com.ixrarel.user.business.yuyue.bean.YaoYueStoreBean
import com.ixrarel.user.view.CenterAlignImageSpan

//预约门店列表适配器
class ReservationStoreAdapter(data: List<YaoYueStoreBean>, private val isSing: Boolean) : BaseQuickAdapter<YaoYueStoreBean, BaseViewHolder>(R.layout.item_reservation_store, data) {

    override fun convert(helper: BaseViewHolder?, bean: YaoYueStoreBean?) {
        if (helper == null || bean == null) return

        if (!isSing) {
            // Two spaces are appended so the last one can be replaced by the icon while the first
            // keeps it apart from the name.
            val spStoreContentStr = SpannableString(bean.name + "  ")
            val drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_question)
            drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            val span = CenterAlignImageSpan(drawable)
            spStoreContentStr.setSpan(span, spStoreContentStr.length - 1, spStoreContentStr.length, 1)
            helper.setText(R.id.tvContent, spStoreContentStr)
        } else {
            helper.setText(R.id.tvContent, bean.name)
        }
        helper.addOnClickListener(R.id.tvStoreList)

        val tvContent = helper.getView<TextView>(R.id.tvContent)
        // The listener is set on every bind because rows are recycled, so it always carries the
        // bean of the current row.
        tvContent.setOnClickListener {
            ReservationDetailsActivity.start(mContext,bean.name, bean.introduceUrl, bean.id)
        }

        val tvEnjoyRights = helper.getView<TextView>(R.id.tvEnjoyRights)
        // Unlike the signed-store list, this link is always hidden here, whatever the bean holds.
        tvEnjoyRights.visibility = View.GONE
        tvEnjoyRights.paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
        tvEnjoyRights.paint.isAntiAlias = true //抗锯齿
        tvEnjoyRights.setOnClickListener {
            InStoreBenefitsActivity.start(mContext, bean.id)
        }
    }
}
