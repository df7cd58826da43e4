/*
 * Collects a blood sugar value, a second optional value and a measuring time chosen from a
 * spinner, and reports them on confirm. The spinner position becomes a type code and an isEmpty
 * flag before the listener is called. The dialog closes only when the sugar field is non-empty.
 * Otherwise a toast asks for a value.
 */
package com.norravex.business.health.device.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.kits.utils.CustomTextUtils;
import com.norravex.kits.utils.ToastUtil;

public class DetectSugarDialog extends Dialog implements View.OnClickListener {

	private OnEditListener listener;

	EditText sugar;
	EditText gh;
	Spinner time;

	private DetectSugarDialog(@NonNull Context context, OnEditListener listener) {
		super(context, R.style.DialogStyle);
		this.listener = listener;
	}

	public static void show(Context context, OnEditListener listener) {
		new DetectSugarDialog(context, listener).show();
	}

	public interface OnEditListener {
		void edit(int type, boolean isEmpty, CharSequence sugar, CharSequence gh);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The whole time row acts as the spinner's trigger by forwarding the click to it.
		if (id == R.id.time_layout) {
			time.performClick();
		} else if (id == R.id.cancel) {
			cancel();
		} else if (id == R.id.confirm) {
			// The listener runs if either field has content, even when the dialog then stays open
			// because sugar is empty.
			if (!CustomTextUtils.isBlank(sugar) || !CustomTextUtils.isBlank(gh)) {
				int pos = time.getSelectedItemPosition();
				// The type code is the position plus 11, so position 0 gives 11 and position 2
				// gives 13. isEmpty is true for even positions such as 0 and 2, and false for 1.
				listener.edit(pos + 1 +10, pos % 2 == 0, sugar.getText(), gh.getText());
			}
			// Only the sugar field decides whether the dialog closes. With just gh filled, the
			// callback fires but the toast keeps the dialog open.
			if (sugar.getText().toString() != null && !TextUtils.isEmpty(sugar.getText().toString())) {
				cancel();
			} else {
				ToastUtil.showMessage("请输入相应的数值");
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_detect_sugar);
		sugar = findViewById(R.id.sugar);
		gh = findViewById(R.id.gh);
		time = findViewById(R.id.time);
		findViewById(R.id.time_layout).setOnClickListener(this);
		findViewById(R.id.cancel).setOnClickListener(this);
		findViewById(R.id.confirm).setOnClickListener(this);
		// The closed spinner uses one item layout and the drop-down rows use another.
		// getDropDownView inflates the second layout only when no convertView is passed in for
		// reuse.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.adapter_detect_suger_spinner,
				getContext().getResources().getStringArray(R.array.blood_sugar_dialog_time)) {

			@Override
			public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(R.layout.adapter_detect_sugar_spinner_item, parent, false);
				}
				TextView text = convertView.findViewById(R.id.spinner_textView);
				text.setText(getItem(position));
				return convertView;
			}
		};
		time.setAdapter(adapter);
	}
}
