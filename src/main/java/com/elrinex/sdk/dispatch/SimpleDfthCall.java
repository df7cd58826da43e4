/*
 * Base class for a cancellable call; subclasses put the work in execute(). syncExecute returns the
 * canceled result if cancel() came first, and otherwise runs execute() on the caller's thread.
 * asyncExecute runs syncExecute on the io scheduler and passes the result to the callback on the
 * main thread.
 */
package com.elrinex.sdk.dispatch;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public abstract class SimpleDfthCall<T> implements DfthCall<T> {


    /**
     * Subclasses set this to the step currently running, so cancel() can interrupt it as well as
     * set the flag.
     */
    protected Cancelled mCancell;
    /**
     * Volatile, so a cancel() from another thread is seen at once by the worker
     * thread.
     */
    private volatile boolean mIsCanceled;
    public abstract DfthResult<T> execute();


    @Override
    public void asyncExecute(final DfthCallBack<T> callBack) {
        Observable.create(new ObservableOnSubscribe<DfthResult<T>>() {
            @Override
            public void subscribe(ObservableEmitter<DfthResult<T>> e) throws Exception {
                e.onNext(syncExecute());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DfthResult<T>>() {
            @Override
            public void accept(DfthResult<T> dfthResult) throws Exception {
                callBack.onResponse(dfthResult);
            }
        });
    }

    @Override
    public void cancel() {
        // The flag is set before the step is cancelled, so a subclass that checks isCancelled()
        // after the step returns sees the cancel. mCancell is read once into a local, so a null
        // check and its use see the same value.
        mIsCanceled = true;
        Cancelled cancelled = mCancell;
        if (cancelled != null) {
            cancelled.cancel();
        }
    }

    protected DfthResult<T> cancelResult() {
        return DfthResult.createCanceledResult();
    }

    @Override
    public boolean isCancelled() {
        return mIsCanceled;
    }

    @Override
    public DfthResult<T> syncExecute() {
        if (isCancelled()) {
            return cancelResult();
        }
        return execute();
    }
}
