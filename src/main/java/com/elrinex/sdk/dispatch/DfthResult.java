/*
 * Carries the outcome of one call: returned data, an error message and an integer error code. Both
 * public constructors set code 0, so for them success or failure shows only in the data and
 * message. createCanceledResult is the only factory that sets a non-zero code, 1000000, with null
 * data and an empty message.
 */
package com.elrinex.sdk.dispatch;

public class DfthResult<T> {
    private int mErrorCode;
    private final String mErrorMessage;
    private final T mReturnData;

    public DfthResult(T data) {
        this(data, "");
    }

    public static <T> DfthResult<T> createCanceledResult() {
        return new DfthResult<>(1000000);
    }

    private DfthResult(int code) {
        mReturnData = null;
        mErrorMessage = "";
        mErrorCode = code;
    }

    public DfthResult(T data, String errorMessage) {
        mReturnData = data;
        mErrorMessage = errorMessage;
        mErrorCode = 0;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public T getReturnData() {
        return mReturnData;
    }

    public void setErrorCode(int mErrorCode) {
        this.mErrorCode = mErrorCode;
    }
}
