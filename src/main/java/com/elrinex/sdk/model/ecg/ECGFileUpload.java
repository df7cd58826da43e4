/*
 * Persisted upload-progress record for one ECG measurement. It stores the id generated by the
 * cloud platform, the current upload stage and the measuring time. The measuring-time column is
 * unique, so the table holds one row per measurement time. The stage constants run 1, 2, 3 for id
 * created, binary ECG file sent and zip file sent.
 */
package com.elrinex.sdk.model.ecg;

import com.orm.annotation.Column;
import com.orm.annotation.Unique;

import java.io.Serializable;

/**
 * ECG文件上传状态
 */
public class ECGFileUpload implements Serializable {

    // 创建id成功
    public static final int CREATE_ID = 1;
    // ecg文件二进制流上传成功
    public static final int ECG_FILE_SUCCESS = 2;
    // 上传心电zip文件成功
    public static final int ZIP_FILE_SUCCESS = 3;

    public ECGFileUpload() {
    }

    /**
     * Stores the values as given; uploadStatus is not checked against the stage constants.
     */
    public ECGFileUpload(String ecgId, int uploadStatus, long measureTime) {
        this.mEcgId = ecgId;
        this.mUploadStatus = uploadStatus;
        this.mMeasureTime = measureTime;
    }

    /**
     * 云平台生成id
     **/
    @Column(name = "eid")
    private String mEcgId;
    /**
     * 上传状态
     **/
    @Column(name = "upload_status")
    private int mUploadStatus;
    /**
     * 测量时间
     **/
    @Unique
    @Column(name = "measure_time")
    private long mMeasureTime;

    public String getEcgId() {
        return mEcgId;
    }

    public long getMeasureTime() {
        return mMeasureTime;
    }

    public int getUploadStatus() {
        return mUploadStatus;
    }

    public void setEcgId(String ecgId) {
        this.mEcgId = ecgId;
    }

    public void setMeasureTime(long measureTime) {
        this.mMeasureTime = measureTime;
    }

    public void setUploadStatus(int uploadStatus) {
        this.mUploadStatus = uploadStatus;
    }
}
