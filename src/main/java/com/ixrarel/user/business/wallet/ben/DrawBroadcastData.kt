/*
 * Holds an image URL and a list of WinData entries, Parcelable through @Parcelize so it can travel
 * between Android components.
 */
package com.ixrarel.user.business.wallet.ben

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DrawBroadcastData(
    var testImageUrl: String = "",
    var winList: List<WinData> = listOf()
) : Parcelable {
}
