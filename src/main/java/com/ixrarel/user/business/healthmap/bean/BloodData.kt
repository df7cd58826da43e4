/*
 * Pairs a detect time and a name with a checked flag that defaults to false.
 */
package com.ixrarel.user.business.healthmap.bean

data class BloodData(var detectTime: String = "", var name: String = "", var checked: Boolean = false)
