package com.ixrarel.user.business.life.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OrderOfListBean(
    val doctorId: Int = 0,//医生ID doctorId
    val constantDetectNames: String = "",// 固定监测服务组名称 constantDetectNames
    val desc: String = "",// 描述 desc
    val descUrl: String = "",// descUrl
    val inquiryTimes: Int=0,//问诊次数 inquiryTimes
    val interpretTimes: Int=0,//解读次数 interpretTimes
    val reportTimes: Int=0,//更新报告次数 reportTimes
    var times: Int=0,// 总次数 times
    var endTime: Long=0,  // 结束时间 endTime
    var startTime: Long=0,// 开始时间 startTime

    var diseaseAssess: String = "",// 疾病评估 diseaseAssess

    var detectNum: Int = 0,// 每组固定监测项数量detectNum
    var digitalHealthServicePrice: Double = 0.0,// 套餐抵扣金额 digitalHealthServicePrice

    var agencyName: String = "", // 机构名称
    var agencyNameList: List<String> = emptyList(), // 服务机构列表 agencyNameList

    var createTime: Long = 0, // 创建时间 createTime

    var days: Int = 0,// 时间(天）days
    var deductible: Double = 0.0, // 抵扣金额 deductible
    var icon: String = "", // 图标
    var id: Int = 0, // 订单id
    var memberName: String = "", // 就诊人姓名
    var money: Double = 0.0, // 实际支付 money

    var orderNumber: String = "", // 订单编号
    var payStatus: Int = 0, // 支付状态
    var serviceCardName: String = "", // 服务包名称
    var status: Int = 0, // 订单状态
    var timeLeft: String = "", // 有效期到 timeLeft 时间字符串
    var type: Int = 0, // 类型
    var orderRemark: String = "" // 订单备注
) : Parcelable
