/*
 * Holds one health indication record (its state, reference values, advice texts, timestamps and an
 * optional member disease) and lets Android pass it between components through a Parcel.
 * writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them back
 * as constructor arguments in that same order, so the two sequences must stay aligned. The
 * reference list is written after its count, and the disease is written after a 1/0 presence flag.
 * CREATOR exposes the Creator under the name Android looks up when unparcelling.
 */
package com.ixrarel.user.business.healthmap.bean

import android.os.Parcel
import android.os.Parcelable

data class HealthIndicationDetail(
    var stateId: Int = 0,
    var id: Int = 0,
    var targetId: Int = 0,
    var targetName: String = "",
    var stateStatus: String = "",
    var stateResult: String = "",
    var values: List<ReferenceBean> = emptyList(),
    var indicationId: Int = 0,
    var indicationName: String = "",
    var indicationResult: String = "",
    var indicationType: Int = 0,
    var indicationVal: String = "",
    var unit: String = "",
    var knowledge: String = "",
    var knowledgeUrl: String = "",
    var healthAdvice: String = "",
    var healthAdviceUrl: String = "",
    var memberId: Int = 0,
    var oprTime: Long = 0,
    var recordTime: Long = 0,
    var scaleId: Int = 0,
    var status: Int = 0,
    var totalNum: Int = 0,
    var memberDisease: MemberDiseaseBean? = null
) : Parcelable {

    /**
     * The write order here must match the argument order in createFromParcel, so any new field
     * needs its write and its read at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(stateId)
        parcel.writeInt(id)
        parcel.writeInt(targetId)
        parcel.writeString(targetName)
        parcel.writeString(stateStatus)
        parcel.writeString(stateResult)
        // The count goes first so the reader knows how many ReferenceBean records follow; for
        // example, two values write 2 and then two records.
        parcel.writeInt(values.size)
        values.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(indicationId)
        parcel.writeString(indicationName)
        parcel.writeString(indicationResult)
        parcel.writeInt(indicationType)
        parcel.writeString(indicationVal)
        parcel.writeString(unit)
        parcel.writeString(knowledge)
        parcel.writeString(knowledgeUrl)
        parcel.writeString(healthAdvice)
        parcel.writeString(healthAdviceUrl)
        parcel.writeInt(memberId)
        parcel.writeLong(oprTime)
        parcel.writeLong(recordTime)
        parcel.writeInt(scaleId)
        parcel.writeInt(status)
        parcel.writeInt(totalNum)
        // A flag of 1 means disease data follows and 0 means nothing follows; the reader branches
        // on the same flag.
        if(memberDisease != null) {
            parcel.writeInt(1)
            memberDisease!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Returning 0 declares that no file descriptors are carried.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<HealthIndicationDetail> {
        override fun createFromParcel(parcel: Parcel): HealthIndicationDetail {
            // Each string was written from a non-null property, so every readString here is
            // asserted non-null.
            return HealthIndicationDetail(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                mutableListOf<ReferenceBean>().apply {
                    // This reads the count written before the list and then consumes exactly that
                    // many records in order.
                    repeat(parcel.readInt()) {
                        add(ReferenceBean.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt().let {
                    // A nonzero flag means a disease record was written next, so only then is it
                    // read.
                    if (it != 0) {
                        MemberDiseaseBean.CREATOR.createFromParcel(parcel)
                    } else null
                }
            )
        }

        override fun newArray(size: Int): Array<HealthIndicationDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HealthIndicationDetail> = Creator()
    }
}
