/*
 * Holds one insurance record's buyer and insured-user details (name, identity document, its
 * validity times, province and city ids), with relationType linking the two.
 */
package com.ixrarel.user.business.insurance.bean

/**
 * Every field has a default, so an instance can be built with no arguments: ids start at 0, text
 * at empty, and both document types at 1.
 */
data class InsureInfoBean(
    var memberInsuranceId: Int = 0,
    var buyMemberId: Long = 0L,
    var buyMemberName: String = "",
    var buyMemberIdCardType: Int = 1,
    var buyMemberIdCard: String = "",
    var buyMemberPhone: String = "",
    var buyMemberIdCardStartTime: String = "",
    var buyMemberIdCardEndTime: String = "",
    var buyMemberProvinceId: Long = 0L,
    var buyMemberCityId: Long = 0L,
    var relationType: Int = 0,
    var useMemberId: Long = 0L,
    var useMemberName: String = "",
    var useMemberIdCardType: Int = 1,
    var useMemberIdCard: String = "",
    var useMemberIdCardStartTime: String = "",
    var useMemberIdCardEndTime: String = "",
    var useMemberProvinceId: Long = 0L,
    var useMemberCityId: Long = 0L
)
