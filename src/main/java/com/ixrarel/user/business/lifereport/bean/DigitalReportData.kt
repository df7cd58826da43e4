/*
 * Holds one hospital's digital report offer (location, distance, prices, counts and a selection
 * flag) and makes it a Parcelable. writeToParcel writes the fields in constructor order, and the
 * nested Creator reads them back in that same order into the constructor, so both lists must
 * change together.
 */
package com.ixrarel.user.business.lifereport.bean

import android.os.Parcel
import android.os.Parcelable

data class DigitalReportData(
    var distanceInKm: Double = 0.0,
    var hospitalIcon: String = "",
    var hospitalId: Int = 0,
    var id: Int = 0,
    var imageUrl: String = "",
    var indexUrl: String = "",
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var name: String = "",
    var hospitalName: String = "",
    var outpatientTimes: Int = 0,
    var price: Double = 0.00,
    var reportTimes: Int = 0,
    var showPrice: Double = 0.00,
    var isSel: Boolean = false,
) : Parcelable {

    /**
     * This sequence is the wire format: each write pairs with the read at the same position in
     * createFromParcel, and reordering only one side shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(distanceInKm)
        parcel.writeString(hospitalIcon)
        parcel.writeInt(hospitalId)
        parcel.writeInt(id)
        parcel.writeString(imageUrl)
        parcel.writeString(indexUrl)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(name)
        parcel.writeString(hospitalName)
        parcel.writeInt(outpatientTimes)
        parcel.writeDouble(price)
        parcel.writeInt(reportTimes)
        parcel.writeDouble(showPrice)
        // isSel travels as an int: true is written as 1 and false as 0, and reading treats any
        // nonzero value as true.
        parcel.writeInt(if (isSel) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DigitalReportData> {
        override fun createFromParcel(parcel: Parcel): DigitalReportData {
            // The !! on each string read holds because every String property is non-null and is
            // always written.
            return DigitalReportData(
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DigitalReportData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalReportData> = Creator()
    }

}
