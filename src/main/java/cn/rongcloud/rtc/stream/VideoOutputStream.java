/*
 * Video output stream that feeds frames from a pluggable IRCRTCVideoSource into the
 * RCRTCAVOutputStream backend. setSource registers this object as the source's consumer through
 * onInit. start2, stop and dispose forward to the source's onStart, onStop and onDispose. The
 * source then pushes frames back through writeTexture or writeYuvData. Resolution, fps and bitrate
 * range come from the current RCRTCVideoStreamConfig, which is applied to the backend at
 * construction and on each setVideoConfig.
 */
package cn.rongcloud.rtc.stream;

import cn.rongcloud.rtc.api.callback.IRCRTCVideoOutputFrameListener;
import cn.rongcloud.rtc.api.callback.IRCRTCVideoSource;
import cn.rongcloud.rtc.api.stream.RCRTCVideoOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;
import cn.rongcloud.rtc.api.stream.RCRTCVideoView;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.media.RCRTCAVOutputStream;

public class VideoOutputStream extends OutputStreamBase implements IRCRTCVideoSource.IRCVideoConsumer, RCRTCVideoOutputStream {


    /**
     * When this is null, start2, stop and dispose skip the source calls.
     */
    private IRCRTCVideoSource videoSource;

    protected RCRTCVideoStreamConfig streamConfig;

    public VideoOutputStream(String tag, RCRTCMediaType mediaType, RCRTCAVOutputStream outputStream) {
        super(tag, mediaType,outputStream);
        this.backend = outputStream;

        // The default builder config is pushed to the backend so encoding settings exist before
        // any setVideoConfig call.
        streamConfig = RCRTCVideoStreamConfig.Builder.create().build();
        ((RCRTCAVOutputStream) backend).setResolution(streamConfig.getVideoResolution());
        ((RCRTCAVOutputStream) backend).setFps(streamConfig.getVideoFps());
        ((RCRTCAVOutputStream) backend).setBitrateRange(streamConfig.getMinRate(), streamConfig.getMaxRate());
    }

    @Override
    public synchronized void start2() {
        if (this.videoSource != null) {
            this.videoSource.onStart();
        }
    }

    @Override
    public synchronized void stop() {
        if (this.videoSource != null) {
            this.videoSource.onStop();
        }
    }

    @Override
    public RCRTCAVOutputStream getSender() {
        return (RCRTCAVOutputStream) this.backend;
    }


    public synchronized void dispose() {
        if (this.videoSource != null) {
            this.videoSource.onDispose();
        }
        // The sender is reset even when no source is set.
        getSender().reset();
    }



    @Override
    public RCRTCVideoStreamConfig getVideoConfig() {
        return streamConfig;
    }

    @Override
    public void release() {

    }

    @Override
    public synchronized void setSource(IRCRTCVideoSource videoSource) {
        // Only the new source receives onInit; the previous one gets no stop or dispose call here.
        this.videoSource = videoSource;
        if (this.videoSource != null) {
            this.videoSource.onInit(this);
        }
    }

    @Override
    public void setVideoConfig(RCRTCVideoStreamConfig streamConfig) {
        this.streamConfig = streamConfig;
        // The stored config changes regardless, but backend settings are updated only when a
        // backend is present.
        if (null != backend) {
            ((RCRTCAVOutputStream) backend).setResolution(this.streamConfig.getVideoResolution());
            ((RCRTCAVOutputStream) backend).setFps(this.streamConfig.getVideoFps());
            ((RCRTCAVOutputStream) backend).setBitrateRange(this.streamConfig.getMinRate(), this.streamConfig.getMaxRate());
        }
    }

    @Override
    public synchronized void setVideoView(RCRTCVideoView videoView) {
        this.getSender().setRenderView(videoView);
    }

    @Override
    public void setVideoFrameListener(IRCRTCVideoOutputFrameListener listener) {

    }

    @Override
    public void setVideoFrameListener(boolean isAfterEncode, IRCRTCVideoOutputFrameListener listener) {

    }

    @Override
    public void writeTexture(int textureId, int texWidth, int textHeight, float[] texMatrix, int rotation, long timestamp) {
        // Frames are dropped without notice when there is no RCRTCAVOutputStream backend.
        if (null == backend || !(backend instanceof RCRTCAVOutputStream)) {
            return;
        }
        ((RCRTCAVOutputStream) backend).pushTexture(textureId, texWidth, textHeight, texMatrix, rotation, timestamp);
    }


    @Override
    public void writeYuvData(byte[] yuvData, int width, int height, int rotation) {
        // yuvData is pushed as NV21, so callers must supply data in that layout.
        if (null == backend || !(backend instanceof RCRTCAVOutputStream)) {
            return;
        }
        ((RCRTCAVOutputStream) backend).pushNV21Frame(yuvData, width, height, rotation);
    }



}
