/*
 * Attaches Android text spans (color, absolute or relative size, underline, superscript, typeface
 * style and a centered image) to character ranges, with start inclusive and end exclusive. The
 * String versions wrap the text in a new SpannableString first. spanUnderline, spanColor and
 * spanTop modify the receiver and return it, so calls can be chained. spanSize and spanTypeface
 * build a new SpannableString from the receiver and style only that copy, so callers must keep the
 * returned value.
 */
package com.ixrarel.user.utils

import android.graphics.drawable.Drawable
import android.support.annotation.ColorInt
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.SuperscriptSpan
import android.text.style.UnderlineSpan

import com.ixrarel.user.view.CenterAlignImageSpan

fun String.spanColor(start:Int,end:Int,@ColorInt color:Int):SpannableString{
    val span= SpannableString(this)
    span.spanColor(start,end,color)
    return span
}
fun String.spanCenterImage(index:Int,drawable: Drawable):SpannableString{
    val span= SpannableString(this)
    // ImageSpan sizes the image from the drawable's bounds, so they are set here to the drawable's
    // minimum size.
    drawable.setBounds(0,0,drawable.minimumWidth,drawable.minimumHeight)
    val imageSpan=CenterAlignImageSpan(drawable)
    // The span covers exactly one character, the one at index, which the image is drawn in place
    // of; index must be smaller than the text length.
    span.setSpan(imageSpan,index,index+1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return span
}
fun String.sizeSpan(start:Int,end:Int,size:Int):SpannableString{
    val span= SpannableString(this)
    // The true flag makes size a dip value, so the text scales with screen density.
    span.setSpan(AbsoluteSizeSpan(size,true),start,end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return span
}
fun SpannableString.spanSize(start:Int,end:Int,size:Int):SpannableString{
    val sizeSpan=SpannableString(this)
    sizeSpan.setSpan(AbsoluteSizeSpan(size,true),start,end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return sizeSpan
}
fun SpannableString.spanUnderline(start:Int,end:Int):SpannableString{
    setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}
fun SpannableString.spanColor(start:Int,end:Int,@ColorInt color:Int):SpannableString{
    setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}
fun String.spanTop(start:Int,end:Int):SpannableString{
    val topTag=SpannableString(this)
    topTag.spanTop(start, end)
    return topTag
}
fun SpannableString.spanTop(start:Int,end:Int):SpannableString{
    // The range is shrunk to 80% and then raised as a superscript, so it reads as a small tag
    // above the line.
    setSpan(RelativeSizeSpan(0.8f), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    setSpan(SuperscriptSpan(), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}
fun SpannableString.spanTypeface(start:Int,end:Int,style:Int):SpannableString{
    val typefaceSpannable=SpannableString(this)
    typefaceSpannable.setSpan(StyleSpan(style), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return typefaceSpannable
}
