/*
 * Event signalling that SDK initialisation finished, carrying only its error code.
 */
package com.obrofen.ecg.sdk.event;

public class SdkInitializedEvent {
    public final int errorCode;

    public SdkInitializedEvent(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
