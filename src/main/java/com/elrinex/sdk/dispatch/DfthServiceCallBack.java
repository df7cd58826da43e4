package com.elrinex.sdk.dispatch;

import com.elrinex.sdk.network.response.DfthServiceResult;

/**
 * Receives the result of DfthServiceCall.asyncExecute; failures arrive here too, with a non-zero
 * mResult.
 */
public interface DfthServiceCallBack<T> {
    void onResponse(DfthServiceResult<T> result);
}
