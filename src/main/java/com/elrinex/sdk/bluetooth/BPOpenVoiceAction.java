/*
 * Asks the blood pressure device to turn its voice on: any response while a handle is set reports
 * true, and a timeout reports false with a failure message.
 */
package com.elrinex.sdk.bluetooth;

import android.os.Bundle;

import com.elrinex.sdk.Protocol.parser.CommandCode;
import com.elrinex.sdk.handle.DeviceActionHandle;

@StatusAction
public class BPOpenVoiceAction extends CommandAction<Boolean> {
    public BPOpenVoiceAction(DeviceActionHandle deviceActionHandle) {
        super("血压打开语音任务", CommandCode.BP_OPEN_VOICE, deviceActionHandle);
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
