/*
 * Converts dp to pixels by display density, rounded to nearest: 3 dp at density 1.5 gives 5.
 */
package com.dorveren.updateapplib.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class MyUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
