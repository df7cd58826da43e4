/*
 * Sends the time-sync command once after a 100 ms pause, then reports true when the device
 * replies, or false with a connection-failure message on the 5 s timeout.
 */
package com.elrinex.sdk.bluetooth;

import android.os.Bundle;

import com.elrinex.sdk.Protocol.parser.CommandCode;
import com.elrinex.sdk.handle.DeviceActionHandle;

public class BluetoothSyncAction extends CommandAction<Boolean> {
    public BluetoothSyncAction(DeviceActionHandle mHandle) {
        super("时间同步", CommandCode.SYNC_TIME, mHandle);
    }

    @Override
    protected void onTimeout() {
        callBackData(false, "蓝牙连接失败");
    }

    @Override
    protected void perform() {
        try {
            // If the pause is interrupted, the exception is only logged and the command is still
            // sent.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        super.perform();

    }

    @Override
    public void response(Bundle data) {
        if (mHandle != null)
            callBackData(true, "");
    }
}
