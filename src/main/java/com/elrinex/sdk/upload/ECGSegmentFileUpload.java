/*
 * Schedules partial uploads of the ECG file while a recording is in progress, using the queue
 * inherited from ECGFileUpload. process is called with the current storage info and restarts its
 * bookkeeping when the recording changes. It queues a segment task whenever the time since the
 * last one exceeds an interval that ArrayUtils.getTime derives from the segment count and the
 * configured segment times.
 */
package com.elrinex.sdk.upload;

import com.elrinex.sdk.Others.Utils.ArrayUtils;
import com.elrinex.sdk.config.DfthConfig;
import com.elrinex.sdk.database.DfthLocalDatabase;
import com.elrinex.sdk.model.ecg.ECGResult;
import com.elrinex.sdk.model.ecg.EcgStorageInfo;

/**
 * ECG 文件分段上传
 */
public class ECGSegmentFileUpload extends ECGFileUpload {

    private DfthLocalDatabase mDatabase;
    private UploadInfo mInfo;

    public ECGSegmentFileUpload(DfthLocalDatabase database) {
        mDatabase = database;
    }

    private void initInfo(EcgStorageInfo info) {
        mInfo = new UploadInfo();
        mInfo.mInfo = info;
        // The first interval is counted from the start of the measurement.
        mInfo.mLastUploadTime = mInfo.mInfo.getMeasureStartTime();
        mInfo.mEcgId = null;
        mInfo.mIndex = 0;
    }

    public void process(final EcgStorageInfo info) {
        if (mInfo == null || !(mInfo.mInfo.equals(info))) {
            initInfo(info);
        }

        long nowTime = System.currentTimeMillis();
        long time = ArrayUtils.getTime(mInfo.mIndex,
                DfthConfig.getConfig().ecgConfig.ecgUploadConfig.ecgSegmentTime);
        // The time and count advance even when executeUpload drops the task because processing is
        // stopped.
        if (nowTime - mInfo.mLastUploadTime > time) {
            mInfo.mLastUploadTime = nowTime;
            mInfo.mIndex++;
            ECGResult result = mDatabase.getECGResult(mInfo.mInfo.getMeasureStartTime());

            ECGSegmentUploadTask object = new ECGSegmentUploadTask(result);
            executeUpload(object);
        }
    }

    private final class UploadInfo {
        /**
         * ECG 保存信息的对象
         */
        EcgStorageInfo mInfo;

        /**
         * 上一次上传ECG 的时间
         */
        long mLastUploadTime;

        /**
         * ECG 分段上传次数记录
         */
        int mIndex;

        /**
         * ECG ID
         */
        String mEcgId;
    }
}
