package com.ixrarel.user.business.diseasemanage.bean

/** A sub-theme of an [AllDiseaseThemeBean]; isSelect is 1 when picked. */
data class ChildrenDTO(
    var id: Int = 0,
    var themeName: String? = "",
    var isSelect: Int = 0
)
