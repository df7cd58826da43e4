/*
 * Byte and number conversions: little-endian bytes to int, a byte's bits as an array, bytes as
 * decimal or hex text, hex text back to bytes, and number formatting. hexStringToBytes uses
 * CustomTextUtils.uniteBytes for each pair of characters.
 */
package com.norravex.kits.utils;

import android.annotation.SuppressLint;

import java.text.DecimalFormat;

/**
 * 格式化及转化
 */
@SuppressLint("DefaultLocale")
public class DigitalUtils {

    public static int byteArrayToInt(byte b[], int start) {
        int value = 0;
        // Bytes from start onward are read little-endian, each as unsigned. Example: {0x34, 0x12}
        // gives 0x1234 = 4660.
        for (int i = 0; i < b.length - start; i++) {
            value |= (b[i + start] & 0xff) << (i * 8);
        }
        return value;
    }

    /**
     * 小端字节转int，单个字节为无符号值
     */
    public static int byteArrayToInt(byte... b) {
        return byteArrayToInt(b, 0);
    }

    /**
     * 一个字节的8位，高位在前
     */
    public static int[] byteToIntArray(byte b) {
        // OR with 0x100 ensures at least nine binary digits, so taking the last eight keeps
        // leading zeros. A negative byte is sign-extended first, but its last eight bits are still
        // its own.
        String result = Integer.toBinaryString(b | 0x100);
        result = result.substring(result.length() - 8);
        int[] intArray = new int[result.length()];
        for (int j = 0; j < result.length(); j++) {
            // Example: 5 gives "00000101", which becomes [0,0,0,0,0,1,0,1].
            intArray[j] = Integer.parseInt(result.substring(j, j + 1));
        }
        return intArray;
    }

    public static String bytesToDecString(byte... bytes) {
        StringBuilder result = new StringBuilder();
        for (byte b : bytes) {
            // Each byte is shown unsigned, padded to three digits and followed by a space: 0xFF
            // gives "255 ".
            result.append(String.format("%03d ", (0xFF & b)));
        }
        return result.toString();
    }

    public static String bytesToHexString(byte... bytes) {
        StringBuilder result = new StringBuilder();
        for (byte b : bytes) {
            // Formatter treats a negative Byte as unsigned for %X, so -1 prints "FF ". Every byte
            // is followed by a space.
            result.append(String.format("%02X ", b));
        }
        return result.toString();
    }

    /**
     * 格式化数字,四舍五入
     */
    public static String format(Object value, int decimalPlaces) {
        // Null gives "0". A non-Number value makes DecimalFormat throw IllegalArgumentException.
        if (value == null) {
            return "0";
        }
        // "#0" keeps at least one integer digit. Each decimal place adds a fixed "0": 2 gives
        // "#0.00", so 3.14159 becomes "3.14" and 5 becomes "5.00".
        StringBuilder pattern = new StringBuilder("#0");
        if (decimalPlaces > 0) {
            pattern.append(".");
            for (int i = 0; i < decimalPlaces; i++) {
                pattern.append("0");
            }
        }
        return new DecimalFormat(pattern.toString()).format(value);
    }

    /**
     * 十六进制字符串转字节，末尾多出的一个字符忽略
     */
    public static byte[] hexStringToBytes(String hexStr) {
        // Odd length drops the last char, since length / 2 rounds down: "abc" gives one byte,
        // 0xAB.
        byte[] result = new byte[hexStr.length() / 2];
        byte[] resultChar = hexStr.getBytes();
        for (int i = 0; i < hexStr.length() / 2; i++) {
            result[i] = CustomTextUtils.uniteBytes(resultChar[i * 2], resultChar[i * 2 + 1]);
        }
        return result;
    }

    /**
     * 去掉小数后面多余的0
     */
    public static String subZeroAndDot(Object obj) {
        if (obj == null) {
            return "";
        }
        String s = obj.toString();
        // The check needs a dot after position 0, so ".50" is left as it is.
        if (s.indexOf(".") > 0) {
            // The anchor makes the lazy match take every trailing zero: "1.500" becomes "1.5", and
            // "2.00" becomes "2." and then "2".
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }
}
