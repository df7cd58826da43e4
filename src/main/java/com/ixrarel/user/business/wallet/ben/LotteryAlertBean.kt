/*
 * Holds one alert entry whose own id is separate from the lotteryId it refers to, with money and
 * name; win and expire are independent flags, both false by default.
 */
package com.ixrarel.user.business.wallet.ben

data class LotteryAlertBean(
    var desc: String = "",
    var id: Int = 0,
    var imageUrl: String = "",
    var lotteryId: Int = 0,
    var money: Double = 0.0,
    var name: String = "",
    var win: Boolean = false,
    var expire: Boolean = false
) {
}
