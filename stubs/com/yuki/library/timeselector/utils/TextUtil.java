// Stand-in for timeselector (com.yuki.library.timeselector): utils.TextUtil, text checks.
package com.yuki.library.timeselector.utils;

public class TextUtil {

    /** True for null or empty text. */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
