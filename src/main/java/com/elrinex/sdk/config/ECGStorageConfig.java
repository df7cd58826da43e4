/*
 * Holds how long, in milliseconds, an un-uploaded ECG text file is kept.
 */
package com.elrinex.sdk.config;

public class ECGStorageConfig {
    /**
     * 心电text保存多久不再上传就删除(单位毫秒)
     */
    public long ecgFileMaxSaveTime;
}
