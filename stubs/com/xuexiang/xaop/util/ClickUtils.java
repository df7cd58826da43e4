/*
 * Stand-in for XAOP's com.xuexiang.xaop.util.ClickUtils: a click on the same view within one
 * second of the last one counts as a fast double click.
 */
package com.xuexiang.xaop.util;

import android.os.SystemClock;
import android.view.View;

public class ClickUtils {
    private static final long INTERVAL_MILLIS = 1000;

    private static long sLastClickTime;
    private static int sLastViewId = View.NO_ID;

    public static synchronized boolean isFastDoubleClick(View view) {
        long now = SystemClock.elapsedRealtime();
        int id = view.getId();
        boolean fast = id == sLastViewId && now - sLastClickTime < INTERVAL_MILLIS;
        sLastClickTime = now;
        sLastViewId = id;
        return fast;
    }
}
