/*
 * Shared lifecycle for an ECG measurement session. measureStart must run first: it creates the
 * storage file, service strategy and analyser, stamps the start time on the measure info, and
 * saves a result row in the database. Each incoming packet then goes through dataHandle, which
 * lazily fixes sampling rate and AD unit from the first packet before delegating to the subclass's
 * ecgDataHandle. measureStop is left to subclasses, which decide how the session ends.
 */
package com.elrinex.sdk.scenario;

import com.elrinex.sdk.DfthSDKManager;
import com.elrinex.sdk.Others.Utils.ECGUtils;
import com.elrinex.sdk.Others.Utils.Logger.Logger;
import com.elrinex.sdk.Others.Utils.SdkApp;
import com.elrinex.sdk.Protocol.Ecg.ECGProcessor;
import com.elrinex.sdk.Protocol.Ecg.ECGServiceStrategy;
import com.elrinex.sdk.bluetooth.ECGDataProcessAction;
import com.elrinex.sdk.bluetooth.ECGResultAction;
import com.elrinex.sdk.config.DfthConfig;
import com.elrinex.sdk.device.InnerDfthEcgDevice;
import com.elrinex.sdk.file.ECGFileUploadManager;
import com.elrinex.sdk.model.ecg.ECGMeasureInfo;
import com.elrinex.sdk.model.ecg.ECGResult;
import com.elrinex.sdk.model.ecg.EcgConfig;
import com.elrinex.sdk.model.ecg.EcgDataTransmitted;
import com.elrinex.sdk.model.ecg.EcgStorageInfo;

public abstract class ECGDeviceUseScenario implements DeviceUseScenario {

    protected InnerDfthEcgDevice mDevice;
    protected ECGProcessor mProcessor;
    protected EcgStorageInfo mEcgStorageInfo;
    protected ECGServiceStrategy mServiceStrategy;
    protected ECGMeasureInfo mMeasureInfo;
    protected EcgConfig mConfig;

    public ECGDeviceUseScenario(InnerDfthEcgDevice device, EcgConfig config) {
        mDevice = device;
        mConfig = config;
        // A negative AD unit forces the first dataHandle call to take its sampling rate and AD
        // unit from the device packet and write the file header.
        mConfig.setAdUnit(-1);
        mMeasureInfo = new ECGMeasureInfo();

        Logger.e("创建新的使用场景");
    }

    /**
     * Relies on measureStart having created mEcgStorageInfo. The header is rewritten when no AD
     * unit is set yet or when the header file fails ECGUtils.checkHeaderFile, so a missing or
     * damaged header is rebuilt from the current packet.
     */
    public ECGDataProcessAction dataHandle(EcgDataTransmitted dataTransmitted) {
        /**
         * 设置新的测量参数
         */
        if (mConfig.getAdUnit() <= 0 || !ECGUtils.checkHeaderFile(mEcgStorageInfo.getPath())) {
            mConfig.setSampling(dataTransmitted.getEcgData().sampling());
            mConfig.setAdUnit(dataTransmitted.getAdunit());
            mEcgStorageInfo.initHeaderFile();// 初始化文件头
        }

        return ecgDataHandle(dataTransmitted);
    }

    protected abstract ECGDataProcessAction ecgDataHandle(EcgDataTransmitted dataTransmitted);

    /**
     * Every call opens a new storage file keyed by device name and the current time, so calling it
     * twice starts a second recording.
     */
    public void measureStart() {
        /**
         * 新建文件
         */
        long currTime = System.currentTimeMillis();

        // 创建文件流初始化类
        mEcgStorageInfo = new EcgStorageInfo(mDevice.getDeviceName(), currTime, mConfig, mDevice.getUserId());
        // The strategy and the storage share one EcgStorageInfo, so both refer to the same
        // recording.
        mServiceStrategy = new ECGServiceStrategy(mDevice.getUserId(), mEcgStorageInfo);

        /**
         * 新建检测信息
         */
        mMeasureInfo.setStartMeasureTime(currTime);

        // 创建分析类
        mProcessor = new ECGProcessor(false, DfthConfig.getConfig().ecgConfig.ecgAnalysisConfig.filter, currTime);
        // 设置检测信息的存储路径
        mMeasureInfo.setFilePath(mEcgStorageInfo.getPath());

        /**
         * 插入心电数据库
         */
        ECGResult ecgResult = new ECGResult();
        ecgResult.setMeasureStartTime(currTime);

        /**
         * 记录本次的检测时间
         */
        SdkApp.saveMeasureTime(currTime);

        ecgResult.setUserId(mDevice.getUserId());
        ecgResult.setLeaders(mConfig.getLeadCount());
        ecgResult.setPath(mMeasureInfo.getFilePath());
        ecgResult.setMacAddress(mDevice.getMacAddress());
        ecgResult.setLeaders(mConfig.getLeadCount());
        // The result row is saved with only start time, user, leads, path and MAC address filled
        // in.
        DfthSDKManager.getManager().getDatabase().saveECGResult(ecgResult);

        // ECGFileUploadManager is told that a new piece has started after the database row exists.
        ECGFileUploadManager.getManager().pieceStart();
    }

    public abstract ECGResultAction measureStop();

}
