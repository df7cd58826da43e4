/*
 * Moves a team's company, hospital and expert data across Android Parcel boundaries. writeToParcel
 * writes every field in constructor order, with the expert list encoded as a count followed by
 * each expert's own encoding. CREATOR.createFromParcel reads the values back positionally through
 * the primary constructor. The two sides must change together, because adding, removing or
 * reordering a field on only one side shifts every later read.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcel
import android.os.Parcelable

data class TeamDto(
    var companyId: Int = 0,
    var companyVipHealthCheckId: Int = 0,
    var companyVipServiceHospitalId: Int = 0,
    var createTime: Long = 0,
    var create_time: Long = 0,
    var expertDtos: List<ExpertDto> = emptyList(),
    var hospitalId: Int = 0,
    var hospitalName: String = "",
    var id: Int = 0,
    var info: String = "",
    var isDelete: Int = 0,
    var lastUpdateTime: Long = 0,
    var orderWeight: Int = 0,
    var totalNum: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(companyId)
        parcel.writeInt(companyVipHealthCheckId)
        parcel.writeInt(companyVipServiceHospitalId)
        parcel.writeLong(createTime)
        parcel.writeLong(create_time)
        parcel.writeInt(expertDtos.size)
        for (dto in expertDtos){
            // Each expert is written inline with flags 0 and read back through ExpertDto.CREATOR,
            // so this team's encoding is only as consistent as ExpertDto's own write and read
            // pair.
            dto.writeToParcel(parcel,0)
        }
        parcel.writeInt(hospitalId)
        parcel.writeString(hospitalName)
        parcel.writeInt(id)
        parcel.writeString(info)
        parcel.writeInt(isDelete)
        parcel.writeLong(lastUpdateTime)
        parcel.writeInt(orderWeight)
        parcel.writeInt(totalNum)
    }

    /**
     * None of the fields hold file descriptors, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TeamDto> {
        override fun createFromParcel(parcel: Parcel): TeamDto {
            // Arguments are positional and mirror the write order: three ints, two longs, the
            // expert list, then the remaining int, string, int, string, int, long, int, int. The
            // two !! reads throw if the parcel held a null there, which writeToParcel never writes
            // because both fields are non-null.
            return TeamDto(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                // expert count followed by each expert
                mutableListOf<ExpertDto>().apply {
                    // The count is read before any expert. For example, a written count of 2 makes
                    // this loop decode two experts, and a count of 0 yields an empty list.
                    repeat(parcel.readInt()){
                        add(ExpertDto.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<TeamDto?> {
            return arrayOfNulls(size)
        }
    }
}
