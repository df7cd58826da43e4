/*
 * Sends the ECG start command, retrying twice at 2 s intervals within the 5 s timeout, then
 * reports true on a reply or false with the error message on timeout.
 */
package com.elrinex.sdk.bluetooth;

import android.os.Bundle;

import com.elrinex.sdk.Protocol.parser.CommandCode;
import com.elrinex.sdk.handle.DeviceActionHandle;

@StatusAction
public class ECGStartAction extends CommandAction<Boolean> {
    public ECGStartAction(DeviceActionHandle mHandle) {
        super("心电开始任务", CommandCode.ECG_START, mHandle, 2);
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
