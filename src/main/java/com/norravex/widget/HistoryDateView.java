/*
 * A white bar with minus and plus arrows around a centred date label lets the user step a Calendar
 * back or forward by one month or one day, depending on the mode read from the XML date_type
 * attribute. Arrow clicks go through onClick, which moves the shared time field, and setData,
 * which redraws the label and notifies the listener. The plus arrow is disabled whenever the shown
 * period matches the current one reported by CustomTimeUtils.
 */
package com.norravex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.norravex.R;
import com.norravex.kits.utils.CustomTextUtils;
import com.norravex.kits.utils.CustomTimeUtils;
import com.norravex.kits.utils.DimenUtil;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class HistoryDateView extends FrameLayout {

    private ImageView left, right;
    private TextView date;

    /**
     * Mode values: YYYY_MM steps and shows by month, YYYY_MM_DD by day.
     */
    public static final int YYYY_MM = 0;

    public static final int YYYY_MM_DD = 1;

    private int data_type;
    /**
     * Starts at the current instant and is changed in place by every step, so the same object is
     * what the listener receives.
     */
    private Calendar time;

    private OnDateChangeListener listener;

    public interface OnDateChangeListener {
        public void change(Calendar time);
    }

    public HistoryDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    @SuppressLint("Recycle")
    private void init(Context context, AttributeSet attrs) {
        // In the layout editor this returns before any field or child view is set up, so the
        // preview is an empty frame.
        if (this.isInEditMode()) return;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HistoryDateView);
        // Falls back to month mode when the attribute is absent.
        this.data_type = typedArray.getInt(R.styleable.HistoryDateView_date_type, YYYY_MM);
        typedArray.recycle();
        this.time = Calendar.getInstance();


        this.setBackgroundResource(R.color.white);
        this.initWidget(context);

        // Renders the initial label without calling the listener, which is only invoked from
        // setData.
        this.setDataType(this.data_type);
    }

    private void initWidget(Context context) {
        int img_padding = DimenUtil.dip2px(15.0);

        this.left = new ImageView(context);
        this.left.setId(View.generateViewId());
        this.left.setId(View.NO_ID);
        this.left.setImageResource(R.drawable.sel_history_minus_icon);
        this.left.setPadding(5 * img_padding, img_padding, img_padding, img_padding);
        // throttleFirst drops any further clicks within one second of an accepted one, so fast
        // taps step at most once per second.
        RxView.clicks(this.left).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> onClick(this.left));
        LayoutParams left_params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        left_params.gravity = Gravity.CENTER_VERTICAL;
        addView(this.left, left_params);

        this.date = new TextView(context);
        this.date.setTextColor(context.getResources().getColor(R.color.history_date_font));
        this.date.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_history_date));
        LayoutParams date_params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        date_params.gravity = Gravity.CENTER;
        addView(this.date, date_params);

        this.right = new ImageView(context);
        this.right.setId(View.generateViewId());
        // Starts disabled because time begins at now, so forward steps stay blocked until the user
        // first goes back.
        this.right.setEnabled(false);
        this.right.setImageResource(R.drawable.sel_history_plus_icon);
        this.right.setPadding(img_padding, img_padding, 5 * img_padding, img_padding);
        RxView.clicks(this.right).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> onClick(this.right));
        LayoutParams right_params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        right_params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        addView(this.right, right_params);
    }

    private void onClick(View v) {
        CustomTimeUtils times = CustomTimeUtils.getInstance();
        if (v.getId() == this.left.getId()) {
            // Calendar.add clamps the day, so March 31 minus one month becomes the last day of
            // February.
            if (this.data_type == YYYY_MM) this.time.add(Calendar.MONTH, -1);
            else if (this.data_type == YYYY_MM_DD) this.time.add(Calendar.DAY_OF_MONTH, -1);

            setData();
        } else if (v.getId() == this.right.getId()) {
            if (this.data_type == YYYY_MM) this.time.add(Calendar.MONTH, 1);
            else if (this.data_type == YYYY_MM_DD) this.time.add(Calendar.DAY_OF_MONTH, 1);

            setData();
        }

        // After any click the plus arrow is re-enabled unless the shown period equals the current
        // one, which keeps the user from stepping past the present.
        if (this.data_type == YYYY_MM) {
            this.right.setEnabled(!getYYYYMM().equals(times.getYYYYMM()));
        } else if (this.data_type == YYYY_MM_DD) {
            this.right.setEnabled(!getYYYYMMDD().equals(times.getYYYYMMDD()));
        }
    }

    private void setData() {
        if (this.data_type == YYYY_MM) this.date.setText(getYYYYMM());
        else if (this.data_type == YYYY_MM_DD) this.date.setText(getYYYYMMDD());

        // The listener gets the live Calendar rather than a copy, so changing it also changes what
        // this view steps from next.
        if (this.listener != null) this.listener.change(this.time);
    }

    public int getDay() {
        return this.time.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Builds a separate Calendar on day 1 of the shown month and rolls DATE back by one, which
     * wraps within the month to its last day without changing the month; February 2024 gives 29.
     */
    public int getDaysByYearMonth() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, getYear());
        c.set(Calendar.MONTH, getMonth() - 1);
        c.set(Calendar.DATE, 1);
        c.roll(Calendar.DATE, -1);
        return c.get(Calendar.DATE);
    }

    public int getMonth() {
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12.
        return this.time.get(Calendar.MONTH) + 1;
    }

    public int getYear() {
        return this.time.get(Calendar.YEAR);
    }

    /**
     * Redraws the label for the new mode but neither notifies the listener nor updates the plus
     * arrow's enabled state.
     */
    public void setDataType(int data_type) {
        this.data_type = data_type;

        if (this.data_type == YYYY_MM) this.date.setText(getYYYYMM());
        else if (this.data_type == YYYY_MM_DD) this.date.setText(getYYYYMMDD());
    }

    public void setOnDateChangeListener(OnDateChangeListener listener) {
        this.listener = listener;
    }

    private String getYYYYMM() {
        return this.time.get(Calendar.YEAR) + "-" + CustomTextUtils.addPrefixZero(this.time.get(Calendar.MONTH) + 1);
    }

    private String getYYYYMMDD() {
        return this.time.get(Calendar.YEAR) + "-" + CustomTextUtils.addPrefixZero(this.time.get(Calendar.MONTH) + 1) + "-" + CustomTextUtils.addPrefixZero(this.time.get(Calendar.DATE));
    }
}
