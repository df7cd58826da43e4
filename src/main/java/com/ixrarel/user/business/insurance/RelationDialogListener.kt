/*
 * Handles the relation pick. Only a different value is stored; then initRelation runs, and only
 * after that is isFirstSelectRp cleared, so the first change keeps the prefilled insured fields.
 * The chosen label is also shown.
 */
package com.ixrarel.user.business.insurance

import android.widget.TextView

import com.ixrarel.user.R
import com.ixrarel.user.dialog.ShipDialog

internal class RelationDialogListener(private val click: RelationClickListener) : ShipDialog.OnSelectedListener {
    override fun onSelectIdType(idType: Int) {
        if (click.activity.relationTypes != idType) {
            click.activity.relationTypes = idType
            click.activity.initRelation()
            click.activity.isFirstSelectRp = false
        }
    }

    override fun onSelected(shipStr: String) {
        click.activity.findViewById<TextView>(R.id.tvBeInsureRelation).text = shipStr
    }

}
