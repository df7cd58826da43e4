/*
 * String-item BbAdapter with a single layout, built from nothing, a list, an array or a
 * string-array resource.
 */
package com.norravex.base.adapter;

import android.content.Context;

import com.norravex.kits.BaseApp;

import java.util.List;

public abstract class StringAdapter extends BbAdapter<String> {
	public StringAdapter(Context context, int layId) {
		super(context, new int[] { layId });
	}


	public StringAdapter(Context context, List<String> dataList, int layId) {
		super(context,dataList, new int[] { layId });
	}


	public StringAdapter(Context context, String[] dataArray, int layId) {
		super(context, dataArray, new int[] { layId });

	}


	/**
	 * The array is read through BaseApp's application resources, not through the passed context.
	 */
	public StringAdapter(Context context, int stringArrayId, int layId) {
		super(context, BaseApp.getApp().getResources().getStringArray(stringArrayId), new int[] { layId });

	}

}
