package com.dorveren.updateapplib.callback;

/**
 * 取消下载回调
 */

public interface CancelDownloadCallBack {
    /**
     * 取消下载
     */
    void OnCancelDownload();
}
