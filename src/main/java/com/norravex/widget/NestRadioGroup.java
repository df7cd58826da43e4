/*
 * Radio group that allows RadioButtons at any depth inside nested layouts. Every RadioButton found
 * by a recursive walk gets the one shared checked-change listener; when a button turns checked,
 * that listener walks the tree again to uncheck every other button, records the id and notifies
 * the group listener. Buttons are bound after inflation and again whenever a group listener is
 * set.
 */
package com.norravex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * RadioButton可以嵌套在子布局中的单选组：选中一个时取消其余的，并回调选中的id
 */
public class NestRadioGroup extends LinearLayout {
    private OnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * Id of the button last checked through the shared listener; NO_ID until one is.
     */
    private int mCheckedId = View.NO_ID;
    private boolean mProtectFromCheckedChange;
    private final CompoundButton.OnCheckedChangeListener mChildListener = (button, isChecked) -> {
        // Unchecks, and any callback fired while others are being cleared, are ignored, so only
        // the button that turned on updates the state.
        if (mProtectFromCheckedChange || !isChecked) {
            return;
        }
        mProtectFromCheckedChange = true;
        // Example: with A in one row and B in another, checking B clears A through the nested
        // walk, then B's id is stored and reported.
        uncheckOthers(this, button);
        mProtectFromCheckedChange = false;
        mCheckedId = button.getId();
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
        }
    };

    public NestRadioGroup(Context context) {
        super(context);
    }

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindButtons(this);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
        // Binding again here also covers RadioButtons added to the tree after inflation.
        bindButtons(this);
    }

    private void bindButtons(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(mChildListener);
            } else if (child instanceof ViewGroup) {
                bindButtons((ViewGroup) child);
            }
        }
    }

    private void uncheckOthers(ViewGroup group, CompoundButton checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // The checked button itself falls through to the else branch and is skipped, since a
            // RadioButton is not a ViewGroup.
            if (child instanceof RadioButton && child != checked) {
                ((RadioButton) child).setChecked(false);
            } else if (child instanceof ViewGroup) {
                uncheckOthers((ViewGroup) child, checked);
            }
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(NestRadioGroup group, int checkedId);
    }
}
