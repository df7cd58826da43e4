/*
 * Turns an advertisement-popup response into one of three dialogs, and a click in each of them
 * opens LifeDiscIndicationActivity for the stored memberId with the fixed arguments 0, 2 and 0.
 * Which dialog appears, and the count it shows, depend on popupType and on which count field is
 * present. Whenever that count is positive, the "ISHave" preference is set to true before the
 * dialog appears, and it is never set to false here.
 */
package com.ixrarel.user.business.healthmap.page

import com.norravex.kits.utils.PreferencesUtil
import com.norravex.kits.utils.ToastUtil
import com.ixrarel.user.business.dialog.AdvTbDialog
import com.ixrarel.user.business.dialog.AdvTc2Dialog
import com.ixrarel.user.business.dialog.AdvTcDialog
import com.ixrarel.user.business.life.bean.AdvDialogBean
import com.ixrarel.user.utils.DisposableErrorObserver

class AddAdvObserver(fragment: HomeHealthMapFragment,memberId: String) : DisposableErrorObserver<AdvDialogBean>() {

    private val memberId = memberId
    var fragment: HomeHealthMapFragment = fragment
    override fun onFail(e: Throwable) {
        ToastUtil.showMessage(e.message)
    }
    override fun onSuccess(bean: AdvDialogBean?) {
        // A response with popup false shows nothing and writes no preference.
        if (bean!!.popup) {
            if (bean.popupType != null && bean.popupType!!.toInt() == 1) {
                if (bean.remainingTimes!! > 0) {
                    PreferencesUtil.saveBoolean(fragment.requireActivity(), "ISHave", true)
                }
                AdvTbDialog(fragment.requireActivity(), bean.remainingTimes, object : AdvTbDialog.OnItemClickListener {
                    override fun onStartJumpExp() {
                        LifeDiscIndicationActivity.start(fragment.requireActivity(), 0, memberId, 2, 0)

                    }
                }).show()
            } else {
                // Outside type 1, a present remainingTimes picks AdvTc2Dialog, and freeTimes
                // decides only when it is null. For example, remainingTimes null with freeTimes 3
                // saves the flag and shows AdvTcDialog with 3.
                if (bean.remainingTimes!=null){
                    if (bean.remainingTimes!!>0){
                        PreferencesUtil.saveBoolean(fragment.requireActivity(), "ISHave", true)
                    }
                    AdvTc2Dialog(fragment.requireActivity(), bean.remainingTimes, object : AdvTc2Dialog.OnItemClickListener {
                        override fun onStartJumpExp() {
                            LifeDiscIndicationActivity.start(fragment.requireActivity(), 0, memberId, 2, 0)

                        }
                    }).show()
                }else{
                    if (bean.freeTimes!!>0){
                        PreferencesUtil.saveBoolean(fragment.requireActivity(), "ISHave", true)
                    }
                    AdvTcDialog(fragment.requireActivity(), bean.freeTimes, object : AdvTcDialog.OnItemClickListener {
                        override fun onStartJumpExp() {

                            LifeDiscIndicationActivity.start(fragment.requireActivity(), 0, memberId, 2, 0)

                        }
                    }).show()
                }
            }
        }
    }

}
