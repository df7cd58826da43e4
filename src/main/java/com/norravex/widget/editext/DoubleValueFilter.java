/*
 * An InputFilter that refuses any edit leaving anything but digits with an optional dot and at
 * most mDigits decimals. setDigits returns this so calls can be chained.
 */
package com.norravex.widget.editext;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 只允许输入小数，小数点后最多digits位
 */
public class DoubleValueFilter implements InputFilter {
    private int mDigits = 2;

    public DoubleValueFilter setDigits(int digits) {
        mDigits = digits;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the full text as it would be after the edit, so the pattern checks the whole
        // field and not just the inserted part.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        // With 2 digits, "12.34" and "." pass, while "12.345" and "1.2.3" are refused. Returning
        // "" drops the change, and null keeps it.
        return result.matches("\\d*(\\.\\d{0," + mDigits + "})?") ? null : "";
    }
}
