/*
 * Holds user account fields and a token as a mutable value object that Android can pass between
 * components as a Parcelable.
 */
package com.ixrarel.user.business.life.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Every property has a default, so it can be built with no arguments.
 */
@Parcelize
data class LoginObj(

    var headImageUrl: String = "",

    var id: Int = 0,

    var isCustomer: Boolean = false,

    var loginName: String = "",

    var newUserStatus: Int = 0,

    var nickName: String = "",

    var qrCodeUrl: String = "",

    var ryId: String = "",

    var ryUserId: String = "",

    var token: String = "",

    var totalNum: Int = 0

) : Parcelable
