/*
 * Opens the relation dialog when the relation row is tapped, and hands the result to
 * RelationDialogListener.
 */
package com.ixrarel.user.business.insurance

import android.view.View

import com.ixrarel.user.dialog.ShipDialog

internal class RelationClickListener(val activity: InsuredPersonFillInActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        ShipDialog(activity, RelationDialogListener(this)).show()
    }

}
