/*
 * Binds each SignReservationStoreBean to an item_reservation_store row. The store name fills
 * tvContent and gets a trailing icon span unless isSing is true. Clicks on tvStoreList go to the
 * adapter's item-child click listener. tvEnjoyRights appears only when userInviolableCount is
 * above zero, and a tap on it opens InStoreBenefitsActivity for the store id.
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
import com.ixrarel.user.business.yuyue.bean.SignReservationStoreBean
import com.ixrarel.user.view.CenterAlignImageSpan

//签约预约门店列表适配器

class ReservationSingStoreAdapter(data: List<SignReservationStoreBean>, private val isSing: Boolean)
    : BaseQuickAdapter<SignReservationStoreBean, BaseViewHolder>(R.layout.item_reservation_store, data){

    override fun convert(helper: BaseViewHolder?, bean: SignReservationStoreBean?) {
        if (helper == null || bean == null) return

        if (!isSing) {
            // The icon span covers only the last of the two appended spaces. So "A" becomes "A  ",
            // with the icon at index 2 and one space before it.
            val spStoreContentStr = SpannableString(bean.name + "  ")
            val drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_question)
            // Image spans draw at the drawable's bounds, so the bounds must be set before the span
            // is built.
            drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            val span = CenterAlignImageSpan(drawable)
            spStoreContentStr.setSpan(span, spStoreContentStr.length - 1, spStoreContentStr.length, 1)
            helper.setText(R.id.tvContent, spStoreContentStr)
        } else {
            helper.setText(R.id.tvContent, bean.name)
        }
        helper.addOnClickListener(R.id.tvStoreList)

        val tvEnjoyRights = helper.getView<TextView>(R.id.tvEnjoyRights)
        // Visibility is set both ways because rows are recycled and would otherwise keep the
        // previous store's state.
        tvEnjoyRights.visibility =  if (bean.userInviolableCount > 0) View.VISIBLE else View.GONE

        // Assigning flags clears every other paint flag, which is why anti-aliasing is switched
        // back on next.
        tvEnjoyRights.paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
        tvEnjoyRights.paint.isAntiAlias = true //抗锯齿
        tvEnjoyRights.setOnClickListener {
            InStoreBenefitsActivity.start(mContext, bean.id.toString())
        }
    }
}
