package com.elrinex.sdk.config;

/**
 * 血压计与服务器交互相关配置
 */
public class BpUploadConfig {

    /**
     * 支持离线上传血压
     */
    public boolean uploadBP;
    /**
     * true表示允许血压计有血压计划相关的任务
     */
    public boolean bpTask;
}
