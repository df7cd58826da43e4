/*
 * Builds a colored CharSequence through a fluent builder. from takes the pattern, and the setters
 * change defaults and return this. format scans the pattern once and appends each run of text with
 * a color span saying whether it lay inside or outside the separators.
 */
package com.ixrarel.user.utils.lx.textchangecolor;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 按分隔符给文字分段着色："有效期{30}天" 中 {} 内的部分用 innerColor，其余用 outerColor，分隔符本身去掉
 */
public class ColorPhrase {
    private final CharSequence pattern;
    private String separator = "{}";
    private int innerColor = Color.RED;
    private int outerColor = Color.BLACK;

    private ColorPhrase(CharSequence pattern) {
        this.pattern = pattern;
    }

    public static ColorPhrase from(CharSequence pattern) {
        return new ColorPhrase(pattern);
    }

    /**
     * 两个字符的分隔符，第一个开始、第二个结束
     */
    public ColorPhrase withSeparator(String separator) {
        if (separator == null || separator.length() != 2) {
            throw new IllegalArgumentException("separator must be 2 characters");
        }
        this.separator = separator;
        return this;
    }

    public ColorPhrase innerColor(int color) {
        this.innerColor = color;
        return this;
    }

    public ColorPhrase outerColor(int color) {
        this.outerColor = color;
        return this;
    }

    public CharSequence format() {
        char open = separator.charAt(0);
        char close = separator.charAt(1);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        boolean inner = false;
        int segmentStart = 0;
        String text = pattern == null ? "" : pattern.toString();
        // The extra step at i == length flushes the last segment. An opening character is only
        // special outside and a closing one only inside, so stray ones stay as text, and an
        // unclosed run ends in innerColor. For "有效期{30}天", '{' at 3 flushes "有效期" in the outer
        // color, '}' at 6 flushes "30" in the inner color, and the end flushes "天" in the outer
        // color.
        for (int i = 0; i <= text.length(); i++) {
            boolean end = i == text.length();
            char c = end ? 0 : text.charAt(i);
            if (end || (!inner && c == open) || (inner && c == close)) {
                int start = builder.length();
                builder.append(text, segmentStart, i);
                builder.setSpan(new ForegroundColorSpan(inner ? innerColor : outerColor), start, builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Resuming one past i drops the separator itself from the output.
                segmentStart = i + 1;
                if (!end) {
                    inner = !inner;
                }
            }
        }
        return builder;
    }
}
