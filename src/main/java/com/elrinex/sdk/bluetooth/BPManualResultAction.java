/*
 * Reads the manual measurements stored on the blood pressure device, reporting the BpManualResult
 * list from the reply, or null with a failure message on timeout.
 */
package com.elrinex.sdk.bluetooth;

import android.os.Bundle;

import com.elrinex.sdk.Protocol.parser.CommandCode;
import com.elrinex.sdk.handle.DeviceActionHandle;
import com.elrinex.sdk.model.bp.BpResult;

import java.util.ArrayList;

/**
 * 血压查询手动测量任务
 * 用于查询血压计内存中存储手动测量数据
 */
public class BPManualResultAction extends CommandAction<ArrayList<BpResult>>{

    public BPManualResultAction(DeviceActionHandle deviceActionHandle) {
        super("血压查询手动测量结果任务", CommandCode.BP_MANUAL_RESULT, deviceActionHandle);
    }

    @Override
    protected void onTimeout() {
        callBackData(null, "操作失败");
    }

    @Override
    public void response(Bundle bundle) {
        if (mHandle != null) {
            ArrayList<BpResult> results = (ArrayList<BpResult>) bundle.getSerializable("BpManualResult");
            callBackData(results , "");
            if (results.size() > 0) {
                // 查询成功后需要删除血压计中缓存的数据
                byte[] data = CommandCode.BP_MANUAL_RESULT_DELETE.getCommandBytes();
                // Written straight through the handle, with no separate action waiting for the
                // delete's reply.
                mHandle.write(data);
            }
        }
    }
}
