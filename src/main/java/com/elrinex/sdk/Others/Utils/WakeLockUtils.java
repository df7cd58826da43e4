/*
 * Holds at most one partial wake lock for the process, keeping the CPU awake between
 * acquireWakeLock and relaseWakeLock. Repeated acquires do nothing while a lock is held, and
 * SdkApp.init must have run to supply the context.
 */
package com.elrinex.sdk.Others.Utils;

import android.content.Context;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;

public class WakeLockUtils {
	private static WakeLock sWakeLock;
	private final static Object sObject = new Object();

	public static void acquireWakeLock() {
		synchronized (sObject) {
			if (sWakeLock == null) {
				PowerManager pm = (PowerManager) SdkApp.getContext()
						.getSystemService(Context.POWER_SERVICE);
				sWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
						SdkApp.getContext().getPackageName());
				if (sWakeLock != null) {
					sWakeLock.acquire();
				}
			}
		}
	}

	public static void relaseWakeLock() {
		synchronized (sObject) {
			if (sWakeLock != null) {
				sWakeLock.release();
				// Clearing the field lets the next acquire create and acquire a fresh lock.
				sWakeLock = null;
			}
		}
	}

}
