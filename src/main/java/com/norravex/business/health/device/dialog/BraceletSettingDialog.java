/*
 * Shows an editable single-value setting. The title, description and unit come from string
 * resources, and the field starts with the given text. Confirm hands the EditText itself to the
 * listener and leaves the dialog open. Only the cancel button closes it here.
 */
package com.norravex.business.health.device.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norravex.R;

public class BraceletSettingDialog extends Dialog implements View.OnClickListener {

	/**
	 * These are resource ids held until onCreate, where they are resolved into the layout's text
	 * views.
	 */
	@StringRes
	private int title;
	@StringRes
	private int content;
	@StringRes
	private int unit;
	private String value;

	private OnEditListener listener;

	/**
	 * Assigned in onCreate, so it is null until the dialog has been shown once.
	 */
	private EditText data;

	public BraceletSettingDialog(Activity activity, @StringRes int title, @StringRes int content, @StringRes int unit,
								 String value, OnEditListener listener) {
		super(activity, R.style.DialogStyle);
		this.listener = listener;
		this.title = title;
		this.content = content;
		this.unit = unit;
		this.value = value;
	}

	public static void show(Activity activity, @StringRes int title, @StringRes int content, @StringRes int unit,
							String value, OnEditListener listener) {
		new BraceletSettingDialog(activity, title, content, unit, value, listener).show();
	}

	public interface OnEditListener {
		void output(EditText data);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.confirm) {
			// Passes the live field rather than its text, so the listener reads whatever is typed
			// at the moment of the click. The dialog does not close here.
			listener.output(data);
		} else if (id == R.id.cancel) {
			cancel();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_bracelet_setting);
		((TextView) findViewById(R.id.title)).setText(title);
		((TextView) findViewById(R.id.content)).setText(content);
		((TextView) findViewById(R.id.unit)).setText(unit);
		// The field is looked up and filled after the labels, so the starting value appears when
		// the dialog first shows.
		data = findViewById(R.id.data);
		data.setText(value);
		findViewById(R.id.confirm).setOnClickListener(this);
		findViewById(R.id.cancel).setOnClickListener(this);
	}
}
