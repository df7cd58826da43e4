package com.ixrarel.user.business.diseasemanage.bean

/** One review option of a comment type; the user ticks it with isSelected. */
data class CommentTypeDetailsBean(
    var id: Int = 0,
    var value: String? = "",
    var isSelected: Boolean = false
)
