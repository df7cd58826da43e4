/*
 * Offers two choices and reports them to the listener as mode 1 for the view with id one and 0 for
 * the view with id two. The cancel row closes the dialog with no callback. Every handled click
 * cancels the dialog before any callback.
 */
package com.norravex.business.health.device.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.norravex.R;

public class BraceletTimeModeDialog extends Dialog implements View.OnClickListener {

	private OnItemClickListener listener;

	public BraceletTimeModeDialog(Context context, OnItemClickListener listener) {
		super(context, R.style.DialogStyle);
		this.listener = listener;
	}

	public static BraceletTimeModeDialog show(Context context, OnItemClickListener listener) {
		BraceletTimeModeDialog dialog = new BraceletTimeModeDialog(context, listener);
		dialog.show();
		return dialog;
	}

	public interface OnItemClickListener {
		void selected(int mode);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The numbers are reversed relative to the ids: one reports 1 and two reports 0. Swapping
		// which row carries which id swaps the mode sent.
		if (id == R.id.one) {
			cancel();
			listener.selected(1);
		} else if (id == R.id.two) {
			cancel();
			listener.selected(0);
		} else if (id == R.id.cancel) {
			cancel();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_bracelet_time_mode);
		findViewById(R.id.one).setOnClickListener(this);
		findViewById(R.id.two).setOnClickListener(this);
		findViewById(R.id.cancel).setOnClickListener(this);
	}
}
