/*
 * Video input stream that keeps its stream type as a numeric string in the source's tag2. Any
 * source that is not a DefaultVideoInputStream is cast to TaggedVideoInputStream.
 */
package cn.rongcloud.rtc.stream;

import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoView;
import cn.rongcloud.rtc.base.RCRTCStreamType;
import cn.rongcloud.rtc.stream.input.BaseVideoInputStream;
import cn.rongcloud.rtc.stream.input.DefaultVideoInputStream;
import cn.rongcloud.rtc.pubsub.input.TaggedVideoInputStream;

public class VideoInputStream extends InputStreamImpl implements RCRTCVideoInputStream {

    public VideoInputStream(BaseVideoInputStream inputStream) {
        super(inputStream);
    }


    /**
     * Default sources ignore the value, so their type stays 1.
     */
    public void setStreamTypeValue(int typeValue) {
        if (!(this.source instanceof DefaultVideoInputStream)) {
            ((TaggedVideoInputStream) this.source).setTag2(String.valueOf(typeValue));
        }
    }

    @Override
    public RCRTCStreamType getStreamType() {
        int typeValue;
        if (!(this.source instanceof DefaultVideoInputStream)) {
            // tag2 must hold an integer string; for example, after setStreamTypeValue(2) it holds
            // "2" and reads back as 2, while non-numeric text throws NumberFormatException.
            typeValue = Integer.valueOf(((TaggedVideoInputStream) this.source).getTag2());
        } else {
            // The default source reports type value 1.
            typeValue = 1;
        }

        return RCRTCStreamType.valueOf(typeValue);
    }

    @Override
    public synchronized RCRTCVideoView getVideoView() {
        return this.source.getVideoView();
    }

    @Override
    public void setStreamType(RCRTCStreamType streamType) {
        setStreamTypeValue(streamType.getValue());
    }

    @Override
    public synchronized void setVideoView(RCRTCVideoView videoView) {
        this.source.setVideoView(videoView);
    }


    @Override
    public boolean isMute() {
        // Always reports unmuted, overriding the parent's track-based check.
        return false;
    }

}
