package com.ixrarel.user.business.healthmap.page

import com.norravex.kits.utils.ToastUtil
import com.norravex.uitls.ProgressDialogUtil
import com.ixrarel.user.business.healthmap.adapter.HealthMapChoosePersonAdapter
import com.ixrarel.user.business.healthmap.bean.LifeDiscIsOpenBean
import com.ixrarel.user.business.healthmap.dialog.LifeDiscChangPersonDialog

import io.reactivex.observers.DisposableObserver

class PersonSureObserver(
    val sureEvent: HealthMapChoosePersonAdapter.ChoosePersonSureEvent,
    val fragment: UpdateInputFragment,
    val eventArg: HealthMapChoosePersonAdapter.ChoosePersonSureEvent,
) : DisposableObserver<LifeDiscIsOpenBean>() {
    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        ProgressDialogUtil.closeProgressDialog()
        ToastUtil.showMessage(e.message)
    }

    override fun onNext(bean: LifeDiscIsOpenBean) {
        ProgressDialogUtil.closeProgressDialog()

        if (bean.isOpenDol == 0) {
            //没开启?
            LifeDiscChangPersonDialog(1, sureEvent.getData().memberName,fragment.context, {

            }, {
                LifeDiscActivity.startWithoutConfirm(
                    fragment.activity,
                    sureEvent.data.memberId,
                    true
                )
                fragment.popupWindow?.dismiss()
            }).show()
        } else {
            eventArg.sureUnit()

        }
    }
}
