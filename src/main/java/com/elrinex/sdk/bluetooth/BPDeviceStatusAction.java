/*
 * Queries the blood pressure device's status: a response while a handle is set reports the
 * BpStatus object from the bundle, and a timeout reports null with a failure message.
 */
package com.elrinex.sdk.bluetooth;

import android.os.Bundle;

import com.elrinex.sdk.Protocol.parser.CommandCode;
import com.elrinex.sdk.handle.DeviceActionHandle;
import com.elrinex.sdk.model.bp.BpStatus;

/**
 * 血压设备状态查询任务
 */
public class BPDeviceStatusAction extends CommandAction<BpStatus> {

    public BPDeviceStatusAction(DeviceActionHandle deviceActionHandle) {
        super("血压设备状态任务", CommandCode.BP_DEVICE_STATUS, deviceActionHandle);
    }

    @Override
    protected void onTimeout() {
        callBackData(null, "操作失败");
    }

    @Override
    public void response(Bundle bundle) {
        if (mHandle != null) {
            callBackData((BpStatus) bundle.getSerializable("BpStatus") , "");
        }
    }
}
