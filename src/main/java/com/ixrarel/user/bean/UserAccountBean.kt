/*
 * Four money amounts held as strings and made Parcelable by hand, so writeToParcel and Creator
 * must keep the same field order.
 */
package com.ixrarel.user.bean

import android.os.Parcel
import android.os.Parcelable

data class UserAccountBean(
    var enableBalance: String = "",
    var minWithdrawalMoney: String = "",
    var userWithdrawalMoney: String = "",
    var redPacketMoney: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(enableBalance)
        dest.writeString(minWithdrawalMoney)
        dest.writeString(userWithdrawalMoney)
        dest.writeString(redPacketMoney)
    }

    class Creator : Parcelable.Creator<UserAccountBean> {
        override fun createFromParcel(parcel: Parcel): UserAccountBean {
            // Reads fields in the order writeToParcel wrote them; a null string read back throws
            // because of the !! asserts.
            return UserAccountBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Returns an array of empty slots for the caller to fill.
         */
        override fun newArray(size: Int): Array<UserAccountBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserAccountBean> = Creator()
    }


}
