package com.obrofen.ecg.sdk;

import com.obrofen.ecg.sdk.event.OrgUserLoginResponseEvent;

/**
 * Callback invoked when an organization user login request completed.
 */
public interface OrgUserLoginCallback
{
    /**
     * Invoked when an organization user login request completed.
     * @param event response event
     */
    void onOrgUserLoginResponse(OrgUserLoginResponseEvent event);
}
