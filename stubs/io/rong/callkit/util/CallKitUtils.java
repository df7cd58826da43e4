/*
 * Stand-in for io.rong.callkit.util.CallKitUtils of the RongCloud call kit (not served by any
 * registry): whether a call is connected now, the permissions a call needs, and dp to pixels.
 */
package io.rong.callkit.util;

import android.Manifest;
import android.content.Context;

public class CallKitUtils {
    /** Set while a call screen has a connected call. */
    public static boolean callConnected;

    public static String[] getCallpermissions() {
        return new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public static int dp2px(float dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
