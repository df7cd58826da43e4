/*
 * Opens UpdateDateActivity with the fragment's member id, basicInfo and calIndications; a click
 * while basicInfo is null does nothing.
 */
package com.ixrarel.user.business.healthmap.page

import android.view.View

class UpdateDateClickListener(
    val thisRun: View,
    private val fragment: HomeHealthMapFragment
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        if (fragment.basicInfo != null)
            UpdateDateActivity.start(fragment.memberId, null, thisRun.context, fragment.basicInfo,
                null, fragment.calIndications, null, true)
    }

}
