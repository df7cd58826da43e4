/*
 * Numeric password field capped at six characters that reports its whole text to one optional
 * listener after every edit. The constructor fixes the input type, the length filter and the text
 * watcher, so callers only set the listener and toggle waitInput, which also requests focus when
 * set to true.
 */
package com.ixrarel.user.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 6 位数字提现密码输入框；waitInput 为 true 时表示正等待输入（获得焦点）
 */
public class FPwdEditText extends AppCompatEditText {
    private static final int PASSWORD_LENGTH = 6;
    private OnTextChangeListener onTextChangeListener;
    private boolean waitInput;

    public FPwdEditText(Context context) {
        this(context, null);
    }

    public FPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The number class with the password variation shows a digit keypad and masks the
        // characters.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // LengthFilter drops any input that would push the text past six characters, pasted text
        // included.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each change, deletions included, so the listener sees "12" and then
                // "1" when a digit is removed; with no listener set the change is ignored.
                if (onTextChangeListener != null) {
                    onTextChangeListener.onTextChange(s.toString());
                }
            }
        });
    }

    public void setWaitInput(boolean waitInput) {
        this.waitInput = waitInput;
        // Setting false only clears the flag; focus is not released.
        if (waitInput) {
            requestFocus();
        }
    }

    public boolean isWaitInput() {
        return waitInput;
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.onTextChangeListener = listener;
    }

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }
}
