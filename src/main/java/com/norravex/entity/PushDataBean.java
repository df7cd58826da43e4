package com.norravex.entity;

import java.io.Serializable;

/**
 * Serializable holder for a call id, a media type and a list of user ids.
 */
public class PushDataBean implements Serializable{
    String callId;
    String mediaType;
    String[] userIdList;

    public String getCallId() {
        return callId;
    }

    public String getMediaType() {
        return mediaType;
    }

    /**
     * Returns the stored array itself, so changes made by the caller are visible in this bean.
     */
    public String[] getUserIdList() {
        return userIdList;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setUserIdList(String[] userIdList) {
        this.userIdList = userIdList;
    }
}
