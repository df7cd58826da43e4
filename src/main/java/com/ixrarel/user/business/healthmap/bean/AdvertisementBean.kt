/*
 * Holds one advertisement record with its list of images; every property is mutable and has a
 * default, so AdvertisementBean() builds an empty instance.
 */
package com.ixrarel.user.business.healthmap.bean

/**
 * createTime and create_time are two separate Long fields, each zero by default.
 */
data class AdvertisementBean(

	var advertisementImgs: List<AdvertisementImgBean> = emptyList(),
	var createTime: Long = 0,
	var create_time : Long = 0,
	var id: Int = 0,
	var isDelete: Int = 0,
	var isShow: Int = 0,
	var lastUpdateTime: Long = 0,
	var port: Int = 0,
	var positionType: Int = 0,
	var region: String = "",
	var summary: String = "",
	var termOfValidity: Int = 0,
	var title: String = "",
	var totalNum: Int = 0,
	var type: Int = 0
)
