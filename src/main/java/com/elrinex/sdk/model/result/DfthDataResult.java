/*
 * Serializable record of one measurement: its start and end times, an int completion flag and a
 * user id. The ORM's @Column annotation maps each field to a named database column, and the
 * getters and setters read and write the fields directly with no checks.
 */
package com.elrinex.sdk.model.result;

import com.orm.annotation.Column;
import com.orm.annotation.Unique;

import java.io.Serializable;

public class DfthDataResult implements Serializable {

    @Column(name = "done")
    protected int mProcessDone;

    @Column(name = "measure_start_time")
    @Unique
    protected long mMeasureStartTime;

    @Column(name = "measure_end_time")
    protected long mMeasureEndTime;

    @Column(name = "userId")
    protected String mUserId;

    public long getMeasureEndTime() {
        return mMeasureEndTime;
    }

    public long getMeasureStartTime() {
        return mMeasureStartTime;
    }

    public int getProcessDone() {
        return mProcessDone;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setMeasureEndTime(long pMeasureEndTime) {
        this.mMeasureEndTime = pMeasureEndTime;
    }

    public void setMeasureStartTime(long pMeasureStartTime) {
        this.mMeasureStartTime = pMeasureStartTime;
    }

    public void setProcessDone(int pProcessDone) {
        this.mProcessDone = pProcessDone;
    }

    public void setUserId(String pUserId) {
        this.mUserId = pUserId;
    }
}
