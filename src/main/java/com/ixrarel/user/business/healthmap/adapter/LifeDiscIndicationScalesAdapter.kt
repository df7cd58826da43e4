/*
 * Binds scale results to self-assessment rows. A scale with status 2 shows only a start button.
 * Any other status shows a result block with the result text, an optional rank tag, a date and an
 * edit icon, coloured by the score. Taps on the start button, the edit icon and the whole card are
 * reported as child clicks, so the owning screen decides what each tap does.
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
import com.ixrarel.user.business.healthmap.bean.LifeDiscIndicationInfoBean

class LifeDiscIndicationScalesAdapter(
    data: List<LifeDiscIndicationInfoBean.Detail.Scales>
) : BaseQuickAdapter<LifeDiscIndicationInfoBean.Detail.Scales, BaseViewHolder>(
    R.layout.item_self_assessment_list,data) {


    override fun convert(holder: BaseViewHolder?, scales: LifeDiscIndicationInfoBean.Detail.Scales?) {
        // Rows are bound only when the holder, its itemView and the scale are all present;
        // otherwise the views keep their previous content.
        if (holder!=null && holder.itemView!=null && scales != null){
            holder.itemView.findViewById<TextView>(R.id.tvDiseaseName)
                .text = scales.scaleName.toString()//名称
            holder.itemView.findViewById<TextView>(R.id.tvTitle).text = scales.dolThemeName ?: ""//题目
            // INVISIBLE is used rather than GONE, so the title keeps its space even when there is
            // no theme name.
            holder.itemView.findViewById<TextView>(R.id.tvTitle).visibility = if (scales.dolThemeName.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE

            // Status 2 shows only the start button and hides every result view, including the rank
            // tag's container.
            if (scales.status==2){
                holder.itemView.findViewById<ShapeTextView>(R.id.tvStart).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tvResult).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tvTime).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.ivSaleEdit).visibility = View.GONE
                holder.itemView.findViewById<ShapeLinearLayout>(R.id.llResult).visibility = View.GONE
            }else{
                holder.itemView.findViewById<ShapeTextView>(R.id.tvStart).visibility = View.GONE
                holder.itemView.findViewById<ShapeLinearLayout>(R.id.llResult).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tvResult).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tvTime).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.ivSaleEdit).visibility = View.VISIBLE
                // This visibility is set again just below, depending on whether a rank exists.
                holder.itemView.findViewById<ShapeTextView>(R.id.tvTagContent).visibility = View.VISIBLE

                holder.itemView.findViewById<TextView>(R.id.tvResult).text = if (scales.indicationResult ==null) "" else scales.indicationResult

                // The else branch sets the tag text before yielding VISIBLE, so the text is
                // written only when the tag will be shown.
                holder.itemView.findViewById<ShapeTextView>(R.id.tvTagContent).visibility =
                    if (scales.resultRank.isNullOrEmpty()) View.GONE else
                    {
                        holder.itemView.findViewById<ShapeTextView>(R.id.tvTagContent).text = scales.resultRank
                        View.VISIBLE
                    }


                when{
                    scales.score > 1f && scales.score <= 3f ->{
                        holder.itemView.findViewById<TextView>(R.id.tvResult).setTextColor(ContextCompat.getColor(mContext, R.color.color_F1260B))
                        holder.itemView.findViewById<ShapeTextView>(R.id.tvTagContent).shapeDrawableBuilder
                            .setGradientColors(ContextCompat.getColor(mContext, R.color.color_FF5E5A),ContextCompat.getColor(mContext, R.color.color_FE7839))
                            .intoBackground()
                    }
                    scales.score in 0.5f..1f ->{
                        holder.itemView.findViewById<TextView>(R.id.tvResult).setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
                        holder.itemView.findViewById<ShapeTextView>(R.id.tvTagContent).shapeDrawableBuilder
                            .setGradientColors(Color.parseColor("#FFA71F"),Color.parseColor("#FFB600"))
                            .intoBackground()
                    }
                    else ->{
                        holder.itemView.findViewById<TextView>(R.id.tvResult).setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
                        holder.itemView.findViewById<ShapeTextView>(R.id.tvTagContent).shapeDrawableBuilder
                            .setGradientColors(Color.parseColor("#17CEB0"),Color.parseColor("#53D9B2"))
                            .intoBackground()
                    }
                }


                holder.itemView.findViewById<TextView>(R.id.tvTime).text = TimeUtil.getDateCNDayYear(scales.oprTime).toString()//打卡日期
            }

            // These are registered on every row whatever the status, including views that are
            // currently hidden.
            holder.addOnClickListener(R.id.tvStart)
            holder.addOnClickListener(R.id.ivSaleEdit)
            holder.addOnClickListener(R.id.shapeLayout)

        }
    }
}
