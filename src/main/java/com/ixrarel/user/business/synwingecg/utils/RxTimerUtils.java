/*
 * Runs a callback on the Android main thread, either repeatedly or once after a delay, using
 * RxJava observables. Both methods store their subscription in the same field, so cancel stops
 * whichever one was started last. interval keeps ticking until cancel is called, while timer fires
 * once and then disposes itself.
 */
package com.ixrarel.user.business.synwingecg.utils;

import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RxTimerUtils {
    /**
     * Holds only the subscription from the most recent call to interval or timer.
     */
    private Disposable mDisposable;

    public void cancel() {
        // Does nothing if nothing has been started or the subscription is already disposed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public void interval(long milliseconds, final RxAction rxAction) {
        // The first tick comes after one full period, not immediately. With 1000 ms, the action
        // receives 0 at 1 s, then 1 at 2 s, and so on.
        Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long number) {
                        // With a null action the interval still runs and ticks; only the callback
                        // is skipped.
                        if (rxAction != null) {
                            rxAction.action(number);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void timer(long milliseconds, final RxAction rxAction) {
        // Emits the single value 0 after the delay and then completes, so the action receives 0
        // once unless cancel comes first.
        Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long number) {
                        if (rxAction != null) {
                            rxAction.action(number);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        RxTimerUtils.this.cancel();
                    }

                    @Override
                    public void onComplete() {
                        // Disposing on completion marks the subscription as ended, so a later
                        // cancel does nothing.
                        RxTimerUtils.this.cancel();
                    }
                });
    }

    public interface RxAction {
        void action(long number);
    }
}
