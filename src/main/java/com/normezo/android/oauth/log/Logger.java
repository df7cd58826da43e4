/*
 * Writes SDK log messages to Android logcat under one fixed tag, at info or error level.
 */
package com.normezo.android.oauth.log;

import android.util.Log;

/**
 * 授权 SDK 日志
 */
public class Logger {
    private static final String TAG = "hmopen";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
