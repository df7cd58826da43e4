/*
 * Writes plain text to the system clipboard, reads the first item back as text, and clears it by
 * writing an empty string. Each method fetches the ClipboardManager itself and does nothing, or
 * returns "", when that service is missing.
 */
package com.norravex.uitls;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪贴板
 */
public class ClipUtils {

    public static void copy(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * 剪贴板第一条文字，没有时为""
     */
    public static String getClipContent(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Checks hasPrimaryClip and the item count first, so getItemAt(0) is never reached on an
        // empty clip.
        if (manager == null || !manager.hasPrimaryClip() || manager.getPrimaryClip().getItemCount() == 0) {
            return "";
        }
        CharSequence text = manager.getPrimaryClip().getItemAt(0).getText();
        return text == null ? "" : text.toString();
    }

    public static void clearClipboard(Context context) {
        copy(context, "");
    }
}
