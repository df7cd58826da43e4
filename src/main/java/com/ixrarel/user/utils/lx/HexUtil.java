/*
 * Formats bytes as lowercase two-digit hex; {0x0A, (byte) 0xF0} gives "0a f0" with spaces and
 * "0af0" without.
 */
package com.ixrarel.user.utils.lx;

/**
 * 字节数组转十六进制字符串（蓝牙日志用）
 */
public class HexUtil {

    /**
     * @param addSpace 为 true 时每个字节之间加空格
     */
    public static String formatHexString(byte[] data, boolean addSpace) {
        if (data == null || data.length < 1) {
            // Null or empty input gives null, not an empty string.
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            // Masking turns a negative byte into 0..255, so 0xF0 prints as f0 rather than
            // fffffff0.
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
            if (addSpace) {
                sb.append(' ');
            }
        }
        return sb.toString().trim();
    }
}
