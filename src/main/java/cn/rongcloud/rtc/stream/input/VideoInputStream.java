/*
 * Video input stream that takes its media URL and resource state from the caller and also keeps a
 * separate state and a second tag string. Setting the state back to INIT releases the view and
 * drops the reference to it. reset only releases the view and keeps the field.
 */
package cn.rongcloud.rtc.stream.input;

import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCResourceState;
import cn.rongcloud.rtc.pubsub.ResourceState;

@Deprecated
public class VideoInputStream extends BaseVideoInputStream {

    private ResourceState state = ResourceState.INIT;
    private String tag2 = "2";

    public VideoInputStream(String id, RCRTCMediaType mediaType, String userId, String mediaUrl, String tag,RCRTCResourceState state) {
        super(id, mediaType, mediaUrl,userId,tag, state);
    }

    public void setState(ResourceState state) {
        this.state = state;
        // After INIT the view is null, so a later setTrack3 renders nothing until setVideoView is
        // called again.
        if(state == ResourceState.INIT){
            if(videoView != null){
                videoView.release();
                videoView = null;
            }
        }
    }

    public void setTag2(String tag2) {
        this.tag2 = tag2;
    }


    @Override
    public void reset(){
        super.reset();
        if(videoView != null){
            videoView.release();
        }
    }

    public String getTag2() {
        return tag2;
    }

    public ResourceState getState() {
        return state;
    }

}
