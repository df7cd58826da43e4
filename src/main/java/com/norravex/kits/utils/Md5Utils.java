/*
 * Hashes text with MD5 and returns it as lowercase hex. The two-argument form hashes the two
 * strings joined together.
 */
package com.norravex.kits.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5，小写十六进制
 */
public class Md5Utils {

    public static String getMD5String(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The text is encoded as UTF-8, so the same string gives the same hash on every
            // device.
            byte[] bytes = digest.digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Each of the 16 digest bytes becomes two lowercase hex digits, giving a 32-char
                // string.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path only wraps the checked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 账号加盐：md5(账号 + 密码)
     */
    public static String getMD5String(String loginName, String password) {
        // The strings are joined with nothing between them, and a null becomes "null" by string
        // concatenation.
        return getMD5String(loginName + password);
    }
}
