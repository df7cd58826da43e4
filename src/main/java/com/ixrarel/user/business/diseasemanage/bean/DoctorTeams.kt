/*
 * Holds a doctor team member's name, avatar URL and sex code, parcelable for passing between
 * Android components.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DoctorTeams(var nickName: String = "", // 昵称(名字)
                       var headImageUrl: String = "", // 头像
                       var sex:Int= 0) : Parcelable {

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

}
