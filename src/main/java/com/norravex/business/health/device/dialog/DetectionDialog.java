/*
 * Shows a notice dialog whose only button cancels it. A static isShow flag lets show(Context)
 * refuse a second dialog while one is marked visible. In that case, and when the context is null
 * or its Activity is destroyed, it returns null instead of a dialog.
 */
package com.norravex.business.health.device.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.norravex.R;

public class DetectionDialog extends Dialog {

	public DetectionDialog(Context context) {
		super(context, R.style.DialogStyle);
	}

	public static DetectionDialog show(Context context) {
		// The context must be an Activity, because of the cast in the destroyed check.
		if (isShow || context == null || ((Activity) context).isDestroyed()) {
			return null;
		}
		DetectionDialog dialog = new DetectionDialog(context);
		dialog.show();
		return dialog;
	}

	/**
	 * The flag is shared by all instances; show, cancel, dismiss and window detach keep it in step
	 * with what is visible.
	 */
	private static boolean isShow = false;

	@Override
	public void cancel() {
		super.cancel();
		isShow = false;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		isShow = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_device_detection);
		findViewById(R.id.confirm).setOnClickListener(v -> cancel());
	}

	@Override
	public void show() {
		super.show();
		// The flag is set only after super.show returns.
		isShow = true;
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Clearing the flag here covers a window that goes away without cancel or dismiss being
		// called on this object.
		isShow = false;
	}
}
