/*
 * Lays out one history record per row by filling four column containers with TextViews built by
 * getViewText. With no test list, only the middle two columns are used, for result and time.
 * Otherwise the first two columns hold each test's name and value, and result and time move to the
 * last two.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norravex.kits.utils.TimeUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.bean.TargetHistoryBean

class DataReviewDetailsAdapter(data: List<TargetHistoryBean>) :
    BaseQuickAdapter<TargetHistoryBean, BaseViewHolder>(
        R.layout.item_data_review_details,
        data
    ) {
    /**
     * Each call creates a new TextView with 14sp text and wrap-content size.
     */
    private fun getViewText(context: Context, text: String): TextView {
        val view = TextView(context)
        view.text=text
        view.textSize=14f
        view.setTextColor(ContextCompat.getColor(context,R.color.color_333333))
        view.layoutParams=LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }
    override fun convert(holder: BaseViewHolder?, item: TargetHistoryBean?) {
        if (holder != null && item != null) {

            val llContent1 = holder.getView<LinearLayout>(R.id.llContent1)
            val llContent2 = holder.getView<LinearLayout>(R.id.llContent2)
            val llContent3 = holder.getView<LinearLayout>(R.id.llContent3)
            val llContent4 = holder.getView<LinearLayout>(R.id.llContent4)
            // Rows are recycled, so the containers are emptied first. Without this, each rebind
            // would add another copy of the texts.
            llContent1.removeAllViews()
            llContent2.removeAllViews()
            llContent3.removeAllViews()
            llContent4.removeAllViews()
            if (item.testList.isNullOrEmpty()) {
                llContent1.visibility=View.GONE
                llContent4.visibility=View.GONE
                llContent2.addView(getViewText(mContext,item.testResult))
                llContent3.addView(getViewText(mContext, TimeUtil.milliToDateOne(item.testTime)))
            }else{
                llContent1.visibility=View.VISIBLE
                llContent4.visibility=View.VISIBLE
                // Each test adds one name to llContent1 and one value to llContent2 in the same
                // order. A list of two tests gives two texts in each of those columns.
                for (testListDTO in item.testList) {
                    llContent1.addView(getViewText(mContext,testListDTO.name))
                    llContent2.addView(getViewText(mContext,testListDTO.value))
                }
                llContent3.addView(getViewText(mContext,item.testResult))
                llContent4.addView(getViewText(mContext, TimeUtil.milliToDateOne(item.testTime)))
            }
        }
    }
}
