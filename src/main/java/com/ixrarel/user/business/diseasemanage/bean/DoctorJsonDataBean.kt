/*
 * Pairs a doctor id with a count as a Parcelable. The Creator reads back the two ints in the order
 * they are written.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcel
import android.os.Parcelable

class DoctorJsonDataBean(val doctorId: Int, val count: Int) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(doctorId)
        parcel.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DoctorJsonDataBean> {
        override fun createFromParcel(parcel: Parcel): DoctorJsonDataBean {
            // doctorId is read first and count second, matching writeToParcel.
            return DoctorJsonDataBean(
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DoctorJsonDataBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DoctorJsonDataBean> = Creator()
    }
}
