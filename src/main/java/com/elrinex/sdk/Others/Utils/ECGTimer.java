/*
 * Abstract repeating timer: a subclass supplies onTick, start schedules it every period
 * milliseconds, and stop ends it. The CountDownTimer is created inside a task posted to the main
 * thread through DispatchUtils. Both that task and stop lock the instance, so the started flag and
 * the timer field are checked and changed by one side at a time.
 */
package com.elrinex.sdk.Others.Utils;

import android.os.CountDownTimer;

import com.elrinex.sdk.dispatch.DispatchTask;
import com.elrinex.sdk.dispatch.DispatchUtils;

public abstract class ECGTimer {

    private CountDownTimer mCountDownTimer;
    private long mPeriod;
    private volatile boolean mStarted;

    public ECGTimer(long period) {
        // The period is in milliseconds and becomes the CountDownTimer's tick interval.
        mPeriod = period;
    }

    public void start() {
        mStarted = true;
        DispatchUtils.performMainThread(new DispatchTask() {
            @Override
            public void accept(Object o) throws Exception {
                synchronized (ECGTimer.this) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                if (!mStarted) {
                    return;
                }

                // The total is Integer.MAX_VALUE ms, about 24.8 days. onFinish does nothing, so
                // ticks end after that unless start is called again.
                mCountDownTimer = new CountDownTimer(Integer.MAX_VALUE, mPeriod) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        ECGTimer.this.onTick();
                    }

                    @Override
                    public void onFinish() {

                    }
                };
                mCountDownTimer.start();
                }
            }
        });
    }

    public void stop() {
        // A stop issued before the posted start task runs clears the started flag, so that task
        // does not start the timer. Starting again cancels any earlier timer first.
        synchronized (this) {
            mStarted = false;
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
        }
    }


    public abstract void onTick();

}
