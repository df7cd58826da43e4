/*
 * Groups the ECG settings into analysis, measurement, storage, download and upload sections, which
 * Gson fills from the configuration JSON and callers reach through DfthConfig.ecgConfig; a section
 * absent from the JSON stays null.
 */
package com.elrinex.sdk.config;

import java.util.List;

/**
 * 心电相关配置
 */
public class ECGConfig {
    /**
     * 心电分析相关配置
     */
    public ECGAnalysisConfig ecgAnalysisConfig;
    /**
     * 心电测量相关配置
     */
    public ECGMeasureConfig ecgMeasureConfig;
    /**
     * 心电文件存储信息
     */
    public ECGStorageConfig ecgStorageConfig;
    /**
     * 心电文件下载配置
     */
    public ECGDownloadConfig ecgDownloadConfig;
    /**
     * 心电数据与服务器交互相关的配置
     */
    public ECGUploadConfig ecgUploadConfig;


    public static class ECGUploadConfig {
        /**
         * 1： allECGTask=true && uploadAllECG=true 表示全部上传文件，且有有心电计划任务双上传上传机制
         * 2： allECGTask=false && uploadAllECG=true 表示上传的文件里面不包含全部文件
         * 3： uploadPieceECG = true && pieceECGTask = false 表示不使用云心率，只做分片上传文件
         * 4： uploadPieceECG = false 表示一点也不上传文件了
         */
        public boolean pieceECGTask;
        /**
         * Read together with pieceECGTask as the combinations listed above.
         */
        public boolean allECGTask;
        public boolean uploadAllECG;
        public boolean uploadPieceECG;
        /**
         * 心电任务分片上传重发的时间,依次从小到大填入
         */
        public List<Long> ecgPieceReUploadTime;
        /**
         * 全部上传文件的话reCheckTime值越大,意味着基本能保证文件完整;但是想要快速上传文件reCheckTime就要小
         */
        public long reCheckTime = 120000L;
        /**
         * reCheckTime keeps its 120000 initializer when its key is missing, because Gson uses the
         * default constructor; this count has no initializer and falls back to 0.
         */
        public int reUploadCount;
        /**
         * 心电计划片段上传的时间点，如果为null表示不做片段上传处理,使用的是升序规则,比如[10,65]
         * 表示第10s到第65s之间的数据会上传。
         */
        public List<Long> ecgSegmentTime;
        /**
         * 加急上传配置
         */
        public EmergencyECGConfig emergencyECGConfig;

        public long startUploadEmergencyECGTime;// 开始上传加急心电的时间
        /**
         * Template and symptom upload settings, each with its own upload flag and interval.
         */
        public ECGTemplateConfig ecgTemplateConfig;
        public PhysicalSymptomConfig physicalSymptomConfig;
    }
}
