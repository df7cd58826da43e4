/*
 * Adapts the FastBle connection callback for this app. A failed connection shows a toast and posts
 * a connect-fail event on the event bus, and any disconnect posts a disconnect event. Only a
 * successful connection reaches the OnConnectCallback given to the constructor, which receives the
 * device, GATT handle and status unchanged.
 */
package com.ixrarel.user.bluetooth.callback;

import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.DoctorInfoEvent;
import com.norravex.kits.utils.ToastUtil;

public class BluetoothGatt extends BleGattCallback {
    private OnConnectCallback callback;

    public BluetoothGatt(OnConnectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStartConnect() {

    }

    @Override
    public void onConnectFail(BleDevice bleDevice, BleException exception) {
        ToastUtil.showMessage("蓝牙连接失败，请确认是否开启设备并已打开蓝牙");
        EventBusUtils.post(DoctorInfoEvent.NOTICE_BLUETOOTH_CONNECT_FAIL);
    }

    @Override
    public void onConnectSuccess(BleDevice bleDevice, android.bluetooth.BluetoothGatt gatt, int status) {
        Log.e("tag","-------->链接蓝牙成功这里" + bleDevice.getMac()+"  ");
        // callback must not be null, because success calls it without a check.
        callback.onConnectedSuccess(bleDevice, gatt,status);
    }

    @Override
    public void onDisConnected(boolean isActiveDisConnected, BleDevice device, android.bluetooth.BluetoothGatt gatt, int status) {
        EventBusUtils.post(DoctorInfoEvent.NOTICE_BLUETOOTH_DISCONNECT);
    }

    public interface OnConnectCallback {
        void onConnectedSuccess(BleDevice bleDevice, android.bluetooth.BluetoothGatt gatt, int status);
    }
}
