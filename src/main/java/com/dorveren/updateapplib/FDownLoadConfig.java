/*
 * Holds the version details and download options that the update dialog reads. Each setter returns
 * the same object so calls can be chained, e.g. new
 * FDownLoadConfig().setDownLoadUrl(url).setForceUpdate(true). Fields left unset keep the defaults
 * below, or stay null or false.
 */
package com.dorveren.updateapplib;

/**
 * 更新配置参数
 */
public class FDownLoadConfig {

    private String newVersionCode;    //新版本版本号
    private String newVersionName;    //新版本名称
    /**
     * Shown as the dialog's description when no other content is set.
     */
    private String newVersionContent = "修复部分Bug!";//新版更新内容
    /**
     * When true, the dialog hides its close button, so the user has no way to dismiss it from the
     * UI.
     */
    private boolean forceUpdate;    //是否强制更新
    /**
     * The dialog appends ".apk" and saves into the public Downloads folder, so the default gives
     * com_beltavel.apk. The same name also forms the notification description.
     */
    private String saveFileName = "com_beltavel";//默认本地保存文件名称
    private String downLoadNotifyTitle = "我的下载";//系统通知默认标题
    private String downLoadNotifyDesc = "正在下载...";//系统通知内容
    /**
     * Must be non-empty, or the manager shows a toast and opens no dialog.
     */
    private String downLoadUrl;       //新版下载地址
    /**
     * When true, the download appears in the notification bar with the title above.
     */
    private boolean showSysNotify;           //是否显示系统通知栏进度
    /**
     * Free text that the dialog shows only when it is non-empty.
     */
    private String newFileSize; //显示新版文件大小


    public String getDownLoadNotifyDesc() {
        return downLoadNotifyDesc;
    }

    public String getDownLoadNotifyTitle() {
        return downLoadNotifyTitle;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public String getNewFileSize() {
        return newFileSize;
    }

    public String getNewVersionCode() {
        return newVersionCode;
    }

    public String getNewVersionContent() {
        return newVersionContent;
    }

    public String getNewVersionName() {
        return newVersionName;
    }

    public String getSaveFileName() {
        return saveFileName;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public boolean isShowSysNotify() {
        return showSysNotify;
    }

    public FDownLoadConfig setDownLoadNotifyDesc(String downLoadNotifyDesc) {
        this.downLoadNotifyDesc = downLoadNotifyDesc;
        return this;
    }

    public FDownLoadConfig setDownLoadNotifyTitle(String downLoadNotifyTitle) {
        this.downLoadNotifyTitle = downLoadNotifyTitle;
        return this;
    }

    public FDownLoadConfig setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
        return this;
    }

    public FDownLoadConfig setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        return this;
    }

    public FDownLoadConfig setNewFileSize(String newFileSize) {
        this.newFileSize = newFileSize;
        return this;
    }

    public FDownLoadConfig setNewVersionCode(String newVersionCode) {
        this.newVersionCode = newVersionCode;
        return this;
    }

    public FDownLoadConfig setNewVersionContent(String newVersionContent) {
        this.newVersionContent = newVersionContent;
        return this;
    }

    public FDownLoadConfig setNewVersionName(String newVersionName) {
        this.newVersionName = newVersionName;
        return this;
    }

    public FDownLoadConfig setSaveFileName(String saveFileName) {
        this.saveFileName = saveFileName;
        return this;
    }

    public FDownLoadConfig setShowSysNotify(boolean showSysNotify) {
        this.showSysNotify = showSysNotify;
        return this;
    }
}
