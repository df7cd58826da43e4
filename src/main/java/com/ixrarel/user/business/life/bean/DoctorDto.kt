/*
 * Holds ryId and nickName, both defaulting to empty strings, so a no-argument instance is
 * possible.
 */
package com.ixrarel.user.business.life.bean

data class DoctorDto(
    var ryId: String = "",
    var nickName: String = ""
)
