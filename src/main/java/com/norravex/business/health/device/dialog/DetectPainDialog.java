/*
 * Shows a grid of pain levels built from a title string array and a matching icon typed array. On
 * confirm it passes the chosen PainBean to the listener. onCreate calls initView before filling
 * the list, since initView loads both arrays and finds the grid. The listener is called even when
 * nothing is picked, with null, and the dialog then stays open with a prompt.
 */
package com.norravex.business.health.device.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.GridView;

import com.norravex.R;
import com.norravex.business.health.device.adapter.DetectPainAdapter;
import com.norravex.entity.PainBean;
import com.norravex.kits.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DetectPainDialog extends Dialog implements View.OnClickListener {

	private OnEditListener listener;

	GridView gridView;
	/**
	 * Obtained in initView and recycled in onCreate right after the icon ids are read, so it is
	 * not usable after that.
	 */
	TypedArray icons;
	String[] titles;
	private DetectPainAdapter adapter;

	private DetectPainDialog(@NonNull Context context, OnEditListener listener) {
		super(context, R.style.DialogStyle);
		this.listener = listener;
	}

	public static void show(Context context, OnEditListener listener) {
		new DetectPainDialog(context, listener).show();
	}

	private void initView() {

		titles = getContext().getResources().getStringArray(R.array.main_detect_pain_title );
		icons = getContext().getResources().obtainTypedArray(R.array.main_detect_pain_icon);

		gridView = findViewById(R.id.grid_view);
		findViewById(R.id.cancel).setOnClickListener(this);
		findViewById(R.id.confirm).setOnClickListener(this);

	}

	public interface OnEditListener {
		void edit(PainBean value);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.cancel) {
			cancel();
		} else if (id == R.id.confirm) {
			PainBean bean  = null;
			SparseBooleanArray checkedItemPositions = gridView.getCheckedItemPositions();
			// Keys of a SparseBooleanArray come in ascending order, so when several keys are
			// present the bean kept is the one at the highest position.
			for(int i = 0; i <checkedItemPositions.size(); i++) {
				int itemPosition = checkedItemPositions.keyAt(i);
				bean = adapter.getItem(itemPosition);
			}
			// This runs before the null check, so the listener also receives null when no item was
			// chosen.
			listener.edit(bean);
			if(bean == null) {
				ToastUtil.showMessage("请选择疼痛等级");
			}else {
				cancel();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_detect_pain);
		initView();
		// The adapter is created after initView, because gridView is null until then.
		adapter = new DetectPainAdapter(getContext());
		gridView.setAdapter(adapter);

		List<PainBean> list = new ArrayList<>();
		for(int i = 0; i < titles.length; i++) {
			// The number of titles sets the number of items. If the icon array has no entry at i,
			// getResourceId falls back to 0.
			list.add(PainBean.newInstance(titles[i], icons.getResourceId(i, 0)));
		}
		icons.recycle();
		adapter.setData(list);
	}
}
