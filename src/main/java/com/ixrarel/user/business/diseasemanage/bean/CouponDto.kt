/*
 * Holds one coupon's fields as a mutable data class that can be put into a Bundle or Intent as a
 * Parcelable.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CouponDto(
    var content: String = "",
    var couponNum: Int = 0,
    var couponType: Int = 0,
    var createTime: Long = 0,
    var desp: String = "",
    var id: Int = 0,
    var isDelete: Int = 0,
    var lastUpdateTime: Long = 0,
    var name: String = "",
    var remark: String = "",
    var source: String = "",
    var subtract: Double = 0.0,
    var type: Int = 0,
    var validDate: Long = 0,
    var validDay: Int = 0
): Parcelable
