/*
 * Stand-in for PermissionGen's kr.co.namee.permissiongen.internal.Utils: whether the device runs
 * Android 6.0 or later, where permissions are asked at run time.
 */
package kr.co.namee.permissiongen.internal;

import android.os.Build;

public class Utils {
    public static boolean isOverMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
