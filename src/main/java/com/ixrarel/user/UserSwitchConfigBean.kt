/*
 * Five nullable fields; UserSwitchConfig keeps the one fetched from the network.
 */
package com.ixrarel.user

data class UserSwitchConfigBean (
    var loginId: Int?,//唯一Id
    var userId: Int? ,
    var isCustomer: Boolean?,
    var newUserStatus: Int?,
    var isAgreeDolAgreement: Int?
)
