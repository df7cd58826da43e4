/*
 * Carries an expert record of ids, times, text fields and a count through an Android Parcel.
 * writeToParcel writes every property in declaration order, and CREATOR.createFromParcel passes
 * the values back positionally to the constructor. Adding, removing or reordering a property means
 * changing both methods together.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcel
import android.os.Parcelable

data class ExpertDto (
    var companyVipHealthCheckId: Int=0,
    var companyVipServiceHospitalTeamId: Int=0,
    var createTime: Long=0,
    var create_time: Long=0,
    var id: Int=0,
    var imageUrl: String="",
    var info: String="",
    var isDelete: Int=0,
    var lastUpdateTime: Long=0,
    var name: String="",
    var totalNum: Int=0,
) : Parcelable {

    /**
     * The write order must match the constructor's parameter order, because createFromParcel
     * passes its reads as positional arguments.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(companyVipHealthCheckId)
        parcel.writeInt(companyVipServiceHospitalTeamId)
        parcel.writeLong(createTime)
        parcel.writeLong(create_time)
        parcel.writeInt(id)
        parcel.writeString(imageUrl)
        parcel.writeString(info)
        parcel.writeInt(isDelete)
        parcel.writeLong(lastUpdateTime)
        parcel.writeString(name)
        parcel.writeInt(totalNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExpertDto> {
        /**
         * Each read's type must match the write at that position: Int, Int, Long, Long, Int, then
         * String, String, Int, Long, String, Int.
         */
        override fun createFromParcel(parcel: Parcel): ExpertDto {
            // The three string reads use non-null asserts, matching properties that default to
            // empty strings and are never null.
            return ExpertDto(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ExpertDto?> {
            return arrayOfNulls(size)
        }
    }
}
