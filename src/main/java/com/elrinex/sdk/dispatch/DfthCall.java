package com.elrinex.sdk.dispatch;

/**
 * A device or storage job that runs either on the calling thread (syncExecute) or in the
 * background with the result posted to a callback (asyncExecute), and can be cancelled.
 */
public interface DfthCall<T> {
    DfthResult<T> syncExecute();

    void asyncExecute(DfthCallBack<T> callBack);

    void cancel();

    boolean isCancelled();
}
