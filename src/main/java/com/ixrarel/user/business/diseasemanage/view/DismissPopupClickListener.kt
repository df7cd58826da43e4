/*
 * Closes the given PopupWindow whenever the view this listener is set on is clicked.
 */
package com.ixrarel.user.business.diseasemanage.view

import android.view.View
import android.widget.PopupWindow

class DismissPopupClickListener(private val popupWindow: PopupWindow):View.OnClickListener {
    override fun onClick(v: View?) {
        popupWindow.dismiss()
    }
}
