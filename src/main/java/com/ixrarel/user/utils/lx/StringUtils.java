/*
 * Removes only the ASCII space character, not tabs or other whitespace; null gives "".
 */
package com.ixrarel.user.utils.lx;

/**
 * 字符串处理
 */
public class StringUtils {

    /**
     * 去掉所有空格
     */
    public static String getkg(String text) {
        return text == null ? "" : text.replace(" ", "");
    }
}
