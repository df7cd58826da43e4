/*
 * Holds one disease package record (prices, validity times, and doctor, drug, health-check, report
 * and detection lists) and passes it between Android components as a Parcelable. Every property
 * has a default, so a missing value becomes an empty string, zero, an empty list or null.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcelable

import com.ixrarel.user.business.lifereport.bean.DigitalReportData

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes each primary-constructor property to the parcel and reads them back in
 * declaration order, so every nested type must be one it can write. Because all parameters have
 * defaults, Kotlin also emits a no-argument constructor. Among the strings, only detectPrice is
 * nullable, and drugDtos is typed as a read-only List.
 */
@Parcelize
data class DiseasePackageListBean(
    var additionalRights: String="",
    var featuredHighlightsUrl: String="",
    var companyId: String="",
    var createTime: Long=0,
    var create_time: Long=0,
    var enableOwnDoctorService: Int=0,
    var estimateSavings: Double=0.0,
    var famousDoctorImg: String="",
    var famousDoctorName: String="",
    var famousDoctorInfo: String="",
    var featuredHighlights: String="",
    var id: Int=0,
    var isDelete: Int=0,
    var lastUpdateTime: Long=0,
    var name: String="",
    var price: String="",
    var productCode: String="",
    var renewalReward: Int=0,
    var serviceFee: String="",
    var signReward: Int=0,
    var status: Int=0,
    var themeId: String="",
    var type: Int=0,
    var validityBeginTime: Long=0,
    var validityEndTime: Long=0,
    var minDoctorPrice: String="",
    var minDevicePrice: String="",
    var minTertiaryDoctorPrice: String="",
    var txServices: MutableList<String> = mutableListOf(),
    var vipHealthCheckDto: VipHealthCheckDtoDTO?=null,
    var vipHealthCheckDtos: MutableList<VipHealthCheckDtoDTO> = mutableListOf(),
    var drugDtos: List<DrugDtosDTO> = mutableListOf(),
    var tertiaryDoctorDtos: MutableList<TertiaryDoctorDtos> = mutableListOf(),
    var pharmacist: TertiaryDoctorDtos?=null,
    var hospitalDoctorDtos: MutableList<TertiaryDoctorDtos> = mutableListOf(),
    var slowData: SlowData?=null,
    var whcData: SlowData?=null,
    var digitalReportData: MutableList<DigitalReportData> = mutableListOf(),
    var minHospitalDoctorPrice: String="",
    var mustDetectDtos: MutableList<DetectBean> = mutableListOf(),
    var anyDetectDtos: MutableList<DetectBean> = mutableListOf(),
    var mustDetectNum: Int=0,
    var anyDetectNum: Int=0,
    var detectPrice: String?="",

    var isGone: Boolean=false

) : Parcelable
