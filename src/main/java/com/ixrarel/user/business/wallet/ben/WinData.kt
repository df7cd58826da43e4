/*
 * Carries a winner's award name, name and phone through an Android Parcel, writing and reading the
 * three strings in the same fixed order.
 */
package com.ixrarel.user.business.wallet.ben

import android.os.Parcel
import android.os.Parcelable

data class WinData(
    var awardName: String = "",
    var name: String = "",
    var phone: String = "",
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(awardName)
        parcel.writeString(name)
        parcel.writeString(phone)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WinData> {
        /**
         * Each read uses !!, so a null string in the parcel throws instead of becoming empty.
         */
        override fun createFromParcel(parcel: Parcel): WinData =
            WinData(
                awardName = parcel.readString()!!,
                name = parcel.readString()!!,
                phone = parcel.readString()!!,
            )

        override fun newArray(size: Int): Array<WinData?> = arrayOfNulls(size)
    }
}
