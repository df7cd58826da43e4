/*
 * Plain session: each packet is stamped with the file's start time and wrapped in a processing
 * action, and stopping closes the strategy and storage before building the result action.
 */
package com.elrinex.sdk.scenario;

import com.elrinex.sdk.bluetooth.ECGDataProcessAction;
import com.elrinex.sdk.bluetooth.ECGResultAction;
import com.elrinex.sdk.device.InnerDfthEcgDevice;
import com.elrinex.sdk.model.ecg.EcgConfig;
import com.elrinex.sdk.model.ecg.EcgDataTransmitted;

public class ECGNormalUseScenario extends ECGDeviceUseScenario {

    public ECGNormalUseScenario(InnerDfthEcgDevice device, EcgConfig config) {
        super(device, config);
    }

    @Override
    public ECGDataProcessAction ecgDataHandle(EcgDataTransmitted dataTransmitted) {
        // Stamps each packet with the recording's start time so the action places its samples
        // relative to the file.
        dataTransmitted.setStartTime(mEcgStorageInfo.getMeasureStartTime());

        return new ECGDataProcessAction(mDevice.getECGParamsConfig(), mProcessor, mEcgStorageInfo, mServiceStrategy, dataTransmitted);
    }

    @Override
    public ECGResultAction measureStop() {
        // The strategy is stopped before storage is closed, and the result action is built
        // afterwards from the finished measure info.
        mServiceStrategy.stop();
        mEcgStorageInfo.close();

        return new ECGResultAction(mDevice.getECGParamsConfig(), mMeasureInfo, mProcessor, mDevice.getUserId());
    }

}
