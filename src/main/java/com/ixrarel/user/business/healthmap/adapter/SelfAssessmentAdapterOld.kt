/*
 * Binds scale rows in a card style where the content depends on whether a test history exists.
 * With a history, the date and the test state show and the button reads "再次测评". Without one, the
 * result view shows instead and the button reads "立即测评". The card gradient, the button gradient
 * and the corner image rotate through three fixed sets chosen from the row's adapter position.
 * Only the button reports child clicks.
 */
package com.ixrarel.user.business.healthmap.adapter

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.layout.ShapeFrameLayout
import com.hjq.shape.view.ShapeTextView
import com.norravex.kits.utils.TimeUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.bean.MemberScaleBean

class SelfAssessmentAdapterOld(
    data: List<MemberScaleBean>
) :  BaseQuickAdapter<MemberScaleBean, BaseViewHolder>(R.layout.item_self_assessment_old, data) {

    override fun convert(holder: BaseViewHolder?, bean: MemberScaleBean?) {
        if (holder != null&& bean != null)  {
            holder.setText(R.id.tvTitle , bean.scaleName)
            if (bean.testHistory != null){
                // BaseViewHolder `setGone(id, true)` makes the view visible and `false` makes it
                // GONE. Here `tvResult` is hidden while the state and the date are shown.
                holder.setGone(R.id.tvResult ,false)
                holder.setGone(R.id.tvTitle_3 ,true)
                holder.setGone(R.id.tvTime ,true)
                holder.setText(R.id.tvStart , "再次测评" )
                holder.setText(R.id.tvTitle_3 , bean.testHistory.testState)
                holder.setText(R.id.tvTime , TimeUtil.getDateCNDayYear(bean.testHistory.testTime))
            } else {
                // This mirrors the branch above so a recycled row never keeps views from the other
                // state.
                holder.setGone(R.id.tvResult ,true)
                holder.setGone(R.id.tvTitle_3 ,false)
                holder.setGone(R.id.tvTime ,false)
                holder.setText(R.id.tvStart , "立即测评" )
            }
            val sLayout : ShapeFrameLayout = holder.getView(R.id.shapeLayout)
            val tvStart : ShapeTextView = holder.getView(R.id.tvStart)
            val ivTitleRight : ImageView = holder.getView(R.id.ivTitleRight)
            // The branch order matters, because the divisible-by-3 check wins over the even check.
            // Positions 0, 3 and 6 get the first set. Positions 2 and 4 get the second. Positions
            // 1 and 5 get the third.
            when {
                (holder.adapterPosition % 3) == 0 -> {
                    sLayout.shapeDrawableBuilder.setGradientColors(Color.parseColor("#6B86FF") , Color.parseColor("#7B92FF")).intoBackground()
                    tvStart.shapeDrawableBuilder.setGradientColors(Color.parseColor("#748CFF") , Color.parseColor("#B6C7FF")).intoBackground()
                    ivTitleRight.setImageResource(R.mipmap.ic_scale_title_3)
                }
                (holder.adapterPosition % 2) == 0 -> {
                    sLayout.shapeDrawableBuilder.setGradientColors(Color.parseColor("#AD93FB") , Color.parseColor("#9983FF")).intoBackground()
                    tvStart.shapeDrawableBuilder.setGradientColors(Color.parseColor("#A28AFE") , Color.parseColor("#CFBEFF")).intoBackground()
                    ivTitleRight.setImageResource(R.mipmap.ic_scale_title_1)
                }
                else -> {
                    sLayout.shapeDrawableBuilder.setGradientColors(Color.parseColor("#24B2EA") , Color.parseColor("#64C8F1")).intoBackground()
                    tvStart.shapeDrawableBuilder.setGradientColors(Color.parseColor("#40C5F9") , Color.parseColor("#75E4FD")).intoBackground()
                    ivTitleRight.setImageResource(R.mipmap.ic_scale_title_2)
                }
            }
            // Only the start button is registered, so taps elsewhere on the card produce no
            // child-click event.
            holder.addOnClickListener(R.id.tvStart)
        }
    }
}
