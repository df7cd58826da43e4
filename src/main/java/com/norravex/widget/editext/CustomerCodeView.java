/*
 * An AppCompatEditText whose getEditContent returns the typed text without leading or trailing
 * whitespace, or an empty string when getText is null.
 */
package com.norravex.widget.editext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 邀请码输入框
 */
public class CustomerCodeView extends AppCompatEditText {

    public CustomerCodeView(Context context) {
        this(context, null);
    }

    public CustomerCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getEditContent() {
        return getText() == null ? "" : getText().toString().trim();
    }
}
