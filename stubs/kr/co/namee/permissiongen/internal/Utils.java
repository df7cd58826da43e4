// Stand-in for kr.co.namee:permissiongen (PermissionGen's internal.Utils), not served by Maven
// Central: only the version check the code calls.
package kr.co.namee.permissiongen.internal;

import android.os.Build;

public final class Utils {
    private Utils() {
    }

    /**
     * True from Android 6.0 (API 23), where permissions are asked at run time.
     */
    public static boolean isOverMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
