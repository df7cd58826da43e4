/*
 * Builds a horizontal minus/value/plus row in code and keeps an integer count that starts at 1.
 * Both buttons go through setValue, which enforces the lower bound. It updates the text and
 * notifies the listener only when the value actually changes.
 */
package com.norravex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量加减器：减号、数量、加号，数量最小为1
 */
public class AdderView extends LinearLayout {
    private final TextView mValueView;
    private int mValue = 1;
    private OnValueChangeListener mOnValueChangeListener;

    public AdderView(Context context) {
        this(context, null);
    }

    public AdderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView minus = createButton("-");
        mValueView = createButton(String.valueOf(mValue));
        TextView plus = createButton("+");
        minus.setOnClickListener(v -> setValue(mValue - 1));
        plus.setOnClickListener(v -> setValue(mValue + 1));
        addView(minus);
        addView(mValueView);
        addView(plus);
    }

    private TextView createButton(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // A minimum width of 28dp, converted to pixels with the screen density.
        view.setMinWidth((int) (28 * getResources().getDisplayMetrics().density));
        return view;
    }

    private void setValue(int value) {
        // Tapping minus at 1 asks for 0, which is ignored with no callback. At 3, minus gives 2,
        // updates the text and calls onValueChange(2).
        if (value < 1 || value == mValue) {
            return;
        }
        mValue = value;
        mValueView.setText(String.valueOf(value));
        if (mOnValueChangeListener != null) {
            mOnValueChangeListener.onValueChange(value);
        }
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Only one listener is kept: a later call replaces it, and null stops notifications.
     */
    public void setOnValueChangeListene(OnValueChangeListener listener) {
        mOnValueChangeListener = listener;
    }

    public interface OnValueChangeListener {
        void onValueChange(int value);
    }
}
