/*
 * Plain holder of a banner image URL and an integer type code.
 */
package com.ixrarel.user.business.wallet.ben

data class TakeBannerBean(
    var imgUrl: String = "",
    var type: Int = 0,
)
