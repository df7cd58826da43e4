/*
 * Abstract base for BLE scan listeners: only onLeScan must be implemented, and the other hooks are
 * empty. Public fields hold optional filters (mac, names, uuid) and scan timing. Each constructor
 * sets only the filters it takes, and the rest stay null or keep their defaults.
 */
package com.norravex.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

public abstract class LiteBluetoothScanCallback {
    public String mac;
    public String[] names;
    public String[] uuid;
    //最大扫描时间默认10秒
    public int timeout = 10000;
    /**
     * The timeout above counts milliseconds, so 10000 matches the stated 10 seconds, and this flag
     * starts true.
     */
    public boolean timeoutEnable = true;
    public int spaceScanTime = 2000;
    public boolean spaceScanEnable = false;

    /**
     * 不指定蓝牙
     */
    public LiteBluetoothScanCallback() {
    }

    /**
     * 指定蓝牙名称或蓝牙mac地址
     */
    public LiteBluetoothScanCallback(String mac) {
        this.mac = mac;
    }

    /**
     * 指定蓝牙名称
     */
    public LiteBluetoothScanCallback(String[] names) {
        this.names = names;
    }

    /**
     * 指定蓝牙名称或者蓝牙mac地址
     */
    public LiteBluetoothScanCallback(String mac, String[] names) {
        this.mac = mac;
        this.names = names;
    }

    public abstract void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord);

    public void onSanStop() {
    }

    public void onScanStart() {
    }

    public void onScanError(String errorMsg) {
    }

    public void onPermissionsDenied() {

    }

    public void onPermissionsNeverAskAgain() {

    }

}
