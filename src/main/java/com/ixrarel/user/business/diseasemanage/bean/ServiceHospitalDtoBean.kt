/*
 * Holds a hospital's id, image link, name, team, total count and website, and sends it between
 * Android components through a Parcel. writeToParcel and Creator.createFromParcel handle the
 * fields in the same fixed order.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcel
import android.os.Parcelable

data class ServiceHospitalDtoBean constructor(
    var id: Int = 0,
    var imageUrl: String = "",
    var name: String = "",
    var teamDto: TeamDto = TeamDto(),
    var totalNum: Int = 0,
    var website: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(imageUrl)
        parcel.writeString(name)
        // The team is written inline with no presence flag because teamDto is non-null. The
        // Creator reads it back at the same position.
        teamDto.writeToParcel(parcel, 0)
        parcel.writeInt(totalNum)
        parcel.writeString(website)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ServiceHospitalDtoBean> {
        override fun createFromParcel(parcel: Parcel): ServiceHospitalDtoBean {
            // Reads must follow the write order field for field. A null string read fails the !!
            // check.
            return ServiceHospitalDtoBean(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                TeamDto.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ServiceHospitalDtoBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceHospitalDtoBean> = Creator()
    }
}
