/*
 * Binds one row per `MemberScaleBean` in one of two states. When the bean has a `testHistory`, the
 * row hides the start button and shows the result text, the test date, the edit icon and an
 * optional rank tag. The `status` of that history picks the text color and the tag gradient.
 * Without a history only the start button shows. Taps on the start button and on the whole card
 * reach the host through the adapter's child-click listener.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.norravex.kits.utils.TimeUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.bean.MemberScaleBean

class SelfAssessmentAdapter(
    data: List<MemberScaleBean>
) :  BaseQuickAdapter<MemberScaleBean, BaseViewHolder>(R.layout.item_self_assessment_list, data) {

    override fun convert(holder: BaseViewHolder?, bean: MemberScaleBean?) {
        if (holder != null && holder.itemView != null && bean != null) {
            val itemView = holder.itemView
            itemView!!.findViewById<TextView>(R.id.tvDiseaseName).text = bean.scaleName.toString()
            // INVISIBLE rather than GONE, so the title keeps its space in the layout.
            itemView.findViewById<TextView>(R.id.tvTitle).visibility = View.INVISIBLE

            // Both branches set the visibility of every toggled view because rows are recycled. A
            // row reused from the other state would otherwise keep the visibility it had before.
            if (bean.testHistory != null) {
                itemView.findViewById<ShapeTextView>(R.id.tvStart).visibility = View.GONE
                itemView.findViewById<ShapeLinearLayout>(R.id.llResult).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvResult).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvTime).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.ivSaleEdit).visibility = View.VISIBLE

                itemView.findViewById<TextView>(R.id.tvResult).text = bean.testHistory.testState.toString()
                // `testTime` goes through `TimeUtil.getDateCNDayYear` for display.
                itemView.findViewById<TextView>(R.id.tvTime).text = TimeUtil.getDateCNDayYear(bean.testHistory.testTime).toString()
                // Only a status of exactly 0 selects `color_F1260B`; null or any other value falls
                // back to `color_333333`.
                if(bean.testHistory.status != null && bean.testHistory.status == 0){
                    itemView.findViewById<TextView>(R.id.tvResult).setTextColor(ContextCompat.getColor(mContext , R.color.color_F1260B))
                }else{
                    itemView.findViewById<TextView>(R.id.tvResult).setTextColor(ContextCompat.getColor(mContext , R.color.color_333333))
                }

                // A null or zero-length `resultRank` hides the tag entirely, so no empty pill is
                // drawn.
                if(bean.testHistory.resultRank == null || bean.testHistory.resultRank.length == 0){
                    itemView.findViewById<ShapeTextView>(R.id.tvTagContent).visibility = View.GONE
                }else{
                    itemView.findViewById<ShapeTextView>(R.id.tvTagContent).visibility = View.VISIBLE;
                    itemView.findViewById<ShapeTextView>(R.id.tvTagContent).text = bean.testHistory.resultRank;
                    // This is the same status rule as the result text. Status 0 uses the
                    // `color_FF5E5A` to `color_FE7839` gradient; every other case uses the fixed
                    // green-toned pair parsed just below.
                    if(bean.testHistory.status != null && bean.testHistory.status == 0){
                        itemView.findViewById<ShapeTextView>(R.id.tvTagContent).shapeDrawableBuilder.setGradientColors(ContextCompat.getColor(mContext ,R.color.color_FF5E5A) , ContextCompat.getColor(mContext ,R.color.color_FE7839)).intoBackground();
                    }else{
                        itemView.findViewById<ShapeTextView>(R.id.tvTagContent).shapeDrawableBuilder.setGradientColors(Color.parseColor("#17CEB0") , Color.parseColor("#53D9B2")).intoBackground();
                    }
                }

            } else {
                itemView.findViewById<ShapeLinearLayout>(R.id.llResult).visibility = View.GONE
                itemView.findViewById<ShapeTextView>(R.id.tvStart).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvResult).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tvTime).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.ivSaleEdit).visibility = View.GONE
            }
            // Both registrations run on every bind in either state, so the host can tell a tap on
            // the start button from a tap on the card by view id.
            holder.addOnClickListener(R.id.tvStart)
            holder.addOnClickListener(R.id.shapeLayout)
        }
    }
}
