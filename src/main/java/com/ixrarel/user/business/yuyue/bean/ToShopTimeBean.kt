/*
 * Holds an activity id, a hospital id and a list of date strings, and flattens them into a Parcel
 * so they can be passed between Android components.
 */
package com.ixrarel.user.business.yuyue.bean

import android.os.Parcel
import android.os.Parcelable

data class ToShopTimeBean(
        var activityId: String = "",
        var hospitalId: String = "",
        var dateList: List<String> = mutableListOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activityId)
        parcel.writeString(hospitalId)
        parcel.writeStringList(dateList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ToShopTimeBean> {
        override fun createFromParcel(parcel: Parcel): ToShopTimeBean {
            // Fields are read back in exactly the order writeToParcel wrote them; changing one
            // side alone would shift every value.
            return ToShopTimeBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<ToShopTimeBean?> {
            return arrayOfNulls(size)
        }
    }
}
