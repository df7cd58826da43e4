package com.ixrarel.user.business.diseasemanage.bean

import android.os.Parcelable

/**
 * The CREATOR of a @Parcelize class is made when the class is compiled and can't be named from
 * Kotlin source, so readers of nested @Parcelize beans look it up here.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified T : Parcelable> parcelCreator(): Parcelable.Creator<T> =
    T::class.java.getField("CREATOR").get(null) as Parcelable.Creator<T>
