/*
 * Provides a click listener that drops repeated taps and a check that text looks like a web
 * address.
 */
package com.ixrarel.user.utils

import android.view.View

import java.util.regex.Pattern

/**
 * This is one top-level value shared by every view, so a tap on any clickNoRepeat view also blocks
 * taps on the others within the interval.
 */
var lastClickTime: Long = 0
fun View.clickNoRepeat(
    interval: Long = 500,//两次点击的间隔 毫秒
    action: (view: View) -> Unit) {
    this.setOnClickListener(object :View.OnClickListener{
        override fun onClick(view: View) {
            val currentTime = System.currentTimeMillis()
            // Zero means no click has been seen yet. With interval 500, clicks at 1000 and 1300
            // run only the first. The ignored tap does not update the time, so a click at 1500
            // runs.
            if (lastClickTime != 0L && (currentTime - lastClickTime < interval)) {
            } else {
                lastClickTime = currentTime
                action(view)
            }
        }
    })

}

/**
 * 判断是否是一个网址
 *
 * @param urls
 *
 * @return boolean
 */
fun  isHttpUrl(urls:String):Boolean{
    val pattern=Pattern.compile("(((https|http)?://)?([a-z0-9]+[.])|(www.))\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4e00-\u9fa5]]+)+)?([.][a-z0-9]{0,}+|/?)".trim { it <= ' ' })
    val matcher=pattern.matcher(urls.trim { it <= ' ' })
    // matches() needs the whole trimmed string to fit the pattern, not just a part of it.
    return matcher.matches()
}
