/*
 * Carries a month with a status and a doctor id, and round-trips them through an Android Parcel as
 * three ints in the order month, status, doctorId.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcel
import android.os.Parcelable

data class ServiceMonthBean(
    var month: Int, //月份
    var status: Int = -1,
    var doctorId: Int = 0
) : Parcelable {
    /**
     * The defaults of -1 and 0 apply only when the object is built in code, because a parcel
     * always supplies all three values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(month)
        parcel.writeInt(status)
        parcel.writeInt(doctorId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServiceMonthBean> {
        override fun createFromParcel(parcel: Parcel): ServiceMonthBean {
            return ServiceMonthBean(parcel)
        }

        override fun newArray(size: Int): Array<ServiceMonthBean?> {
            return arrayOfNulls(size)
        }
    }

}
