/*
 * Reports upload progress for an ECGResult's file, then whether the upload succeeded.
 */
package com.elrinex.sdk.listener;

import com.elrinex.sdk.model.ecg.ECGResult;

public interface ECGFileUploadListener {
    void onProgress(ECGResult result, int progress);

    void onComplete(ECGResult result, boolean success);
}
