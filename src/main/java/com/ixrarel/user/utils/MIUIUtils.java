/*
 * Decides from the manufacturer string alone, ignoring case.
 */
package com.ixrarel.user.utils;

import android.os.Build;

/**
 * 小米系统判断
 */
public class MIUIUtils {

    public static boolean isMiui() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
