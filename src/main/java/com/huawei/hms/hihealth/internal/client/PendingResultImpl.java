package com.huawei.hms.hihealth.internal.client;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.hms.common.internal.Preconditions;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.Result;
import com.huawei.hms.support.api.client.ResultCallback;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * One-shot result holder: deliverResult stores the value and releases any awaiter or callback.
 * Cancellation is not supported.
 */
public class PendingResultImpl<R extends Result> extends PendingResult<R> {
    private R result;

    private ResultCallback callback;

    private Looper looper;

    private Awaiter awaiter;

    /**
     * check that the current thread is not the main thread, then wait for the result
     *
     * @return result
     */
    @Override
    public R await() {
        Preconditions.checkNotMainThread();
        // A result delivered before the wait starts returns at once, since a fresh latch would
        // never be counted down.
        synchronized (this) {
            if (result != null) {
                return result;
            }
            // Each wait creates a new Awaiter, so only the most recent waiter is released by
            // deliverResult.
            awaiter = new Awaiter<R>();
        }
        try {
            awaiter.await2();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            Log.e("PendingResult", "PendingResultImpl.await(): catch a InterruptedException");
        }
        // After an interrupt this may still be null.
        return result;
    }

    @Override
    public void cancel() {
        // do nothing
    }

    @Override
    public boolean isCanceled() {
        return false;
    }

    /**
     * set result callback
     *
     * @param callback result callback
     * @param timeout  timeout in TimeUnit
     * @param timeUnit unit in TimeUnit
     */
    @Override
    public void setResultCallback(ResultCallback callback, long timeout, TimeUnit timeUnit) {
        this.callback = callback;
        // With a result already present the callback runs at once on the calling thread and no
        // timeout applies.
        if (result != null && this.callback != null) {
            this.callback.onResult(result);
        } else {
            // Otherwise this blocks the caller up to the timeout; a result delivered in that time
            // reaches the callback through deliverResult, else the callback gets whatever result
            // exists, possibly null.
            awaiter = new Awaiter<R>();
            boolean released = false;
            try {
                released = awaiter.awaitTimeout(timeout, timeUnit);
                if (!released) {
                    Log.e("PendingResult", "Timed out waiting for Task");
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                Log.e("PendingResult", "setResultCallback: catch a InterruptedException");
            }

            if (!released && this.callback != null) {
                this.callback.onResult(result);
            }
        }
    }

    /**
     * check that the current thread is not the main thread, then wait for the result
     *
     * @param timeout  timeout in TimeUnit
     * @param timeUnit unit in TimeUnit
     * @return result
     */
    @Override
    public R await(long timeout, TimeUnit timeUnit) {
        Preconditions.checkNotMainThread();
        synchronized (this) {
            if (result != null) {
                return result;
            }
            awaiter = new Awaiter<R>();
        }
        try {
            if (!awaiter.awaitTimeout(timeout, timeUnit)) {
                Log.e("PendingResult", "Timed out waiting for Task");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            Log.e("PendingResult", "PendingResultImpl.await(long,TimeUnit): catch a InterruptedException");
        }
        return result;
    }

    public void deliverResult(R rse) {
        // Stored before releasing the awaiter so the woken thread reads the new value.
        synchronized (this) {
            this.result = rse;
            if (awaiter != null) {
                awaiter.onResult(result);
            }
        }
        if (callback == null) {
            return;
        }
        // With a looper the callback is posted to that looper's thread; otherwise it runs on the
        // delivering thread.
        if (looper != null) {
            new Handler(looper).post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(result);
                }
            });
        } else {
            this.callback.onResult(rse);
        }
    }

    @Override
    public void setResultCallback(Looper looper, ResultCallback resultCallback) {
        this.callback = resultCallback;
        this.looper = looper;
    }

    @Override
    public void setResultCallback(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    /**
     * Single-use latch; the delivered value is ignored because the outer class reads its own
     * field.
     */
    private static class Awaiter<R> implements ResultCallback<R> {
        private final CountDownLatch latch = new CountDownLatch(1);

        Awaiter() {
        }

        void await2() throws InterruptedException {
            latch.await();
        }

        boolean awaitTimeout(long timeoutInMs, TimeUnit timeUnit) throws InterruptedException {
            return latch.await(timeoutInMs, timeUnit);
        }

        @Override
        public void onResult(R rse) {
            latch.countDown();
        }
    }
}
