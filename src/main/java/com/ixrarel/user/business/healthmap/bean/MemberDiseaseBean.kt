/*
 * Carries one member's disease entry (member, disease, rank, related theme and its status) and
 * flattens it into an Android Parcel; writeToParcel writes the seven fields in a fixed order and
 * the nested Creator reads them back in that same order.
 */
package com.ixrarel.user.business.healthmap.bean

import android.os.Parcel
import android.os.Parcelable

data class MemberDiseaseBean(
        //成员id
        var memberId: Int = 0,
        //成员昵称
        var memberName: String = "",
        //疾病id
        var healthMapDiseaseId: Int = 0,
        //疾病名称
        var healthMapDiseaseName: String = "",
        var rank: Int = 0,
        //主题id
        var relatedThemeId: Int = 0,
        var relatedThemeStatus: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the wire format: createFromParcel reads positionally, so adding,
     * dropping or reordering a write without the matching read shifts every later value.
     */
    override fun writeToParcel(paecl: Parcel, flags: Int) {
        paecl.apply {
            writeInt(memberId)
            writeString(memberName)
            writeInt(healthMapDiseaseId)
            writeString(healthMapDiseaseName)
            writeInt(rank)
            writeInt(relatedThemeId)
            writeInt(relatedThemeStatus)
        }
    }

    class Creator : Parcelable.Creator<MemberDiseaseBean> {

        override fun createFromParcel(parcel: Parcel): MemberDiseaseBean {
            return MemberDiseaseBean(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MemberDiseaseBean?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberDiseaseBean> = Creator()
    }

}
