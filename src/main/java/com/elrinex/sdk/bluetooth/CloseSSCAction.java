/*
 * Sends the close-SSC command once, then reports true when the device replies, or false with the
 * current error message on timeout.
 */
package com.elrinex.sdk.bluetooth;

import android.os.Bundle;

import com.elrinex.sdk.Protocol.parser.CommandCode;
import com.elrinex.sdk.handle.DeviceActionHandle;

@StatusAction
public class CloseSSCAction extends CommandAction<Boolean> {
    public CloseSSCAction(DeviceActionHandle mHandle) {
        super("关闭SSC", CommandCode.ECG_CLOSE_SSC, mHandle);
    }

    @Override
    protected void onTimeout() {
        callBackData(false, mErrorMessage);
    }

    @Override
    public void response(Bundle data) {
        // A reply that arrives after destroy has cleared the handle is ignored.
        if (mHandle != null)
            callBackData(true, "");
    }
}
