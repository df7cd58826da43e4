/*
 * Opens a line chart for whichever kind of data the fragment currently holds when the header is
 * tapped.
 */
package com.ixrarel.user.business.healthmap.page

import android.view.View

import com.ixrarel.user.utils.startLineChart

class HeaderClickListener(val thisRun: View?, val fragment: UpdateInputFragment) : View.OnClickListener {
    override fun onClick(v: View) {
         // Checks run in the order basicInfo, indicationData, targetData, passing type 1, 4 or 5
         // with the matching id; if all three are null, nothing opens.
         if (fragment.basicInfo != null) startLineChart(thisRun!!.context, 1, fragment.indexId, fragment.currentMemberId)
         else if (fragment.indicationData != null) startLineChart(thisRun!!.context, 4, fragment.dolThemeId, fragment.currentMemberId)
         else if (fragment.targetData != null) startLineChart(thisRun!!.context, 5, fragment.targetId, fragment.currentMemberId)
    }

}
