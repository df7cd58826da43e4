/*
 * Builds random strings of letters and digits from a SecureRandom, drawing each character
 * uniformly from 62 symbols.
 */
package com.normezo.android.oauth.crypto;

import java.security.SecureRandom;

/**
 * 随机字符串（字母和数字）
 */
public class RandomStrings {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String random(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // nextInt(62) gives an index in 0..61, so every symbol is equally likely. A length of
            // 0 yields an empty string.
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
