/*
 * Reports whether a string holds any char outside the allowed ranges, checking one UTF-16 unit at
 * a time. A null string gives false.
 */
package com.norravex.uitls;

/**
 * 判断是否含有表情符号
 */
public class ContainsEmojiUtils {

    public static boolean containsEmoji(String source) {
        if (source == null) {
            return false;
        }
        for (int i = 0; i < source.length(); i++) {
            if (!isNotEmojiCharacter(source.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 普通字符（含中文）为true；代理对等表情字符为false
     */
    private static boolean isNotEmojiCharacter(char codePoint) {
        // Surrogate halves (0xD800–0xDFFF), control characters below 0x20 other than tab, LF and
        // CR, and 0xFFFE/0xFFFF fall outside these ranges. An emoji stored as a surrogate pair is
        // therefore caught by its first half.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD)
                || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD));
    }
}
