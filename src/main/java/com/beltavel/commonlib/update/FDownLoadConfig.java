/*
 * Holds the settings for one app update: the download URL, the version name and text shown to the
 * user, and flags for forced updates and system notifications. Every setter returns the same
 * object, so a config can be built in one chained expression. It is then passed to the update
 * dialog, which reads the URL, version name and content.
 */
package com.beltavel.commonlib.update;

/**
 * @ClassName FDownLoadConfig
 * @Description 下载的配置类
 */

public class FDownLoadConfig {
    /**
     * The version code is stored as a String, so this class does no numeric comparison on it.
     */
    private String newVersionCode;
    private String newVersionName;
    private String downLoadUrl;
    /**
     * These defaults stay until a setter replaces them; passing null to a setter replaces the
     * default with null.
     */
    private String newVersionContent = "修复部分Bug!";//新版说明
    private String saveFileName = "com_beltavel";//保存文件名
    private String downLoadNotifyTitle = "我的下载";//下载标题
    private String downLoadNotifyDesc = "正在下载...";//下载描述
    /**
     * The boolean flags start as false.
     */
    private boolean isPlugin;//是否插件
    /**
     * The file size is kept as plain text; no unit or number is parsed here.
     */
    private String newFileSize;//新文件大小
    private boolean forceUpdate;//是否强制更新;
    private boolean showSysNotify;
    public String getDownLoadNotifyTitle() {
        return downLoadNotifyTitle;
    }

    /**
     * Returning this allows chaining, e.g. new
     * FDownLoadConfig().setDownLoadUrl(url).setNewVersionName("1.2") sets both fields and leaves
     * every other field at its default.
     */
    public FDownLoadConfig setDownLoadNotifyTitle(String downLoadNotifyTitle) {
        this.downLoadNotifyTitle = downLoadNotifyTitle;
        return this;
    }

    public String getDownLoadNotifyDesc() {
        return downLoadNotifyDesc;
    }

    public FDownLoadConfig setDownLoadNotifyDesc(String downLoadNotifyDesc) {
        this.downLoadNotifyDesc = downLoadNotifyDesc;
        return this;
    }

    public boolean isPlugin() {
        return isPlugin;
    }

    public FDownLoadConfig setPlugin(boolean plugin) {
        isPlugin = plugin;
        return this;
    }

    public String getSaveFileName() {
        return saveFileName;
    }

    public FDownLoadConfig setSaveFileName(String saveFileName) {
        this.saveFileName = saveFileName;
        return this;
    }

    public String getNewVersionCode() {
        return newVersionCode;
    }

    public FDownLoadConfig setNewVersionCode(String newVersionCode) {
        this.newVersionCode = newVersionCode;
        return this;
    }

    public String getNewVersionName() {
        return newVersionName;
    }

    public FDownLoadConfig setNewVersionName(String newVersionName) {
        this.newVersionName = newVersionName;
        return this;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public FDownLoadConfig setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
        return this;
    }
    /**
     * 版本内容
     * @return
     */
    public String getNewVersionContent() {
        return newVersionContent;
    }
    /**
     * 版本内容
     * @param newVersionContent
     * @return
     */
    public FDownLoadConfig setNewVersionContent(String newVersionContent) {
        this.newVersionContent = newVersionContent;
        return this;
    }



    public String getNewFileSize() {
        return newFileSize;
    }

    public FDownLoadConfig setNewFileSize(String newFileSize) {
        this.newFileSize = newFileSize;
        return this;
    }
    /**
     * 是否强制更新
     * @param force
     */
    public FDownLoadConfig setForceUpdate(boolean force) {
        forceUpdate=force;
        return this;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }


    public boolean isShowSysNotify() {
        return showSysNotify;
    }

    public FDownLoadConfig setShowSysNotify(boolean showSysNotify) {
        this.showSysNotify = showSysNotify;
        return this;
    }
}
