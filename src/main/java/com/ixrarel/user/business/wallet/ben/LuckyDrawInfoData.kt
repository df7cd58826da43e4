/*
 * Pairs a nullable Lottery, which has no default and must always be passed, with a list of agency
 * names.
 */
package com.ixrarel.user.business.wallet.ben

data class LuckyDrawInfoData(
    var lottery: Lottery?,
    var cooperatingAgencyNameList: List<String> = listOf()
) {}
