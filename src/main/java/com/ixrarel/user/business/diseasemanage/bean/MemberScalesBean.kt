/*
 * Stores one member's result on a scale (score, status, test state, test time as a Long and a
 * total count) and carries it through an Android Parcel. writeToParcel and the private Parcel
 * constructor must handle the eight fields in identical order and with matching types, or every
 * later field is misread.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcel
import android.os.Parcelable

data class MemberScalesBean(
        var memberId : Int = 0,
        var scaleId: Int = 0,
        var scaleName: String = "",
        var score: Int = 0,
        var status: Int = 0,
        var testState: String = "",
        var testTime: Long = 0L,
        var totalNum: Int = 0
) : Parcelable {
    /**
     * This mirrors writeToParcel: int, int, string, int, int, string, long, int. The !! throws if
     * a string slot holds null.
     */
    private constructor(source: Parcel) : this(
            source.readInt(),
            source.readInt(),
            source.readString()!!,
            source.readInt(),
            source.readInt(),
            source.readString()!!,
            source.readLong(),
            source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(memberId)
        writeInt(scaleId)
        writeString(scaleName)
        writeInt(score)
        writeInt(status)
        writeString(testState)
        writeLong(testTime)
        writeInt(totalNum)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberScalesBean> = object : Parcelable.Creator<MemberScalesBean> {
            override fun createFromParcel(source: Parcel): MemberScalesBean = MemberScalesBean(source)
            override fun newArray(size: Int): Array<MemberScalesBean?> = arrayOfNulls(size)
        }
    }
}
