package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

//真实使用订单
@Parcelize
data class OrderUseServiceDetails(
        var code: String = "",
        var name: String = "",
        var num: Int=0
) :Parcelable
