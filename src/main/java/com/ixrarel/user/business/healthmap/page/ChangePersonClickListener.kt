/*
 * Handles a tap on the change-person control of UpdateInputFragment. It shows the member popup,
 * and first fetches the member list when the fragment holds none or has isNeedFresh set. It then
 * shows llChangePersonNormal and hides the two tip views in the fragment's content view.
 */
package com.ixrarel.user.business.healthmap.page

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.hjq.shape.view.ShapeTextView
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R

class ChangePersonClickListener(val fragment: UpdateInputFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val memberArray = fragment.memberList

        // Null and empty lists both take the fetch path, and the popup is then shown from the
        // getMemberList callback rather than directly.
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
                // Cleared so later taps reuse the list; the early return also skips the visibility
                // changes below.
                fragment.isNeedFresh = false
                return
            }
            fragment.showPopupWindow()
        }
        (fragment.mContentView.findViewById<LinearLayout>(R.id.llChangePersonNormal)).visibility =
            View.VISIBLE
        (fragment.mContentView.findViewById<TextView>(R.id.llChangePersonTvTip)).visibility =
            View.GONE
        (fragment.mContentView.findViewById<ShapeTextView>(R.id.llChangePersonBtnTip)).visibility =
            View.GONE
    }

}
