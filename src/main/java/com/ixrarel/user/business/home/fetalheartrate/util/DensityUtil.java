/*
 * Converts dp to pixels with the system display density, rounding to nearest: 3 dp at density 2.5
 * gives (int)(7.5 + 0.5) = 8.
 */
package com.ixrarel.user.business.home.fetalheartrate.util;

import android.content.res.Resources;

/**
 * dp 与 px 换算，按系统屏幕密度计算
 */
public class DensityUtil {

    public static int dip2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
