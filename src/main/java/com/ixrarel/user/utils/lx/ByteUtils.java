/*
 * Converts between bytes, unsigned ints and hex strings, and turns GBK-encoded text into hex.
 */
package com.ixrarel.user.utils.lx;

import java.util.Locale;

/**
 * 字节的转换的工具类
 */
public class ByteUtils {

    //int 转成 byte
    public static byte int2Byte(int value) { //只要后8位
        // Keeps the low eight bits: 300 becomes 44 and 255 becomes -1.
        return (byte) value;
    }

    //byte 转成 int
    public static int byte2Int(byte value) {
        // Masking undoes sign extension, so byte -3 (0xFD) gives 253.
        return value & 0xFF;
    }

    // 这个转换方法，可以用这个，也可以用byte2Int 方法
    public static int byteToInt(byte b) { // 将byte转为int
        //如果byte直接变成int 负数的话会出错
        //为了避免高位为1时数据变为负数,因此需要将高位清零
        return (int) b & 0xff;

    }

    /**
     * Every byte becomes two uppercase digits followed by sep, including after the last byte, so
     * {0x0A, 0xFF} with " " gives "0A FF ". Null or empty input gives "".
     */
    public static String bytesToHexString(byte[] bytes, String sep) { // byte 数组转  String
        if (bytes==null || bytes.length <= 0) {
            return "";
        }
        int len = bytes.length;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            int nTemp = bytes[i] & 0xff;
            String str = Integer.toHexString(nTemp);
            if (str.length() < 2) {
                sb.append(0);
            }
            sb.append(str.toUpperCase(Locale.getDefault()));
            sb.append(sep);
        }
        return sb.toString();
    }

    public static byte charToByte(char c) { // char 转 byte
        // Returns the digit's position in the uppercase table, or -1 for any other character,
        // which is why hexStringToBytes uppercases its input first.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * 16进制转ASCII码
     *
     * @param hex hex
     * @return string
     */
    public static String hex2ASCIIStr(String hex) {
        StringBuilder sb = new StringBuilder();
        StringBuilder temp = new StringBuilder();

        // The loop stops at length - 1, so an odd trailing digit is ignored; "4142" gives "AB".
        for (int i = 0; i < hex.length() - 1; i += 2) {

            //grab the hex in pairs
            String output = hex.substring(i, (i + 2));
            //convert hex to decimal
            int decimal = Integer.parseInt(output, 16);
            sb.append((char) decimal);

            temp.append(decimal);
        }

        return sb.toString();
    }

    static public byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.trim().toUpperCase();
        // Integer division drops an odd trailing digit, so "ABC" yields one byte.
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            // The high nibble comes from the even digit and the low nibble from the odd one:
            // "0aFf" gives {0x0A, 0xFF}.
            bytes[i] = (byte) (charToByte(hexChars[pos]) << 4
                    | charToByte(hexChars[pos + 1]));
        }
        return bytes;
    }

    public static String toChineseHex(String name) {
        byte[] title = new byte[0];
        try {
            // If the encoding lookup fails, title stays empty and the method returns "".
            title = name.getBytes("GBK");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = "";
        for (int i = 0; i < title.length; i++) {
            // Negative GBK bytes sign-extend to eight digits such as "ffffffc4", so only the last
            // two are kept.
            String hex = Integer.toHexString(title[i]);
            if (hex.length() > 2) {
                hex = hex.substring(hex.length() - 2);
            }
            result += hex;
        }
        return result.toUpperCase();
    }
}
