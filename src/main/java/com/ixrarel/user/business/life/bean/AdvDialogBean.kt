/*
 * Holds the values for a dialog; popup defaults to false and the text fields default to empty
 * strings.
 */
package com.ixrarel.user.business.life.bean

/**
 * The four nullable Int fields have no defaults, so every constructor call must pass them, even as
 * null.
 */
data class AdvDialogBean(
    var freeTimes: Int?,
    var popup: Boolean = false,
    var popupType: Int?,
    var remainingTimes: Int?,
    var serviceCardName: String = "",
    var headImageUrl: String = "",
    var icon: String = "",
    var memberName: String = "",
    var days:Int?
)
