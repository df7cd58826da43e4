/*
 * Holds one reference entry (a source type, an id, a name, a unit and a value) and carries it
 * through an Android Parcel. writeToParcel writes the five fields in a fixed order, and the
 * private Parcel constructor reads them back in that same order.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcel
import android.os.Parcelable

data class MemberReferencesBean(
    var fromType : Int = 0,
    var referenceId : Int = 0,
    var referenceName: String = "",
    var referenceUnit: String = "",
    var referenceVal: String = ""
) : Parcelable {
    /**
     * The reads must follow writeToParcel's order exactly. The !! holds for data this class wrote,
     * because its String properties are non-null.
     */
    private constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readString()!!,
        source.readString()!!,
        source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(fromType)
        writeInt(referenceId)
        writeString(referenceName)
        writeString(referenceUnit)
        writeString(referenceVal)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberReferencesBean> = object : Parcelable.Creator<MemberReferencesBean> {
            override fun createFromParcel(source: Parcel): MemberReferencesBean = MemberReferencesBean(source)
            override fun newArray(size: Int): Array<MemberReferencesBean?> = arrayOfNulls(size)
        }
    }
}
