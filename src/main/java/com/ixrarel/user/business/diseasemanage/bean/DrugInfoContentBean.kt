/*
 * Carries a title and content string pair through an Android Parcel, written and read in the same
 * fixed order.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcel
import android.os.Parcelable

data class DrugInfoContentBean(var title:String,var content:String): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DrugInfoContentBean> {
        /**
         * readString gives a nullable value; the non-null asserts match the non-null properties,
         * and they throw if the parcel holds a null at that position.
         */
        override fun createFromParcel(parcel: Parcel): DrugInfoContentBean {
            return DrugInfoContentBean(
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DrugInfoContentBean?> {
            return arrayOfNulls(size)
        }
    }
}
