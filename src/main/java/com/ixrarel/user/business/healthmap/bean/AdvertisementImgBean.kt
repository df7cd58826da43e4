/*
 * Describes one advertisement image; every field defaults to an empty string or zero.
 */
package com.ixrarel.user.business.healthmap.bean

data class AdvertisementImgBean(
	var imgLink: String = "",
	var imgPosition: Int = 0,
	var imgType: Int = 0,
	var imgUrl: String = "",
	var totalNum: Int = 0
)
