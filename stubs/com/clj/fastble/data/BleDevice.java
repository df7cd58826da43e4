/*
 * Stand-in for FastBle's com.clj.fastble.data.BleDevice (2.3.x): a device seen by a scan, with its
 * name, MAC address and signal strength.
 */
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

public class BleDevice {
    /** Transient so that logging a scan list as JSON does not walk the platform object. */
    private final transient BluetoothDevice mDevice;
    private final String mName;
    private final String mMac;
    private final int mRssi;
    private final byte[] mScanRecord;
    private final long mTimestampNanos;

    public BleDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestampNanos) {
        mDevice = device;
        mName = device.getName();
        mMac = device.getAddress();
        mRssi = rssi;
        mScanRecord = scanRecord;
        mTimestampNanos = timestampNanos;
    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    public String getName() {
        return mName;
    }

    public String getMac() {
        return mMac;
    }

    /** Name and MAC together; identifies the device among scan results. */
    public String getKey() {
        return mName + mMac;
    }

    public int getRssi() {
        return mRssi;
    }

    public byte[] getScanRecord() {
        return mScanRecord;
    }

    public long getTimestampNanos() {
        return mTimestampNanos;
    }
}
