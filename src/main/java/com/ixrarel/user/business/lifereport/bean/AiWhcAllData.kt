/*
 * Holds one AI service theme in mutable fields, each defaulting to zero or empty when not
 * supplied.
 */
package com.ixrarel.user.business.lifereport.bean

data class AiWhcAllData(
    var createTime: Long = 0,
    var desc: String = "",
    var detectNum: Int = 0,
    var diseaseAssess: String = "",
    var icon: String = "",
    var id: Int = 0,
    var imageUrl: String = "",
    var isDelete: Int = 0,
    var lastUpdateTime: Long = 0,
    var name: String = ""
)
