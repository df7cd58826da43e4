/*
 * Base for runnable upload tasks; mRunner marks a task as running, and release hands it back to
 * the Upload set through setUpload.
 */
package com.elrinex.sdk.upload;

/**
 * ECG 上传任务
 */
public abstract class UploadTask implements Runnable {

    protected boolean mRunner;
    protected Upload mUpload;

    public boolean isRunner() {
        return mRunner;
    }

    protected void release() {
        if (mUpload != null) {
            mUpload.releaseTask(this);
        }
    }

    public void setUpload(Upload upload) {
        mUpload = upload;
    }
}
