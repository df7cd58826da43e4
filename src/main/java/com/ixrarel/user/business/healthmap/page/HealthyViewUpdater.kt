/*
 * When run, this Runnable passes the fragment's image type and the danger, warning and normal
 * counts into the healthy image view.
 */
package com.ixrarel.user.business.healthmap.page

import android.view.View
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.bean.HealthMapStatisticBean
import com.ixrarel.user.view.HealthyImageView

class HealthyViewUpdater(
    private val rootView: View,
    private val bean: HealthMapStatisticBean,
    private val dangerNumber: Int,
    private val warningNumber: Int,
    private val normalNumber: Int,
    private val homeFragment: HomeHealthMapFragment
) : Runnable {
    override fun run() {
        // The counts are fixed at construction, while the image type is read when run.
        rootView.findViewById<HealthyImageView>(R.id.healthyView).setViewData(
            homeFragment.mHealthImageType,
            dangerNumber,
            warningNumber,
            normalNumber
        )
    }
}
