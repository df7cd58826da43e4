/*
 * Restricts an edit field to money-style input by building the text the edit would produce and,
 * when that text breaks a rule, returning the replaced span of dest so the edit is discarded.
 */
package com.ixrarel.user.utils

import android.text.InputFilter
import android.text.Spanned

class MoneyInputFilter : InputFilter {

    companion object {
        val POINT_LENGTH = 1
    }

    /**
     * 过滤器
     */
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence {
        // 验证非数字或者小数点的情况
        val sb = StringBuilder()
        sb.append(dest.subSequence(0, dstart))//起始下标到插入的起始下标
        sb.append(source)//原来文本中插入的字符串
        sb.append(dest.subSequence(dend, dest.length))//原来文本中插入位置到原来文本长度的末尾
        val newText = sb.toString()//输入的整个字符串
        val destNoInput = dest.subSequence(dstart, dend)
        val existText = newText.indexOf(".")
        if (existText == 0) {
            return destNoInput
        }
        // Rejects leading zeros such as "05" while still allowing "0" and "0.x".
        if (newText.startsWith("0") && !newText.startsWith("0.") && "0" != newText) {
            return destNoInput
        }
        if (existText >= 0) {
            //小数位数
            if (existText + POINT_LENGTH + 2 <= newText.length || newText.indexOf(".", existText + POINT_LENGTH) >= 0) {
                return destNoInput
            }
        }
        return source
    }
}
