/*
 * Logs at error level in pieces of 3000 characters, so a 7000-character message becomes entries of
 * 3000, 3000 and 1000; null logs "null".
 */
package com.beltavel.commonlib.utils;

import android.util.Log;

/**
 * 日志（过长的内容分段输出）
 */
public class FLogUtil {
    private static final int MAX_LENGTH = 3000;

    public static void e(String tag, String msg) {
        if (msg == null) {
            Log.e(tag, "null");
            return;
        }
        for (int i = 0; i < msg.length(); i += MAX_LENGTH) {
            Log.e(tag, msg.substring(i, Math.min(msg.length(), i + MAX_LENGTH)));
        }
    }
}
