/*
 * Lists review categories for an order, each with a read-only star rating and a comment button.
 * The button's colour, enabled state and label depend on the category's status. Clicks on the
 * button are not handled here but forwarded to the host through the adapter's child-click
 * mechanism.
 */
package com.ixrarel.user.business.diseasemanage.adapter

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.CommentTypeListBean

class ReviewListAdapter(data: MutableList<CommentTypeListBean?>, private val chronicDiseasePackageOrderId : String) : BaseQuickAdapter<CommentTypeListBean, BaseViewHolder>(R.layout.item_order_review_list, data) {
    override fun convert(helper: BaseViewHolder?, bean: CommentTypeListBean?) {
        helper?.itemView?.let { item ->
            bean?.let { bean ->
                item.findViewById<TextView>(R.id.tvName).text = bean.name
                // The bar is disabled so the stars only display the stored score, and a score of 0
                // hides the bar entirely.
                item.findViewById<RatingBar>(R.id.ratingBar).isEnabled = false
                if (bean.star == 0) {
                    item.findViewById<RatingBar>(R.id.ratingBar).visibility = View.GONE
                }else{
                    item.findViewById<RatingBar>(R.id.ratingBar).visibility = View.VISIBLE
                    item.findViewById<RatingBar>(R.id.ratingBar).rating = bean.star.toFloat()
                }

                // Status -1 greys the button out and disables it, so no child click is delivered
                // for that row. Every other status restores the active colour and enables it.
                if (bean.status == -1) {
                    item.findViewById<ShapeTextView>(R.id.tvGoComment).shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(mContext, R.color.color_e2e2e2)).intoBackground()
                    item.findViewById<ShapeTextView>(R.id.tvGoComment).isEnabled = false
                }else{
                    item.findViewById<ShapeTextView>(R.id.tvGoComment).shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(mContext, R.color.color_30c1a2)).intoBackground()
                    item.findViewById<ShapeTextView>(R.id.tvGoComment).isEnabled = true
                }
                item.findViewById<ShapeTextView>(R.id.tvGoComment).text = if (bean.status == 1) "再次评价" else "去评价"
                // Registers the button so taps reach the listener set with
                // setOnItemChildClickListener on this adapter.
                helper.addOnClickListener(R.id.tvGoComment)
            }
        }
    }

}
