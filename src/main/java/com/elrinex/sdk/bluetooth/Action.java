/*
 * Runs one timed device operation on the calling thread: run() calls perform(), waits on the
 * action's own monitor for the rest of the timeout unless a result already arrived, then calls
 * onTimeout() and destroy(). Results arrive through callBackData, which keeps only the first and
 * wakes the waiter via stop(); cancel() stops the same way with no result.
 */
package com.elrinex.sdk.bluetooth;

import com.elrinex.sdk.dispatch.Cancelled;

import java.util.UUID;

/**
 * 执行具体的指令
 * 如蓝牙配对,握手,发送数据和接受数据
 */
public abstract class Action<T, E> implements Runnable, Cancelled {

    // 操作的名字
    protected String mName;

    // 操作的超时时间
    protected long mTimeOut;

    // action的数据
    protected T mInputData;

    // 返回的数据
    protected E mReturnData;

    // 错误消息
    protected String mErrorMessage;

    // 是否停止的标志
    protected volatile boolean mStop;

    public Action(long timeOut) {
        this(UUID.randomUUID().toString(), timeOut, null);
    }

    public Action(String name, long timeOut, T data) {
        this.mName = name;
        this.mTimeOut = timeOut;

        mInputData = data;
    }

    /**
     * The lock and the mStop check make the first result win, so a later call, including the one
     * made from onTimeout, changes nothing.
     */
    protected void callBackData(E data, String msg) {
        synchronized (this) {
            if (!mStop) {
                mReturnData = data;
                mErrorMessage = msg;
                stop();
            }
        }
    }

    @Override
    public void cancel() {
        stop();
    }

    public boolean equals(Object o) {
        if (o instanceof Action) {
            Action a = (Action) o;
            return a.mName.equals(mName);
        }
        return super.equals(o);
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public E getReturnData() {
        // With no recorded result, a class marked StatusAction falls back to its annotation value
        // as a Boolean; if that fails, null is returned.
        if (mReturnData == null && getClass().isAnnotationPresent(StatusAction.class)) {
            try {
                mReturnData = (E) Boolean.valueOf(getClass().<StatusAction>getAnnotation(StatusAction.class).value());
            } catch (Exception e) {
                // just ignore
            }
        }
        return mReturnData;
    }

    protected void onTimeout() {
        callBackData(mReturnData, mErrorMessage);
    }

    /**
     * 实际的操作
     */
    protected abstract void perform();

    @Override
    public void run() {
        long dt = System.currentTimeMillis();
        perform();
        dt = System.currentTimeMillis() - dt;

        if (!mStop) {
            // Only the remaining time is waited: a timeout of 5000 with perform() taking 1200 ms
            // leaves 3800 ms, and zero or less skips the wait.
            dt = mTimeOut - dt;
            if (dt > 0) {
                synchronized (this) {
                    try {
                        // Checked again under the lock because stop() may have run after the outer
                        // check, and its notifyAll would then be missed.
                        if (!mStop) {
                            wait(dt);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            onTimeout();
        }

        destroy();
    }

    protected void destroy() {
    }

    protected void stop() {
        mStop = true;
        synchronized (this) {
            notifyAll();
        }
    }
}
