/*
 * Stand-in for FastBle's com.clj.fastble.callback.BleNotifyCallback (2.3.x): whether notification
 * was switched on, and each value the characteristic then sends. Called on the main thread.
 */
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleNotifyCallback {
    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
