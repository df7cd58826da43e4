/*
 * Holds the settings and hooks for a classic Bluetooth scan. Subclasses must implement onScan for
 * each found device, while onScanBound, start, stop, error and the permission hooks do nothing by
 * default. The constructors only store an optional name list and/or MAC on public fields. The
 * defaults are a 10000 ms total scan with timeout ending on, and 2000 ms spacing with spacing off.
 */
package com.ixrarel.user.bluetooth.print.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

public abstract class SppBluetoothScanCallback {
    public String[] names;
    public String mac;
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

    public SppBluetoothScanCallback() {
    }

    public SppBluetoothScanCallback(String[] names) {
        this.names = names;
    }

    public SppBluetoothScanCallback(String mac) {
        this.mac = mac;
    }

    public SppBluetoothScanCallback(String mac, String names[]) {
        this.mac = mac;
        this.names = names;
    }

    public void onScanError(String error) {
    }

    public abstract void onScan(BluetoothDevice device);

    public void onScanBound(BluetoothDevice device) {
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
