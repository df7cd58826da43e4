/*
 * Date picker dialog that passes its arguments straight to DatePickerDialog, where month is
 * zero-based.
 */
package com.norravex.widget;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * 日期选择框
 */
public class MyDatePickerDialog extends DatePickerDialog {

    public MyDatePickerDialog(Context context, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, listener, year, month, dayOfMonth);
    }
}
