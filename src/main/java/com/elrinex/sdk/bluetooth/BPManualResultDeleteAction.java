/*
 * Clears the manual measurements stored on the blood pressure device; any response while a handle
 * is set reports true, and a timeout reports false with a failure message.
 */
package com.elrinex.sdk.bluetooth;

import android.os.Bundle;

import com.elrinex.sdk.Protocol.parser.CommandCode;
import com.elrinex.sdk.handle.DeviceActionHandle;

public class BPManualResultDeleteAction extends CommandAction<Boolean> {

    public BPManualResultDeleteAction(DeviceActionHandle deviceActionHandle) {
        super("血压删除手动测量结果任务", CommandCode.BP_MANUAL_RESULT_DELETE, deviceActionHandle);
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
