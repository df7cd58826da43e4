/*
 * Device operations the task controller needs: reconnect, write bytes, check the link.
 */
package com.ixrarel.user.bluetooth.print.bluetooth.connect;

interface BluetoothDeviceListener {
    void connect(Runnable connectCallback);
    void writeCharacteristic(byte[] value);
    boolean isDisconnected();
}
