/*
 * Holds one mutable record of hospital, department, disease and type details, with an optional
 * doctor and a list of services, so it can be passed between Android components inside a Parcel.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DoctorsAndServiceBean(
        var attention: Int = 0,
        var content: String = "",
        var departmentId: Int = 0,
        var departmentName: String = "",
        var diseaseId: Int = 0,
        var diseaseName: String = "",
        var hasJoin: Int = 0,
        var hospitalId: Int = 0,
        var hospitalName: String = "",
        var id: Int = 0,
        var imgUrl: String = "",
        var introduce: String = "",
        var introduceForUse: String = "",
        var introduceUrl: String = "",
        var isComplete: Int = 0,
        var lables: String = "",
        var name: String = "",
        var positionName: String = "",
        var qrCodeUrl: String = "",
        var studioId: Int = 0,
        var typeId: Int = 0,
        var typeName: String = "",
        var doctorDto: ServiceDoctorDto? = null,
        var serviceDtos: MutableList<ServiceDto> = mutableListOf()
):Parcelable
