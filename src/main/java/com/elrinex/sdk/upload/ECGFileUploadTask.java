/*
 * Uploads one ECG record to the server in stages, saving each finished stage in the local database
 * as the record's post state. run retries upload up to the configured count. Each attempt reloads
 * the record, sends the ECG file, then a zip of the DAT, SPORT and INI files, then the result, and
 * when configured creates a service task. Each file goes through processFileUpload, which first
 * gets a server ECG id if the record lacks one and then resumes from the byte count the server
 * reports. Progress is scaled into one 0 to 100 range and, like completion, is posted to the
 * caller's listener on the main thread.
 */
package com.elrinex.sdk.upload;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.elrinex.sdk.DfthSDKManager;
import com.elrinex.sdk.Others.Utils.Logger.Logger;
import com.elrinex.sdk.Others.Utils.ZipUtil;
import com.elrinex.sdk.config.DfthConfig;
import com.elrinex.sdk.database.DfthLocalDatabase;
import com.elrinex.sdk.dispatch.DispatchTask;
import com.elrinex.sdk.dispatch.DispatchUtils;
import com.elrinex.sdk.file.ECGFileFormat;
import com.elrinex.sdk.file.ECGFileUploadManager;
import com.elrinex.sdk.listener.ECGFileUploadListener;
import com.elrinex.sdk.model.ecg.ECGResult;
import com.elrinex.sdk.network.DfthService;
import com.elrinex.sdk.network.RealDfthService;
import com.elrinex.sdk.network.response.CreateECGResponse;
import com.elrinex.sdk.network.response.DfthServiceResult;
import com.elrinex.sdk.network.response.ECGFileSizeResponse;

import java.io.File;

public class ECGFileUploadTask extends UploadTask {

    /**
     * ECG 结果对象
     */
    protected ECGResult mResult;

    /**
     * 监听器
     */
    protected ECGFileUploadListener mListener;

    private DfthLocalDatabase mDatabase;
    private RealDfthService mService;
    /**
     * Highest progress reported so far; listener(int) never lets reported progress go backwards.
     */
    private int mCurrentProgress;

    public ECGFileUploadTask(@NonNull ECGResult result, ECGFileUploadListener listener) {
        mResult = result;
        mListener = listener;
        mService = (RealDfthService) DfthSDKManager.getManager().getDfthService();
        mDatabase = DfthSDKManager.getManager().getDatabase();
    }

    private String getEcgId(RealDfthService service, String userId, int leaders, long measureStartTime) {
        // Synchronous call that returns null when the response carries no data; processFileUpload
        // treats that as a failure.
        DfthServiceResult<CreateECGResponse> result = service.createECG(userId, leaders, measureStartTime).syncExecute();
        return result.mData == null ? null : result.mData.id;
    }

    private DfthServiceResult<ECGFileSizeResponse> getFileOffset(RealDfthService service, String eid, File file, String fildType) {
        return service.getECGFileSize(eid, fildType, file.getName()).syncExecute();
    }

    private void listener(int progress) {
        // Drops values below the last one, so a retry that passes through earlier stages does not
        // move the bar back; for example, after 77 a report of 37 is ignored.
        if (progress >= mCurrentProgress) {
            mCurrentProgress =progress;
            if (mInnerListener != null) {
                mInnerListener.onProgress(mResult, progress);
            }
        }
    }

    private static boolean updateECGResult(RealDfthService service, ECGResult result) {
        DfthServiceResult dfthServiceResult = service.updateECGResult(result.getUserId(), result.getEid(), result).syncExecute();

        // A result of 0 counts as success throughout this class.
        return dfthServiceResult.mResult == 0;
    }

