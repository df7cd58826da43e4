/*
 * Reads, writes and clears the system clipboard's plain text, fetching ClipboardManager from the
 * given context on each call. Exceptions are caught, and at most their stack trace is printed, so
 * callers never see a failure. Reads fall back to an empty string.
 */
package com.ixrarel.user.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import com.norravex.kits.utils.ToastUtil

object ClipboardUtils {
    /**
     * 清除剪贴板
     * @param context 上下文
     */
    fun clear(context: Context) {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        try {
            if (cm != null) {
                cm.setPrimaryClip(cm.primaryClip)
                // The primary clip ends up holding one empty plain-text item rather than being
                // removed.
                cm.setPrimaryClip(ClipData.newPlainText("", ""))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 返回剪贴板内容
     * @param context 上下文
     * @return 剪贴板文字，没有时为空字符串
     */
    fun getTextFromClip(context: Context): String {
        try {
            val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            if (cm != null && cm.hasPrimaryClip()) {
                val cd = cm.primaryClip
                // Only the first item is read. An empty clip or empty text gives "", the same as
                // having no clip.
                if (cd.itemCount > 0) {
                    //获取剪切板的内容
                    val item: ClipData.Item = cm.primaryClip.getItemAt(0)
                    val content = item.text.toString()
                    if (!TextUtils.isEmpty(content)) {
                        return content
                    }
                }
                return ""
            }
        } catch (e: Exception) {
        }
        return ""
    }

    /**
     * 复制文字到剪切版
     * @param context 上下文
     * @param contentText 要复制的文字
     */
    fun putTextIntoClip(context: Context, contentText: String) {
        try {
            val cm: ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip label is null, so only the text is stored.
            val mClipData = ClipData.newPlainText(null, contentText)
            cm.setPrimaryClip(mClipData)
            // The success toast shows only if setPrimaryClip returned without throwing.
            ToastUtil.showMessage("复制成功")
        } catch (e: Exception) {
        }
    }
}
