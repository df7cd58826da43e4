package com.ixrarel.user.business.healthmap.page

import android.view.View

/**
 * Opens the self assessment (map evaluation) of the fragment's current member for the selected
 * disease.
 */
class MapEvaluationClickListener(
    val thisRun: View,
    val fragment: HomeHealthMapFragment
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        SelfAssessmentActivity.start(thisRun.context, fragment.memberId, fragment.selectedDiseaseId)
    }
}
