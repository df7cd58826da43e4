/*
 * Foreground Android service that keeps the SDK running with a status notification. onCreate
 * creates the notification channel and registers uploadStatusListener on the SDK instance's
 * internal event bus, and onDestroy unregisters it. Each onStartCommand reads a notification id, a
 * tap intent and an optional active record from the start intent, builds the notification and
 * calls startForeground. It then marks the SDK instance as started and releases its serviceLock.
 * Later RecordRef events rebuild the notification and repost it under the id and tap intent stored
 * by the latest onStartCommand.
 */
package com.obrofen.ecg.sdk;

import app.ecg.core.ByteUtils2;
import app.ecg.core.RecordEntry;
import app.ecg.core.RecordRef;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ObrofenEcgService extends Service {

	public static final String TAG = "ObrofenEcgService";

	/**
	 * The listener reposts under this id, so its updates replace the foreground notification
	 * instead of adding a second one.
	 */
	public int foregroundNotificationId;
	/**
	 * Null when the start intent carries none, and then tapping the notification opens nothing.
	 */
	public PendingIntent foregroundNotificationIntent;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Notification channels exist only from API 26, and the builders below name this channel
		// id, which must exist there for the notification to be shown.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager mNotificationManager = (NotificationManager) getSystemService(
					NOTIFICATION_SERVICE);
			NotificationChannel mChannel = new NotificationChannel("ObrofenECG", "前台运行通知",
					NotificationManager.IMPORTANCE_HIGH);
			if (mNotificationManager != null) {
				mNotificationManager.createNotificationChannel(mChannel);
			}
		}
		// Registered here and unregistered in onDestroy, so events update the notification only
		// while the service exists.
		ObrofenEcg.getInstance().internalEventBus.register(uploadStatusListener);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ObrofenEcg.getInstance().internalEventBus.unregister(uploadStatusListener);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String contentTitle = null;
		String contentText = null;
		// A null intent gets the default id and no tap intent, and the title stays unset so the
		// generic running title is used below.
		if (intent == null) {
			foregroundNotificationId = 5923129;
			foregroundNotificationIntent = null;
		} else {
			foregroundNotificationId = intent.getIntExtra("com.obrofen.ecg.sdk.option.foregroundNotificationId",
					5923129);
			foregroundNotificationIntent = intent
					.getParcelableExtra("com.obrofen.ecg.sdk.option.foregroundNotificationIntent");
			int pendingRecords = intent.getIntExtra("com.obrofen.ecg.sdk.active_uploads", 0);
			RecordEntry record = intent.getParcelableExtra("com.obrofen.ecg.sdk.active_record");
			// A record means a measurement is running: the title says so and the text gives its
			// start time, read as epoch milliseconds; without one the title says data is
			// uploading.
			if (record != null) {
				contentTitle = "测量进行中...";
				contentText = "开始于" + ByteUtils2.DATE_FORMAT.format(new Date(record.startTime));
			} else {
				contentTitle = "数据上传中...";
			}
		}
		// setOnlyAlertOnce keeps reposts under the same id from alerting the user again.
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(),
				"ObrofenECG")
						.setSmallIcon(getApplicationInfo().icon)
						.setPriority(NotificationCompat.PRIORITY_DEFAULT)
						.setOnlyAlertOnce(true);
		if (contentTitle != null) {
			notificationBuilder.setContentTitle(contentTitle);
			if (contentText != null) {
				notificationBuilder.setContentText(contentText);
			}
		} else {
			notificationBuilder.setContentTitle("运行中...");
		}
		if (foregroundNotificationIntent != null) {
			notificationBuilder.setContentIntent(foregroundNotificationIntent);
		}
		Notification notification = notificationBuilder.build();
		// The id passed here is the one the listener later reuses to replace this notification.
		startForeground(foregroundNotificationId, notification);
		ObrofenEcg instance = ObrofenEcg.getInstance();
		// The flag is set before release(), so it is already true once the lock is released.
		instance.serviceStarted = true;
		instance.serviceLock.release();
		// With START_NOT_STICKY the system does not recreate the service after killing it unless
		// start requests are still pending.
		return START_NOT_STICKY;
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
	}

	// 上传状态变化时更新前台通知
	public final Object uploadStatusListener = new Object() {

		// Runs on the main thread; events whose index is zero or negative leave the notification
		// untouched.
		@Subscribe(threadMode = ThreadMode.MAIN)
		public void onRecordUploadStatusEvent(RecordRef recordRef) {
			if (recordRef.index > 0) {
				String contentTitle = null;
				String contentText = null;
				// Same title and text rules as onStartCommand, using the record info carried by
				// the event.
				if (recordRef.recordInfo != null) {
					contentTitle = "测量进行中...";
					contentText = "开始于" + ByteUtils2.DATE_FORMAT.format(new Date(recordRef.recordInfo.startTime));
				} else {
					contentTitle = "数据上传中...";
				}
				NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(),
						"ObrofenECG")
								.setSmallIcon(getApplicationInfo().icon)
								.setPriority(NotificationCompat.PRIORITY_DEFAULT)
								.setOnlyAlertOnce(true)
								.setContentTitle(contentTitle);
				if (contentText != null) {
					notificationBuilder.setContentText(contentText);
				}
				if (foregroundNotificationIntent != null) {
					notificationBuilder.setContentIntent(foregroundNotificationIntent);
				}
				Notification notification = notificationBuilder.build();
				NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat
						.from(ObrofenEcgService.this);
				// Posting under the foreground id replaces the current foreground notification.
				notificationManagerCompat.notify(foregroundNotificationId, notification);
			}
		}

	};

}
