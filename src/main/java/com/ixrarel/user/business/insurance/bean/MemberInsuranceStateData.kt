/*
 * Holds a member's insurance-state record and writes it into a Parcel, either alone or nested
 * inside InsuredBean. Reads must follow the write order; no presence flag is written here, so a
 * parent that allows null must add one.
 */
package com.ixrarel.user.business.insurance.bean

import android.os.Parcel
import android.os.Parcelable

data class MemberInsuranceStateData(
    var content: String = "",
    var createTime: Long = 0,
    var id: Int = 0,
    var imageUrlList: List<String> = emptyList(),
    var isDelete: Int = 0,
    var memberInsuranceId: Int = 0,
    var name: String = "",
    var phone: String = "",
    var status: Boolean = false
):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeLong(createTime)
        parcel.writeInt(id)
        // Writes the list size and then each entry; createStringArrayList reads them back as a new
        // list.
        parcel.writeStringList(imageUrlList)
        parcel.writeInt(isDelete)
        parcel.writeInt(memberInsuranceId)
        parcel.writeString(name)
        parcel.writeString(phone)
        // Status is stored as an int, 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        parcel.writeInt(if (status) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MemberInsuranceStateData> {
        override fun createFromParcel(parcel: Parcel): MemberInsuranceStateData {
            return MemberInsuranceStateData(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.createStringArrayList()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MemberInsuranceStateData?> {
            return arrayOfNulls(size)
        }
    }
}
