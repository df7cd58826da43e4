/*
 * Fetches the results of planned blood pressure measurements, reporting the BpPlanResult list from
 * the reply's bundle, or null with a failure message when the timeout passes first.
 */
package com.elrinex.sdk.bluetooth;

import android.os.Bundle;

import com.elrinex.sdk.Protocol.parser.CommandCode;
import com.elrinex.sdk.handle.DeviceActionHandle;
import com.elrinex.sdk.model.bp.BpResult;

import java.util.ArrayList;

public class BPPlanResultAction extends CommandAction<ArrayList<BpResult>> {

    public BPPlanResultAction(DeviceActionHandle deviceActionHandle) {
        super("血压查询计划测量结果任务", CommandCode.BP_PLAN_RESULT, deviceActionHandle);
    }

    @Override
    protected void onTimeout() {
        callBackData(null, "操作失败");
    }

    @Override
    public void response(Bundle bundle) {
        if (mHandle != null) {
            callBackData((ArrayList<BpResult>) bundle.getSerializable("BpPlanResult") , "");
        }
    }
}
