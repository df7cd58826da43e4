/*
 * Starts a blood pressure measurement: any response while a handle is set reports true, and a
 * timeout reports false with a failure message.
 */
package com.elrinex.sdk.bluetooth;

import android.os.Bundle;

import com.elrinex.sdk.Protocol.parser.CommandCode;
import com.elrinex.sdk.handle.DeviceActionHandle;

@StatusAction
public class BPStartAction extends CommandAction<Boolean> {

    public BPStartAction(DeviceActionHandle mHandle) {
        super("血压开始任务", CommandCode.BP_START, mHandle);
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
