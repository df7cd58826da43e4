/*
 * Firmware-update service built on DfuBaseService that names no notification target activity and
 * reports debug mode as off.
 */
package com.obrofen.ecg.sdk;

import android.app.Activity;

import no.nordicsemi.android.dfu.DfuBaseService;

public final class ObrofenDfuService extends DfuBaseService {

	@Override
	public Class<? extends Activity> getNotificationTarget() {
		// 点击Notification之后跳转的Activity
		return null;
	}

	@Override
	public boolean isDebug() {
		return false;
	}

}
