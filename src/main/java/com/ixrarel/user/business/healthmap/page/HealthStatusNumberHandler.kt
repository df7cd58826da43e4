/*
 * Refreshes the health map for a chosen member. Invoking the handler requests statistics for the
 * fragment's current memberId and selectedDiseaseId, and on success copies the member name, image
 * type and result into the fragment. Both the success path and the error path close the progress
 * dialog.
 */
package com.ixrarel.user.business.healthmap.page

import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.business.api.HealthMapApiHelper
import com.ixrarel.user.business.healthmap.bean.HealthMapStatisticBean
import io.reactivex.observers.DisposableObserver

class HealthStatusNumberHandler(val fragment: HomeHealthMapFragment) : Function2<Int, String, Unit> {
    override fun invoke(imgType: Int, memberName: String) {
        HealthMapApiHelper.INSTANCE.statistics(fragment.memberId, fragment.selectedDiseaseId).subscribe(object : DisposableObserver<HealthMapStatisticBean>() {
            override fun onError(e: Throwable) {
                fragment.showToast(e.message)
                ProgressDialogUtil.closeProgressDialog()
            }

            override fun onNext(it: HealthMapStatisticBean) {
                ProgressDialogUtil.closeProgressDialog()

                // These fields are set before setHealthMapData is called, so the refresh reads the
                // new values.
                fragment.memberTitle = memberName // 选择用户
                fragment.mHealthImageType = imgType
                fragment.mHealthMapStatisticBean = it
                fragment.setHealthMapData() // 刷新所有数据

            }

            override fun onComplete() {
            }
        })
    }

}
