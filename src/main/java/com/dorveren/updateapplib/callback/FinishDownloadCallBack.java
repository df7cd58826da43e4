package com.dorveren.updateapplib.callback;

import java.io.File;

/**
 * 完成下载回调
 */
public interface FinishDownloadCallBack {
    /**
     * 完成下载
     * @param apkFile
     */
    void OnFinishDownload(File apkFile);
}
