/*
 * Reads the device's voice setting as an integer from BpVoiceStatus; a timeout reports -1, and a
 * bundle lacking the key yields 0, as Bundle.getInt does.
 */
package com.elrinex.sdk.bluetooth;

import android.os.Bundle;

import com.elrinex.sdk.Protocol.parser.CommandCode;
import com.elrinex.sdk.handle.DeviceActionHandle;

public class BPVoiceStatusAction extends CommandAction<Integer> {

    public BPVoiceStatusAction(DeviceActionHandle deviceActionHandle) {
        super("血压语音状态任务", CommandCode.BP_VOICE_STATUS, deviceActionHandle);
    }

    @Override
    protected void onTimeout() {
        callBackData(-1, "操作失败");
    }

    @Override
    public void response(Bundle bundle) {
        if (mHandle != null) {
            callBackData(bundle.getInt("BpVoiceStatus"), "");
        }
    }

}
