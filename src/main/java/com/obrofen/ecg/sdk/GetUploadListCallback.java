package com.obrofen.ecg.sdk;

import com.obrofen.ecg.sdk.event.GetUploadListResponseEvent;

/**
 * Callback invoked when a get upload list request completed.
 */
@FunctionalInterface
public interface GetUploadListCallback
{
    /**
     * Invoked when a get upload list request completed.
     * @param event response event
     */
    void onGetUploadListResponse(GetUploadListResponseEvent event);
}
