package com.ixrarel.user.bluetooth.print.bluetooth.callback;

/**
 * @des 蓝牙状态回调
 */
public class LiteBluetoothStateCallback {
    /**
     * @param state 蓝牙当前的状态
     */
    public void bluetoothState(int state) {
    }
}
