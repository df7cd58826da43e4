/*
 * Plain holder of three boolean draw-state flags, all false by default.
 */
package com.ixrarel.user.business.wallet.ben

data class ResultDrawData(
    var attend: Boolean = false,
    var open: Boolean = false,
    var lottery: Boolean = false,
)
