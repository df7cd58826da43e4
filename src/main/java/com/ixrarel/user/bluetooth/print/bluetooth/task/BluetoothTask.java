/*
 * Wraps a BluetoothParam with a timeout and a retry counter for a scheduler. The counter starts at
 * the maximum, so doSchedule returns false until setRepeat lowers it. onResult passes a reply to
 * the param's parse. On a match it sets the counter back to the maximum, so later doSchedule calls
 * stop.
 */
package com.ixrarel.user.bluetooth.print.bluetooth.task;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;

public class BluetoothTask {

    //默认任务超时时间
    private static final long DEFAULT_SCHEDULER_TASK_TIMEOUT = 5000;
    //默认重试次数
    private static final int BLE_REPEAT_COUNT = 3;
    /**
     * Stored as given; no unit is applied in this class.
     */
    protected long mTimeout;
    protected int maxRepeat;
    //重发次数
    protected int mRepeat;

    protected BluetoothParam mParam;

    public BluetoothTask(BluetoothParam param) {
        this(param, BLE_REPEAT_COUNT);
    }

    public BluetoothTask(BluetoothParam param, int maxHeartBeat) {
        this(param, maxHeartBeat, DEFAULT_SCHEDULER_TASK_TIMEOUT);
    }

    public BluetoothTask(BluetoothParam param, int maxHeartBeat, long timeout) {
        this.mParam = param;
        mTimeout = timeout;
        // The parameter is named for heartbeats but sets both the maximum and the starting
        // counter.
        maxRepeat = maxHeartBeat;
        mRepeat = maxHeartBeat;
    }

    /**
     * This base version accepts every reply.
     */
    public boolean verify(byte[] data) {
        return true;
    }

    public boolean doSchedule() {
        // With maxRepeat 3 and the counter set to 0, the calls return true, true, then false (3 <
        // 3). Without a reset, the first call already gives 4 < 3, which is false.
        return ++mRepeat < maxRepeat;
    }

    public int getMaxRepeat() {
        return maxRepeat;
    }

    public BluetoothParam getParam() {
        return mParam;
    }

    public int getRepeat() {
        return mRepeat;
    }

    public long getTimeout() {
        return mTimeout;
    }

    public int getTries() {
        // Counts the attempts made so far, taken from a counter that begins at 0.
        return mRepeat + 1;
    }

    @CallSuper
    public final synchronized boolean onResult(@NonNull byte[] result) {
        if (getParam().parse(result)) {
            setRepeat(getMaxRepeat());
            return true;
        }
        return false;
    }

    public void setRepeat(int mRepeat) {
        this.mRepeat = mRepeat;
    }
}
