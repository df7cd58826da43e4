/*
 * Sends the open-SSC command once, then reports true when the device replies, or false with the
 * current error message on timeout.
 */
package com.elrinex.sdk.bluetooth;

import android.os.Bundle;

import com.elrinex.sdk.Protocol.parser.CommandCode;
import com.elrinex.sdk.handle.DeviceActionHandle;

@StatusAction
public class OpenSSCAction extends CommandAction<Boolean> {
    public OpenSSCAction(DeviceActionHandle mHandle) {
        super("打开SSC", CommandCode.ECG_OPEN_SSC, mHandle);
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
