/*
 * Serializable doctor record; every field defaults to 0 or empty, so it can be built with no
 * arguments.
 */
package com.ixrarel.user.bean

import java.io.Serializable

data class HomePageDoctorBean constructor(
    var id: Long = 0,
    var nickName: String = "",
    var headImageUrl: String = "",//头像
    var hospitalName: String = "",//医院
    var positionName: String = ""//职称

):Serializable
