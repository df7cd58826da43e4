/*
 * Mutable data class holding one service card's values; equality, hashCode, copy and toString
 * cover all fifteen properties.
 */
package com.ixrarel.user.business.life.bean

/**
 * Only times lacks a default, so every constructor call must pass it, even as null; the per-day
 * prices are Strings, not Doubles.
 */
data class ServiceCardData(var constantDetectNames: String = "",
                           var days: Int = 0,
                           var desc: String = "",
                           var descUrl: String = "",
                           var id: Int = 0,
                           var inquiryTimes: Int = 0,
                           var interpretTimes: Int = 0,
                           var offlinePrice: Double = 0.0,
                           var onlinePrice: Double = 0.0,
                           var name: String = "",
                           var offlinePriceDay: String = "",
                           var onlinePriceDay: String = "",
                           var times: Int?,
                           var diseaseAssess: String = "",
                           var detectNum: Int = 0,



)
