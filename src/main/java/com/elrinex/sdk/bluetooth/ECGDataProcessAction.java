/*
 * Handles one chunk of transmitted ECG data. It runs the chunk through the processor, passes it
 * back to the caller, writes it to the storage files, lets the upload manager process the files
 * and finally hands it to the service strategy. The steps run in that order, with a 100 s timeout.
 */
package com.elrinex.sdk.bluetooth;

import com.elrinex.sdk.Protocol.Ecg.ECGProcessor;
import com.elrinex.sdk.Protocol.Ecg.ECGServiceStrategy;
import com.elrinex.sdk.Protocol.WorkThread.EcgFilesWriter;
import com.elrinex.sdk.file.ECGFileUploadManager;
import com.elrinex.sdk.model.ecg.ECGParamsConfig;
import com.elrinex.sdk.model.ecg.EcgDataTransmitted;
import com.elrinex.sdk.model.ecg.EcgStorageInfo;

public class ECGDataProcessAction extends Action<EcgDataTransmitted, EcgDataTransmitted> {
    private ECGProcessor mProcessor;
    private EcgStorageInfo mInfo;
    private ECGServiceStrategy mServiceStrategy;
    private ECGParamsConfig mECGParamsConfig;

    public ECGDataProcessAction(ECGParamsConfig ecgParamsConfig, ECGProcessor proc, EcgStorageInfo mInfo, ECGServiceStrategy mServiceStrategy, EcgDataTransmitted inputData) {
        super("心电数据处理", 100 * 1000, inputData);
        this.mProcessor = proc;
        this.mInfo = mInfo;
        this.mServiceStrategy = mServiceStrategy;
        this.mECGParamsConfig = ecgParamsConfig;
    }

    @Override
    protected void destroy() {
        mProcessor = null;
    }

    @Override
    protected void perform() {
        mProcessor.process(mInputData);
        callBackData(mInputData, "");
        // The writer's run() is called directly, so the files are written before the upload
        // manager processes them.
        new EcgFilesWriter(mInputData, mInfo).run();
        ECGFileUploadManager.getManager().processECGFile(mInfo);
        mServiceStrategy.processTask(mInputData, mECGParamsConfig, mProcessor);
    }
}
