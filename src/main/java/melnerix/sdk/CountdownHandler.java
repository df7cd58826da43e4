package melnerix.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * Ticks a CountDownTimer2: each message calls onTick with the time left and schedules the next
 * tick, keeping ticks on the interval grid even when onTick takes time; at the end onFinish.
 */
class CountdownHandler extends Handler {

    private final CountDownTimer2 timer;

    CountdownHandler(CountDownTimer2 timer) {
        super(Looper.getMainLooper());
        this.timer = timer;
    }

    @Override
    public void handleMessage(Message msg) {
        synchronized (timer) {
            if (timer.mCancelled) {
                return;
            }
            long millisLeft = timer.mStopTimeInFuture - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                timer.onFinish();
                return;
            }
            long lastTickStart = SystemClock.elapsedRealtime();
            timer.onTick(millisLeft);
            long tickDuration = SystemClock.elapsedRealtime() - lastTickStart;
            long delay;
            if (millisLeft < timer.mCountdownInterval) {
                delay = Math.max(0, millisLeft - tickDuration);
            } else {
                delay = timer.mCountdownInterval - tickDuration;
                while (delay < 0) {
                    delay += timer.mCountdownInterval;
                }
            }
            sendMessageDelayed(obtainMessage(CountDownTimer2.MSG), delay);
        }
    }
}
