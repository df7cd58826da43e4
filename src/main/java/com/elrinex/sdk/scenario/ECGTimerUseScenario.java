/*
 * Session that can keep one recording open across a pause. When the config has a positive continue
 * time, measureStop does not end the recording. Instead it starts a timer that keeps feeding empty
 * filler packets through the device, and measureStart later resumes the same file. supplementData
 * backfills the gap between wall-clock time since start and the length already recorded. Work that
 * touches the file is done inside synchronized (this).
 */
package com.elrinex.sdk.scenario;

import com.elrinex.sdk.Others.Utils.ECGTimer;
import com.elrinex.sdk.Others.Utils.ECGUtils;
import com.elrinex.sdk.Others.Utils.IOUtils;
import com.elrinex.sdk.bluetooth.ECGDataProcessAction;
import com.elrinex.sdk.bluetooth.ECGResultAction;
import com.elrinex.sdk.device.InnerDfthEcgDevice;
import com.elrinex.sdk.dispatch.DispatchUtils;
import com.elrinex.sdk.file.ECGFileFormat;
import com.elrinex.sdk.model.ecg.ECGFormat;
import com.elrinex.sdk.model.ecg.EcgConfig;
import com.elrinex.sdk.model.ecg.EcgDataTransmitted;

public class ECGTimerUseScenario extends ECGDeviceUseScenario {

    private ECGTimer mTimer;

    public ECGTimerUseScenario(InnerDfthEcgDevice device, EcgConfig config) {
        super(device, config);
    }

    @Override
    public ECGDataProcessAction ecgDataHandle(EcgDataTransmitted dataTransmitted) {
        // While the timer runs, real packets are discarded (null) and only the timer's empty
        // filler packets are written.
        if (mTimer != null && !dataTransmitted.isEmptyData()) {
            return null;
        }

        synchronized (this) {
            dataTransmitted.setStartTime(mEcgStorageInfo.getMeasureStartTime());

            return new ECGDataProcessAction(mDevice.getECGParamsConfig(), mProcessor, mEcgStorageInfo, mServiceStrategy, dataTransmitted);
        }
    }

    @Override
    public void measureStart() {
        synchronized (this) {
            // A restart during a pause stops the timer and backfills the missing time; it keeps
            // the existing file instead of opening a new one.
            if (mTimer != null) {
                mTimer.stop();
                supplementData();
                mTimer = null;
            } else {
                super.measureStart();
            }
        }
    }

    @Override
    public ECGResultAction measureStop() {
        // A continue time of zero or less ends the session; any running timer is stopped and the
        // gap is backfilled before storage closes.
        if (mConfig.getContinueTime() <= 0) {
            if (mTimer != null) {
                mTimer.stop();
                supplementData();
                mTimer = null;
            }
            mServiceStrategy.stop();
            mEcgStorageInfo.close();
            mMeasureInfo.setEndMeasureTime(System.currentTimeMillis());

            return new ECGResultAction(mDevice.getECGParamsConfig(), mMeasureInfo, mProcessor, mDevice.getUserId());
        } else {

            if (mTimer == null) {
                // Starts only once; repeated stop calls while paused return null without creating
                // another timer.
                mTimer = new ECGTimer(200) {
                    private int innerCount = 0;

                    @Override
                    public void onTick() {
                        /**
                         * 60 * 10 补数据一次
                         */
                        innerCount += 1;
                        // After 600 ticks, supplementData corrects any drift between filler
                        // written and wall-clock time.
                        if (innerCount >= 60 * 10) {
                            supplementData();
                            innerCount = 0;
                        }
                        // Each tick produces empty filler data of length 200 and routes it through
                        // the device like a normal packet.
                        EcgDataTransmitted dataTransmitted = ECGUtils.createData(mConfig, 200);
                        dataTransmitted.setEmptyData(true);
                        dataTransmitted.setSupplyData(true);
                        mDevice.onDataChanged(dataTransmitted);
                    }
                };
                // A new boolean[10] is all false, so all ten leads are reported as off.
                mDevice.onLeaderStatusChanged(new boolean[10]);
                mTimer.start();
            }

            return null;
        }
    }

    private void supplementData() {
        synchronized (this) {
            ECGFormat ecgFormat = null;
            try {
                ecgFormat = new ECGFormat(mEcgStorageInfo.getPath() + ECGFileFormat.ECG.toString());
                // The gap is the elapsed time since start minus what the file already holds. For
                // example, 25 minutes elapsed with 3 minutes recorded gives 1,320,000 ms.
                long dataTime = System.currentTimeMillis() - mMeasureInfo.getStartMeasureTime() - ecgFormat.timeLength();

                // Splits the gap into pieces of 600,000 ms. For 1,320,000 ms there are 3 pieces:
                // 600,000, 600,000 and 120,000.
                int pieceCount = (int) ((dataTime / (60 * 10000)) + 1);
                for (int i = 1; i <= pieceCount; i++) {
                    long ecgMiliSecond;
                    if (i * 10 * 60 * 1000L >= dataTime) {
                        ecgMiliSecond = dataTime - (i - 1) * 10 * 60 * 1000L;
                    } else {
                        ecgMiliSecond = 10 * 60 * 1000;
                    }

                    if (ecgMiliSecond > 0) {
                        EcgDataTransmitted dataTransmitted = ECGUtils.createData(mConfig, ecgMiliSecond);
                        dataTransmitted.setEmptyData(true);
                        dataTransmitted.setSupplyData(true);

                        ECGDataProcessAction action = new ECGDataProcessAction(mDevice.getECGParamsConfig(),
                                mProcessor, mEcgStorageInfo, mServiceStrategy, dataTransmitted);
                        DispatchUtils.perfromSyncAction(action);
                    }
                }

            } catch (Exception e) {
                // Failures are only printed and the backfill is abandoned; ecgFormat is still
                // closed in finally.
                e.printStackTrace();
            } finally {
                IOUtils.closeSlient(ecgFormat);
            }
        }
    }
}
