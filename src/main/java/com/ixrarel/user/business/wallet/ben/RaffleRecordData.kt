/*
 * Carries one raffle record between Android components by flattening it into a Parcel and
 * rebuilding it. writeToParcel and CREATOR.createFromParcel must list the fields in the same order
 * with the same types, since a Parcel has no field names and one mismatch shifts every later read.
 */
package com.ixrarel.user.business.wallet.ben

import android.os.Parcel
import android.os.Parcelable

data class RaffleRecordData(
    var awardName: String = "",
    var createTime: Long = 0,
    var endTime: Long = 0,
    var id: Int = 0,
    var lotteryAwardId: Int = 0,
    var name: String = "",
    var receive: Int = 0,
    var whcServiceCardId: Int = 0,
    var digitalHealthServiceId: Int = 0,
    var win: Boolean = false,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(awardName)
        parcel.writeLong(createTime)
        parcel.writeLong(endTime)
        parcel.writeInt(id)
        parcel.writeInt(lotteryAwardId)
        parcel.writeString(name)
        parcel.writeInt(receive)
        parcel.writeInt(whcServiceCardId)
        parcel.writeInt(digitalHealthServiceId)
        // Parcel here stores the flag as an int: true becomes 1 and false 0, and reading treats
        // any nonzero value as true.
        parcel.writeInt(if (win) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RaffleRecordData> {
        /**
         * The two string reads use !!, so a null string slot in the parcel throws
         * NullPointerException instead of becoming an empty name.
         */
        override fun createFromParcel(parcel: Parcel): RaffleRecordData =
            RaffleRecordData(
                awardName = parcel.readString()!!,
                createTime = parcel.readLong(),
                endTime = parcel.readLong(),
                id = parcel.readInt(),
                lotteryAwardId = parcel.readInt(),
                name = parcel.readString()!!,
                receive = parcel.readInt(),
                whcServiceCardId = parcel.readInt(),
                digitalHealthServiceId = parcel.readInt(),
                win = parcel.readInt() != 0,
            )

        override fun newArray(size: Int): Array<RaffleRecordData?> = arrayOfNulls(size)
    }
}
