/*
 * Uploads one ECG slice and, when configured, creates a server service task for it, saving
 * progress in the slice's upload status. Status 1 means the server has given the slice an id, and
 * 2 means it is finished. A slice that already has an id skips the upload, so a retry resumes at
 * the service-task step.
 */
package com.elrinex.sdk.upload;

import com.elrinex.sdk.DfthSDKManager;
import com.elrinex.sdk.config.DfthConfig;
import com.elrinex.sdk.database.DfthLocalDatabase;
import com.elrinex.sdk.model.ecg.ECGSlice;
import com.elrinex.sdk.network.DfthService;
import com.elrinex.sdk.network.RealDfthService;
import com.elrinex.sdk.network.response.CreateECGResponse;
import com.elrinex.sdk.network.response.DfthServiceResult;

/**
 * ECG 数据片段上传任务
 */
public class PieceUploadTask extends UploadTask {
    private ECGSlice mSlice;
    private DfthLocalDatabase mDatabase;
    private RealDfthService mService;

    public PieceUploadTask(ECGSlice slice) {
        mSlice = slice;
        mDatabase = DfthSDKManager.getManager().getDatabase();
        mService = (RealDfthService) DfthSDKManager.getManager().getDfthService();
    }

    private boolean uploadECGPiece(ECGSlice slice, boolean isServiceTask) {
        if (slice.getEid() == null) {
            DfthServiceResult<CreateECGResponse> createECGPieceResult = mService.uploadECGPiece(slice.getUserId(), slice).syncExecute();
            // A result of 1 with any error code other than 203002 marks the slice finished at
            // once, so it is not retried; with 203002 the response id is still taken and the flow
            // continues.
            if (createECGPieceResult.mResult == 1) {
                if (createECGPieceResult.mErrorCode != 203002) {
                    slice.setUploadStatus(2);
                    mDatabase.updateECGSlice(slice);

                    return true;
                } else {
                    slice.setEid(createECGPieceResult.mData.id);
                    slice.setUploadStatus(1);
                    mDatabase.updateECGSlice(slice);
                }
            }

            if (createECGPieceResult.mResult == 0) {
                // 上传成功后重新更新本地数据库状态
                slice.setEid(createECGPieceResult.mData.id);
                slice.setUploadStatus(1);
                mDatabase.updateECGSlice(slice);
            }
        }

        // Status 1 moves to 2 either through a successful service task or directly when no service
        // task is required.
        if (slice.getUploadStatus() == 1 && isServiceTask) {
            DfthServiceResult createServiceTask = mService.createServiceTask(slice.getUserId(), slice.getEid(), DfthService.ECGPIECE).syncExecute();
            if (createServiceTask.mResult == 0) {
                // 成功
                slice.setUploadStatus(2);
                mDatabase.updateECGSlice(slice);
            }
        } else if (slice.getUploadStatus() == 1) {
            slice.setUploadStatus(2);
            mDatabase.updateECGSlice(slice);
        }

        // Returns false when no id was obtained or a required service task is still missing; run
        // ignores this value, and PieceUpload checks hasUploaded instead.
        return slice.getEid() == null ||
                (isServiceTask && slice.getUploadStatus() != 2) ? false : true;
    }

    public boolean hasUploaded() {
        return mSlice.getUploadStatus() == 2;
    }

    @Override
    public void run() {
        uploadECGPiece(mSlice, DfthConfig.getConfig().ecgConfig.ecgUploadConfig.pieceECGTask);
    }
}
