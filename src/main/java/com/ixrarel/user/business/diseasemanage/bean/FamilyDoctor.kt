/*
 * Holds a family doctor offer (doctor, number of months, monthly price and teams) and moves it
 * through an Android Parcel. writeToParcel writes the doctor, month, price, team count and then
 * each team, and Creator must read them back in exactly that order.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcel
import android.os.Parcelable

//健康大管家-家庭医生
data class FamilyDoctor(
    var doctorInfo: TertiaryDoctorDtos = TertiaryDoctorDtos(),
    var month: Int = 0,
    var price: String = "",//月度价格
    var doctorTeams: MutableList<DoctorTeams> = mutableListOf()
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The doctor is written inline with no marker. Creator therefore relies on
        // TertiaryDoctorDtos.CREATOR consuming exactly these bytes before it reads month.
        doctorInfo.writeToParcel(parcel, 0)
        parcel.writeInt(month)
        parcel.writeString(price)
        parcel.writeInt(doctorTeams.size)
        for (doctorTeams in doctorTeams) {
            doctorTeams.writeToParcel(parcel,0)
        }
    }

    class Creator : Parcelable.Creator<FamilyDoctor> {
        override fun createFromParcel(parcel: Parcel): FamilyDoctor {
            return FamilyDoctor(
                TertiaryDoctorDtos.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readString()!!,
                // list is stored as its size followed by the items
                parcel.readInt().let {
                    ArrayList<DoctorTeams>(it).apply {
                        // The list is sized to the stored count. For example, a count of 2 reads
                        // two DoctorTeams payloads in order, and a count of 0 gives an empty list.
                        repeat(it) {
                            add(parcelCreator<DoctorTeams>().createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<FamilyDoctor?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FamilyDoctor> = Creator()
    }
}
