/*
 * Pairs a parameter with a timeout and a retry counter for a scheduler. The counter starts equal
 * to maxRepeat, and doSchedule increments it and reports whether it is still below maxRepeat. A
 * reply accepted by onResult pins the counter at maxRepeat, which ends further retries.
 */
package com.norravex.bluetooth.task;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;

public class BluetoothTask {
    protected BluetoothParam mParam;

    protected long mTimeout;

    protected int maxRepeat, mRepeat;

    private static final long DEFAULT_SCHEDULER_TASK_TIMEOUT = 5000L;
    private static final int BLE_REPEAT_COUNT = 3;

    public BluetoothTask(BluetoothParam param) {
        this(param, BLE_REPEAT_COUNT);
    }

    public BluetoothTask(BluetoothParam param, int maxRepeat) {
        this(param, maxRepeat, DEFAULT_SCHEDULER_TASK_TIMEOUT);
    }

    public BluetoothTask(BluetoothParam param, int maxRepeat, long timeout) {
        this.mParam = param;
        this.mTimeout = timeout;
        this.mRepeat = this.maxRepeat = maxRepeat;
    }

    /**
     * With the default 3, a fresh task's first call makes mRepeat 4 and returns false. After
     * setRepeat(0), calls return true at 1 and 2 and false at 3.
     */
    public boolean doSchedule() {
        mRepeat++;
        return mRepeat < maxRepeat;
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

    /**
     * One more than the counter, e.g. 1 right after setRepeat(0).
     */
    public int getTries() {
        return mRepeat+1;
    }

    public boolean verify(byte[] bytes) {
        return true;
    }

    /**
     * Synchronized on the task and final, so subclasses cannot skip the counter update when the
     * parameter accepts the reply.
     */
    @CallSuper
    public synchronized final boolean onResult(@NonNull byte[] bytes) {
        if (getParam().parse(bytes)) {
            setRepeat(getMaxRepeat());
            return true;
        }
        return  false;
    }

    public void setRepeat(int repeat) {
        mRepeat = repeat;
    }


}
