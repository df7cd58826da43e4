/*
 * Stand-in for FastBle's com.clj.fastble.callback.BleWriteCallback (2.3.x): one call per packet
 * written (current of total), or the failure. Called on the main thread.
 */
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleWriteCallback {
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
