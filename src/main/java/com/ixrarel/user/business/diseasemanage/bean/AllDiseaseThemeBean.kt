package com.ixrarel.user.business.diseasemanage.bean

/**
 * One disease theme the member can pick; a theme with children is shown as a collapsible group.
 * isSelect (1 selected, 0 not) and isOpen are kept on the bean so the lists restore them on rebind.
 */
data class AllDiseaseThemeBean(
    var id: Int = 0,
    var themeName: String? = "",
    var isSelect: Int = 0,
    var isOpen: Boolean = false,
    var children: MutableList<ChildrenDTO> = mutableListOf()
)
