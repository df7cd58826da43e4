/*
 * Shows the fragment's member popup with the same fetch-or-reuse flow as
 * ChangePersonClickListener, but without changing any views afterwards.
 */
package com.ixrarel.user.business.healthmap.page

import android.view.View

import com.norravex.uitls.ProgressDialogUtil

class PopupClickListener(val fragment: UpdateInputFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val memberArray = fragment.memberList
        // With no cached members, it shows a progress dialog and calls getMemberList, whose
        // callback shows the popup and closes the dialog.
        if (memberArray.isNullOrEmpty()) {
            ProgressDialogUtil.showProgressDialog(fragment.activity)
            fragment.getMemberList {
                fragment.showPopupWindow()
                ProgressDialogUtil.closeProgressDialog()
            }
        } else {
            if (fragment.isNeedFresh) {
                fragment.getMemberList {
                    fragment.showPopupWindow()
                    ProgressDialogUtil.closeProgressDialog()

                }
                // Cleared right after the reload is requested, so only one tap refetches the list.
                fragment.isNeedFresh = false
                return
            }
            fragment.showPopupWindow()

        }
    }
}
