/*
 * Service agreement carried between screens as a Parcelable.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcel
import android.os.Parcelable

/** The service agreement shown before a package is bought. */
data class AgreementDto(
    var id: Int = 0,
    var name: String = "",
    var content: String = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Must stay in the same order as the reads in createFromParcel: id, then name, then
        // content.
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AgreementDto> {
        override fun createFromParcel(parcel: Parcel): AgreementDto {
            // The !! throws if a null string was read; name and content are non-null types, so
            // writeToParcel does not store null for them.
            return AgreementDto(parcel.readInt(), parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AgreementDto?> {
            return arrayOfNulls(size)
        }
    }
}
