/*
 * Holds a member's basic profile and copies it into and out of a Parcel. writeToParcel writes six
 * strings and then sex. createFromParcel reads them back by position straight into the
 * constructor. Because all six values are Strings, reordering either the writes or the constructor
 * parameters would swap fields silently rather than fail.
 */
package com.ixrarel.user.business.lifereport.bean

import android.os.Parcel
import android.os.Parcelable

data class InfoBaseMemberByIdData(
        var address: String = "",
        var age: String = "",
        var headImageUrl: String = "",
        var idCard: String = "",
        var name: String = "",
        var phone: String = "",
        var sex: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(age)
        parcel.writeString(headImageUrl)
        parcel.writeString(idCard)
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeInt(sex)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<InfoBaseMemberByIdData> {
        override fun createFromParcel(parcel: Parcel): InfoBaseMemberByIdData {
            // Kotlin evaluates arguments left to right, so the six reads map to address through
            // phone in the order they were written. Each !! fails only if a null string arrives.
            return InfoBaseMemberByIdData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<InfoBaseMemberByIdData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static field so that Android can find the creator by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<InfoBaseMemberByIdData> = Creator()
    }
}
