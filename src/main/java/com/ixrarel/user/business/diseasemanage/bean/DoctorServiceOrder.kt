/*
 * Holds one doctor service order and lets Android pass it between components as a Parcel.
 * writeToParcel writes every field in a fixed sequence. It then writes the doctor list's size
 * followed by each ServiceDoctorDto. Creator.createFromParcel reads the values back in that same
 * sequence, so the two methods must stay in step. CREATOR exposes that reader to the framework.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default, so an empty order can be built and filled in afterwards.
 */
data class DoctorServiceOrder(
    var agreementId: Int = 0,
    var count: Int = 0,
    var isExpert: Int = 0,
    var data_url: String = "",
    var headImageUrl: String = "",
    var day: Int = 0,
    var month: Int = 0,
    var departmentName: String = "",
    var diseaseId: Int = 0,
    var diseaseName: String = "",
    var doctorName: String = "",
    var doctorId: Int = 0,
    var hospitalId: Int = 0,
    var hospitalName: String = "",
    var positionName: String = "",
    var jsonData: String = "",
    var memberId: String = "",
    var money: String = "",
    var orderInfo: String = "",
    var serviceType: Int = 0,
    var servpItemId: Int = 0,
    var studioId: Int = 0,
    var studioName: String = "",
    var time: Int = 0,
    var userAddressId: Int = 0,
    var doctorDtos: MutableList<ServiceDoctorDto> = mutableListOf()
) : Parcelable {

    /**
     * Parcel values are positional: createFromParcel reads them in exactly this order, so adding,
     * removing or reordering a field means changing both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(agreementId)
        parcel.writeInt(count)
        parcel.writeInt(isExpert)
        parcel.writeString(data_url)
        parcel.writeString(headImageUrl)
        parcel.writeInt(day)
        parcel.writeInt(month)
        parcel.writeString(departmentName)
        parcel.writeInt(diseaseId)
        parcel.writeString(diseaseName)
        parcel.writeString(doctorName)
        parcel.writeInt(doctorId)
        parcel.writeInt(hospitalId)
        parcel.writeString(hospitalName)
        parcel.writeString(positionName)
        parcel.writeString(jsonData)
        parcel.writeString(memberId)
        parcel.writeString(money)
        parcel.writeString(orderInfo)
        parcel.writeInt(serviceType)
        parcel.writeInt(servpItemId)
        parcel.writeInt(studioId)
        parcel.writeString(studioName)
        parcel.writeInt(time)
        parcel.writeInt(userAddressId)
        // The size goes first so the reader knows how many dtos follow; an empty list writes 0 and
        // nothing after it.
        parcel.writeInt(doctorDtos.size)
        for (index in doctorDtos) {
            // Each dto writes its own layout inline, which ServiceDoctorDto.CREATOR must read
            // back.
            index.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DoctorServiceOrder> {
        /**
         * readString()!! throws if a null string was stored; writeToParcel only writes non-null
         * String properties.
         */
        override fun createFromParcel(parcel: Parcel): DoctorServiceOrder {
            return DoctorServiceOrder(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                mutableListOf<ServiceDoctorDto>().apply {
                    // Counting down from the stored size to 1 loops exactly size times, so a size
                    // of 2 reads two dtos and 0 reads none; items keep their written order.
                    for (i in parcel.readInt() downTo 1) {
                        add(
                            ServiceDoctorDto.CREATOR.createFromParcel(parcel)
                        )
                    }
                }
            )
        }

        /**
         * Slots start as null, so the element type is nullable.
         */
        override fun newArray(size: Int): Array<DoctorServiceOrder?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DoctorServiceOrder> = Creator()
    }
}
