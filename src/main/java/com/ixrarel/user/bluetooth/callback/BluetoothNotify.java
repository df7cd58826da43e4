/*
 * Adapts the FastBle notification callback: each changed-characteristic payload goes straight to
 * the NotifyDataBluetooth given to the constructor. Subscription success or failure is only
 * logged, so callers are never told that a subscription failed.
 */
package com.ixrarel.user.bluetooth.callback;

import android.util.Log;

import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.exception.BleException;

/**
 * 接收数据回调
 **/

public class BluetoothNotify extends BleNotifyCallback {
    private NotifyDataBluetooth notifyDataBluetooth;

    public BluetoothNotify(NotifyDataBluetooth notifyDataBluetooth) {
        this.notifyDataBluetooth = notifyDataBluetooth;
    }

    @Override
    public void onNotifySuccess() {
        Log.e("tag", "------onNotifySuccess----");
    }

    @Override
    public void onNotifyFailure(BleException exception) {
        Log.e("tag", "------onNotifyFailure----" + exception);
    }

    @Override
    public void onCharacteristicChanged(byte[] data) {
        Log.e("tag", "------onCharacteristicChanged----");
        // Bytes are passed on exactly as received, one call per notification.
        notifyDataBluetooth.onCharacteristicChanged(data);
    }

    public interface NotifyDataBluetooth {
        void onCharacteristicChanged(byte[] data);
    }

}
