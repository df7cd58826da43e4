/*
 * Holds one DiskLifeAdapter item; every field has a default.
 */
package com.ixrarel.user.business.healthmap.adapter

data class DiskLifeBean(
        var dolThemeId: Int = 0,
        var id: Int = 0,
        var imageUrl: String = "",
        var name: String = "")
