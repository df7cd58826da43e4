/*
 * Serializable holder for one ECG recording's file path with its start and end measuring times.
 * The setters store values unchecked. Unset fields are null and 0.
 */
package com.elrinex.sdk.model.ecg;

import java.io.Serializable;

/**
 * 描述:
 * 用于在界面之间传递数据，方便获取数据传递每个ECG的数据
 */
public class ECGMeasureInfo implements Serializable {
    private String mFilePath;
    private long mStartMeasureTime;
    private long mEndMeasureTime;

    public long getEndMeasureTime() {
        return mEndMeasureTime;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public long getStartMeasureTime() {
        return mStartMeasureTime;
    }

    public void setEndMeasureTime(long endMeasureTime) {
        mEndMeasureTime = endMeasureTime;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public void setStartMeasureTime(long startMeasureTime) {
        mStartMeasureTime = startMeasureTime;
    }
}
