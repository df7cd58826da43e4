/*
 * Reacts to the response of an award claim by showing a follow-up dialog over the fragment's
 * activity. A cash award leads on to the wallet, and anything else shows a special-prize dialog
 * that sends the user back to the fragment's theme inputs.
 */
package com.ixrarel.user.business.healthmap.page

import com.norravex.kits.utils.ToastUtil
import com.ixrarel.user.business.wallet.dialog.TipSpecialPrizeDialog
import com.ixrarel.user.business.wallet.dialog.TipWinReceiveDialog
import com.ixrarel.user.business.wallet.page.MyWalletActivity
import com.ixrarel.user.utils.DisposableErrorObserver

class AcceptAwardObserver (fragment: HomeHealthMapFragment, money: Double, desc: String, imageUrl: String?) :
    DisposableErrorObserver<Int>() {

    var fragment: HomeHealthMapFragment = fragment

    val money : Double = money

    val desc : String = desc

    val imageUrl : String? = imageUrl

    override fun onSuccess(integer: Int?) {
        // The comparison is exact: only a money value of exactly 0.0 takes the special-prize
        // branch, so 0.01 still shows the cash dialog.
        if (money!=0.0){
            TipWinReceiveDialog(fragment.requireActivity(),object:TipWinReceiveDialog.OnItemClickListener{
                override fun onStartWall() {
                    MyWalletActivity.start(fragment.requireActivity())
                }

            }).show()
        }else{
            TipSpecialPrizeDialog(fragment.requireActivity(),desc,imageUrl ?: "",object:TipSpecialPrizeDialog.OnItemClickListener{
                override fun onStartUser() {
                    fragment.getThemeInputs()
                }

            }).show()
        }
    }

    override fun onFail(e: Throwable) {
        ToastUtil.showMessage("领取奖品失败")
    }

}
