/*
 * Holds two ids and a service card id, each defaulting to zero.
 */
package com.ixrarel.user.business.life.bean

data class TiaoZhuangData(
    var id1 : Int = 0,
    var id2: Int = 0,
    var serviceCardId: Int = 0,
)
