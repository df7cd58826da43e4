/*
 * Holds one member service's name, order id, price, profit text and report counts, plus a list of
 * ServiceProfit entries, and converts it to and from a Parcel. writeToParcel writes the six scalar
 * fields, then the list size, then each entry through that entry's own writeToParcel.
 * createFromParcel reads everything back in exactly that order, so any field added or reordered
 * must change on both sides together.
 */
package com.ixrarel.user.business.lifereport.bean

import android.os.Parcel
import android.os.Parcelable

data class MemberServiceInfo(
    var name: String = "",
    var orderId: Int = 0,
    var price: Double = 0.0,
    var profit: String = "",
    var reportTimes: Int = 0,
    var remainingTimes: Int = 0,
    var serviceProfitList: List<ServiceProfit> = listOf()
):Parcelable{
    companion object CREATOR : Parcelable.Creator<MemberServiceInfo> {
        override fun createFromParcel(parcel: Parcel): MemberServiceInfo {
            // If the parcel holds a null string here, the non-null assertion throws instead of
            // falling back to the empty default.
            val name = parcel.readString()!!
            val orderId = parcel.readInt()
            val price = parcel.readDouble()
            val profit = parcel.readString()!!
            val reportTimes = parcel.readInt()
            val remainingTimes = parcel.readInt()
            val array1 = mutableListOf<ServiceProfit>()
            // This count says how many ServiceProfit records follow inline; a count of 0 gives an
            // empty list.
            val len = parcel.readInt()
            for (i in 0 until len){
                array1.add(ServiceProfit.createFromParcel(parcel))
            }
            return MemberServiceInfo(name, orderId, price, profit, reportTimes, remainingTimes, array1)
        }

        override fun newArray(size: Int): Array<MemberServiceInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(orderId)
        parcel.writeDouble(price)
        parcel.writeString(profit)
        parcel.writeInt(reportTimes)
        parcel.writeInt(remainingTimes)
        val size = serviceProfitList.size
        // The size goes first so the reader knows how many records to decode; for example, two
        // entries write 2 and then two content/points/title groups.
        parcel.writeInt(size)
        for (serviceProfit in serviceProfitList){
            serviceProfit.writeToParcel(parcel, 0)
        }
    }
}
