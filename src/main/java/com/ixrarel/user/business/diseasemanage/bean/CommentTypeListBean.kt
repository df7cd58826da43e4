/*
 * Holds one comment-type record and converts it to and from an Android Parcel, writing and reading
 * its nine fields in one fixed order.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcel
import android.os.Parcelable

data class CommentTypeListBean(
    var createTime: Long = 0,
    var create_time: Long = 0,
    var id: Int = 0,
    var isDelete: Int = 0,
    var lastUpdateTime: Long = 0,
    var name: String = "",
    var sortOrder: Int = 0,
    var star: Int = 0,
    var status: Int = 0
) : Parcelable {
    /**
     * Parcel stores values by position, so this write order must match the read order in
     * createFromParcel; changing one side alone shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createTime)
        parcel.writeLong(create_time)
        parcel.writeInt(id)
        parcel.writeInt(isDelete)
        parcel.writeLong(lastUpdateTime)
        parcel.writeString(name)
        parcel.writeInt(sortOrder)
        parcel.writeInt(star)
        parcel.writeInt(status)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the rebuilding factory through this companion named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<CommentTypeListBean> {
        override fun createFromParcel(parcel: Parcel): CommentTypeListBean {
            // The non-null assertion on readString holds because name is non-null and is always
            // written.
            return CommentTypeListBean(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CommentTypeListBean?> {
            return arrayOfNulls(size)
        }
    }
}
