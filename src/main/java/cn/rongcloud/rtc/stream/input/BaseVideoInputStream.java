/*
 * Wraps one remote media track as a stream, forwards each received video frame to an optional
 * listener, and passes the track and an optional view to the view manager for rendering. The track
 * and the view can arrive in either order. setVideoView renders at once if a track is already set,
 * and setTrack3 renders if a view is already set. setTrack3 moves a single lazily created sink
 * from the old track to the new one. reset clears the listener, so frames that arrive later are
 * dropped.
 */
package cn.rongcloud.rtc.stream.input;

import cn.rongcloud.rtc.api.stream.RCRTCVideoView;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCRemoteVideoFrame;
import cn.rongcloud.rtc.base.RCRTCResourceState;
import cn.rongcloud.rtc.core.MediaStreamTrack;
import cn.rongcloud.rtc.core.VideoFrame;
import cn.rongcloud.rtc.core.VideoSink;
import cn.rongcloud.rtc.core.VideoTrack;
import cn.rongcloud.rtc.engine.view.RongRTCVideoViewManager;
import cn.rongcloud.rtc.listener.VideoFrameListener;
import cn.rongcloud.rtc.pubsub.RCRTCStream2;
import cn.rongcloud.rtc.utils.FinLog;

@Deprecated
public abstract class BaseVideoInputStream extends RCRTCStream2 {

    protected RCRTCVideoView videoView;
    /**
     * Cleared by reset and read only through a local copy in dispatchFrame.
     */
    private VideoFrameListener listener;
    /**
     * Created on the first VIDEO track and reused for every later track, so only one sink ever
     * feeds dispatchFrame.
     */
    private VideoSink sink;

    public BaseVideoInputStream(String id, RCRTCMediaType mediaType, String url, String userId, String tag, RCRTCResourceState state) {
        super(id, mediaType, url, tag, userId, state);
    }

    @Override
    protected void reset(){
        super.reset();
        listener = null;
    }

    public void setVideoFrameListener(VideoFrameListener listener) {
        this.listener = listener;
    }

    public RCRTCVideoView getVideoView() {
        return videoView;
    }

    public void setVideoView(RCRTCVideoView videoView) {
        FinLog.i("RongRTCVideoInputStream","setRongRTCVideoView()  userID : " + getUserId()+ " , tag: "+getTag());
        this.videoView = videoView;
        // With no track yet, the view is only stored, and setTrack3 renders into it once a track
        // arrives.
        if(track != null){
            RongRTCVideoViewManager.getInstance().renderRemoteVideoView((VideoTrack) track, this.videoView,getUserId(),getTag());
        }
    }

    public void setTrack3(MediaStreamTrack track) {
        // A null track is ignored, so the current track and its sink stay as they are.
        if (track == null) return;
        FinLog.i("RongRTCVideoInputStream","setTrack() " + getMediaType() + "  userID : " + getUserId()+ " , tag: "+getTag());
        // The sink is detached from the outgoing track first; otherwise both the old and the new
        // track would keep delivering frames.
        if (sink != null && this.track instanceof VideoTrack) {
            ((VideoTrack) this.track).removeSink(sink);
        }
        this.track = track;
        // The new track takes over the stream's current enabled flag instead of keeping its own.
        this.track.setEnabled(isEnabled());
        // Non-video tracks are stored and enabled but get no sink and no rendering.
        if(getMediaType() == RCRTCMediaType.VIDEO){
            // One sink is kept per stream and moved to the current track, so every frame reaches
            // dispatchFrame once.
            if(this.track != null){
                if (sink == null) {
                    sink = new VideoSink() {
                        @Override
                        public void onFrame(VideoFrame videoFrame) {
                            dispatchFrame(videoFrame);
                        }
                    };
                }
                ((VideoTrack)this.track).addSink(sink);
            }
            if(videoView != null){
                RongRTCVideoViewManager.getInstance().renderRemoteVideoView((VideoTrack) this.track, videoView,getUserId(),getTag());
            }
        }
    }


    private void dispatchFrame(VideoFrame videoFrame){
        // Copying the field to a local keeps the null check and the call on the same object, even
        // if reset clears the field in between.
        VideoFrameListener listener = this.listener;
        if(listener == null) return;
        listener.onFrame(this,new RCRTCRemoteVideoFrame(videoFrame));
    }

}
