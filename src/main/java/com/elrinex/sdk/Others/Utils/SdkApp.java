/*
 * Holds the application context for the SDK and builds on it a stored "measureTime" value, the
 * app's version code and a list of broadcast receivers registered through it. init must run first:
 * the preference and version methods dereference sContext directly, while the receiver methods
 * quietly do nothing until it is set.
 */
package com.elrinex.sdk.Others.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import java.util.ArrayList;
import java.util.List;

public class SdkApp {

	private static Context sContext;
	/**
	 * Tracks receivers registered through this class, so unRegisterReceiver only unregisters ones
	 * added here.
	 */
	private static List<BroadcastReceiver> sReceivers = new ArrayList<BroadcastReceiver>();

	public static Context getContext() {
		return sContext;
	}

	public static long getMeasureTime() {
		SharedPreferences sharedPreferences = sContext
				.getSharedPreferences("sdk", Context.MODE_PRIVATE);
		return sharedPreferences.getLong("measureTime", 0);
	}

	/**
	 * Reads the versionCode of the running package and falls back to 0 if the package manager
	 * cannot find the package name.
	 */
	public static int getSoftVersionCode() {
		PackageManager pm = sContext.getPackageManager();
		try {
			PackageInfo packageInfo = pm.getPackageInfo(sContext .getPackageName(), PackageManager.GET_ACTIVITIES);
			return packageInfo.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static void init(Context ctx) {
		sContext = ctx.getApplicationContext();
		// Each init resets the stored measure time to 0.
		saveMeasureTime(0);
	}

	public static void registerReceiver(IntentFilter filter,
			BroadcastReceiver receiver) {
		if (sContext != null) {
			sReceivers.add(receiver);
			sContext.registerReceiver(receiver, filter);
		}
	}

	public static void saveMeasureTime(long time) {
		SharedPreferences sharedPreferences = sContext
				.getSharedPreferences("sdk", Context.MODE_PRIVATE);
		Editor edit = sharedPreferences.edit();
		edit.putLong("measureTime", time);
		edit.apply();
	}

	public static void unRegisterReceiver(BroadcastReceiver receiver) {
		if (sContext != null && sReceivers.contains(receiver)) {
			sReceivers.remove(receiver);
			sContext.unregisterReceiver(receiver);
		}
	}

}
