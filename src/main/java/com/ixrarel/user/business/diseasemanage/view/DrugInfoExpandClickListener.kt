/*
 * On click, switches a drug item's llDrInfo panel between VISIBLE and GONE, then has the shared
 * DrugInfoExpandAction update the button text and arrow.
 */
package com.ixrarel.user.business.diseasemanage.view

import android.view.View
import android.widget.LinearLayout
import com.ixrarel.user.R
import com.ixrarel.user.business.diseasemanage.bean.DrugDtosDTO

internal class DrugInfoExpandClickListener(
    private val expandAction: DrugInfoExpandAction,
    private val anchorView: View,
    private val adapter: OrderSDMContentView.DrugInfoAdapter,
    private val dto: DrugDtosDTO
) : View.OnClickListener {

    override fun onClick(v: View) {
        anchorView.findViewById<LinearLayout>(R.id.llDrInfo).visibility = if (anchorView.findViewById<LinearLayout>(R.id.llDrInfo).visibility == View.VISIBLE) View.GONE else View.VISIBLE
        // This must run after the visibility flip, because the action sets the label from the
        // panel's new visibility.
        expandAction.toggleExpandStatus()
    }
}
