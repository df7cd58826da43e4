/*
 * Shows short toasts from a string or a string resource. When no Context is passed, the BaseApp
 * instance is used. Every overload ends in the three-argument method, which checks the context and
 * message once.
 */
package com.norravex.kits.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.norravex.kits.BaseApp;

/**
 * Toast提示，不传Context时用BaseApp
 */
public class ToastUtil {

    public static void showMessage(String msg) {
        // BaseApp.getApp() may be null here, and the final overload handles that case.
        showMessage(BaseApp.getApp(), msg);
    }

    public static void showMessage(int resId) {
        Context context = BaseApp.getApp();
        if (context == null) {
            return;
        }
        // The resource must exist, or getString throws Resources.NotFoundException.
        showMessage(context, context.getString(resId));
    }

    public static void showMessage(Context context, String msg) {
        showMessage(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Context context, int resId) {
        if (context == null) {
            return;
        }
        showMessage(context, context.getString(resId));
    }

    public static void showMessage(Context context, String msg, int duration) {
        // 空消息不提示
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context is used so the toast does not hold on to a short-lived Activity.
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }
}
