/*
 * Coordinates ECG uploading through a lazily created singleton that owns two uploaders sharing the
 * SDK database, one for whole ECG records and one for ECG slices. Each entry point checks the
 * upload config before handing data on, so the config flags decide on every call whether work is
 * queued. Whole-record processing starts when the manager is built, while slice uploading runs
 * only between pieceStart and pieceDone, and finishing a result always stops it.
 * startCheckUnUpload adds a timer that re-queues records the database still lists as not uploaded,
 * and the two-argument processECGResult uploads synchronously and reports success from the stored
 * post state.
 */
package com.elrinex.sdk.file;

import com.elrinex.sdk.DfthSDKManager;
import com.elrinex.sdk.Others.Utils.Logger.Logger;
import com.elrinex.sdk.config.DfthConfig;
import com.elrinex.sdk.database.DfthLocalDatabase;
import com.elrinex.sdk.dispatch.DispatchTask;
import com.elrinex.sdk.dispatch.DispatchUtils;
import com.elrinex.sdk.listener.ECGFileUploadListener;
import com.elrinex.sdk.model.ecg.ECGResult;
import com.elrinex.sdk.model.ecg.ECGSlice;
import com.elrinex.sdk.model.ecg.EcgStorageInfo;
import com.elrinex.sdk.network.response.DfthServiceResult;
import com.elrinex.sdk.upload.ECGFileUploadTask;
import com.elrinex.sdk.upload.ECGSegmentFileUpload;
import com.elrinex.sdk.upload.PieceUpload;

public class ECGFileUploadManager {
    private ECGSegmentFileUpload mECGSegmentUpload;
    private PieceUpload mPieceUpload;
    private DfthLocalDatabase mDatabase;

    /**
     * Lazily built singleton; getManager is synchronized, so only one instance is ever built.
     */
    private static ECGFileUploadManager sManager;


    /**
     * 上传文件类型
     */
    public enum FileType {
        /**
         * toString gives the code rather than the constant name, so ECG concatenates as 10103.
         */
        DOWNLOAD_ZIP("10101"),
        SPORT("10102"),
        ECG("10103"),
        DAT("10104"),
        INI("10106"),
        PDF("10107"),
        UPLOAD_ZIP("10108"),
        DATA("10201");

        private String mType;

        FileType(String type) {
            mType = type;
        }

        @Override
        public String toString() {
            return mType;
        }

    }

    private ECGFileUploadManager() {
        // The SDK manager must already provide the database here, because both uploaders are built
        // on it.
        mDatabase = DfthSDKManager.getManager().getDatabase();
        mECGSegmentUpload = new ECGSegmentFileUpload(mDatabase);
        mPieceUpload = new PieceUpload(mDatabase);

        // Only the segment uploader starts now; slice uploading waits for pieceStart.
        mECGSegmentUpload.startProcess();
    }

    public ECGFileUploadTask getUploadTask(ECGResult result, ECGFileUploadListener listener) {
        return mECGSegmentUpload.getTaskByResult(result, listener);
    }

    public static synchronized ECGFileUploadManager getManager() {
        if (sManager == null) {
            sManager = new ECGFileUploadManager();
        }
        return sManager;
    }

    /**
     * 暂停上传心电片段
     */
    public void pieceDone() {
        if (mPieceUpload != null) {
            mPieceUpload.stopProcess();
        }
    }

    /**
     * 开始上传心电片段
     */
    public void pieceStart() {
        if (mPieceUpload != null) {
            mPieceUpload.startProcess();
        }
    }

    /**
     * 处理心电存储信息（需开启全部心电上传）
     */
    public void processECGFile(EcgStorageInfo ecgData) {
        if (!DfthConfig.getConfig().ecgConfig.ecgUploadConfig.uploadAllECG) {
            return;
        }

        mECGSegmentUpload.process(ecgData);
    }

    /**
     * 处理心电片段（需开启片段上传）
     */
    public void processECGPiece(ECGSlice slice) {
        if (!DfthConfig.getConfig().ecgConfig.ecgUploadConfig.uploadPieceECG) {
            return;
        }

        mPieceUpload.process(slice);
    }

    /**
     * 停止片段上传，并异步上传心电结果
     */
    public void processECGResult(ECGResult result){
        // Slice upload is stopped before the config check, so it ends even when whole-record
        // upload is off.
        pieceDone();
        if (!DfthConfig.getConfig().ecgConfig.ecgUploadConfig.uploadAllECG) {
            return;
        }
        ECGFileUploadTask task= new ECGFileUploadTask(result, null);
        mECGSegmentUpload.executeUpload(task);
    }

    /**
     * 定时检查未上传的心电结果
     */
    public void startCheckUnUpload() {
        DispatchUtils.performTimer(new DispatchTask() {
            @Override
            public void accept(Object o) throws Exception {
                // The uploadAllECG flag is read again for each record on every tick, so turning it
                // off stops re-queuing without cancelling the timer.
                for (ECGResult r : mDatabase.getAllNoUploadECGResults()) {
                    Logger.e("轮询到--->"+"---测量时间--->"+r.getMeasureStartTime()+"---结束时间--->"+r.getMeasureEndTime());
                    if (DfthConfig.getConfig().ecgConfig.ecgUploadConfig.uploadAllECG) {
                        mECGSegmentUpload.executeUpload(new ECGFileUploadTask(r, null));
                    }
                }
            }
        }, DfthConfig.getConfig().ecgConfig.ecgUploadConfig.reCheckTime);
    }

    /**
     * 同步上传心电结果
     */
    public DfthServiceResult<Void> processECGResult(ECGResult result, ECGFileUploadListener listener) {
        // Unlike the one-argument overload, no upload config flag is checked before uploading.
        ECGFileUploadTask task = new ECGFileUploadTask(result, listener);
        mECGSegmentUpload.syncUpload(task);
        // Success is read back from the database by measure start time once syncUpload returns:
        // CREATE_TASK_SUCCESS gives code 0, anything else gives 1 with a network error message.
        int code= mDatabase.getECGResult(result.getMeasureStartTime()).getPost() == ECGResult.CREATE_TASK_SUCCESS ? 0 : 1;
        String msg=code==0?"":"网络错误";
        return new DfthServiceResult<Void>(code,msg);
    }
}
