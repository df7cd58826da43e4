/*
 * Wraps an ECG file download listener. Each progress and completion callback is handed to
 * DispatchUtils.performMainThread, which calls the wrapped listener on the main thread, so callers
 * can report from any thread.
 */
package com.elrinex.sdk.listener;

import com.elrinex.sdk.dispatch.DispatchTask;
import com.elrinex.sdk.dispatch.DispatchUtils;
import com.elrinex.sdk.model.ecg.ECGResult;

public class InnerECGDownloadListener implements ECGFileDownloadListener {

    private final ECGFileDownloadListener mListener;

    public InnerECGDownloadListener(ECGFileDownloadListener listener) {
        mListener = listener;
    }
    @Override
    public void onProgress(final int progress) {
        // The parameters are final so the anonymous task can capture them.
        DispatchUtils.performMainThread(new DispatchTask() {
            @Override
            public void accept(Object o) throws Exception {
                mListener.onProgress(progress);
            }
        });
    }

    @Override
    public void onComplete(final boolean isSuccess, final ECGResult result) {
        DispatchUtils.performMainThread(new DispatchTask() {
            @Override
            public void accept(Object o) throws Exception {
                mListener.onComplete(isSuccess, result);
            }
        });
    }
}
