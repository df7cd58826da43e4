/*
 * Click handler that only dismisses the PopupWindow it was built with, whichever view was tapped.
 */
package com.ixrarel.user.business.diseasemanage.view

import android.view.View
import android.widget.PopupWindow

internal class SetViewDataPopupDismissListener(
    private val popupWindow: PopupWindow
) : View.OnClickListener {

    override fun onClick(v: View) {
        popupWindow.dismiss()
    }
}
