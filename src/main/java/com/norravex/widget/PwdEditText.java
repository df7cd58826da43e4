/*
 * Numeric edit text limited to six characters that reports its whole text to a listener after
 * every edit.
 */
package com.norravex.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 固定位数（6位）的数字验证码输入框
 */
public class PwdEditText extends AppCompatEditText {
    private static final int TEXT_LENGTH = 6;
    private OnTextChangeListener mOnTextChangeListener;

    public PwdEditText(Context context) {
        this(context, null);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // TYPE_CLASS_NUMBER brings up a number keyboard.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter truncates input beyond six characters, pasted text included, so the
        // listener never sees more than six; setFilters also replaces any filters set from XML.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(TEXT_LENGTH)});
        // afterTextChanged passes the whole text, so a listener can compare its length with
        // getTextLength() to see when the code is complete.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mOnTextChangeListener != null) {
                    mOnTextChangeListener.onTextChange(s.toString());
                }
            }
        });
    }

    public int getTextLength() {
        return TEXT_LENGTH;
    }

    public void clearText() {
        // Setting empty text goes through the watcher, so the listener receives an empty string.
        setText("");
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mOnTextChangeListener = listener;
    }

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }
}
