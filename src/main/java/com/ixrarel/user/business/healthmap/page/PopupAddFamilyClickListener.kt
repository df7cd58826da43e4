/*
 * From the member popup, opens AddFamilyAty with extra index set to 1, then dismisses the popup.
 */
package com.ixrarel.user.business.healthmap.page

import android.content.Intent
import android.view.View

import com.ixrarel.user.business.mine.AddFamilyAty

class PopupAddFamilyClickListener(
    val thisWith: View?,
    val fragment: UpdateInputFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Set before leaving so that the next member-list tap reloads the list instead of reusing
        // the cached one.
        fragment.isNeedFresh = true
        thisWith!!.context.startActivity(Intent(thisWith.context, AddFamilyAty::class.java).apply {
            putExtra("index", 1)
        })
        fragment.popupWindow?.dismiss()
    }
}
