package com.elrinex.sdk.config;

/**
 * 血压相关配置
 */
public class BPConfig {
    /**
     * 血压计上传服务器相关配置
     */
    public BpUploadConfig uploadConfig;
    /**
     * 血压计本地分析相关配置
     */
    public BpAnalysisConfig analysisConfig;
}
