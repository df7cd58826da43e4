/*
 * A SpannableStringBuilder that can be chained and whose appended pieces can each take their own
 * text color.
 */
package com.norravex.kits.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 带颜色片段的文字
 */
public class StyledText extends SpannableStringBuilder {

    @Override
    public StyledText append(CharSequence text) {
        // Returns this subtype so chained calls can still reach appendForeground.
        super.append(text);
        return this;
    }

    /**
     * 追加一段前景色文字
     */
    public StyledText appendForeground(CharSequence text, int color) {
        // The start is read before appending, so the span covers only the new text: "Total: " then
        // "5" colors 7..8.
        int start = length();
        super.append(text);
        // EXCLUSIVE_EXCLUSIVE keeps text appended later from taking this color.
        setSpan(new ForegroundColorSpan(color), start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
