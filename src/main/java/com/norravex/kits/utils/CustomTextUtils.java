/*
 * String helpers for blank and digit checks, left zero padding, comma joining and turning two hex
 * characters into one byte. The zero-padding and hex helpers are used by the time and byte
 * utilities in this package.
 */
package com.norravex.kits.utils;

import android.widget.TextView;

/**
 * 字符串工具
 */
public class CustomTextUtils {

    /**
     * null、空串或只有空白字符时为true
     */
    public static boolean isBlank(CharSequence str) {
        if (str == null) {
            return true;
        }
        // The string counts as blank only if every char is whitespace, so an empty string also
        // returns true.
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 控件文字为空或只有空白字符时为true
     */
    public static boolean isBlank(TextView textView) {
        return isBlank(textView.getText());
    }

    /**
     * 左侧补齐到length位，如flushLeft('0', 2, "5")为"05"
     */
    public static String flushLeft(char c, long length, String content) {
        StringBuilder builder = new StringBuilder();
        if (content == null) {
            content = "";
        }
        // Padding is added only while the content is shorter than length. Content that is already
        // longer is returned whole, and null content gives pure padding, e.g. flushLeft('0', 2,
        // null) is "00".
        for (long i = content.length(); i < length; i++) {
            builder.append(c);
        }
        return builder.append(content).toString();
    }

    /**
     * 小于10时前面补0
     */
    public static String addPrefixZero(int number) {
        // Only values below 10 get the extra "0": 7 becomes "07" and 12 stays "12".
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    /**
     * 不足两位时前面补0
     */
    public static String addPrefixZero(String number) {
        return flushLeft('0', 2, number);
    }

    /**
     * 用逗号连接
     */
    public static String join(Object[] array) {
        StringBuilder builder = new StringBuilder();
        if (array == null) {
            return "";
        }
        for (int i = 0; i < array.length; i++) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append(array[i]);
        }
        return builder.toString();
    }

    /**
     * 是否全为数字
     */
    public static boolean isNumeric(String str) {
        // Blank input is rejected first, so "" and "  " are not numeric.
        if (isBlank(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // Character.isDigit also accepts Unicode digits outside ASCII.
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 两个十六进制字符合成一个字节，如'c'和'c'为0xcc
     */
    public static byte uniteBytes(byte src0, byte src1) {
        // Each byte is one hex character read through Byte.decode. A char that is not hex makes
        // decode throw NumberFormatException.
        byte b0 = Byte.decode("0x" + new String(new byte[]{src0}));
        // The high nibble is shifted up and XOR joins the low one: 'c' gives 12, and 12 << 4 is
        // 0xC0; 0xC0 ^ 0x0C is 0xCC.
        b0 = (byte) (b0 << 4);
        byte b1 = Byte.decode("0x" + new String(new byte[]{src1}));
        return (byte) (b0 ^ b1);
    }
}
