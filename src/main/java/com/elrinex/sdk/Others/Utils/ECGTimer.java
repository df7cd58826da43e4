package com.elrinex.sdk.Others.Utils;

import android.os.CountDownTimer;

import com.elrinex.sdk.dispatch.DispatchTask;
import com.elrinex.sdk.dispatch.DispatchUtils;

/**
 * Repeating timer that calls onTick every period milliseconds until stopped.
 */
public abstract class ECGTimer {

    private CountDownTimer mCountDownTimer;
    private long mPeriod;

    public ECGTimer(long period) {
        mPeriod = period;
    }

    public void start() {
        // CountDownTimer is created on the main thread, so ticks are delivered through a Handler
        // on the main looper.
        DispatchUtils.performMainThread(new DispatchTask() {
            @Override
            public void accept(Object o) throws Exception {

                // Integer.MAX_VALUE milliseconds, about 24.8 days, makes the countdown effectively
                // endless.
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
        });
    }

    public void stop() {
        // A stop issued before the posted start task runs finds the timer still null and does
        // nothing, so the timer starts anyway. Calling start twice leaves the first timer running
        // with no reference kept.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }


    public abstract void onTick();

}
