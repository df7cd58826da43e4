/*
 * Offers two unit choices and reports them as 1 for the view with id one and 0 for id two. Cancel
 * only closes the dialog. Each handled click cancels the dialog before calling back.
 */
package com.norravex.business.health.device.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.norravex.R;

public class BraceletUnitDialog extends Dialog implements View.OnClickListener {

	private OnItemClickListener listener;

	public BraceletUnitDialog(Context context, OnItemClickListener listener) {
		super(context, R.style.DialogStyle);
		this.listener = listener;
	}

	public static BraceletUnitDialog show(Context context, OnItemClickListener listener) {
		BraceletUnitDialog dialog = new BraceletUnitDialog(context, listener);
		dialog.show();
		return dialog;
	}

	public interface OnItemClickListener {
		void selected(int unit);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The same reversed mapping as the time-mode dialog applies: id one sends 1, id two sends
		// 0.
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
		setContentView(R.layout.dialog_bracelet_unit);
		findViewById(R.id.one).setOnClickListener(this);
		findViewById(R.id.two).setOnClickListener(this);
		findViewById(R.id.cancel).setOnClickListener(this);
	}
}
