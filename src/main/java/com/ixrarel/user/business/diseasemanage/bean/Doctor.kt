/*
 * Holds a doctor's summary fields and makes them Parcelable. writeToParcel and the nested Creator
 * both use one fixed field order, and CREATOR publishes that Creator.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcel
import android.os.Parcelable

data class Doctor(
    var headImageUrl: String = "",
    var id: Int = 0,
    var nickName: String = "",
    var preferential: Int = 0,
    var studioId: Int = 0,
    var totalNum: Int = 0
):Parcelable {

    /**
     * Strings and ints are interleaved here, so createFromParcel must use the same sequence of
     * readString and readInt calls.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(headImageUrl)
        parcel.writeInt(id)
        parcel.writeString(nickName)
        parcel.writeInt(preferential)
        parcel.writeInt(studioId)
        parcel.writeInt(totalNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Doctor> {
        // Reads the fields in the same order writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): Doctor {
            // The readString assertions throw if a null string is read. The write side only sees
            // non-null values, because both String properties are non-nullable.
            return Doctor(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<Doctor?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android locates this field by name when rebuilding a Doctor.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Doctor> = Creator()
    }
}
