/*
 * Reads back the measurement plan held by the blood pressure device, reporting the QueryPlanAck
 * object from the bundle, or null with a failure message on timeout.
 */
package com.elrinex.sdk.bluetooth;

import android.os.Bundle;

import com.elrinex.sdk.Protocol.parser.CommandCode;
import com.elrinex.sdk.handle.DeviceActionHandle;
import com.elrinex.sdk.model.bp.BpPlan;

public class BPPlanStatusAction extends CommandAction<BpPlan> {

    public BPPlanStatusAction(DeviceActionHandle deviceActionHandle) {
        super("血压计划查询任务", CommandCode.BP_PLAN_STATUS, deviceActionHandle);
    }

    @Override
    protected void onTimeout() {
        callBackData(null, "操作失败");
    }

    @Override
    public void response(Bundle bundle) {
        if (mHandle != null) {
            callBackData((BpPlan) bundle.getSerializable("QueryPlanAck"), "");
        }
    }
}
