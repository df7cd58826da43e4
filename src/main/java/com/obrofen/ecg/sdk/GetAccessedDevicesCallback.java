package com.obrofen.ecg.sdk;

import com.obrofen.ecg.sdk.event.GetAccessedDevicesResponseEvent;

/**
 * Callback invoked when a get accessed devices request completed.
 */
@FunctionalInterface
public interface GetAccessedDevicesCallback
{
    /**
     * Invoked when a get accessed devices request completed.
     * @param event response event
     */
    void onGetAccessedDevicesResponse(GetAccessedDevicesResponseEvent event);
}
