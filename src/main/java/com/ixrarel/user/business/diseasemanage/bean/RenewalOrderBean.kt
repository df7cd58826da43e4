/*
 * Wraps an optional order id for Android Parcels: writeToParcel emits a presence flag and then the
 * value, and CREATOR reads both back in that order.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcel
import android.os.Parcelable

data class RenewalOrderBean(
    var id: Int?
): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // presence flag, followed by the value only when id is set
        id?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RenewalOrderBean> = object : Parcelable.Creator<RenewalOrderBean> {
            override fun createFromParcel(source: Parcel): RenewalOrderBean {
                // A zero flag yields null without a second read; otherwise the next int is the id,
                // so id 7 travels as 1, 7.
                return RenewalOrderBean(source.readInt().takeIf { it != 0 }?.let { source.readInt() })
            }

            override fun newArray(size: Int): Array<RenewalOrderBean?> {
                return arrayOfNulls(size)
            }
        }
    }

}
