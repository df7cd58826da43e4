package com.elrinex.sdk.dispatch;

/**
 * Something blocking that a call can stop from another thread; SimpleDfthCall.cancel() calls it.
 */
public interface Cancelled {
    void cancel();
}
