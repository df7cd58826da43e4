/*
 * Empty hooks for a socket-based Bluetooth link: the connect result with its BluetoothSocket,
 * disconnect, service creation, written or failed bytes, and read data. Subclasses override only
 * what they need.
 */
package com.norravex.bluetooth.callback;

import android.bluetooth.BluetoothSocket;

public class SppBluetoothGattCallback {

    public void onConnectSuccess(BluetoothSocket bluetoothSocket) {
    }

    public void onConnectError(String error) {
    }

    public void onDisconnect() {
    }

    //创建 服务
    public void onCreateServiceSuccess() {
    }

    public void onCreateServiceError(String error) {
    }

    //写数据
    public void onWrite(byte[] data) {
    }

    public void onWriteError(String error, byte[] data) {
    }

    public void onRead(byte[] value) {
    }
}
