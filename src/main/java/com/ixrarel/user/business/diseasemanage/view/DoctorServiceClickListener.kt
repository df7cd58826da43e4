/*
 * Click handler that opens DoctorServiceMonthActivity for one disease package. It passes the
 * owning OrderSDMContentView's context and totalThreeDoctors value, together with the package's
 * companyId and the theme id.
 */
package com.ixrarel.user.business.diseasemanage.view

import android.view.View

import com.ixrarel.user.business.diseasemanage.bean.DiseasePackageListBean
import com.ixrarel.user.business.diseasemanage.page.DoctorServiceMonthActivity

class DoctorServiceClickListener(private val bean: DiseasePackageListBean, private val owner: OrderSDMContentView, private val memberId: String?, private val hospitalId :String?, private val monthNumber :Int,
                                 private val inServiceType:Int,private val themeId: String?):View.OnClickListener {
    override fun onClick(v: View?) {
        // All four arguments are read when the click happens, not when the listener is built, so
        // later changes on owner or bean are picked up.
        DoctorServiceMonthActivity.start(owner.mContext,bean.companyId,themeId,owner.totalThreeDoctors)
    }
}
