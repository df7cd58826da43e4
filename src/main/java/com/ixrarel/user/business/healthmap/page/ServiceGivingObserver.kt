/*
 * Offers a gifted service when the response asks for a popup. On acceptance it opens
 * AIServiceWebActivity with the popup's head image and member name, the age text given at
 * construction, the fragment's memberId as a number, and a gender label taken from the logged-in
 * user's sex.
 */
package com.ixrarel.user.business.healthmap.page

import com.norravex.kits.utils.ToastUtil
import com.ixrarel.user.business.config.UserInfoConfig
import com.ixrarel.user.business.dialog.TipGivingServiceDialog
import com.ixrarel.user.business.life.AIServiceWebActivity
import com.ixrarel.user.business.life.bean.AdvDialogBean
import com.ixrarel.user.utils.DisposableErrorObserver

class ServiceGivingObserver(fragment: HomeHealthMapFragment, ageString: String) : DisposableErrorObserver<AdvDialogBean>() {

    var fragment: HomeHealthMapFragment = fragment

    private val ageString = ageString

    override fun onFail(e: Throwable) {
        ToastUtil.showMessage(e.message)
    }

    override fun onSuccess(bean: AdvDialogBean?) {
        // With popup false, no dialog is shown.
        if (bean!!.popup) {
            TipGivingServiceDialog(fragment.requireActivity(), bean, object : TipGivingServiceDialog.OnItemClickListener {
                override fun onUserGiving() {
                    val instance = UserInfoConfig.instance() as UserInfoConfig
                    // memberId is read when the button is pressed, not when the response arrived,
                    // so a member switch in between changes the target.
                    val id = fragment.memberId.toLongOrNull() ?: return
                    // Sex 1 passes "男"; any other value passes "女".
                    if (instance.userInfo.sex == 1) {
                        // Nothing is opened when memberId is empty or not numeric.
                        AIServiceWebActivity.start(fragment.requireActivity(), bean.headImageUrl, bean.memberName, ageString, id, "男")
                    } else {
                        AIServiceWebActivity.start(fragment.requireActivity(), bean.headImageUrl, bean.memberName, ageString, id, "女")
                    }
                }
            }).show()
        }
    }

}
