/*
 * Holds whether ECG templates are uploaded, when uploading starts and the interval between
 * uploads.
 */
package com.elrinex.sdk.config;

public class ECGTemplateConfig {

    /**
     * 是否上传模板
     */
    public boolean upload;

    /**
     * 模板上传开始时间
     */
    public long startUploadTime;

    /**
     * 模板上传间隔时间
     */
    public long intervalTime;
}
