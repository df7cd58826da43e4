/*
 * Holds one lore entry as a Parcelable value; every field has a default, so a no-argument instance
 * exists.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LoreList(
    var id: Int = 0,
    var type: Int = 1,
    var name: String = "",
    var imageUrl: String = "",
    var clinicalWorth:String = "",//科普临床价值
    var linkUrl:String=""  //h5 url
):Parcelable
