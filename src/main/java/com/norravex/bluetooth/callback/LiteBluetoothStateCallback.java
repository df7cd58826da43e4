/*
 * Empty hook that receives an int Bluetooth state, for subclasses to override.
 */
package com.norravex.bluetooth.callback;

public class LiteBluetoothStateCallback {
    public void bluetoothState(int state) {
    }
}
