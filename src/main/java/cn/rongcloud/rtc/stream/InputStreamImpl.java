/*
 * Exposes a remote stream as an RCRTCInputStream by delegating every query and action to a
 * BaseVideoInputStream. The tag, media type and source go to the base class at construction, while
 * getters read live values from the source. Resource state and media type are converted between
 * enum types through their integer values.
 */
package cn.rongcloud.rtc.stream;

import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCResourceState;
import cn.rongcloud.rtc.stream.input.BaseVideoInputStream;
import cn.rongcloud.rtc.stream.input.VideoInputStream;

/**
 * 远端音视频输入流
 */
public class InputStreamImpl extends StreamBase implements RCRTCInputStream {


    protected BaseVideoInputStream source;

    public InputStreamImpl(BaseVideoInputStream baseVideoInputStream){
        // The media type is rebuilt from the source's integer value. A null argument throws before
        // the field is assigned.
        super(baseVideoInputStream.getTag(), RCRTCMediaType.getMediaType(baseVideoInputStream.getMediaType().getValue()), baseVideoInputStream);
        this.source =  baseVideoInputStream;
    }

    @Override
    public void setMediaId(String streamId) {
        this.source.setMediaId(streamId);
    }

    @Override
    public synchronized void mute(boolean isMuted) {
        // The negated isMuted flag is passed to setEnabled.
        this.source.setEnabled(!isMuted);
    }
    /**
     * 获取当前流的媒体类型
     * @return RCRTCMediaType
     */
    @Override
    public RCRTCMediaType getMediaType() {
        return this.source.getMediaType();
    }

    @Override
    public RCRTCResourceState getResourceState() {
        // Converts by integer value, so both enums must use matching values for each state.
        return RCRTCResourceState.valueOf(this.source.getResourceState().getValue());
    }


    @Override
    public String getStreamId() {
        return this.source.getMediaId();
    }

    @Override
    public String getTag() {
        return this.source.getTag();
    }

    public VideoInputStream getSource() {
        // Throws ClassCastException if the source is some other BaseVideoInputStream subtype.
        return (VideoInputStream) this.source;
    }
}
