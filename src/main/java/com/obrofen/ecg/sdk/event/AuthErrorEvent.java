/*
 * Carries an authentication error code and message; unlike the device events, it is not tied to a
 * device.
 */
package com.obrofen.ecg.sdk.event;

public class AuthErrorEvent {
    public final int code;
    public final String message;

    public AuthErrorEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
