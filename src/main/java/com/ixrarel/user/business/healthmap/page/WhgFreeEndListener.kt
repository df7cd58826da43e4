/*
 * Click handler for TipWhgServiceDialog: choosing to buy opens WhgBuyServiceActivity with the
 * stored data's themeId and the fragment's memberId as it stands at click time.
 */
package com.ixrarel.user.business.healthmap.page

import com.ixrarel.user.business.lifereport.bean.WhgFreeEndData
import com.ixrarel.user.business.whg.WhgBuyServiceActivity
import com.ixrarel.user.business.whg.dialog.TipWhgServiceDialog

class WhgFreeEndListener(data: WhgFreeEndData, fragment: HomeHealthMapFragment) : TipWhgServiceDialog.OnItemClickListener {
    private val data: WhgFreeEndData = data

    private val fragment: HomeHealthMapFragment = fragment

    override fun onStartGoBuy() {
        WhgBuyServiceActivity.start(fragment.requireActivity(), data.themeId, fragment.memberId)
    }

}
