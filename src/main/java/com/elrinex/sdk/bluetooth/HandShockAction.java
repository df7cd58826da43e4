/*
 * Sends the handshake command after a 100 ms pause, retrying up to three times at 2 s intervals,
 * then reports true on a reply or false with a connection-failure message on timeout.
 */
package com.elrinex.sdk.bluetooth;

import android.os.Bundle;
import android.util.Log;

import com.elrinex.sdk.Protocol.parser.CommandCode;
import com.elrinex.sdk.handle.DeviceActionHandle;

@StatusAction
public class HandShockAction extends CommandAction<Boolean> {
    public HandShockAction(DeviceActionHandle mHandle) {
        super("握手", CommandCode.HAND_SHOCK, mHandle, 3);
    }

    @Override
    protected void onTimeout() {
        callBackData(false, "蓝牙连接失败");
    }

    @Override
    protected void perform() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        super.perform();
    }

    @Override
    public void response(Bundle data) {
        // The handle is logged, so a reply that arrives after destroy shows up as null.
        Log.e("dfth_sdk", "handle-->" + mHandle);
        if (mHandle != null)
            callBackData(true, "");
    }
}
