/*
 * Tells whether the running Android version is 8.0 (O) or newer.
 */
package com.norravex.kits.utils;

import android.os.Build;

/**
 * 系统版本
 */
public class BuildVersionUtils {

    public static boolean hasO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
