package com.elrinex.sdk.dispatch;

/**
 * Receives the result of DfthCall.asyncExecute, on the main thread.
 */
public interface DfthCallBack<T> {
    void onResponse(DfthResult<T> result);
}
