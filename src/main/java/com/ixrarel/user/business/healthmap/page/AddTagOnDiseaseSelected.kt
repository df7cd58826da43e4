/*
 * Called with a selected disease id, it adds a tag for the fragment's member through a tag helper
 * stored on the fragment.
 */
package com.ixrarel.user.business.healthmap.page

import android.view.View
import com.ixrarel.user.business.healthmap.bean.MemberMapCdpBean
import com.ixrarel.user.business.healthmap.view.AddHealthyTagUtil

class AddTagOnDiseaseSelected(
    private val rootView: View,
    private val homeFragment: HomeHealthMapFragment,
    private val bean: MemberMapCdpBean
) : (String) -> Unit {
    override fun invoke(selectedDiseaseId: String) {
        // Lazily create the tag helper on first use
        if (homeFragment.tagUtil == null) {
            homeFragment.tagUtil = AddHealthyTagUtil(homeFragment.activity!!)
        }
        // Later calls reuse the helper kept on the fragment, and the last argument is always
        // empty.
        homeFragment.tagUtil?.addTag(homeFragment.memberId, selectedDiseaseId, "")
    }
}
