/*
 * Blood-pressure device contract that adds plan creation, plan and manual result retrieval, device
 * status, typed measurement start and voice control to the common device operations. Every
 * operation except setMeasureType returns a DfthCall carrying its typed outcome.
 */
package com.elrinex.sdk.device;

import com.elrinex.sdk.dispatch.DfthCall;
import com.elrinex.sdk.listener.DfthBpDeviceDataListener;
import com.elrinex.sdk.model.bp.BpPlan;
import com.elrinex.sdk.model.bp.BpResult;
import com.elrinex.sdk.model.bp.BpStatus;

import java.util.ArrayList;

public interface DfthBpDevice extends DfthDevice<DfthBpDeviceDataListener> {
    DfthCall<Boolean> createMeasurePlan(BpPlan plan);
    DfthCall<BpPlan> queryPlanStatus() ;
    DfthCall<ArrayList<BpResult>> getPlanResult() ;
    DfthCall<ArrayList<BpResult>> getManualResult() ;
    DfthCall<Boolean> deleteManualResult() ;
    DfthCall<BpStatus> queryDeviceStatus() ;
    DfthCall<Boolean> startMeasure(int type) ;
    void setMeasureType(int type) ;
    DfthCall<Boolean> isSupportVoice() ;
    DfthCall<Boolean> openVoice() ;
    DfthCall<Boolean> closeVoice() ;
    DfthCall<Integer> deviceVoiceStatus();
}
