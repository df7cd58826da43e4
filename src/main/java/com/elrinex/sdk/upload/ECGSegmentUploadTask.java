/*
 * Sends only the ECG file recorded so far, through the resumable upload and with no listener, then
 * leaves the queue.
 */
package com.elrinex.sdk.upload;

import com.elrinex.sdk.file.ECGFileFormat;
import com.elrinex.sdk.file.ECGFileUploadManager;
import com.elrinex.sdk.model.ecg.ECGResult;

public class ECGSegmentUploadTask extends ECGFileUploadTask {
    public ECGSegmentUploadTask(ECGResult result) {
        super(result, null);
    }

    @Override
    public void run() {
        // The result is ignored; no completion notice or callback follows.
        super.processFileUpload(mResult, ECGFileUploadManager.FileType.ECG.toString(),
                mResult.getPath() + ECGFileFormat.ECG, null);
        release();
    }
}
