/*
 * Holds the doctor, month and team lists for a drug order and carries them through an Android
 * Parcel. writeToParcel flattens each list as an element count followed by its elements, and
 * CREATOR.createFromParcel reads the three blocks back in the same order. Doctor and team entries
 * are written and read by their own Parcelable code, so their layouts must stay in step with this
 * one.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcel
import android.os.Parcelable

data class DrugDoctorOrderServices(
    var doctorInfo: List<TertiaryDoctorDtos> = ArrayList(),
    var months: List<Int> = ArrayList(),
    var doctorTeams: List<DoctorTeams> = ArrayList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list is written as its size and then its elements, so for months [3, 6] the parcel
        // gets 2, 3, 6; the reader needs that count to know where the next list begins.
        parcel.writeInt(doctorInfo.size)
        doctorInfo.forEach {
            // Nested entries are written inline with flags 0 rather than through a typed
            // parcelable call, so the reader must call the matching creator directly.
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(months.size)
        months.forEach {
            parcel.writeInt(it)
        }
        parcel.writeInt(doctorTeams.size)
        doctorTeams.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    /**
     * Zero states that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DrugDoctorOrderServices> {
        override fun createFromParcel(parcel: Parcel): DrugDoctorOrderServices {
            return DrugDoctorOrderServices(
                parcel.run {
                    // The count read here bounds the loop that follows: it counts down to zero,
                    // and a count of 0 gives an empty list.
                    var len = readInt()
                    var list = ArrayList<TertiaryDoctorDtos>(len)
                    while (len != 0) {
                        list.add(TertiaryDoctorDtos.CREATOR.createFromParcel(parcel))
                        len--
                    }
                    return@run list
                },
                parcel.run {
                    var len = readInt()
                    var list = ArrayList<Int>(len)
                    while (len != 0) {
                        list.add(readInt())
                        len--
                    }
                    return@run list
                },
                parcel.run {
                    // This block must stay last because writeToParcel writes doctorTeams after
                    // months.
                    var len = readInt()
                    var list = ArrayList<DoctorTeams>(len)
                    while (len != 0) {
                        list.add(parcelCreator<DoctorTeams>().createFromParcel(parcel))
                        len--
                    }
                    return@run list
                },

                )
        }

        override fun newArray(size: Int): Array<DrugDoctorOrderServices?> {
            return arrayOfNulls(size)
        }
    }
}
