/*
 * Stand-in for AppUpdater's com.king.app.updater.callback.UpdateCallback: the steps of one
 * download, reported on the main thread.
 */
package com.king.app.updater.callback;

import java.io.File;

public interface UpdateCallback {
    /** isDownloading is true when the same URL is already being downloaded, and nothing new starts. */
    void onDownloading(boolean isDownloading);

    void onStart(String url);

    /** isChange is true when the whole percentage moved since the last report. */
    void onProgress(long progress, long total, boolean isChange);

    void onFinish(File file);

    void onError(Exception e);

    void onCancel();
}
