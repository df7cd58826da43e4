/*
 * Opens FxscOrderListAty on click, using the anchor view's context to start it.
 */
package com.ixrarel.user.business.diseasemanage.view

import android.content.Intent
import android.view.View
import com.ixrarel.user.business.diseasemanage.bean.DiseaseOrderDetailsBean
import com.ixrarel.user.business.mine.FxscOrderListAty

internal class OrderListClickListener(
    private val anchorView: View,
    private val bean: DiseaseOrderDetailsBean,
    private val owner: OrderSDMContentView
) : View.OnClickListener {

    override fun onClick(v: View) {
        anchorView.context.startActivity(
            Intent(anchorView.context, FxscOrderListAty::class.java).apply {
                // The receiving screen reads this exact key, pageIndext, and this listener always
                // sends 0, whatever order is bound.
                this.putExtra("pageIndext", 0)
            }
        )
    }
}
