/*
 * Wraps an ECG file upload listener. Each progress and completion callback, together with its
 * result, is handed to DispatchUtils.performMainThread, which calls the wrapped listener on the
 * main thread.
 */
package com.elrinex.sdk.listener;

import com.elrinex.sdk.dispatch.DispatchTask;
import com.elrinex.sdk.dispatch.DispatchUtils;
import com.elrinex.sdk.model.ecg.ECGResult;

public class InnerECGFileUploadListener implements ECGFileUploadListener {
    private ECGFileUploadListener mListener;

    public InnerECGFileUploadListener(ECGFileUploadListener innerListener) {
        mListener = innerListener;
    }

    @Override
    public void onProgress(final ECGResult result, final int progress) {
        // The result and progress are final so the anonymous task can capture them.
        DispatchUtils.performMainThread(new DispatchTask() {
            @Override
            public void accept(Object o) throws Exception {
                mListener.onProgress(result, progress);
            }
        });
    }

    @Override
    public void onComplete(final ECGResult result, final boolean success) {
        DispatchUtils.performMainThread(new DispatchTask() {
            @Override
            public void accept(Object o) throws Exception {
                mListener.onComplete(result, success);
            }
        });
    }
}
