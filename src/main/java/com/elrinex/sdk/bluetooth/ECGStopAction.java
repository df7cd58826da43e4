/*
 * Sends the ECG stop command once, then reports true when the device replies, or false with the
 * current error message after the 5 s timeout.
 */
package com.elrinex.sdk.bluetooth;

import android.os.Bundle;

import com.elrinex.sdk.Protocol.parser.CommandCode;
import com.elrinex.sdk.handle.DeviceActionHandle;

@StatusAction
public class ECGStopAction extends CommandAction<Boolean> {
    public ECGStopAction(DeviceActionHandle mHandle) {
        super("心电停止指令", CommandCode.ECG_STOP, mHandle);
    }

    @Override
    protected void onTimeout() {
        callBackData(false, mErrorMessage);
    }

    @Override
    public void response(Bundle data) {
        if (mHandle != null)
            callBackData(true, "");
    }
}
