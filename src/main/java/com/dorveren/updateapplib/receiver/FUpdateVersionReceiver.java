/*
 * Broadcast receiver for DownloadManager completion. It looks for the file named saveFileName plus
 * ".apk" in the public Downloads directory and reports it to the callback.
 */
package com.dorveren.updateapplib.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.dorveren.updateapplib.callback.FinishDownloadCallBack;

import java.io.File;

/**
 * 下载完成的广播：安装包下载到公共下载目录后通知回调
 */
public class FUpdateVersionReceiver extends BroadcastReceiver {

    private final FinishDownloadCallBack finishDownloadCallBack;
    private final String saveFileName;

    public FUpdateVersionReceiver(FinishDownloadCallBack finishDownloadCallBack, String saveFileName) {
        this.finishDownloadCallBack = finishDownloadCallBack;
        this.saveFileName = saveFileName;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the action is checked, so every completion broadcast this receiver gets runs the
        // file check, whichever download finished.
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), saveFileName + ".apk");
            if (finishDownloadCallBack != null) {
                // The callback gets null when the file is absent, so it must handle a null file; a
                // null callback simply skips the report.
                finishDownloadCallBack.OnFinishDownload(apkFile.exists() ? apkFile : null);
            }
        }
    }
}
