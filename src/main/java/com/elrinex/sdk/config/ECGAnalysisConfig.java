package com.elrinex.sdk.config;

/**
 * 心电分析相关的配置
 */
public class ECGAnalysisConfig {
    /**
     * 医生端最短分析时间
     */
    public long doctorMinAnalysisTime;
    /**
     * true表示二次分析
     */
    public boolean twiceAnalysis;
    /**
     * true表示在分析数据之前，先对数据进行过滤操作
     */
    public boolean filter;
}
