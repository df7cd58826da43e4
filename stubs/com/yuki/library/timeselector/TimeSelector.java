// Stand-in for timeselector (com.yuki.library.timeselector): TimeSelector, a dialog with a title, one wheel per
// field of its mode (year-month-day-hour-minute, year-month, or hour-minute) kept within the start and end given
// as "yyyy-MM-dd HH:mm", and a confirm button that hands the chosen time, in that same format, to the
// ResultHandler. In hour-minute mode only the time of day is limited, by the start's and end's times.
package com.yuki.library.timeselector;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeSelector {

    public interface ResultHandler {
        void handle(String time);
    }

    public enum MODE {
        /** Year, month, day, hour and minute. */
        YMDHM,
        /** Year and month. */
        YM,
        /** Hour and minute. */
        HM
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private static final String[] UNITS = {"年", "月", "日", "时", "分"};

    private final Context context;
    private final ResultHandler handler;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final boolean cyclic;
    private final Calendar selected = Calendar.getInstance();
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private String title = "";
    private MODE mode = MODE.YMDHM;

    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this(context, resultHandler, startDate, endDate, false);
    }

    /** cyclic: whether the wheels wrap around. */
    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate,
                        boolean cyclic) {
        this.context = context;
        this.handler = resultHandler;
        this.cyclic = cyclic;
        SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.getDefault());
        try {
            start.setTime(format.parse(startDate));
            end.setTime(format.parse(endDate));
        } catch (ParseException e) {
            throw new IllegalArgumentException("Dates must be " + FORMAT + ": " + startDate + ", " + endDate, e);
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    /**
     * Start and end are never compared here, so the dialog opens even when the start is at or
     * after the end; the timeselector library's show instead shows a toast and returns without a
     * dialog when the start is not before the end.
     */
    public void show() {
        startSelection();
        float density = context.getResources().getDisplayMetrics().density;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        RelativeLayout bar = new RelativeLayout(context);
        int pad = (int) (12 * density);
        TextView cancel = text("取消", 0xFF666666, pad);
        TextView titleView = text(title, 0xFF333333, pad);
        TextView confirm = text("确定", 0xFF14AF9C, pad);
        RelativeLayout.LayoutParams left = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bar.addView(cancel, left);
        RelativeLayout.LayoutParams center = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        center.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(titleView, center);
        RelativeLayout.LayoutParams right = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.addView(confirm, right);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            pickers[i] = null;
            if (!shown(i)) {
                continue;
            }
            final int column = i;
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setOnValueChangedListener((p, oldVal, newVal) -> {
                set(column, FIELDS[column] == Calendar.MONTH ? newVal - 1 : newVal);
                refresh();
            });
            pickers[i] = picker;
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        refresh();

        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            handler.handle(new SimpleDateFormat(FORMAT, Locale.getDefault()).format(selected.getTime()));
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private boolean shown(int column) {
        switch (mode) {
            case YM:
                return column <= 1;
            case HM:
                return column >= 3;
            default:
                return true;
        }
    }

    /** Now, brought within the range (in hour-minute mode: on the start's day, within the start's and end's times). */
    private void startSelection() {
        selected.setTimeInMillis(System.currentTimeMillis());
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);
        if (mode == MODE.HM) {
            int hour = selected.get(Calendar.HOUR_OF_DAY);
            int minute = selected.get(Calendar.MINUTE);
            selected.setTimeInMillis(start.getTimeInMillis());
            selected.set(Calendar.HOUR_OF_DAY, hour);
            selected.set(Calendar.MINUTE, minute);
        }
        clamp();
    }

    private Calendar upper() {
        if (mode != MODE.HM) {
            return end;
        }
        // Hour-minute mode: the end's time of day on the start's day.
        Calendar upper = (Calendar) start.clone();
        upper.set(Calendar.HOUR_OF_DAY, end.get(Calendar.HOUR_OF_DAY));
        upper.set(Calendar.MINUTE, end.get(Calendar.MINUTE));
        return upper;
    }

    private void clamp() {
        if (selected.before(start)) {
            selected.setTimeInMillis(start.getTimeInMillis());
        }
        if (selected.after(upper())) {
            selected.setTimeInMillis(upper().getTimeInMillis());
        }
    }

    private void set(int column, int value) {
        int field = FIELDS[column];
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int day = selected.get(Calendar.DAY_OF_MONTH);
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(field, value);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            selected.set(field, value);
        }
        clamp();
    }

    private void refresh() {
                Calendar lower = start;
        Calendar upper = upper();
        boolean atLower = true;
        boolean atUpper = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = field == Calendar.YEAR ? lower.get(Calendar.YEAR) : selected.getActualMinimum(field);
            int max = field == Calendar.YEAR ? upper.get(Calendar.YEAR) : selected.getActualMaximum(field);
            if (atLower) {
                min = Math.max(min, lower.get(field));
            }
            if (atUpper) {
                max = Math.min(max, upper.get(field));
            }
            atLower = atLower && selected.get(field) == lower.get(field);
            atUpper = atUpper && selected.get(field) == upper.get(field);
            NumberPicker picker = pickers[i];
            if (picker == null) {
                continue;
            }
            int shift = field == Calendar.MONTH ? 1 : 0;
            String[] values = new String[max - min + 1];
            for (int v = min; v <= max; v++) {
                values[v - min] = String.format(Locale.getDefault(), "%02d", v + shift) + UNITS[i];
            }
            picker.setDisplayedValues(null);
            picker.setMinValue(min + shift);
            picker.setMaxValue(max + shift);
            picker.setDisplayedValues(values);
            picker.setWrapSelectorWheel(cyclic);
            picker.setValue(selected.get(field) + shift);
        }
    }

    private TextView text(String s, int color, int padding) {
        TextView view = new TextView(context);
        view.setText(s);
        view.setTextColor(color);
        view.setTextSize(16);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
