/*
 * Sends a measurement plan to the blood pressure device; the reply's BpSetPlanOk flag becomes the
 * result, and a timeout reports false with a failure message.
 */
package com.elrinex.sdk.bluetooth;

import android.os.Bundle;

import com.elrinex.sdk.Protocol.parser.CommandCode;
import com.elrinex.sdk.handle.DeviceActionHandle;
import com.elrinex.sdk.model.bp.BpPlan;

/**
 * 血压下发计划命令
 */
@StatusAction
public class BPCreatePlanAction extends CommandAction<Boolean> {

    // 血压计划对象
    private BpPlan mPlan;

    public BPCreatePlanAction(DeviceActionHandle mHandle, BpPlan plan) {
        super("血压下发测量计划任务", CommandCode.BP_CREATE_PLAN, mHandle);

        mPlan = plan;
    }

    @Override
    protected byte[] getCommand() {
        // The bytes come from the action's input data, encoded with the plan given to the
        // constructor.
        return mInputData.getCommandBytes(mPlan);
    }

    @Override
    protected void onTimeout() {
        callBackData(false, "操作失败");
    }

    @Override
    public void response(Bundle bundle) {
        if (mHandle != null) {
            callBackData(bundle.getBoolean("BpSetPlanOk"), "");
        }
    }
}
