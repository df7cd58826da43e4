/*
 * Holds one detection record and makes it Parcelable so Android components can pass it along.
 * writeToParcel writes the twelve fields in a fixed order, and the Parcel constructor reads them
 * back in that same order. CREATOR is the hook Android uses to rebuild instances.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcel
import android.os.Parcelable

data class DetectBean(
    var bindicator: Int = 0,
    var deviceId: Int = 0,
    var deviceName: String = "",
    var id: Int = 0,
    var modelIndex: Int = 0,
    var num: Int = 0,
    var status: Int = 0,
    var referenceId: Int = 0,
    var referenceName: String = "",
    var referenceValue: String = "",
    var tertiaryHospitalFee: String = "",
    var themeId: Int = 0
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly. The !! throws if a string slot holds null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    /**
     * Adding or moving a field here needs the same change in the constructor above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(bindicator)
        parcel.writeInt(deviceId)
        parcel.writeString(deviceName)
        parcel.writeInt(id)
        parcel.writeInt(modelIndex)
        parcel.writeInt(num)
        parcel.writeInt(status)
        parcel.writeInt(referenceId)
        parcel.writeString(referenceName)
        parcel.writeString(referenceValue)
        parcel.writeString(tertiaryHospitalFee)
        parcel.writeInt(themeId)
    }

    /**
     * Zero flags that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DetectBean> {
        override fun createFromParcel(parcel: Parcel): DetectBean {
            return DetectBean(parcel)
        }

        /**
         * Every slot starts as null for the caller to fill.
         */
        override fun newArray(size: Int): Array<DetectBean?> {
            return arrayOfNulls(size)
        }
    }

}
