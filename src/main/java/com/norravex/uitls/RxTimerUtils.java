/*
 * Runs RxJava timers that deliver on the Android main thread and pass each emitted value to an
 * RxAction callback. timer fires once after a delay and interval fires repeatedly. Both store
 * their subscription in one shared field, which cancel disposes. Starting a second timer on the
 * same instance overwrites that field, so cancel then stops only the most recent one.
 */
package com.norravex.uitls;

import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RxTimerUtils {
    /**
     * Assigned in onSubscribe by whichever timer started last.
     */
    private Disposable mDisposable;

    /**
     * milliseconds毫秒后执行next操作
     *
     * @param period
     * @param rxAction
     */
    public void timer(long period, final RxAction rxAction) {

        // Observable.timer emits the single value 0 after period milliseconds and then completes,
        // which triggers the cancel below.
        Observable.timer(period, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if (rxAction != null) {
                            rxAction.action(aLong);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        cancel();
                    }

                    @Override
                    public void onComplete() {

                        cancel();
                    }
                });


    }


    /**
     * 每隔milliseconds后执行
     *
     * @param period
     * @param rxAction
     */
    public void interval(long period, final RxAction rxAction) {

        // Emits 0, 1, 2 and so on, once every period milliseconds with the first value after one
        // full period; with 1000 the values are 0 at 1s and 1 at 2s. It never completes by itself,
        // so only cancel stops it.
        Observable.interval(period, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if (rxAction != null) {
                            rxAction.action(aLong);
                        }
                    }

                    // The terminal callbacks do nothing here, so the handle stays in mDisposable
                    // until cancel is called.
                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 取消定时操作
     */
    public void cancel() {

        // Calling cancel twice, or before any timer has started, does nothing.
        if (mDisposable != null && !mDisposable.isDisposed()) {

            mDisposable.dispose();
        }

    }

    public interface RxAction {

        /**
         * Receives the value the timer emitted, which is 0 for timer and the tick count for
         * interval.
         */
        void action(long mun);
    }
}
