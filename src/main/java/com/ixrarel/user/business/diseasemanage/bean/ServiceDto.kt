/*
 * Holds a service group's name, id, count, price text, optional agreement and lists of doctors and
 * items, and sends it between Android components through a Parcel. writeToParcel writes the fields
 * in a fixed order, and Creator.createFromParcel must read them back in exactly that order.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcel
import android.os.Parcelable

data class ServiceDto constructor(
    var name: String = "",
    var groupId: Int = 0,
    var totalServiceCount: String = "",
    var priceRange: String = "",
    var agreementDto: AgreementDto? = null,
    var doctorDtos: MutableList<ServiceDoctorDto> = mutableListOf(),
    var serviceItemList: MutableList<ServiceItemDto> = mutableListOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(groupId)
        parcel.writeString(totalServiceCount)
        parcel.writeString(priceRange)
        // A 1/0 marker comes before the agreement, so the reader can tell whether agreement fields
        // follow or the value is null.
        if (agreementDto != null) {
            parcel.writeInt(1)
            agreementDto?.writeToParcel(parcel,0)
        }else{
            parcel.writeInt(0)
        }
        // Each list starts with its size. For example, two doctors write 2 and then two doctor
        // records, and the Creator uses that count to rebuild a list of the same length.
        parcel.writeInt(doctorDtos.size)
        doctorDtos.forEach {
            it.writeToParcel(parcel,0)
        }
        parcel.writeInt(serviceItemList.size)
        serviceItemList.forEach {
            it.writeToParcel(parcel,0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ServiceDto> {
        override fun createFromParcel(parcel: Parcel): ServiceDto {
            return ServiceDto(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() != 0) {
                    AgreementDto.CREATOR.createFromParcel(parcel)
                } else null,
                MutableList(parcel.readInt()) { ServiceDoctorDto.CREATOR.createFromParcel(parcel) },
                MutableList(parcel.readInt()) { ServiceItemDto.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<ServiceDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceDto> = Creator()
    }
}
