/*
 * Opens disease details for the fragment's member and selected disease with value 3, where the
 * danger and warning handlers pass 1 and 2.
 */
package com.ixrarel.user.business.healthmap.page

import android.view.View
import com.ixrarel.user.business.healthmap.bean.HealthMapStatisticBean

class HealthMapNormalClickListener(
    private val rootView: View,
    private val bean: HealthMapStatisticBean,
    private val dangerNumber: Int,
    private val warningNumber: Int,
    private val normalNumber: Int,
    private val homeFragment: HomeHealthMapFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        homeFragment.apply {
                        // Through apply, these names resolve on the fragment and are read when
                        // tapped.
                        HealthDiseaseDetailsActivity.start(
                            rootView.context,
                            memberId, selectedDiseaseId, 3, selectedDiseaseName
                        )
        }
    }
}
