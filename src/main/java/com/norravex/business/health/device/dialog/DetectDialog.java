/*
 * Builds a form at show time with one labelled input for each entry in contentTitleRes, separated
 * by thin dividers. On confirm it reports every field to the listener. The three static show
 * methods differ only in the input type they pass: showUnsigned passes 0 for plain numbers,
 * showSignal passes 1 for numbers with a decimal point, and showText passes 2 for free text. The
 * listener gets one entry per row, in row order, with null for each blank row.
 */
package com.norravex.business.health.device.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.kits.utils.CustomTextUtils;
import com.norravex.kits.utils.DimenUtil;
import com.norravex.kits.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DetectDialog extends Dialog implements View.OnClickListener {

	private OnEditListener listener;

	private LayoutInflater mInflater;
	private Context context;

	@StringRes
	private int titleRes;
	@StringRes
	private int[] contentTitleRes;
	/**
	 * Must be at least as long as contentTitleRes, because addContent indexes both arrays with the
	 * same position.
	 */
	@StringRes
	private int[] contentHintRes;

	// 0 = 数字 1 = 数字(可带小数点) 2 = 正常输入
	private int inputType;

	/**
	 * Holds one holder per inflated row, in contentTitleRes order. The confirm click reads them in
	 * this order.
	 */
	private ArrayList<ViewHolder> views = new ArrayList<>();

	TextView title;
	LinearLayout content;

	/**
	 * The constructor is private, so instances come only from the static show methods, which fix
	 * inputType.
	 */
	private DetectDialog(@NonNull Context context, @StringRes int titleRes, @StringRes int[] contentTitleRes,
			@StringRes int[] contentHintRes,
			int inputType, OnEditListener listener) {
		super(context, R.style.DialogStyle);
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.titleRes = titleRes;
		this.contentTitleRes = contentTitleRes;
		this.contentHintRes = contentHintRes;
		this.inputType = inputType;
		this.listener = listener;
	}

	/**
	 * A divider goes before every row except the first, so three rows get two dividers.
	 */
	private void addContent(int position) {
		if (position > 0) {
			addDivider();
		}
		View v = mInflater.inflate(R.layout.view_dialog_detect_item, content, false);
		// ViewHolder expects the item layout's first child to be the label TextView and its second
		// child to be the EditText.
		ViewHolder holder = new ViewHolder((ViewGroup) v, contentTitleRes[position], contentHintRes[position]);
		content.addView(v);
		views.add(holder);
	}

	private class ViewHolder {

		TextView title;
		EditText content;

		public ViewHolder(ViewGroup v, @StringRes int title, @StringRes int hint) {
			this.title = (TextView) v.getChildAt(0);
			this.content = (EditText) v.getChildAt(1);
			this.title.setText(title);
			// Any inputType other than 1 or 2 falls through to plain numbers. That includes 0 from
			// showUnsigned.
			if (inputType == 2) {
				this.content.setInputType(InputType.TYPE_CLASS_TEXT);
			} else if (inputType == 1) {
				this.content.setInputType(
						InputType.TYPE_CLASS_NUMBER
								| InputType.TYPE_NUMBER_FLAG_DECIMAL);// 数字(可带小数点)
			} else {
				this.content.setInputType(InputType.TYPE_CLASS_NUMBER);
			}
			// A hint of 0 means no hint, so callers can pass 0 for rows that have none.
			if (hint > 0) {
				this.content.setHint(hint);
			}
		}

		public CharSequence getContent() {
			// A blank field gives null. Otherwise this returns the EditText's live Editable.
			return CustomTextUtils.isBlank(content) ? null : content.getText();
		}
	}

	private void addDivider() {
		View divider = new View(context);
		divider.setBackgroundResource(R.color.divider);
		// The divider height is half a dp converted to pixels.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtil.dip2px(0.5));
		content.addView(divider, params);
	}

	/**
	 * Returns true when every entry is null, and also for an empty list.
	 */
	private boolean isEmpty(List<CharSequence> list) {
		for (CharSequence sequence : list) {
			if (sequence != null) {
				return false;
			}
		}
		return true;
	}

	public static void showSignal(Context context, @StringRes int titleRes, @StringRes int[] contentTitleRes,
			@StringRes int[] contentHintRes,
			OnEditListener listener) {
		new DetectDialog(context, titleRes, contentTitleRes, contentHintRes, 1, listener).show();
	}

	public static void showText(Context context, @StringRes int titleRes, @StringRes int[] contentTitleRes,
			@StringRes int[] contentHintRes,
			OnEditListener listener) {
		new DetectDialog(context, titleRes, contentTitleRes, contentHintRes, 2, listener).show();
	}

	public static void showUnsigned(Context context, @StringRes int titleRes, @StringRes int[] contentTitleRes,
			@StringRes int[] contentHintRes,
			OnEditListener listener) {
		new DetectDialog(context, titleRes, contentTitleRes, contentHintRes, 0, listener).show();
	}

	public interface OnEditListener {
		void edit(List<CharSequence> value);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.cancel) {
			cancel();
		} else if (id == R.id.confirm) {
			List<CharSequence> list = new ArrayList<>();
			for (ViewHolder holder : views) {
				list.add(holder.getContent());
			}
			// Set to true as soon as any entry is non-null and non-empty.
			boolean islength = false;
			for (CharSequence character : list) {
				if (character != null && !TextUtils.isEmpty(character)) {
					islength = true;
				}
			}
			// For example, the values [null, "5"] pass both checks: the listener gets the list and
			// the dialog closes. With [null, null] there is no callback, and the toast keeps the
			// dialog open.
			if (!isEmpty(list)) {
				listener.edit(list);
			}
			if (islength) {
				cancel();
			} else {
				// Shown when nothing usable was entered. The dialog stays open for another try.
				ToastUtil.showMessage("请输入相应的数值");
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_detect);
		title = findViewById(R.id.title);
		content = findViewById(R.id.content);
		findViewById(R.id.cancel).setOnClickListener(this);
		findViewById(R.id.confirm).setOnClickListener(this);
		title.setText(titleRes);
		// Rows are added only after content is found, because addContent and addDivider both
		// insert into it.
		for (int i = 0; i < contentTitleRes.length; ++i) {
			addContent(i);
		}
		// Resize mode shrinks the window above the soft keyboard, so lower fields stay reachable.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}
}
