/*
 * Base class of empty hooks for a BLE GATT session: connection progress and result, service
 * discovery, discovered service, characteristic and descriptor lists, the live BluetoothGatt, RSSI
 * reads, characteristic and descriptor reads and writes with their bytes, write errors and
 * timeouts, and notification enabling. Subclasses override only the events they handle, and two
 * error hooks log by default.
 */
package com.norravex.bluetooth.callback;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.orhanobut.logger.Logger;

import java.util.List;

@TargetApi(18)
public class LiteBluetoothGattCallback {

    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectError(String msg) {
        // By default this logs at error level, and an override drops that logging unless it calls
        // super.
        Logger.e("onConnectError() called with: error = [" + msg + "]");
    }

    public void onDisconnect() {
    }

    public void onConnectTimeout() {
    }

    public void onServicesDiscoveredSuccess() {
    }


    public void onServicesDiscoveredError(String error) {
        // Same default logging as onConnectError, here for discovery failures.
        Logger.e("onServicesDiscoveredError() called with: error = [" + error + "]");
    }

    public void onServicesDiscoverTimeout() {
    }

    public void getServicesDiscoveredList(List<BluetoothGattService> gattServices) {
        for (BluetoothGattService gattService : gattServices) {
        }
    }

    public void connection(BluetoothGatt gatt) {
    }

    public void getCharacteristicDiscoveredList(List<BluetoothGattCharacteristic> characteristics) {
    }

    public void getDescriptorDiscoveredList(List<BluetoothGattDescriptor> descriptors) {
    }

    public void onReadRemoteRssi(int rssi) {
    }


    public void onCharacteristicChanged(String character, byte[] data) {
    }

    //写 特征值
    public void onCharacteristicWrite(byte[] data) {
    }

    public void onCharacteristicWriteError(String msg, byte[] data) {
    }

    public void onCharacteristicWriteTimeout(byte[] data) {
    }

    public void onCharacteristicRead(byte[] value) {
    }


    //描述
    public void onDescriptorWrite(byte[] data) {
    }

    public void onDescriptorWriteError(String msg, byte[] data) {
    }

    public void onDescriptorWriteTimeout(byte[] data) {
    }

    public void onDescriptorRead(byte[] value) {
    }

    //打开特征值
    public void onCharacteristicNotificationSuccess() {
    }

    public void onCharacteristicNotificationError() {
    }
}
