/*
 * Holds a doctor profile that Android components can pass as a Parcelable. writeToParcel writes
 * the eighteen properties in constructor order, and CREATOR rebuilds the object by reading them
 * back in that same order into the primary constructor. The stream carries no field tags, so the
 * two sequences must stay aligned: adding, removing or reordering a property needs the same change
 * in both places.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcel
import android.os.Parcelable

data class ServiceDoctorDto (
    var departmentId: Int = 0,
    var departmentName: String = "",
    var doctorTitleId: Int = 0,
    var doctor_title_id: Int = 0,
    var headImageUrl: String = "",
    var hospitalId: Int = 0,
    var hospitalName: String = "",
    var id: Int = 0,
    var isExpert: Int = 0,
    var nickName: String = "",
    var positionName: String = "",
    var introduce: String = "",
    var preferential: Int = 0,
    var preCount: Int = 0,
    var ryId: String = "",
    var ryToken: String = "",
    var ryUserId: String = "",
    var totalNum: Int = 0
): Parcelable {

    /**
     * Ints and strings are interleaved exactly as declared, and the reader finds value boundaries
     * only by this sequence, so swapping two writes would shift every value read after them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.departmentId)
        parcel.writeString(this.departmentName)
        parcel.writeInt(this.doctorTitleId)
        parcel.writeInt(this.doctor_title_id)
        parcel.writeString(this.headImageUrl)
        parcel.writeInt(this.hospitalId)
        parcel.writeString(this.hospitalName)
        parcel.writeInt(this.id)
        parcel.writeInt(this.isExpert)
        parcel.writeString(this.nickName)
        parcel.writeString(this.positionName)
        parcel.writeString(this.introduce)
        parcel.writeInt(this.preferential)
        parcel.writeInt(this.preCount)
        parcel.writeString(this.ryId)
        parcel.writeString(this.ryToken)
        parcel.writeString(this.ryUserId)
        parcel.writeInt(this.totalNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceDoctorDto> = object : Parcelable.Creator<ServiceDoctorDto> {
            override fun createFromParcel(source: Parcel): ServiceDoctorDto {
                // Arguments bind to the constructor by position. Each readString()!! expects a
                // non-null string, and writeToParcel always supplies one because every String
                // property is non-nullable.
                return ServiceDoctorDto(
                    source.readInt(),
                    source.readString()!!,
                    source.readInt(),
                    source.readInt(),
                    source.readString()!!,
                    source.readInt(),
                    source.readString()!!,
                    source.readInt(),
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt()
                )
            }

            // The platform calls this when it unmarshals arrays of this type; slots stay null
            // until they are filled.
            override fun newArray(size: Int): Array<ServiceDoctorDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
