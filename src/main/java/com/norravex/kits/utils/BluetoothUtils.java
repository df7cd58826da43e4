/*
 * Reads raw BLE advertising bytes as a chain of length, type and data records and keeps the device
 * name. The name is wrapped in a small holder, and a null or name-less payload gives a holder
 * whose name is null.
 */
package com.norravex.kits.utils;

import java.nio.charset.StandardCharsets;

/**
 * 解析BLE广播数据
 */
public class BluetoothUtils {

    /**
     * 按"长度-类型-数据"结构读取广播，取出设备名（完整名或缩写名）
     */
    public static BleAdvertisedData parseAdertisedData(byte[] advertisedData) {
        String name = null;
        int offset = 0;
        while (advertisedData != null && offset < advertisedData.length - 2) {
            // The length byte counts the type byte plus the data. A zero length ends the payload,
            // so the loop stops there.
            int len = advertisedData[offset++] & 0xff;
            if (len == 0) {
                break;
            }
            int type = advertisedData[offset++] & 0xff;
            // The data runs len - 1 bytes and is clamped to the array end, so a cut-off last
            // record reads only what exists. Example: 05 09 41 42 43 44 gives len 5, type 0x09 and
            // data at 2..6, which is "ABCD".
            int end = Math.min(offset + len - 1, advertisedData.length);
            if (type == 0x08 || type == 0x09) {
                // A later name record replaces an earlier one.
                name = new String(advertisedData, offset, end - offset, StandardCharsets.UTF_8).trim();
            }
            offset = end;
        }
        return new BleAdvertisedData(name);
    }

    public static class BleAdvertisedData {
        private final String mName;

        public BleAdvertisedData(String name) {
            mName = name;
        }

        public String getName() {
            return mName;
        }
    }
}
