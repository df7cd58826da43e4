/*
 * Holds the parameters for one Bluetooth scan: a target MAC address, a device type, an integer
 * Bluetooth type and a scan time. The three-argument constructor delegates with an empty MAC
 * address. The device type and address can be changed after construction, while the Bluetooth type
 * and scan time are fixed.
 */
package com.elrinex.sdk.device.factory;

public class ScanDeviceInfo {
    private int mDeviceBtType;
    private int mDeviceType;
    private String mMacAddress;
    private long mScanTime;

    public ScanDeviceInfo(int deviceType, int deviceBtType, long scanTime) {
        this("", deviceType, deviceBtType, scanTime);
    }

    public ScanDeviceInfo(String macAddress, int deviceType, int deviceBtType, long scanTime) {
        mDeviceBtType = deviceBtType;
        mDeviceType = deviceType;
        mMacAddress = macAddress;
        mScanTime = scanTime;
    }

    public int getDeviceBtType() {
        return mDeviceBtType;
    }

    public int getDeviceType() {
        return mDeviceType;
    }

    public String getMacAddress() {
        return mMacAddress;
    }

    public long getScanTime() {
        return mScanTime;
    }

    public void setDeviceType(int mDeviceType) {
        this.mDeviceType = mDeviceType;
    }

    public void setMacAddress(String mMacAddress) {
        this.mMacAddress = mMacAddress;
    }
}
