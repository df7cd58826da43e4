/*
 * Groups three MemberReferencesBean lists under one deviceId as a Parcelable; the lists are val
 * but mutable, so entries are added in place.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MemberDeviceReferencesBean(
    var deviceId: Int = 0,
    val manualReferences: MutableList<MemberReferencesBean> = mutableListOf(),
    val detectReferences: MutableList<MemberReferencesBean> = mutableListOf(),
    val calReferences: MutableList<MemberReferencesBean> = mutableListOf()
) : Parcelable
