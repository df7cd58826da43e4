/*
 * Formats nullable strings for display: null or empty input gives an empty string, and numeric
 * text goes through BigDecimal in plain notation.
 */
package com.ixrarel.user.utils

import java.math.BigDecimal

fun toPhone(phone:String?):String{
   return if(phone==null||phone.isEmpty()) "" else phone.replace("+86-", "")
}
fun priceShow(price:String?):String{
    // Non-numeric text makes BigDecimal throw NumberFormatException. For example, "1E+2" is shown
    // as "¥100".
    return if(price==null||price.isEmpty()) "" else "¥"+BigDecimal(price).toPlainString()
}
// Also called as an extension of the price text, e.g. item.price.toString().priceShow().
@JvmName("priceShowOfText")
fun String?.priceShow():String = priceShow(this)
fun noZeros(str:String?):String{
    return if(str==null||str.isEmpty()) "" else BigDecimal(str).toPlainString()
}
