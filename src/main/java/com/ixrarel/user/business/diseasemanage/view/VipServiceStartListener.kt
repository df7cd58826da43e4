/*
 * On click, opens VipServiceActivity from the owner's context with the package's
 * vipHealthCheckDtos list and the given monthNumber.
 */
package com.ixrarel.user.business.diseasemanage.view

import android.view.View
import com.ixrarel.user.business.diseasemanage.bean.DiseasePackageListBean
import com.ixrarel.user.business.diseasemanage.bean.VipHealthCheckDtoDTO
import com.ixrarel.user.business.diseasemanage.page.VipServiceActivity

internal class VipServiceStartListener(
    private val anchorView: View,
    private val bean: DiseasePackageListBean,
    private val owner: OrderSDMContentView,
    private val memberId: String,
    private val hospitalId: String,
    private val monthNumber: Int,
    private val inServiceType: Int,
    private val themeId: String
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The list must be a non-null ArrayList at runtime; a null value or another List type
        // makes this cast throw before the screen opens.
        VipServiceActivity.start(
            owner.mContext,
            bean.vipHealthCheckDtos as ArrayList<VipHealthCheckDtoDTO>,
            monthNumber
        )
    }
}
