/*
 * Gives DfthServiceCall implementations an asyncExecute that runs syncExecute on the io scheduler
 * and passes the DfthServiceResult to the callback on the main thread. There is no cancel state
 * here, unlike SimpleDfthCall. A null callback is allowed; the result is then dropped.
 */
package com.elrinex.sdk.dispatch;

import com.elrinex.sdk.network.response.DfthServiceResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public abstract class SimpleDfthServiceCall<T> implements DfthServiceCall<T> {
    @Override
    public void asyncExecute(final DfthServiceCallBack<T> callBack) {
        Observable.create(new ObservableOnSubscribe<DfthServiceResult<T>>() {
            @Override
            public void subscribe(ObservableEmitter<DfthServiceResult<T>> e) throws Exception {
                e.onNext(syncExecute());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DfthServiceResult<T>>() {
            @Override
            public void accept(DfthServiceResult<T> dfthServiceResult) throws Exception {
                if (callBack != null) callBack.onResponse(dfthServiceResult);
            }
        });
    }
}
