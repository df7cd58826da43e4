/*
 * Sends one target state record across Android Parcel boundaries by flattening its scalar fields
 * and nested reference list into a fixed sequence. createFromParcel must read the fields in
 * exactly the order writeToParcel writes them, so the two methods change together.
 */
package com.ixrarel.user.business.healthmap.bean

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class TargetStatesBean(
        var totalNum: Int = 0,
        var id: Int = 0,
        var diseaseId: Int = 0,
        var targetId: Int = 0,
        var deviceId: Int = 0,
        var memberId: Int = 0,
        var stateId: Int = 0,
        var stateStatus: String = "",
        var stateResult: String = "",
        var targetName: String = "",
        var sourceType: Int = 0,
        var memberDiseaseId: Int = 0,
        var values: List<ReferenceBean> = emptyList()

) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TargetStatesBean> {
        override fun createFromParcel(parcel: Parcel): TargetStatesBean {
            val totalNum = parcel.readInt()
            val id = parcel.readInt()
            val diseaseId = parcel.readInt()
            val targetId = parcel.readInt()
            val deviceId = parcel.readInt()
            val memberId = parcel.readInt()
            val stateId = parcel.readInt()
            // Throws if null was read; the non-null String properties keep every written value
            // non-null.
            val stateStatus = parcel.readString()!!
            val stateResult = parcel.readString()!!
            val targetName = parcel.readString()!!
            val sourceType = parcel.readInt()
            val memberDiseaseId = parcel.readInt()
            // The list length is written before its entries. For two entries the loop runs with i
            // = 2 and then 1, reading exactly two beans.
            val size = parcel.readInt()
            val values = ArrayList<ReferenceBean>(size)

            for (i in size downTo 1) {
                values.add(ReferenceBean.CREATOR.createFromParcel(parcel))
            }
            // Arguments are positional, so they follow the property declaration order.
            return TargetStatesBean(totalNum, id, diseaseId, targetId, deviceId, memberId, stateId, stateStatus, stateResult, targetName, sourceType, memberDiseaseId, values)
        }

        override fun newArray(size: Int): Array<TargetStatesBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero signals that no file descriptors are held.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(totalNum)
        parcel.writeInt(id)
        parcel.writeInt(diseaseId)
        parcel.writeInt(targetId)
        parcel.writeInt(deviceId)
        parcel.writeInt(memberId)
        parcel.writeInt(stateId)
        parcel.writeString(stateStatus)
        parcel.writeString(stateResult)
        parcel.writeString(targetName)
        parcel.writeInt(sourceType)
        parcel.writeInt(memberDiseaseId)
        // The count comes first so the reader knows how many entries follow.
        parcel.writeInt(values.size)
        for (referenceBean in values) {
            // Entries are written inline in list order and read back in that order.
            referenceBean.writeToParcel(parcel, 0)
        }
    }
}
