package com.ixrarel.user.business.healthmap.page

import android.support.v4.app.Fragment
import com.norravex.kits.utils.ToastUtil
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.R
import com.ixrarel.user.business.healthmap.adapter.HealthMapChoosePersonAdapter
import com.ixrarel.user.business.healthmap.bean.LifeDiscIsOpenBean
import com.ixrarel.user.business.healthmap.dialog.LifeDiscChangPersonDialog
import com.ixrarel.user.business.healthmap.view.HealthMapHeadView
import io.reactivex.observers.DisposableObserver

/**
 * Handles the result of choosing another member: if the life disc is not open for them, a dialog
 * is shown; otherwise the selection is confirmed.
 * The host is HomeHealthMapFragment (member header popup, reloads the map) or UpdateInputFragment
 * (member popupWindow).
 */
class PersonSureObserver(
    private val personEvent: HealthMapChoosePersonAdapter.ChoosePersonSureEvent,
    private val fragment: Fragment,
    private val sureEvent: HealthMapChoosePersonAdapter.ChoosePersonSureEvent
) : DisposableObserver<LifeDiscIsOpenBean>() {

    override fun onError(e: Throwable) {
        // The progress dialog is closed on both paths so it never stays on screen.
        ProgressDialogUtil.closeProgressDialog()
        ToastUtil.showMessage(e.message)
    }

    override fun onNext(data: LifeDiscIsOpenBean) {
        ProgressDialogUtil.closeProgressDialog()
        // The value 0 means not open. The selection is not applied; the dialog's confirm action
        // opens the life disc for that member and closes the host's member popup.
        if (data.isOpenDol == 0) {
            LifeDiscChangPersonDialog(
                1, personEvent.data.memberName, fragment.context,
                {},
                {
                    LifeDiscActivity.startWithoutConfirm(fragment.activity!!, personEvent.data.memberId, true)
                    when (fragment) {
                        is HomeHealthMapFragment -> fragment.mContentView.findViewById<HealthMapHeadView>(R.id.memberHeaderView).dismissPopWindow()
                        is UpdateInputFragment -> fragment.popupWindow?.dismiss()
                        else -> {}
                    }
                }
            ).show()
        } else {
            sureEvent.sureUnit.invoke()
            if (fragment is HomeHealthMapFragment) {
                // The member id is set before reloading so getHealthData uses the new member.
                fragment.memberId = personEvent.data.memberId
                fragment.getHealthData()
            }
        }
    }

    override fun onComplete() {
    }
}
