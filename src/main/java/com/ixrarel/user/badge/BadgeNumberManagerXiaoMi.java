/*
 * Shows the unread count as a notification under one fixed id. When the Notification object has an
 * extraNotification field, it also sets that object's message count by reflection. A count of zero
 * or less cancels the notification instead of posting one.
 */
package com.ixrarel.user.badge;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.ixrarel.user.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 小米桌面角标：MIUI 从通知的 extraNotification.messageCount 取角标数
 */
public class BadgeNumberManagerXiaoMi {
    /**
     * Fixed id, so each call replaces the previous badge notification, and cancel removes it.
     */
    private static final int NOTIFICATION_ID = 0x5ad9e;
    private final Context context;
    private final int number;

    public BadgeNumberManagerXiaoMi(Context context, int number) {
        this.context = context.getApplicationContext();
        this.number = number;
    }

    public void setXiaomiBadgeNumber() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (number <= 0) {
            manager.cancel(NOTIFICATION_ID);
            return;
        }
        // Uses the channel id "badge"; with setAutoCancel, the notification is removed when
        // tapped.
        Notification notification = new NotificationCompat.Builder(context, "badge")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("您有" + number + "条未读消息")
                .setNumber(number)
                .setAutoCancel(true)
                .build();
        try {
            // Looks up the field and method on the runtime classes. If either is missing, the
            // exception is caught and the notification is posted without the extra count.
            Field field = notification.getClass().getDeclaredField("extraNotification");
            Object extraNotification = field.get(notification);
            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(extraNotification, number);
        } catch (Exception e) {
            // 不是 MIUI：只发普通通知
        }
        // Posted whether or not the reflection step succeeded.
        manager.notify(NOTIFICATION_ID, notification);
    }
}
