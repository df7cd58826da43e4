/*
 * A bottom popup for picking a date, built entirely in code from a Builder. The constructor lays
 * out a cancel/confirm row above year, month and day NumberPickers and sets the start date from
 * dateChose or today. updateDays keeps the day range in step with the chosen year and month.
 * Confirm passes the year, the 1-based month, the day and a zero-padded text to the listener, then
 * dismisses; showPopWin anchors the popup at an activity's bottom.
 */
package com.ixrarel.user.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * 底部弹出的年月日选择，确定后回调所选日期（dateDesc 为 yyyy-MM-dd）
 */
public class DatePickerPopWin extends PopupWindow {

    public interface OnDatePickedListener {
        /**
         * month is 1-based, and dateDesc pads month and day to two digits, so 2024, 3, 5 gives
         * "2024-03-05".
         */
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;

    private DatePickerPopWin(Builder builder) {
        super(builder.context);
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = button(context, builder.textCancel, builder.colorCancel, builder.btnTextSize);
        TextView confirm = button(context, builder.textConfirm, builder.colorConfirm, builder.btnTextSize);
        // Zero width with weight 1 splits the row evenly between the two buttons; the three
        // pickers share their row the same way.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        LinearLayout wheels = new LinearLayout(context);
        yearPicker = new NumberPicker(context);
        monthPicker = new NumberPicker(context);
        dayPicker = new NumberPicker(context);
        yearPicker.setMinValue(builder.minYear);
        yearPicker.setMaxValue(builder.maxYear);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        // The day's maximum is left to updateDays, which needs the year and month values set
        // first.
        dayPicker.setMinValue(1);
        for (NumberPicker picker : new NumberPicker[]{yearPicker, monthPicker, dayPicker}) {
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);

        Calendar chosen = Calendar.getInstance();
        if (builder.dateChose != null) {
            // Parts are trimmed and parsed as numbers, so "2024-3-5" also works. Missing parts or
            // non-numbers throw before set is called, which leaves today. Calendar is lenient, so
            // "2024-13-40" is not rejected but rolls over to 2025-02-09.
            String[] parts = builder.dateChose.split("-");
            try {
                chosen.set(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()) - 1,
                        Integer.parseInt(parts[2].trim()));
            } catch (RuntimeException e) {
                // 格式不对时用今天
            }
        }
        // Only the year is clamped to the picker range. Clamping can shorten February, so the day
        // is capped too: 2024-02-29 with maxYear 2023 shows 2023-02-28.
        yearPicker.setValue(Math.max(builder.minYear, Math.min(builder.maxYear, chosen.get(Calendar.YEAR))));
        monthPicker.setValue(chosen.get(Calendar.MONTH) + 1);
        // updateDays must run before the day is set, because NumberPicker keeps each value inside
        // its current range.
        updateDays();
        dayPicker.setValue(Math.min(chosen.get(Calendar.DAY_OF_MONTH), dayPicker.getMaxValue()));
        // When the year or month changes, the day maximum follows, and NumberPicker lowers any day
        // above the new maximum; 31 becomes 30 on moving to April.
        yearPicker.setOnValueChangedListener((picker, oldVal, newVal) -> updateDays());
        monthPicker.setOnValueChangedListener((picker, oldVal, newVal) -> updateDays());

        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            int year = yearPicker.getValue();
            int month = monthPicker.getValue();
            int day = dayPicker.getValue();
            // The Builder's listener must be non-null, since confirm calls it directly. The fixed
            // locale keeps the formatted digits ASCII.
            builder.listener.onDatePickCompleted(year, month, day,
                    String.format(Locale.CHINA, "%d-%02d-%02d", year, month, day));
            dismiss();
        });

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A non-null background together with focusable lets a touch outside or the back key
        // dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private static TextView button(Context context, String text, int color, int textSize) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setGravity(Gravity.CENTER);
        // The 12dp padding is converted to pixels through the screen density; the text size is in
        // sp.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // Day 1 places the calendar inside the chosen month, so getActualMaximum gives that
        // month's length, such as 29 for 2024-02.
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * 从 activity 底部弹出
     */
    public void showPopWin(Activity activity) {
        // The decor view only supplies the window to attach to; the position comes from
        // Gravity.BOTTOM with no offset.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Collects options through chainable setters. Context and listener are required in the
     * constructor, and everything else has a default.
     */
    public static class Builder {
        private final Context context;
        private final OnDatePickedListener listener;
        private String textConfirm = "确定";
        private String textCancel = "取消";
        private int btnTextSize = 16;
        private int viewTextSize = 25;
        private int colorCancel = Color.GRAY;
        private int colorConfirm = Color.BLACK;
        /**
         * By default, years run from 1900 through next year.
         */
        private int minYear = 1900;
        private int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        private String dateChose;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return this;
        }

        public Builder textCancel(String textCancel) {
            this.textCancel = textCancel;
            return this;
        }

        public Builder btnTextSize(int btnTextSize) {
            this.btnTextSize = btnTextSize;
            return this;
        }

        public Builder viewTextSize(int viewTextSize) {
            this.viewTextSize = viewTextSize;
            return this;
        }

        public Builder colorCancel(int colorCancel) {
            this.colorCancel = colorCancel;
            return this;
        }

        public Builder colorConfirm(int colorConfirm) {
            this.colorConfirm = colorConfirm;
            return this;
        }

        public Builder minYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder maxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        /**
         * 初始选中的日期，yyyy-MM-dd
         */
        public Builder dateChose(String dateChose) {
            this.dateChose = dateChose;
            return this;
        }

        public DatePickerPopWin build() {
            // Rejecting minYear > maxYear here keeps the year picker's range valid before any view
            // is built.
            if (minYear > maxYear) {
                throw new IllegalArgumentException("minYear > maxYear");
            }
            return new DatePickerPopWin(this);
        }
    }
}
