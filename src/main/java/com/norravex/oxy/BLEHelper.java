/*
 * Links the oximeter's GATT connection to the protocol's reader and sender. onReceive appends
 * notification bytes to a growing buffer, and read takes bytes off the front. Both are
 * synchronized because data arrives on a Bluetooth callback thread. Writes set the characteristic
 * value and ask the GATT to write it.
 */
package com.norravex.oxy;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.io.IOException;

/**
 * 血氧仪的 BLE 通道: 通知收到的字节先存进缓冲区, 由 ReaderBLE 读出交给血氧协议解析;
 * SenderBLE 发的指令写到可写特征值上
 */
public class BLEHelper {
    private final BluetoothGatt mGatt;
    private final BluetoothGattCharacteristic mWriteCharacteristic;
    /**
     * Holds the bytes not yet read in positions 0 to mCount minus 1. It is replaced by a larger
     * array when full.
     */
    private byte[] mBuffer = new byte[1024];
    private int mCount;

    public BLEHelper(BluetoothGatt gatt, BluetoothGattCharacteristic writeCharacteristic) {
        mGatt = gatt;
        mWriteCharacteristic = writeCharacteristic;
    }

    /**
     * 通知数据追加到缓冲区
     */
    public synchronized void onReceive(byte[] data) {
        // Null or empty notifications are ignored.
        if (data == null || data.length == 0) {
            return;
        }
        if (mCount + data.length > mBuffer.length) {
            // Growth at least doubles the array. For example, with 1024 slots, mCount 1000 and 100
            // new bytes, max(2048, 1100) = 2048.
            byte[] bigger = new byte[Math.max(mBuffer.length * 2, mCount + data.length)];
            System.arraycopy(mBuffer, 0, bigger, 0, mCount);
            mBuffer = bigger;
        }
        System.arraycopy(data, 0, mBuffer, mCount, data.length);
        mCount += data.length;
    }

    public synchronized int available() {
        return mCount;
    }

    /**
     * 读出最多 buffer.length 个字节, 读过的从缓冲区移除
     */
    public synchronized int read(byte[] buffer) {
        // For example, with 10 bytes stored and a 4-byte buffer, it returns 4, and the remaining 6
        // move to the front.
        int n = Math.min(buffer.length, mCount);
        System.arraycopy(mBuffer, 0, buffer, 0, n);
        System.arraycopy(mBuffer, n, mBuffer, 0, mCount - n);
        mCount -= n;
        return n;
    }

    public void write(byte[] data) throws IOException {
        mWriteCharacteristic.setValue(data);
        // A write that the GATT refuses to start is reported as an IOException.
        if (!mGatt.writeCharacteristic(mWriteCharacteristic)) {
            throw new IOException("血氧仪写入失败");
        }
    }
}
