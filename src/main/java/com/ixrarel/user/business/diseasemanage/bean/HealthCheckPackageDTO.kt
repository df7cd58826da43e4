/*
 * Carries a checkup package (id, name, image URL and lore items) across an Android Parcel.
 * writeToParcel writes id, name, imageUrl, the item count and then each item, and Creator reads
 * them back in that same sequence.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcel
import android.os.Parcelable

//体检套餐
data class HealthCheckPackageDTO(
    var id: Int = 0,
    var name: String = "",
    var imageUrl: String = "",
    var loreList: MutableList<LoreList> = mutableListOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        // The count comes before the items so the reader knows how many LoreList payloads to read.
        // With 3 items, the parcel holds 3 followed by three payloads.
        parcel.writeInt(loreList.size)
        loreList.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<HealthCheckPackageDTO> {
        override fun createFromParcel(parcel: Parcel): HealthCheckPackageDTO {
            return HealthCheckPackageDTO(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt().let {
                    ArrayList<LoreList>(it).apply {
                        repeat(it) {
                            add(parcelCreator<LoreList>().createFromParcel(parcel))
                        }
                    }
                })
        }

        override fun newArray(size: Int): Array<HealthCheckPackageDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HealthCheckPackageDTO> = Creator()
    }
}
