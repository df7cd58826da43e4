/*
 * Parcels a price, a VIP price and a month as strings, written and read back by position in the
 * order price, vipPrice, month.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcel
import android.os.Parcelable

data class PriceDtoBean(
    var price: String = "",
    var vipPrice: String = "",
    var month: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(price)
        parcel.writeString(vipPrice)
        parcel.writeString(month)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PriceDtoBean> {
        /**
         * Each !! would throw on a null string, but the three fields are non-null, so
         * writeToParcel never writes one.
         */
        override fun createFromParcel(parcel: Parcel): PriceDtoBean {
            return PriceDtoBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PriceDtoBean?> {
            return arrayOfNulls(size)
        }
    }
}
