/*
 * Base for response events, holding an error code and an optional message that the subclasses
 * extend.
 */
package com.obrofen.ecg.sdk.event;

public abstract class ResponseEvent {
    public final int errorCode;
    public final String message;

    public ResponseEvent(int errorCode) {
        this(errorCode, null);
    }

    public ResponseEvent(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Builds the fragment that subclasses embed in their own toString. For example, it gives
        // errorCode=3, message='busy', or an unquoted message=null when no message is set.
        return "errorCode=" + errorCode +
                ", message=" + (message == null ? "null" : "'" + message + '\'');
    }
}
