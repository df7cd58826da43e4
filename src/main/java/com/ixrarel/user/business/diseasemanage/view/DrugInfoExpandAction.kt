/*
 * Sets a drug item's expand button label and arrow to match whether its llDrInfo panel is
 * currently showing. It never changes the panel's visibility itself, so callers must do that first
 * and then call it.
 */
package com.ixrarel.user.business.diseasemanage.view

import android.view.View
import android.widget.LinearLayout
import com.hjq.shape.view.ShapeTextView
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.DrugDtosDTO

internal class DrugInfoExpandAction(
    private val anchorView: View,
    private val adapter: OrderSDMContentView.DrugInfoAdapter,
    private val dto: DrugDtosDTO
) : () -> Unit {

    /**
     * invoke lets this object be passed wherever a () -> Unit callback is expected, and it does
     * exactly what toggleExpandStatus does.
     */
    override fun invoke() {
        toggleExpandStatus()
    }

    /**
     * The state is read from the panel each time rather than stored here. A VISIBLE panel gets the
     * collapse text 收起 with an up arrow; GONE or INVISIBLE gets 展开 with a down arrow.
     */
    fun toggleExpandStatus() {
        if (anchorView.findViewById<LinearLayout>(R.id.llDrInfo).visibility == View.VISIBLE) {
            anchorView.findViewById<ShapeTextView>(R.id.tvDrExpand).text = "收起"
            anchorView.findViewById<ShapeTextView>(R.id.tvDrExpand).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_up_small, 0)
        } else {
            anchorView.findViewById<ShapeTextView>(R.id.tvDrExpand).text = "展开"
            anchorView.findViewById<ShapeTextView>(R.id.tvDrExpand).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_down_small, 0)
        }
    }
}
