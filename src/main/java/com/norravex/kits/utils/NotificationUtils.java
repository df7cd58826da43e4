/*
 * Builds, posts and cancels status-bar notifications on one fixed channel. The usual order is
 * create (with a PendingIntent from getDefalutIntent), then notify with an id, then cancel with
 * the same id. create also registers the channel on Android 8.0+, so it must run before notify
 * there.
 */
package com.norravex.kits.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * 通知栏
 */
public class NotificationUtils {

    /**
     * Every notification made here uses this one channel id.
     */
    private static final String CHANNEL_ID = "norravex_default";

    public static NotificationCompat.Builder create(Context context, int id, int smallIcon, String title,
                                                    String ticker, String content, boolean sound,
                                                    boolean vibrate, boolean ongoing, boolean onlyAlertOnce,
                                                    PendingIntent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8.0. The title is used as the channel's visible name,
        // and registering an existing id again does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_LOW));
        }
        // The defaults form a bitmask: sound and vibrate together give DEFAULT_SOUND |
        // DEFAULT_VIBRATE, and neither gives 0.
        int defaults = 0;
        if (sound) {
            defaults |= android.app.Notification.DEFAULT_SOUND;
        }
        if (vibrate) {
            defaults |= android.app.Notification.DEFAULT_VIBRATE;
        }
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setTicker(ticker)
                .setContentText(content)
                .setDefaults(defaults)
                .setOngoing(ongoing)
                .setOnlyAlertOnce(onlyAlertOnce)
                .setContentIntent(intent);
    }

    public static PendingIntent getDefalutIntent(Context context, int requestCode, Intent intent, int flags) {
        if (intent == null) {
            // A null intent is replaced by an empty one, so a PendingIntent can still be made.
            intent = new Intent();
        }
        // FLAG_IMMUTABLE is always OR'd in, so the caller's flags can't make the intent mutable.
        return PendingIntent.getActivity(context, requestCode, intent, flags | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void notify(Context context, int id, NotificationCompat.Builder builder) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // Posting again with the same id replaces the earlier notification instead of adding
            // one.
            manager.notify(id, builder.build());
        }
    }

    public static void cancel(Context context, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(id);
        }
    }
}
