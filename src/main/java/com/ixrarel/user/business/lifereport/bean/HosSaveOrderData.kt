/*
 * Carries a saved order (ids, amount, order number, status codes and trade name) as a Parcelable
 * so it can pass between Android components. writeToParcel and the nested Creator share one fixed
 * sequence of ten values: they are written in constructor order and read back positionally into
 * the constructor. The framework finds the Creator through the static CREATOR field.
 */
package com.ixrarel.user.business.lifereport.bean

import android.os.Parcel
import android.os.Parcelable

data class HosSaveOrderData(var id: Int = 0,
                            var memberId: Int = 0,
                            var money: Double = 0.00,
                            var orderNumber: String = "",
                            var orderStatus: Int = 0,
                            var orderType: Int = 0,
                            var payStatus: Int = 0,
                            var serviceType: Int = 0,
                            var tradeName: String = "",
                            var userId: Int = 0): Parcelable {

    /**
     * money is the only double and sits third, so it must be read with readDouble at that same
     * position; a new field must be added at the same spot here and in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(memberId)
        parcel.writeDouble(money)
        parcel.writeString(orderNumber)
        parcel.writeInt(orderStatus)
        parcel.writeInt(orderType)
        parcel.writeInt(payStatus)
        parcel.writeInt(serviceType)
        parcel.writeString(tradeName)
        parcel.writeInt(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<HosSaveOrderData> {
        override fun createFromParcel(parcel: Parcel): HosSaveOrderData {
            // The !! on orderNumber and tradeName holds because both are non-null properties and
            // are always written.
            return HosSaveOrderData(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<HosSaveOrderData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HosSaveOrderData> = Creator()
    }

}
