/*
 * Writes Bluetooth debug lines to the Logger at info level, and tags them with the device's name
 * and MAC when a device is given. One shared instance is built lazily by the holder class on the
 * first getInstance call.
 */
package com.ixrarel.user.bluetooth.print.bluetooth.connect;

import android.bluetooth.BluetoothDevice;

import com.orhanobut.logger.Logger;

/**
 * @des 蓝牙的debug管理类
 */
public class BluetoothDebugController {
    private static final String TAG = BluetoothDebugController.class.getName();

    private BluetoothDebugController() {
    }

    public static BluetoothDebugController getInstance() {
        return LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final BluetoothDebugController INSTANCE = new BluetoothDebugController();
    }

    public void init() {

    }

    public void writeFile(String log, BluetoothDevice bluetoothDevice) {
        if (bluetoothDevice == null) {
            Logger.i(log);
        } else {
            StringBuilder logStr = new StringBuilder(log);
            // A colon is added only when the message has none, so "sent" becomes "sent:
            // device:<name>  mac:<address>" while "state:1" keeps its single colon.
            if (!log.contains(":")) {
                logStr.append(":");
            }
            logStr.append(" device:")
                    .append(bluetoothDevice.getName())
                    .append("  mac:")
                    .append(bluetoothDevice.getAddress());
            Logger.i(logStr.toString());
        }
    }
}
