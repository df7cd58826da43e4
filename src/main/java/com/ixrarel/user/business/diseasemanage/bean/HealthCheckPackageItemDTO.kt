/*
 * Describes one item of a checkup package, with its detects, ids, counts and price, and moves it
 * through an Android Parcel. Unlike the other beans, its list comes first: the parcel holds the
 * detect count, the detects, then healthCheckPackageId, id, num, price and totalNum.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcel
import android.os.Parcelable

data class HealthCheckPackageItemDTO(
    var detectList: List<Detect> = emptyList(),
    var healthCheckPackageId: Int = 0,
    var id: Int = 0,
    var num: Int = 0,
    var price: String = "",
    var totalNum: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Creator must read the count and the detects before the ints. Otherwise
        // healthCheckPackageId would be read from detect data.
        parcel.writeInt(detectList.size)
        detectList.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(healthCheckPackageId)
        parcel.writeInt(id)
        parcel.writeInt(num)
        parcel.writeString(price)
        parcel.writeInt(totalNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<HealthCheckPackageItemDTO> {
        override fun createFromParcel(parcel: Parcel): HealthCheckPackageItemDTO {
            return HealthCheckPackageItemDTO(
                parcel.readInt().let {
                    ArrayList<Detect>(it).apply {
                        repeat(it) {
                            add(Detect.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<HealthCheckPackageItemDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HealthCheckPackageItemDTO> = Creator()
    }
}
