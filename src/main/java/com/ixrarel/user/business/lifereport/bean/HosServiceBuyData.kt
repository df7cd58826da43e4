/*
 * Holds a purchase order and its list of member service entries, and copies it into and out of an
 * Android Parcel. writeToParcel writes the fields in a fixed order, with the list sent as a count
 * followed by each MemberServiceInfo's own data. Creator.createFromParcel reads them back in
 * exactly that order, so any change to one method has to be mirrored in the other. CREATOR is the
 * static field that Android looks up to rebuild instances.
 */
package com.ixrarel.user.business.lifereport.bean

import android.os.BadParcelableException
import android.os.Parcel
import android.os.Parcelable

data class  HosServiceBuyData(
        var createTime: Long = 0,
        var paymentDate: Long = 0,
        var id: Int = 0,
        var orderRemark: String = "",
        var memberServiceInfoList: List<MemberServiceInfo> = emptyList(),
        var money: Double = 0.0,
        var orderNumber: String = "",
        var timeLeft: String = "",
        var payType: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createTime)
        parcel.writeLong(paymentDate)
        parcel.writeInt(id)
        parcel.writeString(orderRemark)
        // The count tells the reader how many nested entries to consume before it reads money.
        parcel.writeInt(memberServiceInfoList.size)
        for (info in memberServiceInfoList) {
            info.writeToParcel(parcel, 0)
        }
        parcel.writeDouble(money)
        parcel.writeString(orderNumber)
        parcel.writeString(timeLeft)
        parcel.writeInt(payType)
    }

    /**
     * Returning 0 declares that the parcel content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<HosServiceBuyData> {
        override fun createFromParcel(parcel: Parcel): HosServiceBuyData {
            val createTime = parcel.readLong()
            val paymentDate = parcel.readLong()
            val id = parcel.readInt()
            // The string fields are written from non-null properties, so this !! only fails if the
            // parcel is out of step with writeToParcel.
            val orderRemark = parcel.readString()!!
            // list entries are written as a count followed by each item's own parcel data
            var count = parcel.readInt()
            // Rejects a negative count, or one larger than the bytes left in the parcel, before it
            // is used as the list capacity. For example, a corrupted count of 2,000,000 with 300
            // bytes left throws here instead of forcing a huge allocation.
            if (count < 0 || count > parcel.dataAvail()) {
                throw BadParcelableException("Invalid memberServiceInfoList size: $count")
            }
            val memberServiceInfoList = ArrayList<MemberServiceInfo>(count)
            // Reads exactly count entries. With a count of 0 nothing is read and the list stays
            // empty.
            while (count != 0) {
                memberServiceInfoList.add(MemberServiceInfo.CREATOR.createFromParcel(parcel))
                count--
            }
            val money = parcel.readDouble()
            val orderNumber = parcel.readString()!!
            val timeLeft = parcel.readString()!!
            val payType = parcel.readInt()
            return HosServiceBuyData(createTime, paymentDate, id, orderRemark, memberServiceInfoList, money,
                    orderNumber, timeLeft, payType)
        }

        override fun newArray(size: Int): Array<HosServiceBuyData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HosServiceBuyData> = Creator()
    }
}
