/*
 * Pairs an id and doctorId with a nested DoctorDto; every field has a default.
 */
package com.ixrarel.user.business.life.bean

data class ConsultingUserBean(
    var id: Int = 0,
    var doctorId: Long = 0,
    var doctorDto: DoctorDto = DoctorDto()
)
