/*
 * Reports an ECG file download's progress, then its outcome with an ECGResult.
 */
package com.elrinex.sdk.listener;

import com.elrinex.sdk.model.ecg.ECGResult;

public interface ECGFileDownloadListener {
    void onProgress(int progress);

    void onComplete(boolean isSuccess, ECGResult result);
}
