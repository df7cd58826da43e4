/*
 * Shows the outcome of a lottery check as a dialog over the fragment's activity. A null result or
 * a lotteryId of 0 shows nothing. A win shows either an expired-draw dialog or a prize dialog
 * whose buttons open the win list or start claiming the award through the fragment. A loss shows a
 * dialog that links to the win list.
 */
package com.ixrarel.user.business.healthmap.page

import com.norravex.kits.utils.ToastUtil
import com.ixrarel.user.business.wallet.ben.LotteryAlertBean
import com.ixrarel.user.business.wallet.dialog.TipDrawLotteryDialog
import com.ixrarel.user.business.wallet.dialog.TipNoWinPrizeDialog
import com.ixrarel.user.business.wallet.dialog.TipWinPrizeDialog
import com.ixrarel.user.business.wallet.page.WinListActivity
import com.ixrarel.user.utils.DisposableErrorObserver

class LotteryAlertObserver(fragment: HomeHealthMapFragment) : DisposableErrorObserver<LotteryAlertBean?>() {

    var fragment: HomeHealthMapFragment = fragment

    override fun onFail(e: Throwable) {
        ToastUtil.showMessage(e.message)
    }

    override fun onSuccess(bean: LotteryAlertBean?) {
        if (bean!=null && bean.lotteryId!=0){
            if (bean.win){
                //中奖弹窗
                if (bean.expire){
                    // An expired win shows only TipDrawLotteryDialog with false, so no claim
                    // button is offered.
                    TipDrawLotteryDialog(fragment!!.requireActivity(),false).show()
                }else{
                    TipWinPrizeDialog(fragment!!.requireActivity(),bean!!.name,bean.money,object:TipWinPrizeDialog.OnItemClickListener{
                        override fun onStartDraw() {
                            WinListActivity.start(fragment.requireActivity())
                        }

                        override fun onStartReceive() {
                            // The values come from the bean captured when the dialog was built.
                            fragment.getAcceptAward(bean.id,bean.money,bean.desc,bean.imageUrl)
                        }
                    }).show()
                }
            }else{
                TipNoWinPrizeDialog(fragment!!.requireActivity(),object:TipNoWinPrizeDialog.OnItemClickListener{
                    override fun onStartDraw() {
                        WinListActivity.start(fragment.requireActivity())
                    }
                }).show()
            }
        }
    }
}
