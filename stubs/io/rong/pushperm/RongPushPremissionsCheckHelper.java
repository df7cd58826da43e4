/*
 * Stand-in for io.rong.pushperm.RongPushPremissionsCheckHelper of the RongCloud push permission
 * helper (not served by any registry). Of the settings pushes need, only whether the app may post
 * notifications can be read (auto start and not being cleaned are vendor settings with no API, so
 * UNKNOWN); when notifications are off, a dialog offers the app's notification settings.
 */
package io.rong.pushperm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import io.rong.pushperm.perm.PermissionStatus;
import io.rong.pushperm.perm.PermissionType;

import java.util.ArrayList;
import java.util.List;

public class RongPushPremissionsCheckHelper {

    public static PermissionStatus checkPermisson(Context context, PermissionType type) {
        if (type == PermissionType.PERM_NOTIFICATION) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled() ? PermissionStatus.OPENED : PermissionStatus.CLOSED;
        }
        return PermissionStatus.UNKNOWN;
    }

    public static void checkPermissionsAndShowDialog(final Activity activity, final ResultCallback callback) {
        List<String> opened = new ArrayList<>();
        List<String> closed = new ArrayList<>();
        for (PermissionType type : PermissionType.values()) {
            PermissionStatus status = checkPermisson(activity, type);
            if (status == PermissionStatus.CLOSED) {
                closed.add(type.name());
            } else if (status == PermissionStatus.OPENED) {
                opened.add(type.name());
            }
        }
        if (closed.isEmpty()) {
            callback.onAreadlyOpened(TextUtils.join(",", opened));
            return;
        }
        final String value = TextUtils.join(",", closed);
        if (callback.onBeforeShowDialog(value)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("为了及时收到消息，请开启通知权限")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            activity.startActivity(notificationSettings(activity));
                            callback.onGoToSetting(value);
                        } catch (ActivityNotFoundException e) {
                            callback.onFailed(value, ResultCallback.FailedType.NO_SETTING_PAGE);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onFailed(value, ResultCallback.FailedType.CANCELED);
                    }
                })
                .show();
    }

    private static Intent notificationSettings(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
    }
}
