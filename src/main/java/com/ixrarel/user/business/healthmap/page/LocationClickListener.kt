/*
 * On click, runs the location check and hands it a callback that opens ReservationListActivity
 * with 0; the fragment must be attached.
 */
package com.ixrarel.user.business.healthmap.page

import android.view.View
import com.ixrarel.user.business.yuyue.ReservationListActivity
import com.ixrarel.user.utils.PermissionsUtils

class LocationClickListener(private val fragment: HomeHealthMapFragment) : View.OnClickListener {
    override fun onClick(p0: View?) {
        PermissionsUtils.checkLocation(fragment.getActivity()!!) { ReservationListActivity.start(fragment.activity, 0) }
    }
}
