package com.ixrarel.user.business.healthmap.page

import com.norravex.kits.utils.ToastUtil
import com.ixrarel.user.business.config.UserInfoConfig
import com.ixrarel.user.business.dialog.TipGivingServiceDialog
import com.ixrarel.user.business.life.AIServiceWebActivity
import com.ixrarel.user.business.life.bean.AdvDialogBean
import com.ixrarel.user.utils.DisposableErrorObserver

/**
 * Shows the giving-service dialog when the bean asks for a popup, and opens the AI service page on
 * confirm.
 */
class ServiceGivingObserver(fragment: HomeHealthMapFragment, ageString: String) : DisposableErrorObserver<AdvDialogBean>() {

    var fragment: HomeHealthMapFragment = fragment

    private val ageString = ageString

    override fun onFail(e: Throwable) {
        ToastUtil.showMessage(e.message)
    }

    override fun onSuccess(bean: AdvDialogBean?) {
        // A null bean throws here.
        if (bean!!.popup) {
            TipGivingServiceDialog(fragment.requireActivity(), bean, object : TipGivingServiceDialog.OnItemClickListener {
                override fun onUserGiving() {
                    val instance = UserInfoConfig.instance() as UserInfoConfig
                    // Both branches pass "男", so sex 1 and any other value give the same call.
                    if (instance.userInfo.sex == 1) {
                        // memberId must parse as a Long, or toLong throws when the user confirms.
                        AIServiceWebActivity.start(fragment.requireActivity(), bean.headImageUrl, bean.memberName, ageString, fragment.memberId.toLong(), "男")
                    } else {
                        AIServiceWebActivity.start(fragment.requireActivity(), bean.headImageUrl, bean.memberName, ageString, fragment.memberId.toLong(), "男")
                    }
                }
            }).show()
        }
    }

}
