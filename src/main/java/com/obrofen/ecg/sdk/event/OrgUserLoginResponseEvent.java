/*
 * Response event for an org user login, carrying only an error code and message.
 */
package com.obrofen.ecg.sdk.event;

public class OrgUserLoginResponseEvent extends ResponseEvent {
    public OrgUserLoginResponseEvent(int errorCode, String message) {
        super(errorCode, message);
    }
}
