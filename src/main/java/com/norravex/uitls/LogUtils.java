/*
 * Logs at error level under one fixed tag. String.valueOf turns a null message into "null".
 */
package com.norravex.uitls;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {
    private static final String TAG = "norravex";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
