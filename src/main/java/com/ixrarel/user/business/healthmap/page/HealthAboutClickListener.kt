/*
 * Opens HealthAboutActivity for the fragment's selectedDiseaseId, read at click time, using the
 * stored view's context.
 */
package com.ixrarel.user.business.healthmap.page

import android.view.View

class HealthAboutClickListener(
    val thisRun: View,
    val fragment: HomeHealthMapFragment
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        HealthAboutActivity.start(thisRun.context, fragment.selectedDiseaseId)
    }
}
