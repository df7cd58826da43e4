/*
 * The place the appointment lists are searched around: coordinates, or a chosen district when the
 * coordinates are unknown, and the area/address shown to the user. Passed between screens as a
 * Parcelable and posted on the event bus when the place changes.
 */
package com.ixrarel.user.business.yuyue.bean

import android.os.Parcel
import android.os.Parcelable

data class ChangeAddressBean(
        var latitude: Double = 0.0,
        var longitude: Double = 0.0,
        var districtId: String? = "",
        var area: String? = "",
        var address: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(districtId)
        parcel.writeString(area)
        parcel.writeString(address)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChangeAddressBean> {
        override fun createFromParcel(parcel: Parcel): ChangeAddressBean {
            return ChangeAddressBean(
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<ChangeAddressBean?> {
            return arrayOfNulls(size)
        }
    }
}
