/*
 * Shows a three-row choice dialog and reports the chosen row to the listener as a fixed code: 11,
 * 12 or 13, always with true as the second argument. The cancel row calls the listener's cancel
 * instead. Each handled click cancels the dialog first and then calls back.
 */
package com.norravex.business.health.device.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.norravex.R;

public class BloodSugarDataDialog extends Dialog implements View.OnClickListener {

	/**
	 * Must be non-null, because each of the four handled clicks calls it without a check.
	 */
	private OnItemClickListener listener;

	public BloodSugarDataDialog(Context context, OnItemClickListener listener) {
		super(context, R.style.DialogStyle);
		this.listener = listener;
	}

	public static BloodSugarDataDialog show(Context context, OnItemClickListener listener) {
		BloodSugarDataDialog dialog = new BloodSugarDataDialog(context, listener);
		dialog.show();
		return dialog;
	}

	public interface OnItemClickListener {
		void selected(int position, boolean isSelected);

		void cancel();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The codes are tied to view ids, not to row order, so moving rows in the layout keeps
		// each row's code.
		if (id == R.id.empty) {
			cancel();
			listener.selected(11, true);
		} else if (id == R.id.tv_one_hour) {
			cancel();
			listener.selected(12, true);
		} else if (id == R.id.tv_two_hour) {
			cancel();
			listener.selected(13, true);
		} else if (id == R.id.cancel) {
			cancel();
			listener.cancel();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_blood_sugar_data);
		// The views are wired after setContentView, because findViewById finds nothing before a
		// layout is set.
		findViewById(R.id.empty).setOnClickListener(this);
		findViewById(R.id.tv_one_hour).setOnClickListener(this);
		findViewById(R.id.tv_two_hour).setOnClickListener(this);
		findViewById(R.id.cancel).setOnClickListener(this);
	}
}
