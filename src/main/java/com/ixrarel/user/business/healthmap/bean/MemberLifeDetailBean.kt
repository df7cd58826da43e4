/*
 * Holds a member's life-detail record, including health advice, disease and theme ids, sub-disease
 * names and a list of doctor entries, and converts it to and from an Android Parcel. writeToParcel
 * emits the scalar fields, then the string list, then a doctor count followed by each doctor's own
 * parcel data. createFromParcel consumes them positionally in the same sequence, so both methods
 * must change together.
 */
package com.ixrarel.user.business.healthmap.bean

import android.os.Parcel
import android.os.Parcelable
import com.ixrarel.user.business.diseasemanage.bean.TertiaryDoctorDtos

data class MemberLifeDetailBean(
        //健康建议
        var healthAdvice: String = "",
        var healthAdviceUrl: String = "",
        //疾病id
        var healthMapDiseaseId: Int = 0,
        //创建时间
        var createTime: Long = 0,
        var id: Int = 0,
        //成员id
        var memberId: Int = 0,
        var rank: Int = 0,
        //关联主题id
        var relatedThemeId: Int = 0,
        var relatedThemeSignStatus: Int = 0,
        var relatedThemeStatus: Int = 0,
        var totalNum: Int = 0,
        var type: Int = 0,
        //副病数组
        var subDiseases: MutableList<String> = arrayListOf(),
        var doctorType: Int = 0,
        var doctorInfos: MutableList<TertiaryDoctorDtos> = arrayListOf()
) : Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(healthAdvice)
            writeString(healthAdviceUrl)
            writeInt(healthMapDiseaseId)
            writeLong(createTime)
            writeInt(id)
            writeInt(memberId)
            writeInt(rank)
            writeInt(relatedThemeId)
            writeInt(relatedThemeSignStatus)
            writeInt(relatedThemeStatus)
            writeInt(totalNum)
            writeInt(type)
            // Written as a length-prefixed string list, which createStringArrayList reads back on
            // the other side.
            writeStringList(subDiseases)
            writeInt(doctorType)
            // The count goes first because the doctors are written inline rather than as a typed
            // list, and the reader needs it to know how many TertiaryDoctorDtos records follow.
            writeInt(doctorInfos.size)
            doctorInfos.forEach {
                // Each doctor writes its own fields straight into this parcel, so the layout
                // depends on TertiaryDoctorDtos reading back exactly what it writes here.
                it.writeToParcel(parcel, 0)
            }
        }
    }

    class Creator : Parcelable.Creator<MemberLifeDetailBean> {

        override fun createFromParcel(parcel: Parcel): MemberLifeDetailBean {
            return MemberLifeDetailBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.createStringArrayList(),
                    parcel.readInt(),
                    mutableListOf<TertiaryDoctorDtos>().run {
                        // Counts down from the stored size: for example, 2 means two doctor
                        // records are read in turn, and 0 leaves the list empty.
                        var doctorLength = parcel.readInt()
                        while (doctorLength != 0) {
                            this.add(TertiaryDoctorDtos.CREATOR.createFromParcel(parcel))
                            doctorLength--
                        }
                        this
                    }
            )
        }

        override fun newArray(size: Int): Array<MemberLifeDetailBean?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberLifeDetailBean> = Creator()
    }

}
