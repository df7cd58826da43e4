package com.obrofen.ecg.sdk;

import com.obrofen.ecg.sdk.event.GetDeviceResponseEvent;

/**
 * Callback invoked when a get device request completed.
 */
@FunctionalInterface
public interface GetDeviceCallback
{
    /**
     * Invoked when a get device request completed.
     * @param event response event
     */
    void onGetDeviceResponse(GetDeviceResponseEvent event);
}
