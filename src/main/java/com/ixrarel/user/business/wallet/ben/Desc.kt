/*
 * Holds a title and content text pair, both defaulting to empty strings.
 */
package com.ixrarel.user.business.wallet.ben

data class Desc(
    var content: String = "",
    var title: String = ""
) {
}
