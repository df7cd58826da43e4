/*
 * Converts dp and sp to pixels using the system-wide display metrics, not those of a given
 * Context.
 */
package com.norravex.kits.utils;

import android.content.res.Resources;

/**
 * 尺寸换算，用系统的屏幕密度
 */
public class DimenUtil {

    public static int dip2px(double dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: at density 2.75, 10dp is 27.5 + 0.5,
        // which gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dip2px(int dpValue) {
        return dip2px((double) dpValue);
    }

    public static int sp2px(float spValue) {
        // scaledDensity also includes the user's font size setting, so sp values grow with it.
        float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
