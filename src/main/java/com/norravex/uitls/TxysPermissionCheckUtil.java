/*
 * Reports whether the app may draw overlays, treating versions before API 23 as granted. When the
 * permission is missing it can open the system settings page for this package.
 */
package com.norravex.uitls;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 悬浮窗权限
 */
public class TxysPermissionCheckUtil {

    /**
     * 有悬浮窗权限时为true；没有且toSetting为true时打开设置页
     */
    public static boolean canDrawOverlays(Context context, boolean toSetting) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)) {
            return true;
        }
        if (toSetting) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
            // NEW_TASK lets this start from a non-Activity context. The method still returns
            // false, so callers must check again after the user returns.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return false;
    }
}