    private boolean upload() {

        Logger.e("任务开始--->---测量时间--->" + mResult.getMeasureStartTime() + "---结束时间--->" + mResult.getMeasureEndTime());
        // Reloads the stored record by measure start time so a retry reuses the eid and post state
        // saved by earlier attempts.
        ECGResult result = mDatabase.getECGResult(mResult.getMeasureStartTime());
        mResult.copyOf(result);
        // A record already at the final stage is not uploaded again.
        if (result.getPost() == ECGResult.CREATE_TASK_SUCCESS) {
            Logger.e("任务执行完毕--->---测量时间--->" + mResult.getMeasureStartTime() + "---结束时间--->" + mResult.getMeasureEndTime());
            return true;
        }

        Logger.e("开始执行任务--->---测量时间--->" + mResult.getMeasureStartTime() + "---结束时间--->" + mResult.getMeasureEndTime());
        boolean isSucced = processFileUpload(mResult, ECGFileUploadManager.FileType.ECG.toString(),
                mResult.getPath() + ECGFileFormat.ECG,
                new ECGFileUploadListener() {

                    @Override
                    public void onProgress(ECGResult result, int progress) {
                        // Maps the ECG file's 0 to 100 into 0 to 75; for example, 60 becomes 45.
                        listener((int)(progress * 0.75f));
                    }

                    @Override
                    public void onComplete(ECGResult result, boolean isSucceed) {
                    }
                });
        if (!isSucced) {
            // 执行失败
            return false;
        }

        File file = new File(mResult.getPath() + ECGFileFormat.ECG);
        // Tells the server this file is done, sending the full local length.
        isSucced = uploadComplete(mService, mResult.getEid(), ECGFileUploadManager.FileType.ECG.toString(), file.length());
        if (!isSucced) {
            return false;
        }

        // Stages are saved as they finish. On a rerun a finished file costs only the offset query
        // and the completion call, since uploadFile returns true when the server already holds all
        // the bytes.
        mResult.setPost(ECGResult.UPLOAD_ECG_DATA_SUCCESS);
        mDatabase.updateECGResult(mResult);

        listener(77);

        File zipFile = null;
        try {
            // An existing zip is reused, so retries upload the same archive and its server offset
            // stays valid.
            zipFile = zipFile(mResult.getPath(), ECGFileFormat.DAT, ECGFileFormat.SPORT, ECGFileFormat.INI);
            isSucced = processFileUpload(mResult, ECGFileUploadManager.FileType.UPLOAD_ZIP.toString(),
                    zipFile.getAbsolutePath(), new ECGFileUploadListener() {
                        @Override
                        public void onProgress(ECGResult result, int progress) {
                            // Maps the zip's 0 to 100 into 77 to 97; for example, 50 becomes 87.
                            listener((int)(77 + progress * 0.2f));
                        }

                        @Override
                        public void onComplete(ECGResult result, boolean isSucceed) {

                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            isSucced = false;
        }

        // Covers both a failed upload and a zip or upload exception, where isSucced is set to
        // false.
        if (!isSucced || zipFile == null) {
            // 执行失败
            return false;
        }

        isSucced = uploadComplete(mService, mResult.getEid(), ECGFileUploadManager.FileType.UPLOAD_ZIP.toString(), zipFile.length());
        if (!isSucced) {
            return false;
        }

        listener(97);

        mResult.setPost(ECGResult.UPLOAD_DAT_DATA_SUCCESS);
        mDatabase.updateECGResult(mResult);

        // Sends the result record itself, keyed by user id and eid.
        isSucced = updateECGResult(mService, mResult);
        if (!isSucced) {
            return false;
        }

        mResult.setPost(ECGResult.UPLOAD_RESULT_SUCCESS);
        mDatabase.updateECGResult(mResult);

        listener(99);

        // When allECGTask is off, the record stops at post 2 and this returns true, since no
        // service task is needed.
        if (!DfthConfig.getConfig().ecgConfig.ecgUploadConfig.allECGTask) {
            return true;
        }

        // Asks the server for an ALLECG service task for this record; only a 0 result moves the
        // post state to its final value.
        DfthServiceResult dfthServiceResult = mService.createECGServiceTask(mResult.getUserId(),
                mResult.getEid(), DfthService.ALLECG).syncExecute();
        if (dfthServiceResult.mResult != 0) {
            return false;
        }

        mResult.setPost(ECGResult.CREATE_TASK_SUCCESS);
        mDatabase.updateECGResult(mResult);
        listener(100);
        Logger.e("执行任务成功--->---测量时间--->" + mResult.getMeasureStartTime() + "---结束时间--->" + mResult.getMeasureEndTime());

        return true;
    }

    private boolean uploadComplete(RealDfthService service, String eid, String fileType, long fileSize) {
        DfthServiceResult dfthServiceResult = service.uploadFileComplete(eid, fileType, fileSize, "").syncExecute();
        return dfthServiceResult.mResult == 0;
    }

    private boolean uploadFile(RealDfthService service, String eid, String fileType, String filePath,
                               ECGFileUploadListener listener) {
        File file = new File(filePath);
        // Asks the server how many bytes of this file it already holds.
        DfthServiceResult<ECGFileSizeResponse> fileSize = getFileOffset(service, eid, file, fileType);
        // The upload resumes at the server's byte count and sends the rest, and a local length not
        // above the server's counts as done. For example, a 1000 byte file with 400 bytes on the
        // server is sent from offset 400 with 600 as the size argument.
        if (fileSize.mResult != 0 || fileSize.mData == null) {
            // 请求失败
            return false;
        } else {
            // 请求成功
            if (file.length() <= fileSize.mData.fileSize){
                // 代表文件已上传完毕 不做处理
                return true;
            } else {
                // 文件没有上传 继续上传
                return uploadFile(service, eid, fileType, filePath, fileSize.mData.fileSize,
                        file.length() - fileSize.mData.fileSize, listener);
            }
        }
    }

    private boolean uploadFile(RealDfthService service, String eid, String fileType, String filePath,
                               long offsetFile, long endeFile, ECGFileUploadListener listener) {
        // A result of 0 counts as success; progress from the transfer goes to the given listener.
        DfthServiceResult dfthServiceResult = service.uploadFile(mResult, eid, fileType, filePath, offsetFile, endeFile, listener).syncExecute();
        return dfthServiceResult.mResult == 0;
    }

    private File zipFile(String path, ECGFileFormat... files) throws Exception {
        // The zip sits next to the other files and is named by the record path plus the ZIP
        // suffix.
        File zipFile = new File(path + ECGFileFormat.ZIP);
        if (zipFile.exists()) {
            return zipFile;
        }

        File[] resFiles = new File[files.length];
        for (int i = 0; i < files.length; i++) {
            // Each source file name is the record path plus the format's string.
            resFiles[i] = new File(path + files[i].toString());
        }

        ZipUtil zipUtil = new ZipUtil();
        zipFile = zipUtil.doZip(resFiles, path + ECGFileFormat.ZIP);

        return zipFile;
    }

    /**
     * Forwards progress and completion to mListener on the main thread. The field is read again
     * when the posted task runs, so a listener swapped in by getTaskByResult receives later
     * callbacks.
     */
    private final ECGFileUploadListener mInnerListener = new ECGFileUploadListener() {
        @Override
        public void onComplete(final ECGResult result, final boolean isSucceed) {
            if (mListener != null) {
                DispatchUtils.performMainThread(new DispatchTask() {
                    @Override
                    public void accept(Object obj) throws Exception {
                        mListener.onComplete(result, isSucceed);
                    }
                });
            }
        }

        @Override
        public void onProgress(final ECGResult result, final int progress) {
            if (mListener != null) {
                DispatchUtils.performMainThread(new DispatchTask() {
                    @Override
                    public void accept(Object obj) throws Exception {
                        mListener.onProgress(result, progress);
                    }
                });
            }
        }
    };

    @Override
    public boolean equals(Object object) {
        // Two tasks are equal when they have the same measure start time; the upload queues rely
        // on this to find and drop duplicates.
        if (object == null || !(object instanceof ECGFileUploadTask)) {
            return false;
        }

        ECGFileUploadTask task = (ECGFileUploadTask) object;
        return (task.mResult != null && task.mResult.getMeasureStartTime() ==
                mResult.getMeasureStartTime());
    }

    public int getCurrentProgress() {
        return mCurrentProgress;
    }

    public ECGResult getResult() {
        return mResult;
    }

    protected boolean processFileUpload(ECGResult result, String fileType, String filePath,
                                         ECGFileUploadListener listener) {
        // The server id is created on the first file upload and saved at once, so later stages and
        // retries reuse it.
        if (result.getEid() == null) {
            String eid = getEcgId(mService, result.getUserId(), result.getLeaders(), result.getMeasureStartTime());
            result.setEid(eid);
            mDatabase.updateECGResult(result);
        }

        // Covers both a null id from a failed create and an empty one.
        if (TextUtils.isEmpty(result.getEid())) {
            return false;
        } else {
            return uploadFile(mService, result.getEid(), fileType, filePath, listener);
        }
    }

    @Override
    public void run() {
        // Total attempts are reUploadCount plus one; with 2 there are up to three attempts, with a
        // 100 ms pause after each failure.
        int count = DfthConfig.getConfig().ecgConfig.ecgUploadConfig.reUploadCount;
        boolean isSucceed = false;
        for (int i = 0 ; i <= count; i++) {
            isSucceed = upload();
            if (isSucceed) {
                break;
            } else {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        // Reached after a success or after the last failed attempt.
        listener(isSucceed);
    }

    private void listener(boolean isSucceed) {
        // Marks the task idle and releases it from its queue before reporting, so syncUpload
        // callers waiting on it are woken before the completion callback is posted.
        mRunner = false;
        release();
        if (mInnerListener != null) {
            mInnerListener.onComplete(mResult, isSucceed);
        }
    }
}
