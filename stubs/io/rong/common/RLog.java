/*
 * Stand-in for io.rong.common.RLog of the RongCloud IM SDK (not served by any registry): the SDK's
 * log calls, written to android.util.Log.
 */
package io.rong.common;

import android.util.Log;

public class RLog {
    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
