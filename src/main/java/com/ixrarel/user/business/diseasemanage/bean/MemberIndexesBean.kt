/*
 * Holds one recorded value of an index item as a Parcelable, with fromType telling how that value
 * was obtained.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MemberIndexesBean(
    var fromType: Int = 0,// 1手动输入 2设备检测 3计算得到
    var indexItemId: Int = 0,
    var indexItemName: String = "",
    var indexValue: Int = 0,
    var recordTime: Long = 0L,
    var totalNum: Int = 0

) :Parcelable
