/*
 * Thin wrappers over BluetoothDevice bonding. Both return the platform's boolean result, and the
 * pin string is sent as UTF-8 bytes.
 */
package com.norravex.kits.utils;

import android.bluetooth.BluetoothDevice;

import java.nio.charset.StandardCharsets;

/**
 * 经典蓝牙配对
 */
public class BluetoothSppUtils {

    public static boolean createBond(BluetoothDevice device) {
        return device.createBond();
    }

    /**
     * 自动输入配对码
     */
    public static boolean setPin(BluetoothDevice device, String pin) {
        return device.setPin(pin.getBytes(StandardCharsets.UTF_8));
    }
}
