package com.obrofen.ecg.sdk;

import com.obrofen.ecg.sdk.event.LoginResponseEvent;

/**
 * Callback invoked when a login request completed.
 */
@FunctionalInterface
public interface LoginCallback
{
    /**
     * Invoked when a login request completed.
     * @param event response event
     */
    void onLoginResponse(LoginResponseEvent event);
}
