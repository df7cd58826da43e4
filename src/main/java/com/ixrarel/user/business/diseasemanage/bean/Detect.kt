/*
 * Holds a count, a name and a unit and writes them to a Parcel in that order. The Parcel
 * constructor and CREATOR read them back in the same order to rebuild the object.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcel
import android.os.Parcelable

data class Detect(
    var count:Int =0,
    var name:String = "",
    var unit:Int = 0
):Parcelable{
    /**
     * A null name read from the parcel becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()?:"",
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
        parcel.writeString(name)
        parcel.writeInt(unit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Detect> {
        override fun createFromParcel(parcel: Parcel): Detect {
            return Detect(parcel)
        }

        override fun newArray(size: Int): Array<Detect?> {
            return arrayOfNulls(size)
        }
    }

}
