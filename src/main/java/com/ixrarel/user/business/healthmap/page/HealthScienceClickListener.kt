/*
 * Opens HealthScienceActivity for the fragment's selectedDiseaseId, read at click time; the
 * clicked view argument is unused.
 */
package com.ixrarel.user.business.healthmap.page

import android.view.View

class HealthScienceClickListener(
    val thisRun: View,
    val fragment: HomeHealthMapFragment
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        HealthScienceActivity.start(thisRun.context, fragment.selectedDiseaseId)
    }
}
