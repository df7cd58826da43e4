/*
 * Groups service cards and agency names under an icon and a name; only authorized lacks a default
 * and must be passed.
 */
package com.ixrarel.user.business.life.bean

data class ServiceCardBean(
    var icon: String = "",
    var name: String = "",
    var serviceCardList: List<ServiceCardData> = listOf(),
    var agencyNameList: List<String> = listOf(),
    var authorized: Boolean
)
