/*
 * Adapts the FastBle write callback and forwards each outcome to WriteDataBluetooth, unless
 * isRemoveCallback is true, in which case both success and failure are dropped.
 */
package com.ixrarel.user.bluetooth.callback;

import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.exception.BleException;

public class BluetoothWrite extends BleWriteCallback {
    private WriteDataBluetooth writeDataBluetooth;

    /**
     * When this is true, writeDataBluetooth is never called, so it may be null.
     */
    private boolean isRemoveCallback;

    public BluetoothWrite(WriteDataBluetooth writeDataBluetooth,boolean isRemoveCallback) {
        this.writeDataBluetooth = writeDataBluetooth;
        this.isRemoveCallback = isRemoveCallback;
    }

    @Override
    public void onWriteSuccess(int current, int total, byte[] justWrite) {
        // The flag is fixed when the callback is built, so a given write request either reports
        // every result or none.
        if (!isRemoveCallback){
            writeDataBluetooth.writeSuccess(current, total, justWrite);
        }
    }
    @Override
    public void onWriteFailure(BleException exception) {
        if (!isRemoveCallback){
            writeDataBluetooth.writeFail(exception);
        }
    }
    public interface WriteDataBluetooth {
        void writeFail(BleException exception);

        void writeSuccess(int current, int total, byte[] justWrite);
    }
}
