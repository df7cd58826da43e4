/*
 * Stream wrapper whose getters read from the RCRTCStream2 backend, not from its own fields. Media
 * type, resource state, stream id and tag all come from the backend, and mute state comes from the
 * backend's track. setSessionId and mute write through to the backend.
 */
package cn.rongcloud.rtc.stream;

import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCResourceState;
import cn.rongcloud.rtc.base.RCRTCStream;
import cn.rongcloud.rtc.core.MediaStreamTrack;
import cn.rongcloud.rtc.pubsub.RCRTCStream2;

public class StreamBase implements RCRTCStream {

    /**
     * Source of truth for the RCRTCStream getters; subclasses may replace it.
     */
    protected RCRTCStream2 backend;

    private RCRTCMediaType mediaType;
    private String streamKey;
    private String sessionId;
    private String label;

    private RCRTCResourceState resourceState = RCRTCResourceState.NORMAL;
    private boolean enabled = true;
    protected MediaStreamTrack track;

    public StreamBase(String tag, RCRTCMediaType mediaType,RCRTCStream2 backend) {


        this.streamKey = tag;
        this.mediaType = mediaType;

        this.backend = backend;

    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        // The session id becomes the backend's media id, which is what getStreamId returns.
        this.backend.setMediaId(this.sessionId);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }


    @Override
    public RCRTCMediaType getMediaType() {
        return this.backend.getMediaType();
    }


    @Override
    public RCRTCResourceState getResourceState() {
        return this.backend.getResourceState();
    }

    @Override
    public String getStreamId() {
        return this.backend.getMediaId();
    }

    @Override
    public String getTag() {
        return this.backend.getTag();
    }

    @Override
    public boolean isMute() {
        MediaStreamTrack track = this.backend.getTrack();
        // A backend with no track counts as muted.
        return track != null ? !track.enabled() : true;
    }

    @Override
    public synchronized void mute(boolean mute) {
        this.enabled = !mute;
        if (this.track != null) {
            this.track.setEnabled(enabled);
        }
        this.backend.setEnabled(enabled);
    }

}
