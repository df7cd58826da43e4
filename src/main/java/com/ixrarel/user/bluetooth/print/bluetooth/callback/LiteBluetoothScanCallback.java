/*
 * Holds the settings and hooks for a BLE scan. Subclasses must implement onLeScan, which receives
 * each found device with its RSSI and raw scan record; every other hook does nothing by default.
 * The constructors only store an optional name list and/or MAC on public fields. The defaults are
 * a 10000 ms total scan with timeout ending on, and 2000 ms spacing between scans with spacing
 * off.
 */
package com.ixrarel.user.bluetooth.print.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

public abstract class LiteBluetoothScanCallback {
    public String[] names;
    public String mac;
    public String uuid[];
    /**
     * 设置扫描的总时长(毫秒)
     */
    public int timeout = 10000;
    /**
     * 是否开启超时结束
     */
    public boolean timeoutEnable = true;
    /**
     * 间隔扫描的时长(毫秒)
     */
    public int spaceScanTime = 2000;
    /**
     * 是否开启间隔扫描模式
     */
    public boolean spaceScanEnable = false;

    public LiteBluetoothScanCallback() {
    }

    public LiteBluetoothScanCallback(String[] names) {
        this.names = names;
    }

    public LiteBluetoothScanCallback(String mac) {
        this.mac = mac;
    }

    public LiteBluetoothScanCallback(String mac, String names[]) {
        this.mac = mac;
        this.names = names;
    }

    public abstract void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord);

    public void onScanError(String error) {
    }

    public void onSanStop() {
    }

    public void onScanStart() {
    }

    /**
     * 当没有定位权限的时候会通过这个方法返回，不一定会有默认权限弹窗，当权限被拒绝的时候
     */
    public void onPermissionsDenied() {
    }

    /**
     * 当没有定位权限的时候会通过这个方法返回，不一定会有默认权限弹窗，当权限被拒绝并选择不再询问的时候
     */
    public void onPermissionsNeverAskAgain() {

    }
}
