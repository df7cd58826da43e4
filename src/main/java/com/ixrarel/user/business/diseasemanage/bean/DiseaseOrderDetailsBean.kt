/*
 * Holds the full details of one disease-package order as a single mutable data class that can be
 * passed between Android components as a Parcelable. It gathers order, payment, signing, reward
 * and status values with the nested hospital, doctor, check, drug, detection, device-time and
 * service-card objects. Most values are set straight into its constructor properties. No method
 * here reads or changes them, so any rule about how fields relate lies with the code that fills
 * and reads them.
 */
package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcelable

import com.ixrarel.user.business.lifereport.bean.DigitalReportData
import com.ixrarel.user.business.yuyue.bean.HospitalDtoBean
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DiseaseOrderDetailsBean(
    //套餐Id
    var chronicDiseasePackageId: Int = 0,
    var companyId: Int = 0,
    var companyName: String = "",
    var companyShortName: String = "",
    //医生基础奖励
    var consultDoctorReward: Double=0.0,
    var createTime: Long=0L,
    var create_time: Long=0L,
    var depositFee: Double=0.0,
    var detectReward: Double=0.0,
    var discountPrice: String="",
    var diseasePackageName: String="",
    var diseasePackageType: Int=0,
    //签约医生id
    var doctorId: Int=0,
    //该订单过期时间
    var expireTime: Long=0L,
    var hospitalId: Int=0,
    var hospitalUserName: String="",
    var hospitalPhone: String="",
    //订单id
    var id: Int=0,
    var isDelete: Int=0,
    var lastUpdateTime: Long=0L,
    var memberId: Int=0,
    var memberName: String="",
    //订单的有效月份
    var month: Int=0,
    var orderId: Int=0,
    //订单编号
    var orderNumber: String="",
    //下单时间
    var orderTime: String="",
    //套餐对象
    var packageDto: PackageDto = PackageDto(),
    //支付时间
    var payTime: Long=0L,
    //支付方式
    var payType: Int=0,
    //预支付费用
    var prepayPrice: String="",
    var productCode: String="",
    //推荐人Id
    var recommenderId: Int=0,
    //推荐人名称
    var recommenderName: String="",
    //推荐人电话
    var recommenderPhone: String="",
    //剩余需缴纳的费用
    var remainPayPrice: String="",
    //套餐费用
    var packagePrice: String="",
    //咨询服务费
    var hcPrice: String="",
    //签约服务费
    var txProductPrice: String="",
    //备案服务费
    var filingFee: String="",
    var rangeDoctorMinPriceText: String="",
    //仪器费描述
    var preDeviceFeeText: String="",
    //续费奖励
    var renewalReward: Double=0.0,
    var signCode: String="",
    var signReward: Double=0.0,
    //签约时间
    var signTime: Long=0L,
    //当前状态
    var status: Int=0,
    //总次数
    var totalNum: Int=0,
    //倒计时
    var countdown: Long=0L,
    var totalPrice: String="",
    var type: Int=0,
    var unit: String="",
    var userId: Int=0,
    var userName: String="",
    //服用端联系电话
    var userPhone: String="",
    var hospitalDto: HospitalDtoBean,
    //套餐内的项目
    var chronicDiseasePackageOrderHealthCheckDtos: MutableList<VipOrderHealthCheckDtos> = mutableListOf(),
    //套餐内的项目
    var chronicDiseasePackageOrderDrugDtos: MutableList<DiseasePackageOrderDrugDtos> = mutableListOf(),
    var drawDrugFinishStatus: Int = 0,
    //监测对象
    var mustDetectDtos: MutableList<DetectBean> = mutableListOf(),
    var anyDetectDtos: MutableList<DetectBean> = mutableListOf(),
    var deviceTimeStatus: Int = 0,
    //套餐有效周期监测次数
    var detectNumber: Int = 0,
    var finishDetectNumber: Int = 0,
    var detectStatus: Int = 0,
    var preDeviceFee: String?="",
    var deviceTimeDtos: MutableList<DeviceTimeDtos> = mutableListOf(),
    var privateDoctor: FamilyDoctor?=null,
    var privateDoctorStatus: Int = 0,
    var familyDoctor: FamilyDoctor?=null,
    var familyDoctorStatus: Int = 0,
    var rangeDoctorNumber: Int = 0,
    var rangeDoctorFinishNumber: Int = 0,
    var rangeDoctorMinPrice: String? = "",
    var faceDoctorMinPrice: String? = "",
    var rangeDoctorOrderServices: MutableList<DrugDoctorOrderServices> = mutableListOf(),
    var faceDoctorOrderService: FaceDoctorOrderService? = FaceDoctorOrderService(),
    var drugDoctorOrderServices: MutableList<DrugDoctorOrderServices> = mutableListOf(),
    var serviceCard: SlowData?=null,
    var whcServiceCard: SlowData?=null,
    var digitalHealthServiceDtoList: List<DigitalReportData>?= emptyList()
):Parcelable
