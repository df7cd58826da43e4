/*
 * Concatenates printer command byte arrays in list order. The first pass sums the lengths and the
 * second copies each array at the running offset, so arrays of 2 and 3 bytes give 5.
 */
package com.norravex.uitls;

import java.util.List;

/**
 * 打印指令
 */
public class PrinterCmdUtils {

    /**
     * 按顺序拼接多段指令
     */
    public static byte[] byteMerger(List<byte[]> list) {
        int length = 0;
        for (byte[] bytes : list) {
            length += bytes.length;
        }
        byte[] result = new byte[length];
        int index = 0;
        for (byte[] bytes : list) {
            System.arraycopy(bytes, 0, result, index, bytes.length);
            index += bytes.length;
        }
        return result;
    }
}
