/*
 * Runs Action objects and DispatchTask callbacks on RxJava schedulers, and delivers results on the
 * Android main thread where a callback is given. The two asynchronous action runners share the
 * sActions registry through isExistAction. An action equal to one still running is therefore
 * dropped, not queued, and each entry is removed once its run() ends. Most runners acquire a wake
 * lock before scheduling and release it after the work or callback. perfromSyncAction instead runs
 * the action on the caller's thread and wraps its data and message in a DfthResult.
 */
package com.elrinex.sdk.dispatch;

import com.elrinex.sdk.Others.Utils.WakeLockUtils;
import com.elrinex.sdk.bluetooth.Action;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DispatchUtils {

    /**
     * Holds actions that are currently running asynchronously. contains() uses the Action's
     * equals, so two distinct but equal actions count as duplicates.
     */
    private static final List<Action> sActions = Collections.synchronizedList(new ArrayList<Action>());

    /**
     * Checks and registers in one locked step, so only one of two equal submits passes the check.
     */
    private static synchronized <T, E> boolean isExistAction(Action<T, E> action) {
        if (sActions.contains(action)) {
            return true;
        }
        sActions.add(action);
        return false;
    }

    /**
     * The scheduler argument chooses the thread for run(). The emitted action is observed on the
     * main thread with no consumer, so nothing is reported back to the caller.
     */
    public static <T, E> void performAsnycAction(final Action<T, E> action, Scheduler scheduler) {
        if (action == null) {
            return;
        }
        // A duplicate returns before the wake lock is taken, which keeps each acquire paired with
        // one release.
        if (isExistAction(action)) {
            return;
        }
        WakeLockUtils.acquireWakeLock();
        Observable.create(new ObservableOnSubscribe<Action<T, E>>() {
            @Override
            public void subscribe(ObservableEmitter<Action<T, E>> e) throws Exception {
                // The action is removed and the wake lock released even if run() throws.
                try {
                    action.run();
                    e.onNext(action);
                } finally {
                    sActions.remove(action);
                    WakeLockUtils.relaseWakeLock();
                }
            }
        }).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * Fires once after the delay. Because of trampoline, task.accept runs on the timer's own
     * thread rather than on a separate worker. The wake lock is released after accept returns.
     */
    public static <T> void performDelay(final DispatchTask<T> task, long delayInMilliseconds) {
        WakeLockUtils.acquireWakeLock();
        Observable.timer(delayInMilliseconds, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.trampoline())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        task.accept(task.getData());
                        WakeLockUtils.relaseWakeLock();
                    }
                });
    }

    /**
     * Posts the task's data to the main thread with no delay and no wake lock.
     */
    public static <T> void performMainThread(DispatchTask<T> task) {
        Observable.just(task.getData())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(task);
    }

    public static <T> void performMainThreadDelay(final DispatchTask<T> task, long delayInMilliseconds) {
        WakeLockUtils.acquireWakeLock();
        Observable.timer(delayInMilliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        task.accept(task.getData());
                        WakeLockUtils.relaseWakeLock();
                    }
                });
    }

    /**
     * The first call comes after one period and later calls every period milliseconds, on a new
     * thread and with no wake lock. No handle is returned to the caller.
     */
    public static <T> void performTimer(final DispatchTask<T> task, long period) {
        Observable.interval(period, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.newThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        task.accept(task.getData());
                    }
                });
    }

    /**
     * Returns null for a null action. Otherwise it blocks the calling thread for the whole of
     * run() and skips the duplicate check.
     */
    public static <T, E> DfthResult<E> perfromSyncAction(final Action<T, E> action) {
        if (action == null) {
            return null;
        }
        action.run();
        return new DfthResult<>(action.getReturnData(), action.getErrorMessage());
    }


    /**
     * Uses the same duplicate check as the scheduler overload, but always runs on the io scheduler
     * and reports to callBack on the main thread. The wake lock stays held until
     * callBack.onResponse has returned.
     */
    public static <T, E> void performAsnycAction(final Action<T, E> action, final DfthCallBack<E> callBack) {
        if (action == null) {
            return;
        }
        if (isExistAction(action)) {
            return;
        }
        WakeLockUtils.acquireWakeLock();
        Observable.create(new ObservableOnSubscribe<Action<T, E>>() {
            @Override
            public void subscribe(ObservableEmitter<Action<T, E>> e) throws Exception {
                try {
                    action.run();
                    e.onNext(action);
                } finally {
                    // Only the registry entry is cleared here; the consumer below that runs
                    // releases the wake lock.
                    sActions.remove(action);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Action<T, E>>() {
            @Override
            public void accept(Action<T, E> action) throws Exception {
                callBack.onResponse(new DfthResult<E>(action.getReturnData(), action.getErrorMessage()));
                WakeLockUtils.relaseWakeLock();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // When run() fails, callBack still gets a DfthResult built from whatever data and
                // message the action holds. An error is therefore reported through the same
                // callback method as a result.
                callBack.onResponse(new DfthResult<E>(action.getReturnData(), action.getErrorMessage()));
                WakeLockUtils.relaseWakeLock();
            }
        });
    }
}
