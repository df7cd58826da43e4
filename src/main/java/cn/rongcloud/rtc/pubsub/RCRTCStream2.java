/*
 * Holds the descriptive state of one media stream: id, type, URL, tag, user, resource state,
 * enabled flag and the underlying track. Identity rests on media type and media id alone, and
 * equals and hashCode agree on those two fields. Tag, URL and user therefore do not affect
 * equality. reset clears the publish-related fields and keeps type, tag, user and track.
 * setEnabled is the only method here that reaches into the track.
 */
package cn.rongcloud.rtc.pubsub;

import android.text.TextUtils;

import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCResourceState;
import cn.rongcloud.rtc.core.MediaStreamTrack;
import cn.rongcloud.rtc.utils.FinLog;

@Deprecated
public class RCRTCStream2 {
    /**
     * Protected so subclasses assign it directly. setEnabled forwards to it when present.
     */
    protected MediaStreamTrack track;
    /**
     * Empty or null marks an unpublished stream to callers such as updateMediaResource.
     */
    String mediaUrl;
    String mediaId;
    String tag;
    String userId;
    RCRTCMediaType mediaType;
    RCRTCResourceState resourceState = RCRTCResourceState.NORMAL;
    /**
     * Reaches the track only when setEnabled runs, so a track assigned afterwards keeps its own
     * enabled state.
     */
    boolean enabled = true;

    public RCRTCStream2(String mediaId,
            RCRTCMediaType mediaType) {
        this.mediaId = mediaId;
        this.mediaType = mediaType;
    }

    public RCRTCStream2(String mediaId, RCRTCMediaType mediaType, String mediaUrl) {
        this(mediaId, mediaType);
        this.mediaUrl = mediaUrl;
    }

    public RCRTCStream2() {
    }


    public String getMediaUrl() {
        return mediaUrl;
    }

    public RCRTCMediaType getMediaType() {
        return mediaType;
    }

    public String getTag() {
        return tag;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getUserId() {
        return userId;
    }


    /**
     * True for the same object, or for two RCRTCStream2 with the same type (compared by reference)
     * and equal ids, where two null ids count as equal. For example, two VIDEO streams with id a
     * are equal even when their tags and URLs differ.
     */
    @Override
    public boolean equals(Object object) {
        boolean result = super.equals(object);
        if (result) {
            return true;
        }
        if (object instanceof RCRTCStream2) {
            RCRTCMediaType curType = getMediaType();
            RCRTCStream2 other = (RCRTCStream2) object;
            if (curType == other.getMediaType()
                    && TextUtils.equals(getMediaId(), other.getMediaId())) {
                return true;
            }
            return false;
        }

        return false;
    }

    /**
     * Keeps type, tag, user, enabled flag and track, so only the publish identity and state are
     * cleared.
     */
    protected void reset() {
        mediaUrl = null;
        mediaId = null;
        resourceState = RCRTCResourceState.NORMAL;
    }

    public RCRTCResourceState getResourceState() {
        return resourceState;
    }

    public MediaStreamTrack getTrack() {
        return track;
    }


    /**
     * Combines the two hashes as 31 times the type hash plus the id hash, using 0 for nulls, to
     * match equals. Since setMediaId and reset change the id, a stream changed while held in a
     * hash set or map is no longer found under its old hash.
     */
    @Override
    public int hashCode() {
        RCRTCMediaType curType = getMediaType();
        String curId = getMediaId();
        int result = curType != null ? curType.hashCode() : 0;
        return 31 * result + (curId != null ? curId.hashCode() : 0);
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        return "RongRTCStream{"
                + "mediaType=" + mediaType
                + ", mediaUrl='" + mediaUrl + '\''
                + ", mediaId='" + mediaId + '\''
                + ", tag='" + tag + '\''
                + ", userId='" + userId + '\''
                + ", resourceState=" + resourceState
                + '}';
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMediaType(RCRTCMediaType mediaType) {
        this.mediaType = mediaType;
    }

    public void setResourceState(RCRTCResourceState resourceState) {
        this.resourceState = resourceState;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        FinLog.i(getClass().getSimpleName(),
                "setEnable " + mediaId + "  " + mediaType + " as " + enabled);

        // Without a track, only the flag changes.
        if (track != null) {
            track.setEnabled(enabled);
        }
    }

    public RCRTCStream2(String mediaId,
            RCRTCMediaType mediaType,
            String mediaUrl,
            String tag,
            String userId,
            RCRTCResourceState resourceState) {
        // Chains through the two- and three-argument constructors so id, type and URL are set the
        // same way as there.
        this(mediaId, mediaType, mediaUrl);
        this.tag = tag;
        this.userId = userId;
        this.resourceState = resourceState;
    }
}
