/*
 * Blood-pressure listener: short real-time values, BpResult results, and callbacks for measurement
 * errors and sleep.
 */
package com.elrinex.sdk.listener;

import com.elrinex.sdk.model.bp.BpResult;

public interface DfthBpDeviceDataListener extends DfthDeviceDataListener<Short, BpResult> {
    /**
     * 测量出错时被回调
     */
    void onMeasureException(String errorInfo);

    /**
     * 血压计进入休眠时被回调
     */
    void onBpSleep();
}
