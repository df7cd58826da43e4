/*
 * Packs and unpacks shorts, ints and floats to and from byte arrays in either byte order through
 * the private loops bytes2value and value2bytes. It also formats timestamps and orders
 * blood-pressure results.
 */
package com.elrinex.sdk.Others.Utils;

import com.elrinex.sdk.model.bp.BpResult;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Byte order helpers for the device protocol and the ECG files. The boolean argument is
 * littleEndian: true puts the lowest byte first (the devices' order), false the highest byte first.
 */
public final class MathUtils {

    private MathUtils() {
    }

    public static short bytes2short(byte[] bytes, int offset, boolean littleEndian) {
        // Narrowing keeps the low 16 bits, so bytes FF FF give -1, not 65535.
        return (short) bytes2value(bytes, offset, 2, littleEndian);
    }

    public static int bytes2int(byte[] bytes, int offset, boolean littleEndian) {
        return (int) bytes2value(bytes, offset, 4, littleEndian);
    }

    public static float bytes2float(byte[] bytes, int offset, boolean littleEndian) {
        return Float.intBitsToFloat(bytes2int(bytes, offset, littleEndian));
    }

    public static void short2bytes(short value, byte[] bytes, int offset, boolean littleEndian) {
        value2bytes(value, bytes, offset, 2, littleEndian);
    }

    public static void int2bytes(int value, byte[] bytes, int offset, boolean littleEndian) {
        value2bytes(value, bytes, offset, 4, littleEndian);
    }

    public static void float2bytes(float value, byte[] bytes, int offset, boolean littleEndian) {
        // Writes the float's IEEE 754 bits, so bytes2float with the same byte order restores the
        // value.
        int2bytes(Float.floatToIntBits(value), bytes, offset, littleEndian);
    }

    private static long bytes2value(byte[] bytes, int offset, int size, boolean littleEndian) {
        long value = 0;
        for (int i = 0; i < size; i++) {
            // Most significant byte first: little-endian starts at offset+size-1 and moves down,
            // so {0x10,0x27} little-endian gives 0x2710 = 10000. The 0xFF mask keeps bytes from
            // sign-extending.
            int b = bytes[offset + (littleEndian ? size - 1 - i : i)] & 0xFF;
            value = (value << 8) | b;
        }
        return value;
    }

    private static void value2bytes(long value, byte[] bytes, int offset, int size, boolean littleEndian) {
        for (int i = 0; i < size; i++) {
            // Shifting by 8i takes byte i counted from the low end; the flag places it at offset+i
            // or offset+size-1-i.
            byte b = (byte) (value >> (8 * i));
            bytes[offset + (littleEndian ? i : size - 1 - i)] = b;
        }
    }

    public static String getStrTimeByLong(long time, String format) {
        // Time is milliseconds since the epoch, formatted in the default time zone; an invalid
        // pattern throws IllegalArgumentException.
        return new SimpleDateFormat(format, Locale.US).format(new Date(time));
    }

    /**
     * Newest reading first.
     */
    public static void sortBpDatas(List<BpResult> results) {
        Collections.sort(results, new Comparator<BpResult>() {
            @Override
            public int compare(BpResult a, BpResult b) {
                // The arguments are swapped to give descending order; the list is sorted in place,
                // so it must be modifiable.
                return Long.compare(b.getMeasureTime(), a.getMeasureTime());
            }
        });
    }
}
