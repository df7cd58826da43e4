/*
 * Static helpers with no state that convert between bytes, bit strings, hex strings and integers,
 * and format numbers and byte counts as text. Several of them mask with 0xFF so that a byte is
 * read as unsigned (0 to 255) rather than as a signed Java byte.
 */
package com.ixrarel.user.bluetooth.config;

import android.annotation.SuppressLint;

import com.norravex.kits.utils.CustomTextUtils;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 格式化及转化
 */
@SuppressLint("DefaultLocale")
public class DigitalUtils {
    /**
     * Reads the string most significant bit first, and any character other than '1' counts as 0.
     * For example, "101" gives 5.
     */
    public static int binaryStrToInt(final String binary) {
        int result = 0;
        for (char c : binary.toCharArray()) {
            result = (result << 1) + (c == '1' ? 1 : 0);
        }
        return result;
    }

    /**
     * 二进制转十进制
     *
     * @param input
     * @return
     */
    public static int binaryToDecString(String input) {
        // Unlike binaryStrToInt, this throws NumberFormatException on any character other than 0
        // or 1, or on an optional leading sign.
        return Integer.valueOf(input, 2);
    }

    /**
     * 二进制转十进制
     *
     * @param input
     * @return
     */
    public static int binaryToInt(int... input) {

        int result = 0;
        for (int character : input) {
            // Each value is a bit, most significant first, and anything other than 1 counts as 0.
            // For example, (1, 1, 0) gives 6.
            result = result * 2 + (character == 1 ? 1 : 0);
        }

        return result;
    }

    /**
     * Reads from start to the end of the array little-endian, so the first byte is the lowest. For
     * example, {0x01, 0x02} with start 0 gives 0x0201, which is 513.
     */
    public static int byteArrayToInt(byte b[], int start) {
        int value = 0;
        for (int i = 0; i < b.length - start; i++) {
            value |= (b[i + start] & 0xff) << (i * 8);
        }
        return value;
    }

    /**
     * 二进制转字符串
     *
     * @param b
     * @return
     */
    public static String byteToBinaryStr(byte b) {
        // Adding 0x100 forces a ninth leading 1 so that leading zeros survive, and substring(1)
        // drops it. For example, 5 gives "00000101".
        return Integer.toBinaryString((b & 0xFF) + 0x100).substring(1);
    }

    public static int[] byteToIntArray(byte b) {
        // A negative byte sign-extends to 32 bits and a positive one gets a ninth bit from 0x100;
        // in both cases the last 8 digits are the byte's bits.
        String result = Integer.toBinaryString(b | 0x100);
        result = result.substring(result.length() - 8, result.length());
        int[] intArray = new int[result.length()];
        for (int j = 0; j < result.length(); j++) {
            int tmp = Integer.parseInt(result.substring(j, j + 1));
            intArray[j] = tmp;
        }
        return intArray;
    }

    public static String bytesParsing(int radix, byte... buffer) {
        // Signum 1 makes the bytes an unsigned big-endian number, so leading zero digits are
        // dropped. For example, {0x01, 0x00} in radix 16 gives "100".
        BigInteger bi = new BigInteger(1, buffer);
        return bi.toString(radix);
    }

    public static String bytesToDecString(byte... bytes) {
        StringBuilder result = new StringBuilder();
        for (byte b : bytes) {
            // Each byte is printed unsigned, three digits wide, followed by a space. For example,
            // -1 gives "255 ".
            result.append(String.format("%03d ", (0xFF & b)));
        }
        return result.toString();
    }

    public static String bytesToHexString(byte... bytes) {

        StringBuilder result = new StringBuilder();

        for (byte b : bytes) {
            // Formatter prints a Byte with %X as unsigned two-digit hex, so -1 gives "FF ". Every
            // entry, the last included, ends in a space.
            result.append(String.format("%02X ", b));

        }

        return result.toString();
    }

    /**
     * 格式化数字,四舍五入
     *
     * @param value
     * @param decimalPlaces
     * @return
     */
    public static String format(Object value, int decimalPlaces) {
        if (value == null) {
            return "0";
        } else {
            String decimalPlacesStr = "";
            // For example, decimalPlaces 2 builds the pattern "#0.00", so 3.14159 gives "3.14". A
            // value of zero or less keeps "#0", which gives a whole number.
            for (int i = 0; i < decimalPlaces; i++) {
                decimalPlacesStr += "0";
            }
            String pattern = "#0";
            if (!CustomTextUtils.isBlank(decimalPlacesStr)) {
                pattern = "#0" + "." + decimalPlacesStr;
            }
            DecimalFormat df = new DecimalFormat(pattern);
            return df.format(value);
        }
    }

