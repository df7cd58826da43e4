/*
 * Carries two amount strings, a doctor type code and four lists (orders, doctors, theme diseases,
 * knowledge items) so they can be passed as a Parcel. writeToParcel writes the fields in a fixed
 * sequence, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence. Any field that is added, removed or reordered must change on both sides together. Each
 * list travels as its size followed by its elements.
 */
package com.ixrarel.user.business.healthmap.bean

import android.os.Parcel
import android.os.Parcelable
import com.ixrarel.user.business.diseasemanage.bean.OrderListBean
import com.ixrarel.user.business.diseasemanage.bean.TertiaryDoctorDtos
import com.ixrarel.user.business.diseasemanage.bean.ThemeDiseasesBean

data class MemberMapCdpBean(
    var userMemberAmountTotal: String = "",
    var userAmountTotal: String = "",
    var doctorType: Int = 0,
    var packageOrders: List<OrderListBean> = arrayListOf(),
    var doctorInfos: List<TertiaryDoctorDtos> = arrayListOf(),
    var themeHealthMapDiseases: List<ThemeDiseasesBean> = arrayListOf(),
    var scienceKnowledges: List<HealthKnowledge> = arrayListOf(),
) : Parcelable {
    /**
     * The strings are read with !!, which is safe only because writeToParcel always writes
     * non-null values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.run {
            val tmpList = arrayListOf<OrderListBean>()
            // The count written first decides how many elements are read. For example, a count of
            // 2 reads two OrderListBean entries back to back, and a count of 0 leaves the list
            // empty.
            repeat(readInt()) {
                tmpList.add(OrderListBean.createFromParcel(parcel))
            }
            tmpList
        },
        parcel.run {
            val tmpList = arrayListOf<TertiaryDoctorDtos>()
            repeat(readInt()) {
                tmpList.add(TertiaryDoctorDtos.createFromParcel(parcel))
            }
            tmpList
        },
        parcel.run {
            val tmpList = arrayListOf<ThemeDiseasesBean>()
            repeat(readInt()) {
                tmpList.add(ThemeDiseasesBean.createFromParcel(parcel))
            }
            tmpList
        },
        parcel.run {
            val tmpList = arrayListOf<HealthKnowledge>()
            repeat(readInt()) {
                // These elements are read with readParcelable to match writeParcelable, which also
                // stores each element's class name. This class's class loader resolves that name.
                tmpList.add(parcel.readParcelable(MemberMapCdpBean::class.java.classLoader)!!)
            }
            tmpList
        },
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userMemberAmountTotal)
        parcel.writeString(userAmountTotal)
        parcel.writeInt(doctorType)
        parcel.run {
            writeInt(packageOrders.size)
            packageOrders.forEach {
                // No class name is written here, so the reader must call the element type's
                // createFromParcel directly.
                it.writeToParcel(parcel, 0)
            }
        }
        parcel.run {
            writeInt(doctorInfos.size)
            doctorInfos.forEach {
                it.writeToParcel(parcel, 0)
            }
        }
        parcel.run {
            writeInt(themeHealthMapDiseases.size)
            themeHealthMapDiseases.forEach {
                it.writeToParcel(parcel, 0)
            }
        }
        parcel.run {
            writeInt(scienceKnowledges.size)
            scienceKnowledges.forEach {
                writeParcelable(it, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MemberMapCdpBean> {
        override fun createFromParcel(parcel: Parcel): MemberMapCdpBean {
            return MemberMapCdpBean(parcel)
        }

        override fun newArray(size: Int): Array<MemberMapCdpBean?> {
            return arrayOfNulls(size)
        }
    }
}
