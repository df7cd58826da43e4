/*
 * Immutable pair of an error code and a message for a failed authorization, built through either
 * the constructor or the equivalent create factory. toString puts both fields on one line, for
 * example SdkSession{errorCode=3, errorMessage='x'}.
 */
package com.normezo.android.oauth;

/**
 * 授权失败的结果：错误码和错误信息
 */
class SdkSession {
    final int errorCode;
    final String errorMessage;

    SdkSession(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    static SdkSession create(int errorCode, String errorMessage) {
        return new SdkSession(errorCode, errorMessage);
    }

    @Override
    public String toString() {
        return "SdkSession{errorCode=" + errorCode + ", errorMessage='" + errorMessage + "'}";
    }
}
