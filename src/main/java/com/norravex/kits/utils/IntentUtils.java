/*
 * Opens this app's system settings page or its app store page. A dialog for a denied permission
 * can send the user to settings or, if asked, close the calling activity when they cancel.
 */
package com.norravex.kits.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 权限提示、应用市场等跳转
 */
public class IntentUtils {

    /**
     * 权限被拒时提示去设置页开启，isFinish为true时取消后关闭页面
     */
    public static void showMessageOKCancel(final Activity activity, String message, final boolean isFinish) {
        // No dialog is shown for a missing or finishing activity, because showing one there fails.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("去设置", (dialog, which) -> toAppSetting(activity))
                .setNegativeButton("取消", (dialog, which) -> {
                    if (isFinish) {
                        activity.finish();
                    }
                })
                .create()
                .show();
    }

    public static void toAppSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets the page start from a non-Activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开应用市场的本应用页面
     */
    public static void toAppStore(Context context) {
        // The market: scheme is handled by whichever app store is installed. The app is found by
        // this app's package name.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showMessage(context, "未找到应用市场");
        }
    }
}
