/*
 * Link operations the task controller uses: a disconnect check, connect-then-continue and a raw
 * write.
 */
package com.norravex.bluetooth.connect;

interface BluetoothDeviceListener {

    boolean isDisconnected();

    void connect(Runnable onConnectSuccess);

    void writeCharacteristic(byte[] data);
}
