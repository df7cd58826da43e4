/*
 * Holds one winner row of name, phone and award name, all defaulting to empty strings.
 */
package com.ixrarel.user.business.wallet.ben

data class LotteryWinListBean(
    var name: String = "",
    var phone: String = "",
    var awardName: String = ""
) {
}
