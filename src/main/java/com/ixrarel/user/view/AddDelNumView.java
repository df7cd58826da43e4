/*
 * Builds a minus button, a number and a plus button in code inside a horizontal LinearLayout.
 * Button taps go through setNum, which updates the display and notifies the listener, while
 * showNum only updates the display.
 */
package com.ixrarel.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量加减：减到 0 为止，变化时回调当前数量
 */
public class AddDelNumView extends LinearLayout {
    private final TextView numView;
    /**
     * Starts at 0, which the constructor displays.
     */
    private int num;
    private OnChangListener onChangListener;

    public AddDelNumView(Context context) {
        this(context, null);
    }

    public AddDelNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView del = new TextView(context);
        del.setText("-");
        numView = new TextView(context);
        TextView add = new TextView(context);
        add.setText("+");
        for (TextView view : new TextView[]{del, numView, add}) {
            view.setGravity(Gravity.CENTER);
            // Padding is in raw pixels, not dp.
            view.setPadding(20, 4, 20, 4);
            addView(view);
        }
        numView.setText(String.valueOf(num));
        del.setOnClickListener(v -> {
            // This guard keeps taps from taking the count below 0; plus has no upper bound.
            if (num > 0) {
                setNum(num - 1);
            }
        });
        add.setOnClickListener(v -> setNum(num + 1));
    }

    private void setNum(int num) {
        showNum(num);
        // The listener is optional; with none set, a change is only shown.
        if (onChangListener != null) {
            onChangListener.onNumChange(num);
        }
    }

    /** Shows the given number without reporting a change, e.g. when a list row is bound. */
    public void showNum(int num) {
        this.num = num;
        numView.setText(String.valueOf(num));
    }

    public void setOnChangListener(OnChangListener onChangListener) {
        this.onChangListener = onChangListener;
    }

    public interface OnChangListener {
        void onNumChange(int num);
    }
}
