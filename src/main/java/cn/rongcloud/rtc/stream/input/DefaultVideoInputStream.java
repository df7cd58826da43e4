/*
 * Video input stream with an empty media URL and NORMAL resource state; its reset also releases
 * the current view after the base reset clears the frame listener.
 */
package cn.rongcloud.rtc.stream.input;

import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCResourceState;
import cn.rongcloud.rtc.pubsub.ResourceState;

@Deprecated
public class DefaultVideoInputStream extends BaseVideoInputStream {

    private ResourceState state = ResourceState.INIT;
    public DefaultVideoInputStream(String id, RCRTCMediaType mediaType, String userId,String tag) {
        super(id, mediaType, "",userId,tag, RCRTCResourceState.NORMAL);
    }

    @Override
    public void reset(){
        super.reset();
        if(videoView != null){
            videoView.release();
        }
    }

}
