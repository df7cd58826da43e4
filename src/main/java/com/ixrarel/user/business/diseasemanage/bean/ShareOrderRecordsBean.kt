package com.ixrarel.user.business.diseasemanage.bean

/** One person an order was shared to; orderId is set once that person has bought it. */
data class ShareOrderRecordsBean(
    var toUserName: String? = "",
    var orderId: String? = ""
)
