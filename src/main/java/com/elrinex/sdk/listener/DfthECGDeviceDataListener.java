/*
 * An ECG device data listener typed to transmitted ECG data and ECG results, with an added
 * callback for when processing starts.
 */
package com.elrinex.sdk.listener;

import com.elrinex.sdk.model.ecg.ECGResult;
import com.elrinex.sdk.model.ecg.EcgDataTransmitted;

public interface DfthECGDeviceDataListener extends DfthDeviceDataListener<EcgDataTransmitted, ECGResult> {
    /**
     * 当设备回复开始处理心电结果的时候被回调
     */
    void startProcessECGResult();
}
