/*
 * Holds one reference entry as four strings (id, name, value, unit) and makes it Parcelable.
 * writeToParcel and the Parcel constructor handle the strings in the same order, so they must be
 * changed together.
 */
package com.ixrarel.user.business.healthmap.bean

import android.os.Parcel
import android.os.Parcelable

data class ReferenceBean(
    var referenceId: String = "",
    var referenceName: String = "",
    var referenceVal: String = "",
    var referenceUnit: String = ""
) : Parcelable {
    /**
     * Each read uses !!, so a Parcel carrying a null string instead of an empty one makes this
     * throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(referenceId)
        parcel.writeString(referenceName)
        parcel.writeString(referenceVal)
        parcel.writeString(referenceUnit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReferenceBean> {
        override fun createFromParcel(parcel: Parcel): ReferenceBean {
            return ReferenceBean(parcel)
        }

        override fun newArray(size: Int): Array<ReferenceBean?> {
            return arrayOfNulls(size)
        }
    }
}
