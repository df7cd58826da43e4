package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

//真实使用订单
@Parcelize
data class OrderSuccessBean(
        val id: String = ""
) :Parcelable
