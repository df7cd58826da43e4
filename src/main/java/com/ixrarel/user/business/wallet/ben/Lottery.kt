/*
 * Describes one lottery by id, name and award image, with free text plus a list of Desc entries;
 * end defaults to false.
 */
package com.ixrarel.user.business.wallet.ben

data class Lottery(
    var awardImageUrl: String = "",
    var desc: String = "",
    var descList: List<Desc> = listOf(),
    var id: Int = 0,
    var name: String = "",
    var end: Boolean = false
) {
}
