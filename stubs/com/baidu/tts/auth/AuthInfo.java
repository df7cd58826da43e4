/*
 * Stand-in for the Baidu speech SDK's com.baidu.tts.auth.AuthInfo: the answer of the authorisation
 * check, with the error when it failed.
 */
package com.baidu.tts.auth;

public class AuthInfo {
    private final TtsError mTtsError;

    public AuthInfo(TtsError error) {
        mTtsError = error;
    }

    public boolean isSuccess() {
        return mTtsError == null;
    }

    public TtsError getTtsError() {
        return mTtsError;
    }

    public static class TtsError {
        private final String mDetailMessage;

        public TtsError(String detailMessage) {
            mDetailMessage = detailMessage;
        }

        public String getDetailMessage() {
            return mDetailMessage;
        }
    }
}
