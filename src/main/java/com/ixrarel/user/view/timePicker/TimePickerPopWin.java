/*
 * Bottom popup built in code from a list of DateDescBean values: a cancel and confirm row above
 * two NumberPicker wheels, days on the left and that day's times on the right. Changing the day
 * wheel reloads the time wheel through showTimes, and confirm reads both wheels back to call the
 * builder's listener with the day's date and the chosen time. Construction goes only through
 * Builder, which supplies the context, days, listener and an optional confirm text color;
 * showPopWindow needs the context to be an Activity.
 */
package com.ixrarel.user.view.timePicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * 底部弹出的预约时间选择：左边选日期（今天、明天、周几），右边选该天的时间点；确定后回调日期和时间
 */
public class TimePickerPopWin extends PopupWindow {

    public interface OnTimePickerConfirmListener {
        void onTimePickerConfirmAction(String day, String timeRange);
    }

    /**
     * Kept for showPopWindow, which needs an Activity to find the decor view.
     */
    private final Context context;
    private final List<DateDescBean> days;
    private final NumberPicker dayPicker;
    private final NumberPicker timePicker;

    private TimePickerPopWin(Builder builder) {
        super(builder.context);
        context = builder.context;
        days = builder.days;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        // Only the confirm label takes the builder color; cancel keeps the default text color.
        confirm.setTextColor(builder.selectedTextColor);
        for (TextView button : new TextView[]{cancel, confirm}) {
            button.setGravity(Gravity.CENTER);
            // Vertical padding only, and the equal weights split the row between the two buttons.
            button.setPadding(0, 30, 0, 30);
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons);

        LinearLayout wheels = new LinearLayout(context);
        dayPicker = new NumberPicker(context);
        timePicker = new NumberPicker(context);
        wheels.addView(dayPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(timePicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels);

        // At least one slot, so the wheel gets a valid 0..0 range when the list is empty; three
        // days give three labels and a max value of 2.
        String[] dayTexts = new String[Math.max(1, days.size())];
        for (int i = 0; i < days.size(); i++) {
            dayTexts[i] = days.get(i).desc;
        }
        // An empty day list shows one blank entry.
        if (days.isEmpty()) {
            dayTexts[0] = "";
        }
        dayPicker.setMinValue(0);
        dayPicker.setMaxValue(dayTexts.length - 1);
        dayPicker.setDisplayedValues(dayTexts);
        // Each day change resets the time wheel to its first entry.
        dayPicker.setOnValueChangedListener((picker, oldVal, newVal) -> showTimes(newVal));
        // Fills the time wheel for the first day so it is not empty before any scroll.
        showTimes(0);

        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            // With no days, confirm only closes and does not call the listener.
            if (!days.isEmpty()) {
                DateDescBean day = days.get(dayPicker.getValue());
                // A day without times reports an empty time string; otherwise the index comes
                // straight from the time wheel, which showTimes keeps within the current day's
                // list.
                List<String> times = day.times == null ? Collections.emptyList() : day.times;
                String time = times.isEmpty() ? "" : times.get(timePicker.getValue());
                // The listener receives the date field, not the displayed desc.
                builder.listener.onTimePickerConfirmAction(day.date, time);
            }
            dismiss();
        });

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A non-null background together with focusable lets Back and outside taps close the
        // popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void showTimes(int dayIndex) {
        // An empty day list or a null times list both fall back to one blank entry.
        List<String> times = days.isEmpty() || days.get(dayIndex).times == null
                ? Collections.emptyList() : days.get(dayIndex).times;
        String[] texts = times.isEmpty() ? new String[]{""} : times.toArray(new String[0]);
        // NumberPicker indexes its displayed array with the current range, so the old array is
        // cleared before the range changes; otherwise growing from two entries to five would read
        // past the two-entry array.
        timePicker.setDisplayedValues(null);
        timePicker.setMinValue(0);
        timePicker.setMaxValue(texts.length - 1);
        timePicker.setDisplayedValues(texts);
        // Always starts at the first time of the newly chosen day.
        timePicker.setValue(0);
    }

    /**
     * 从页面底部弹出
     */
    public void showPopWindow() {
        // With a non-Activity context nothing is shown.
        if (context instanceof Activity) {
            showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    public static class Builder {
        private final Context context;
        private final List<DateDescBean> days;
        private final OnTimePickerConfirmListener listener;
        /**
         * The confirm text is black unless selectedTextColor sets another color.
         */
        private int selectedTextColor = Color.BLACK;

        public Builder(Context context, List<DateDescBean> days, OnTimePickerConfirmListener listener) {
            this.context = context;
            this.days = days;
            this.listener = listener;
        }

        public Builder selectedTextColor(int color) {
            this.selectedTextColor = color;
            return this;
        }

        public TimePickerPopWin build() {
            return new TimePickerPopWin(this);
        }
    }
}
