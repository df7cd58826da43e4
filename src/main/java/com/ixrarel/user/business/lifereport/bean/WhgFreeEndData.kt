/*
 * Plain holder pairing a day count with a theme id; it is not parcelable.
 */
package com.ixrarel.user.business.lifereport.bean

data class WhgFreeEndData(
    var days: Int = 0,
    var themeId: Int = 0
)
