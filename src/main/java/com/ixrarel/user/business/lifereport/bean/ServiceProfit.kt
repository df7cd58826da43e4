/*
 * Holds a title, a content string and a list of point strings, and converts them to and from a
 * Parcel in the order content, points, title. MemberServiceInfo embeds these records inline by
 * calling both methods directly.
 */
package com.ixrarel.user.business.lifereport.bean

import android.os.Parcel
import android.os.Parcelable

data class ServiceProfit(
    var content: String = "",
    var points: List<String> = listOf(),
    var title: String = ""
):Parcelable{
    companion object CREATOR : Parcelable.Creator<ServiceProfit> {
        override fun createFromParcel(parcel: Parcel): ServiceProfit {
            val content = parcel.readString()!!
            // This reads the list written by writeStringList; a null list in the parcel makes the
            // assertion throw.
            val points = parcel.createStringArrayList()!!
            val title = parcel.readString()!!
            return ServiceProfit(content, points, title)
        }

        override fun newArray(size: Int): Array<ServiceProfit?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeStringList(points)
        parcel.writeString(title)
    }

}
