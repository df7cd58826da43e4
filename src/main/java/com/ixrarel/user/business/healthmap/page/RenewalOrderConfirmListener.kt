/*
 * A shared singleton confirm listener for TipDialog; confirming triggers no action.
 */
package com.ixrarel.user.business.healthmap.page

import com.ixrarel.user.dialog.TipDialog

object RenewalOrderConfirmListener : TipDialog.OnConfirmListener {
    override fun onConfirm() {
    }
}
