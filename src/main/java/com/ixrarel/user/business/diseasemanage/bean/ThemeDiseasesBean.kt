/*
 * Holds a disease theme's texts, their URLs, an evaluation flag and a health-map disease id, and
 * flattens them into an Android Parcel. writeToParcel writes six strings and one int in
 * constructor order. CREATOR.createFromParcel reads them back positionally, so any field change
 * must be made on both sides.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcel
import android.os.Parcelable

data class ThemeDiseasesBean(var themeKnowledgePoints:String="",//医学知识点
                             var themeKnowledgePointsUrl:String="",//医学知识点
                             var themePrevention:String="",//自我管理
                             var themePreventionUrl:String="",//自我管理
                             var themeName:String="",
                             var openEvaluatingStatus:Int=0,//是否开启评估
                             var themeHealthMapDiseaseId:String="") : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(themeKnowledgePoints)
        parcel.writeString(themeKnowledgePointsUrl)
        parcel.writeString(themePrevention)
        parcel.writeString(themePreventionUrl)
        parcel.writeString(themeName)
        parcel.writeInt(openEvaluatingStatus)
        parcel.writeString(themeHealthMapDiseaseId)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ThemeDiseasesBean> {
        override fun createFromParcel(parcel: Parcel): ThemeDiseasesBean {
            // The single int sits between the fifth and sixth strings, so reading it elsewhere
            // would misalign the rest. The !! reads cannot fail on parcels from writeToParcel,
            // since every string field is non-null.
            return ThemeDiseasesBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),

                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ThemeDiseasesBean?> {
            return arrayOfNulls(size)
        }
    }
}