    /**
     * 将十六进制转换为二进制
     *
     * @param hexStr
     * @return
     */
    public static String hexString2binaryString(String hexStr) {
        String bString = "", tmp;

        // Returns null for null or odd-length input. Each hex digit becomes exactly 4 bits, so
        // "A5" gives "10100101". A non-hex digit throws NumberFormatException.
        if (hexStr == null || hexStr.length() % 2 != 0)
            return null;

        for (int i = 0; i < hexStr.length(); i++) {
            tmp = "0000"
                    + Integer.toBinaryString(Integer.parseInt(hexStr
                    .substring(i, i + 1), 16));
            bString += tmp.substring(tmp.length() - 4);
        }
        return bString;

    }

    /**
     * 将十六进制转换为二进制
     *
     * @param hexStr
     * @return
     */
    public static byte[] hexStringToBytes(String hexStr) {
        // Characters are paired as high and low and joined by CustomTextUtils.uniteBytes. With an
        // odd length, the last character is ignored because of integer division.
        byte[] result = new byte[hexStr.length() / 2];
        byte[] resultChar = hexStr.getBytes();
        for (int i = 0; i < hexStr.length() / 2; i++) {
            result[i] = CustomTextUtils.uniteBytes(resultChar[i * 2],
                    resultChar[i * 2 + 1]);
        }
        return result;
    }

    /**
     * 将Int型转换为字节数组
     *
     * @param s
     * @return
     */
    public static byte[] intToByteArray(int s) {

        byte[] result = null;
        // Counts the significant bits plus 8 and divides by 8 to get how many low bytes to write.
        // For example, 0x1234 has 19 leading zeros, so 40 - 19 = 21 and 21 / 8 = 2, which puts
        // 0x34 in result[3] and 0x12 in result[2].
        int size = 40
                - Integer.numberOfLeadingZeros(s < 0 ? ~s : s); // 意思是去除前面是0的位数
        size = size / 8; // 将二进制转换为bytes的长度
        result = new byte[4];

        // 从数组末尾开始按大端顺序写入
        for (int i = 0; i < size; ++i) {
            result[3 - i] = (byte) (s >>> (i * 8));
        }

        return result;
    }

    /**
     * 格式化文件大小
     *
     * @param size
     * @return
     */
    public static String prettyBytes(long size) {

        String[] units = {"B", "KB", "MB", "GB", "TB"};
        StringBuilder result = new StringBuilder();

        // Starts at 1 because the KB branch is the only one that does not set it. For example,
        // 1536 gives "1.5 KB" and 512 gives "512 B".
        int index = 1;
        if (size < 1024L) {
            result.append(String.valueOf(size));
            index = 0;
        } else if (size < 1048576L) {
            result.append(String.format(Locale.getDefault(), "%.1f", ((double) size) / 1024.0));
        } else if (size < 1073741824L) {
            result.append(String.format(Locale.getDefault(), "%.2f", ((double) size) / 1048576.0));
            index = 2;
        } else if (size < 1099511627776L) {
            result.append(String.format(Locale.getDefault(), "%.3f", ((double) size) / 1073741824.0));
            index = 3;
        } else {
            result.append(String.format(Locale.getDefault(), "%.4f", ((double) size) / 1099511627776.0));
            index = 4;
        }

        return result.append(' ')
                .append(units[index])
                .toString();
    }

    /**
     * 字符串转字节
     *
     * @param str
     * @return
     */
    public static byte[] stringToBytes(String str) {
        byte[] bs = new byte[str.length()];
        for (int i = 0; i < str.length(); i++) {
            // Each character must be a single decimal digit, so "123" gives {1, 2, 3}. Anything
            // else throws NumberFormatException.
            bs[i] = Byte.parseByte(String.valueOf(str.charAt(i)));
        }
        return bs;
    }

    /**
     * 去掉小数后面多余的0
     */
    public static String subZeroAndDot(Object obj) {
        if (obj == null) {
            return "";
        }
        String s = obj.toString();
        if (s.equals("0")) {
            return s;
        }
        // Only when a dot has something before it are trailing zeros removed, e.g. "1.500"
        // becomes "1.5", and then a trailing dot is dropped, so "2.0" becomes "2".
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉

        }
        return s;
    }

    /**
     * Reads the whole array little-endian from index 0.
     */
    public static int byteArrayToInt(byte... b) {
        return byteArrayToInt(b, 0);
    }
}
