/*
 * Abstract base for classic Bluetooth discovery listeners: only onScan must be implemented, and
 * the start, stop, bound-device, error and permission hooks default to empty. Public fields hold
 * optional mac and name filters plus timeout and spacing settings. Each constructor sets only the
 * filters it takes.
 */
package com.norravex.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

public abstract class SppBluetoothScanCallback {
    public String mac;
    public String[] names;
    /**
     * The scan limit defaults to 10000 and is enabled, while spaced scanning starts off.
     */
    public int timeout = 10000;
    public boolean timeoutEnable = true;
    public int spaceScanTime = 2000;
    public boolean spaceScanEnable = false;

    /**
     * 不指定蓝牙
     */
    public SppBluetoothScanCallback() {
    }

    /**
     * 指定蓝牙名称或蓝牙mac地址
     */
    public SppBluetoothScanCallback(String mac) {
        this.mac = mac;
    }

    /**
     * 指定蓝牙名称
     */
    public SppBluetoothScanCallback(String[] names) {
        this.names = names;
    }

    /**
     * 指定蓝牙名称或者蓝牙mac地址
     */
    public SppBluetoothScanCallback(String mac, String[] names) {
        this.mac = mac;
        this.names = names;
    }

    public abstract void onScan(BluetoothDevice bluetoothDevice);

    public void onSanStop() {
    }

    public void onScanBound(BluetoothDevice bluetoothDevice) {

    }

    public void onScanError(String msg) {

    }

    public void onScanStart() {

    }

    public void onPermissionsDenied() {

    }

    public void onPermissionsNeverAskAgain() {

    }

}
