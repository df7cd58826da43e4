/*
 * Holds one flag for handling analysis data pulled from the server.
 */
package com.elrinex.sdk.config;

public class ECGDownloadConfig {
    /**
     * 拉取服务端分析的数据，本地没文件就更新数据库，本地有文件就本地分析
     */
    public boolean updateServerAnalysisData;
}
