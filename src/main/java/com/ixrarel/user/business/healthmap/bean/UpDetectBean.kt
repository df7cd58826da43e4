/*
 * Groups a detect type, a data id and a device id with one DetectMapData payload.
 */
package com.ixrarel.user.business.healthmap.bean

data class UpDetectBean(
    var detectType :Int, //检测类型
    var dataId : Int,
    var deviceId : Int,
    var detectMap : DetectMapData)
