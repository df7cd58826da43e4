package melnerix.sdk;

import android.os.Handler;
import android.os.SystemClock;

public abstract class CountDownTimer2 {

    static final int MSG = 1;
    private long mMillisInFuture;

    // countdown interval (ms)
    long mCountdownInterval;

    long mStopTimeInFuture;

    // boolean representing if the timer was cancelled
    boolean mCancelled = false;

    private Handler mHandler = new CountdownHandler(this);

    public CountDownTimer2(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    /**
     * Cancel the countdown.
     */
    public final void cancel() {
        // Pending ticks are dropped before the flag is set, so no queued message from this run is
        // delivered afterwards.
        mHandler.removeMessages(MSG);
        mCancelled = true;
    }

    /**
     * Callback fired on regular interval.
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();

    /**
     * A non-positive duration calls onFinish() synchronously on the caller's thread and posts no
     * message, so onTick never fires.
     */
    public final synchronized CountDownTimer2 start() {
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        // The end time uses elapsedRealtime(), so changes to the wall clock do not move it.
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        mCancelled = false;
        return this;
    }


    public final void setCountdownInterval(long countdownInterval) {
        mCountdownInterval = countdownInterval;
    }

    /**
     * Only start() reads this value, so a change takes effect on the next start(), not on a
     * countdown already running.
     */
    public final void setMillisInFuture(long millisInFuture){
        mMillisInFuture = millisInFuture;
    }
}
