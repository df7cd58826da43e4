/*
 * Snapshot of a blood-pressure device's running state: current time, next-run time, and total and
 * current counts as shorts. It is Serializable so it can be passed around whole. The setters do no
 * validation.
 */
package com.elrinex.sdk.model.bp;

import com.elrinex.sdk.Others.Utils.TimeUtils;

import java.io.Serializable;

/**
 * 血压计设备的运行状态
 */
public class BpStatus implements Serializable {
    private long mCurrentTime;
    private long mNextRunTime;
    private short mTotalCount, mCurrentCount;

    public short getCurrentCount() {
        return mCurrentCount;
    }

    /**
     * @return 当前时间
     */
    public long getCurrentTime() {
        return mCurrentTime;
    }

    /**
     * @return 下次测量时间
     */
    public long getNextRunTime() {
        return mNextRunTime;
    }

    public short getTotalCount() {
        return mTotalCount;
    }

    public void setCurrentCount(short currentCount) {
        this.mCurrentCount = currentCount;
    }

    public void setCurrentTime(long currentTime) {
        this.mCurrentTime = currentTime;
    }

    public void setNextRunTime(long nextRunTime) {
        this.mNextRunTime = nextRunTime;
    }

    public void setTotalCount(short totalCount) {
        this.mTotalCount = totalCount;
    }

    @Override
    public String toString() {
        // Both times are multiplied by 1000 before formatting, so they are kept in units 1000
        // times coarser than those passed to TimeUtils. The countdown shows only minutes and
        // seconds.
        return "设备状态:"
                + "\n"
                + "currentTime:" + TimeUtils.getTimeStr(mCurrentTime * 1000, "yyyy/MM/dd HH:mm:ss")
                + "\n"
                + "totalCount:" + mTotalCount
                + "\n"
                + "currentCount:" + mCurrentCount
                + "\n"
                + "测量倒计时:" + TimeUtils.getTimeStr(mNextRunTime * 1000, "mm:ss");

    }
}
