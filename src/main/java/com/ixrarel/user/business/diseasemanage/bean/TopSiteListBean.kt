/*
 * Carries a list of SiteListBean entries across Android Parcel boundaries. writeToParcel writes a
 * count followed by each entry, and the CREATOR reads the count and then the same number of
 * entries in the same order.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcel
import android.os.Parcelable

data class TopSiteListBean(
    val hospitalDtos: ArrayList<SiteListBean> = arrayListOf()
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // The size goes first because createFromParcel reads it to know how many entries
            // follow; two hospitals write 2, then two parcelables.
            writeInt(hospitalDtos.size)
            hospitalDtos.forEach {
                writeParcelable(it, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopSiteListBean> = object : Parcelable.Creator<TopSiteListBean> {
            override fun createFromParcel(source: Parcel): TopSiteListBean = source.run {
                val count = readInt()
                val hospitalDtos :ArrayList<SiteListBean> = ArrayList(count)
                var item = count
                // Runs exactly count times, so a zero count yields an empty list.
                while (item != 0) {
                    hospitalDtos.add(readParcelable(TopSiteListBean::class.java.classLoader))
                    item--
                }
                TopSiteListBean(hospitalDtos)
            }

            override fun newArray(size: Int): Array<TopSiteListBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
