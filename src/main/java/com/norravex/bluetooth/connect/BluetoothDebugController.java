/*
 * Lazily created singleton that logs a message at info level and tags it with the device name and
 * MAC when a device is given. The holder class builds INSTANCE on the first getInstance call, and
 * class initialization makes that thread-safe.
 */
package com.norravex.bluetooth.connect;

import android.bluetooth.BluetoothDevice;

import com.orhanobut.logger.Logger;

public class BluetoothDebugController {

    private static final String TAG = BluetoothDebugController.class.getName();

    private BluetoothDebugController() {
    }

    private static class LazyHolder {
        private static final BluetoothDebugController INSTANCE = new BluetoothDebugController();
    }

    public static BluetoothDebugController getInstance() {

        return LazyHolder.INSTANCE;
    }

    public void init() {

    }

    public void writeFile(String message, BluetoothDevice device) {
        if (device == null) {
            Logger.i(message);
        } else {
            StringBuilder strBuilder = new StringBuilder(message);
            // "connected" becomes "connected: device:X  mac:Y", while a message that already holds
            // a colon gets no extra one.
            if (!message.contains(":")) {
                strBuilder.append(":");
            }
            strBuilder.append(" device:").append(device.getName()).append("  mac:").append(device.getAddress());
            Logger.i(strBuilder.toString());
        }
    }

}
