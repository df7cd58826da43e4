package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 *    desc   :慢病管理产品
 */
@Parcelize
data class SlowData(
    var commission: Double = 0.0,//佣金 保留2位小数
    var createTime: Long = 0,//创建时间
    var days: Int = 0,//专题周期，天数
    var diseaseAssess: String = "",//疾病风险评估
    var detectNum: Int = 0,//检测次数
    var id: Int = 0,//主键
    var imageUrl: String = "",//主推图
    var isDelete: Int = 0,//是否删除，1 是；0否
    var lastUpdateTime: Long = 0,//最后修改时间
    var name: String = "",//专题名称
    var offlinePrice: Double = 0.0,//线下零售价 保留2位小数
    var onlinePrice: Double = 0.0,//线上零售价 保留2位小数
    var saleRule: String = "",//服务规则
    var status: Boolean = false,//是否可销售
    var themeId: Int = 0,//所属主题id
    var type: Int = 0,//专题类型，0 携康；1 项目合作
    var constantDetectNames: String = "",//专属检测名称 以中文逗号隔开
    var inquiryTimes: Int = 0,//复诊次数
    var interpretTimes: Int = 0,//解读次数
    var themeDesc: String = "",//主题描述
    var totalNum: Int = 0,//主题总销量
    var lowPrice: Double = 0.0,//最低价
    var highPrice: Double = 0.0//最高价
) : Parcelable
