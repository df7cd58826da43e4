/*
 * Shows selectable options as rows with a text and two mutually exclusive marker images, and the
 * bean's isSelected flag decides which marker is visible. Tapping either marker flips that flag
 * and redraws the whole list, so selection lives in the data and survives view recycling.
 */
package com.ixrarel.user.business.diseasemanage.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.CommentTypeDetailsBean

class ReviewListDetailsAdapter(data: MutableList<CommentTypeDetailsBean?>) : BaseQuickAdapter<CommentTypeDetailsBean, BaseViewHolder>(R.layout.item_order_review_details, data) {
    override fun convert(helper: BaseViewHolder?, bean: CommentTypeDetailsBean?) {
        helper?.itemView?.let { item ->
            bean?.let { bean ->
                item.findViewById<TextView>(R.id.tvContent).text = bean.value
                if (bean.isSelected) {
                    // INVISIBLE rather than GONE keeps the hidden marker's space, so the row
                    // layout does not shift when selection toggles.
                    item.findViewById<ImageView>(R.id.ivStart).visibility = View.INVISIBLE
                    item.findViewById<ImageView>(R.id.ivStart1).visibility = View.VISIBLE
                }else{
                    item.findViewById<ImageView>(R.id.ivStart).visibility = View.VISIBLE
                    item.findViewById<ImageView>(R.id.ivStart1).visibility = View.INVISIBLE
                }



                item.findViewById<ImageView>(R.id.ivStart).setOnClickListener {
                    bean.isSelected = !bean.isSelected
                    // Each row toggles independently, so several options can be selected at once.
                    notifyDataSetChanged()

                }
                item.findViewById<ImageView>(R.id.ivStart1).setOnClickListener {
                    bean.isSelected = !bean.isSelected
                    notifyDataSetChanged()
                }


            }
        }
    }
}
