/*
 * Wraps a NumberPicker in an AlertDialog: the constructor fixes the range, title and buttons,
 * setSelected presets the wheel, show opens it, and confirming passes the chosen number to the
 * listener as a string.
 */
package com.norravex.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.NumberPicker;

/**
 * 数值选择框：在[min, max]中选一个整数，单位文字作标题
 */
public class DialogSelector {
    private final AlertDialog mDialog;
    private final NumberPicker mPicker;

    public DialogSelector(Context context, int min, int max, int unitRes, OnSelectListener listener) {
        mPicker = new NumberPicker(context);
        mPicker.setMinValue(min);
        mPicker.setMaxValue(max);
        // Stops the wheel from wrapping from max back to min.
        mPicker.setWrapSelectorWheel(false);
        // Cancel only closes the dialog; confirm reads the picker at press time, so the listener
        // gets whatever the wheel shows then.
        mDialog = new AlertDialog.Builder(context)
                .setTitle(unitRes)
                .setView(mPicker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> listener.onSelect(String.valueOf(mPicker.getValue())))
                .create();
    }

    /**
     * 打开时选中的值
     */
    public void setSelected(int value) {
        mPicker.setValue(value);
    }

    public void show() {
        mDialog.show();
    }

    public interface OnSelectListener {
        void onSelect(String value);
    }
}
