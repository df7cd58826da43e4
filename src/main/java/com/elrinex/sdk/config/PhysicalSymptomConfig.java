/*
 * Holds whether physical symptoms are uploaded and the interval between uploads.
 */
package com.elrinex.sdk.config;

public class PhysicalSymptomConfig {

    /**
     * 是否上传人体症状
     */
    public boolean upload;

    /**
     * 人体症状上传间隔时间
     */
    public long intervalTime;
}
