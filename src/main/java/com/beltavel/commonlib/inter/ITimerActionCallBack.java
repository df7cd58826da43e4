package com.beltavel.commonlib.inter;

/**
 * Callback for countdown timers; timerId lets one listener serve several timers.
 */
public interface ITimerActionCallBack {

    /**
     * 定时器执行
     *
     * @param millisUntilFinished 距离定时器结束时间
     * @param timerId             定时器标识
     */
    void onTimerTick(long millisUntilFinished, int timerId);

    /**
     * 定时器结束
     *
     * @param timerId 定时器标识
     */
    void onFinishTimer(int timerId);
}
