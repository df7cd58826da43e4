package com.elrinex.sdk.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of every SDK server reply, {"result": code, "errcode": detail, "msg": message,
 * "data": payload}. Code 0 is
 * success; local failures use 20000 (request failed), 10000/10001 (network) or an HTTP status.
 */
public class DfthServiceResult<T> implements Serializable {
    @SerializedName("result")
    public int mResult;
    /**
     * Server error detail when result is 1, e.g. 203002 (the ECG piece exists already).
     */
    @SerializedName("errcode")
    public int mErrorCode;
    @SerializedName("msg")
    public String mMessage;
    @SerializedName("data")
    public T mData;

    public DfthServiceResult(int result) {
        this(result, null);
    }

    public DfthServiceResult(int result, String message) {
        this(result, message, null);
    }

    public DfthServiceResult(int result, String message, T data) {
        mResult = result;
        mMessage = message;
        mData = data;
    }
}
