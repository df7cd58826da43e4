/*
 * Carries a single list of doctor entries through an Android Parcel. It writes the list as a count
 * followed by each entry's own parcel data, and createFromParcel reads the count and rebuilds that
 * many entries through the doctor creator.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcel
import android.os.Parcelable

data class FaceDoctorOrderService(
    var doctorInfo: List<TertiaryDoctorDtos> = ArrayList(),
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first so the reader knows how many entries follow; an empty list writes
        // only 0.
        parcel.writeInt(doctorInfo.size)
        doctorInfo.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FaceDoctorOrderService> {
        override fun createFromParcel(parcel: Parcel): FaceDoctorOrderService {
            return FaceDoctorOrderService(
                parcel.run {
                    val len = readInt()
                    val list = ArrayList<TertiaryDoctorDtos>(len)
                    // A separate counter leaves len unchanged while the loop counts i down to
                    // zero, so a count of 2 reads exactly two entries.
                    var i = len
                    while (i != 0) {
                        list.add(TertiaryDoctorDtos.CREATOR.createFromParcel(parcel))
                        i--
                    }
                    return@run list
                },
            )
        }

        override fun newArray(size: Int): Array<FaceDoctorOrderService?> {
            return arrayOfNulls(size)
        }
    }

}
