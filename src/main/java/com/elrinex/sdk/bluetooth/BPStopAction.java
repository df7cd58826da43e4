/*
 * Stops a blood pressure measurement: any response while a handle is set reports true, and a
 * timeout reports false with a failure message.
 */
package com.elrinex.sdk.bluetooth;

import android.os.Bundle;

import com.elrinex.sdk.Protocol.parser.CommandCode;
import com.elrinex.sdk.handle.DeviceActionHandle;

@StatusAction
public class BPStopAction extends CommandAction<Boolean> {

    public BPStopAction(DeviceActionHandle deviceActionHandle) {
        super("血压停止指令", CommandCode.BP_STOP, deviceActionHandle);
    }

    @Override
    protected void onTimeout() {
        callBackData(false, "操作失败");
    }

    @Override
    public void response(Bundle bundle) {
        if (mHandle != null) {
            callBackData(true, "");
        }
    }

}
