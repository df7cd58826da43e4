/*
 * Stamps a blood-pressure result with the device's user id and MAC address, saves it through the
 * SDK database and passes the same object back, all within a 2000 ms timeout.
 */
package com.elrinex.sdk.bluetooth;

import com.elrinex.sdk.DfthSDKManager;
import com.elrinex.sdk.device.InnerDfthBpDevice;
import com.elrinex.sdk.model.bp.BpResult;

public class BpResultAction extends Action<BpResult, BpResult> {
    private final InnerDfthBpDevice mInnerDfthBpDevice;

    public BpResultAction(InnerDfthBpDevice mInnerDfthBpDevice, BpResult result) {
        super("血压结果处理", 2000, result);
        this.mInnerDfthBpDevice = mInnerDfthBpDevice;
    }

    @Override
    protected void perform() {
        // With null input, nothing is saved and nothing is passed back.
        if (mInputData != null) {
            mInputData.setUserId(mInnerDfthBpDevice.getUserId());
            mInputData.setMacAddress(mInnerDfthBpDevice.getMacAddress());
            DfthSDKManager.getManager().getDatabase().saveBPResult(mInputData);
            callBackData(mInputData, "");
        }
    }
}
