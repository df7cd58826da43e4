/*
 * Holds one device time record (ids, timestamps, counts and a device name) and lets Android pass
 * it between components as a Parcel. writeToParcel writes the fields in constructor order, and
 * createFromParcel reads them back by position in that same order, so both lists must change
 * together.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcel
import android.os.Parcelable

data class DeviceTimeDtos(
    var chronicDiseasePackageId: Int = 0,
    var chronicDiseasePackageOrderId: Int = 0,
    var cityId: Int = 0,
    var companyId: Int = 0,
    var createTime: Long = 0,
    var create_time: Long = 0,
    var deviceId: Int = 0,
    var deviceName: String = "",
    var doctorId: Int = 0,
    var enableTime: Long = 0,
    var expireTime: Long = 0,
    var hospitalId: Int = 0,
    var id: Int = 0,
    var isDelete: Int = 0,
    var lastUpdateTime: Long = 0,
    var orderId: Int = 0,
    var sort: Int = 0,
    var status: Int = 0,
    var totalNum: Int = 0,
    var type: Int = 0
) : Parcelable {

    /**
     * Ints use writeInt and the Long timestamps use writeLong, because Parcel values carry no
     * names: a mismatched type or order shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(chronicDiseasePackageId)
        parcel.writeInt(chronicDiseasePackageOrderId)
        parcel.writeInt(cityId)
        parcel.writeInt(companyId)
        parcel.writeLong(createTime)
        parcel.writeLong(create_time)
        parcel.writeInt(deviceId)
        // deviceName is declared as a non-null String, so the !! on the matching readString holds
        // for parcels written here.
        parcel.writeString(deviceName)
        parcel.writeInt(doctorId)
        parcel.writeLong(enableTime)
        parcel.writeLong(expireTime)
        parcel.writeInt(hospitalId)
        parcel.writeInt(id)
        parcel.writeInt(isDelete)
        parcel.writeLong(lastUpdateTime)
        parcel.writeInt(orderId)
        parcel.writeInt(sort)
        parcel.writeInt(status)
        parcel.writeInt(totalNum)
        parcel.writeInt(type)
    }

    /**
     * Returning 0 reports no special contents, such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceTimeDtos> {
        override fun createFromParcel(parcel: Parcel): DeviceTimeDtos {
            // Reads fill the constructor by position: the fifth and sixth are readLong for
            // createTime and create_time, and the eighth is readString for deviceName.
            return DeviceTimeDtos(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt())
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<DeviceTimeDtos?> {
            return arrayOfNulls(size)
        }
    }
}
