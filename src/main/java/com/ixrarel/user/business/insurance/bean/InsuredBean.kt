/*
 * Holds one insured-item record and carries it, with an optional nested member-insurance state,
 * through an Android Parcel. writeToParcel writes the fields in a fixed order and createFromParcel
 * reads them back in that same order, so any change to one must be mirrored in the other.
 */
package com.ixrarel.user.business.insurance.bean

import android.os.Parcel
import android.os.Parcelable

data class InsuredBean(
    var desc: String = "",
    var endTime: Long = 0,
    var id: Int = 0,
    var insuranceId: Int = 0,
    var isUse: Int = 0,
    var name: String = "",
    var startTime: Long = 0,
    var useMemberName: String = "",
    var memberInsuranceState: MemberInsuranceStateData? = null
):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(desc)
        parcel.writeLong(endTime)
        parcel.writeInt(id)
        parcel.writeInt(insuranceId)
        parcel.writeInt(isUse)
        parcel.writeString(name)
        parcel.writeLong(startTime)
        parcel.writeString(useMemberName)
        val memberInsuranceState = memberInsuranceState
        // A 1/0 flag goes before the nested object so the reader knows whether to read it; a null
        // state writes only the 0.
        if (memberInsuranceState != null) {
            parcel.writeInt(1)
            memberInsuranceState.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InsuredBean>{
        override fun createFromParcel(parcel: Parcel): InsuredBean{
            // Arguments follow the write order exactly; the string fields are non-null when
            // written, so the !! checks hold for parcels written by this class.
            return InsuredBean(
            parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The nested creator reads its own fields, which start right after the flag.
                    MemberInsuranceStateData.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<InsuredBean?> {
            return arrayOfNulls(size)
        }
    }
}
