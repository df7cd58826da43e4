/*
 * Pairs an integer scale id with a ScaleTestResultBean and makes the pair Parcelable. The id is
 * written first and the bean second, and they are read back in that order.
 */
package com.ixrarel.user.business.healthmap.bean

import android.os.Parcel
import android.os.Parcelable

data class SerMap(
    var scaleId: Int,
    var scaleBean: ScaleTestResultBean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readParcelable(SerMap::class.java.classLoader)!!,

    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(scaleId)
        parcel.writeParcelable(scaleBean, flags)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SerMap> {
        override fun createFromParcel(parcel: Parcel): SerMap {
            return SerMap(parcel)
        }

        override fun newArray(size: Int): Array<SerMap?> {
            return arrayOfNulls(size)
        }
    }
}
