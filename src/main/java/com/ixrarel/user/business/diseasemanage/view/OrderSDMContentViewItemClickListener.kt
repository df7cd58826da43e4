/*
 * Sends any item tap in a BaseQuickAdapter list to the tvSetDoctor3 button on the anchor view, so
 * tapping a row acts like tapping that button.
 */
package com.ixrarel.user.business.diseasemanage.view

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.ixrarel.user.R

internal class OrderSDMContentViewItemClickListener(
    private val anchorView: View
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        anchorView.findViewById<ShapeTextView>(R.id.tvSetDoctor3).performClick()
    }
}
