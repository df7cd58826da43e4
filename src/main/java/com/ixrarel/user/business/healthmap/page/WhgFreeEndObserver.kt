/*
 * Handles the free-service end result: errors show a toast, and a positive day count opens
 * TipWhgServiceDialog with a WhgFreeEndListener built from the data and fragment.
 */
package com.ixrarel.user.business.healthmap.page

import android.app.Activity
import com.norravex.kits.utils.ToastUtil
import com.ixrarel.user.business.lifereport.bean.WhgFreeEndData
import com.ixrarel.user.business.whg.dialog.TipWhgServiceDialog
import com.ixrarel.user.utils.DisposableErrorObserver

class WhgFreeEndObserver(val fragment: HomeHealthMapFragment) : DisposableErrorObserver<WhgFreeEndData>() {
    override fun onFail(e: Throwable) {
        ToastUtil.showMessage(e.message)
    }

    override fun onSuccess(data: WhgFreeEndData?) {
        // Null data or days of 0 or less show nothing; requireActivity throws if the fragment is
        // detached.
        if (data!=null && data.days>0) {
            val activity: Activity = fragment.requireActivity()
            TipWhgServiceDialog(activity, data.days, WhgFreeEndListener(data, fragment)).show()
        }
    }
}
