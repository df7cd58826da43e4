package com.elrinex.sdk.dispatch;

import com.elrinex.sdk.network.response.DfthServiceResult;

/**
 * A server request that runs on the calling thread (syncExecute) or in the background
 * (asyncExecute).
 */
public interface DfthServiceCall<T> {
    DfthServiceResult<T> syncExecute();

    void asyncExecute(DfthServiceCallBack<T> callBack);
}
