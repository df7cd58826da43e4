/*
 * Sets the app icon's badge count through a brand-specific channel chosen from Build.MANUFACTURER.
 * from wraps the application context in a new instance. setBadgeNumber first looks up the launcher
 * activity's class name, which every channel needs. It then either calls a launcher content
 * provider or sends a broadcast with the package, class and count. Brands that match no
 * MobileBrand constant get no call.
 */
package com.ixrarel.user.badge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

/**
 * 桌面图标角标：华为走启动器的 provider，三星、LG、vivo 走广播；其他品牌的启动器不支持（小米见 BadgeNumberManagerXiaoMi）
 */
public class BadgeNumberManager {
    private final Context context;

    /**
     * Keeps the application context, so a passed activity isn't held.
     */
    private BadgeNumberManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static BadgeNumberManager from(Context context) {
        return new BadgeNumberManager(context);
    }

    public void setBadgeNumber(int number) {
        // Without a launch intent or component there is no class name to report, so nothing is
        // sent.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName launcher = launch == null ? null : launch.getComponent();
        if (launcher == null) {
            return;
        }
        // Compared case-insensitively with each MobileBrand constant.
        String brand = Build.MANUFACTURER;
        try {
            if (MobileBrand.HUAWEI.equalsIgnoreCase(brand)) {
                Bundle extra = new Bundle();
                extra.putString("package", context.getPackageName());
                extra.putString("class", launcher.getClassName());
                extra.putInt("badgenumber", number);
                // Calls the provider method change_badge, with the package, launcher class and
                // count in the extras bundle.
                context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                        "change_badge", null, extra);
            } else if (MobileBrand.SAMSUNG.equalsIgnoreCase(brand) || MobileBrand.LG.equalsIgnoreCase(brand)) {
                // SAMSUNG and LG share this broadcast action and these extras.
                Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
                intent.putExtra("badge_count", number);
                intent.putExtra("badge_count_package_name", context.getPackageName());
                intent.putExtra("badge_count_class_name", launcher.getClassName());
                context.sendBroadcast(intent);
            } else if (MobileBrand.VIVO.equalsIgnoreCase(brand)) {
                Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
                intent.putExtra("packageName", context.getPackageName());
                intent.putExtra("className", launcher.getClassName());
                intent.putExtra("notificationNum", number);
                context.sendBroadcast(intent);
            }
        } catch (Exception e) {
            // Provider or broadcast failures are printed and not passed on to the caller.
            e.printStackTrace();
        }
    }
}
