/*
 * Feeds locally produced video into a sender capturer and holds the publish settings of one local
 * stream. A track arrives through setTrack2 and a view through setRenderView, and whichever comes
 * second hands both to RongRTCVideoViewManager for local preview. External frames enter through
 * pushTexture or pushNV21Frame. Each wraps its frame as a VideoFrame and passes it to the capturer
 * built by createCapturer, under the same lock that reset takes before it stops and drops that
 * capturer. Resolution and fps supply derived bitrates unless setBitrateRange stores explicit
 * ones. reset releases the view, track, converter and handler looper, and clears the parent's
 * publish fields.
 */
package cn.rongcloud.rtc.media;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import cn.rongcloud.rtc.RongRTCEngine;
import cn.rongcloud.rtc.api.stream.RCRTCVideoView;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.rongcloud.rtc.core.CapturerObserver;
import cn.rongcloud.rtc.core.MediaStreamTrack;
import cn.rongcloud.rtc.core.NV21Buffer;
import cn.rongcloud.rtc.core.OnAudioBufferAvailableListener;
import cn.rongcloud.rtc.core.RendererCommon;
import cn.rongcloud.rtc.core.SenderVideoCapture;
import cn.rongcloud.rtc.core.TextureBufferImpl;
import cn.rongcloud.rtc.core.VideoFrame;
import cn.rongcloud.rtc.core.VideoTrack;
import cn.rongcloud.rtc.core.YuvConverter;
import cn.rongcloud.rtc.engine.view.RongRTCVideoViewManager;
import cn.rongcloud.rtc.pubsub.RCRTCStream2;
import cn.rongcloud.rtc.utils.AudioBufferStream;
import cn.rongcloud.rtc.utils.FinLog;

import java.util.concurrent.TimeUnit;

@Deprecated
public class RCRTCAVOutputStream extends RCRTCStream2 {

    /**
     * Preview target, protected so RCRTCCapture can mirror it and map touch points against its
     * size. setRenderView keeps the first view it is given until reset releases and clears it.
     */
    protected RCRTCVideoView renderView;
    /**
     * Runs on a dedicated HandlerThread and is handed to every TextureBufferImpl built in
     * pushTexture. It is null for streams made with the no-argument constructor until the first
     * texture push creates one.
     */
    private Handler handler;
    /**
     * Starts at 0, so getMinBitrate derives a value from fps and resolution only after
     * setBitrateRange has stored a negative minimum.
     */
    private int minBitrate;
    private int maxFps = 5;
    private YuvConverter yuvConverter = new YuvConverter();
    private RCRTCParamsType.RCRTCVideoResolution resolution =
            RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_360_640;
    private RCRTCParamsType.RCRTCVideoFps fps = RCRTCParamsType.RCRTCVideoFps.Fps_15;
    /**
     * -1 means no explicit maximum yet, so the first getMaxBitrate call derives one and caches it.
     */
    private int maxBitrate = -1;
    private SenderVideoCapture capturer;
    /**
     * Set by reset and cleared again by resetReleased, which RCRTCCapture.init calls so the
     * singleton can be used again.
     */
    private Boolean released = false;
    /**
     * Guards capturer. The frame pushes and the stop in reset both take it, so a push either
     * finishes before the capturer is stopped or finds it null and returns.
     */
    private final Object lock = new Object();
    private OnAudioBufferAvailableListener audioBufferListener;
    private AudioBufferStream audioBufferStream;

    public RCRTCAVOutputStream() {

    }


    /**
     * Ignores null and the track already held. Otherwise it replaces the track and, for a video
     * track when a view is already set, starts local preview, so setTrack2 and setRenderView may
     * be called in either order.
     */
    public void setTrack2(MediaStreamTrack videoTrack) {
        if (videoTrack == null) {
            return;
        }
        if (track != null && track == videoTrack) {
            return;
        }
        FinLog.v("RongRTCAVOutputStream",
                "setTrack() "
                        + renderView
                        + "videoTrack: "
                        + track
                        + "  type: "
                        + videoTrack.kind());
        this.track = videoTrack;
        if (track instanceof VideoTrack && renderView != null) {
            RongRTCVideoViewManager.getInstance()
                    .renderLocalVideoView(
                            (VideoTrack) track,
                            renderView,
                            RongRTCEngine.getInstance().getUserId(),
                            "RongCloudRTC");
        }
    }


    /**
     * 释放资源
     */
    @Override
    public void reset() {
        // The flag is raised first. The parent reset then clears mediaUrl, mediaId and resource
        // state, so updateMediaResource skips this stream from here on.
        released = true;
        super.reset();
        if (renderView != null) {
            renderView.release();
            renderView = null;
        }

        LocalMediaManager.getInstance().releaseMediaStream(this);
        if (audioBufferListener != null) {
            LocalMediaManager.getInstance().removeAudioBufferListener(audioBufferListener);
        }
        track = null;

        if (audioBufferStream != null) {
            audioBufferStream.release();
        }


        // Ends the HandlerThread started by the constructor or by pushTexture.
        if (handler != null) {
            handler.getLooper().quit();
        }
        if (yuvConverter != null) {
            yuvConverter.release();
        }
        // The capturer is stopped and dropped under the push methods' lock, so no frame reaches it
        // mid-stop, and createCapturer will build a new one afterwards.
        synchronized (lock) {
            if (capturer != null) {
                capturer.onCapturerStopped();
                capturer = null;
            }
        }
    }


    protected void resetReleased() {
        released = false;
    }

    public RCRTCParamsType.RCRTCVideoResolution getResolution() {
        return resolution;
    }


    public int getWidth() {
        return resolution.getWidth();
    }

    public int getHeight() {
        return resolution.getHeight();
    }

    public VideoTrack getVideoTrack() {
        return (VideoTrack) track;
    }

    public RCRTCParamsType.RCRTCVideoFps getFps() {
        return fps;
    }

    public int getMinBitrate() {
        if (minBitrate < 0) {
            // Derived as the fps multiplier times the resolution's base minimum, truncated to int.
            // For example, a multiplier of 1.5 on a base of 250 gives 375, which stays cached
            // until setBitrateRange replaces it.
            minBitrate = (int) (getFps().getMultiplier() * getResolution().getMinBitRate());
        }


        return minBitrate;
    }

    /**
     * 获取视频采集最大码率
     */
    public int getMaxBitrate() {
        // Same derivation for the maximum. With the default -1 the first call computes it, for
        // example 1.5 times 1000 caches 1500, and later fps or resolution changes do not recompute
        // it.
        if (maxBitrate < 0) {
            maxBitrate = (int) (getFps().getMultiplier() * getResolution().getMaxBitRate());
        }

        return maxBitrate;
    }

    public void setRenderView(RCRTCVideoView renderView) {
        FinLog.v(
                "RongRTCAVOutputStream",
                "setRongRTCVideoView() mediaStreamTrack: " + track + " videoView: " + renderView);
        // A view already held wins, and a second view is ignored rather than swapped in.
        if (this.renderView != null) {
            return;
        }
        this.renderView = renderView;
        if (track != null && track instanceof VideoTrack) {
            RongRTCVideoViewManager.getInstance()
                    .renderLocalVideoView(
                            (VideoTrack) track,
                            this.renderView,
                            RongRTCEngine.getInstance().getUserId(),
                            "RongCloudRTC");
        }
    }


    /**
     * Each tagged stream gets its own HandlerThread named after the tag, for example
     * Thread_RongCloudRTC for the capture singleton.
     */
    public RCRTCAVOutputStream(RCRTCMediaType mediaType, String mediaTag) {
        super(null, mediaType);
        HandlerThread videoThread = new HandlerThread("Thread_" + mediaTag);
        videoThread.start();
        handler = new Handler(videoThread.getLooper());
        setTag(mediaTag);

    }


    /**
     * Builds the capturer once. Later calls return the same instance and ignore their observer
     * until reset drops it.
     */
    SenderVideoCapture createCapturer(CapturerObserver observer) {
        if (capturer == null) {
            capturer = new SenderVideoCapture(observer);
        }

        return capturer;
    }

    public void pushTexture(int width, int height, int textureID, float[] textureMatrix,
            int transform, long ts) {
        synchronized (lock) {
            // Frames pushed before createCapturer or after reset are dropped.
            if (capturer == null) {
                return;
            }
            if (handler == null) {
                HandlerThread videoThread = new HandlerThread("Thread_RCRTCAVOutputStream");
                videoThread.start();
                handler = new Handler(videoThread.getLooper());
            }
            // Wraps the caller's OES texture, with its float matrix converted to an
            // android.graphics.Matrix. The handler and yuvConverter are handed to the buffer for
            // any later conversion work.
            TextureBufferImpl buffer = new TextureBufferImpl(
                    width,
                    height,
                    VideoFrame.TextureBuffer.Type.OES,
                    textureID,
                    RendererCommon.convertMatrixToAndroidGraphicsMatrix(textureMatrix),
                    handler,
                    yuvConverter,
                    new Runnable() {
                        // The release callback does nothing, so releasing the frame never deletes
                        // or recycles the texture, and the caller keeps ownership of it.
                        @Override
                        public void run() {
                        }
                    }
            );
            VideoFrame frame = new VideoFrame(buffer, transform, ts);
            capturer.onFrameCaptured(frame);
            // Drops this method's reference once the capturer has taken the frame. Anything the
            // capturer keeps longer must hold its own reference.
            frame.release();
        }
    }

    public void pushNV21Frame(byte[] frame, int width, int height, int rotation) {
        synchronized (lock) {
            if (capturer == null) {
                return;
            }

            // As with textures, the release callback is empty, so releasing the frame does not
            // reclaim the caller's byte array.
            NV21Buffer buffer = new NV21Buffer(frame, width, height, new Runnable() {
                @Override
                public void run() {

                }
            });

            // The timestamp is taken at push time from the monotonic clock in milliseconds and
            // converted to nanoseconds, so it has only millisecond resolution. For example, 12,345
            // ms becomes 12,345,000,000 ns.
            long captureTimeNs = TimeUnit.MILLISECONDS.toNanos(SystemClock.elapsedRealtime());

            VideoFrame videoFrame = new VideoFrame(buffer, rotation, captureTimeNs);
            capturer.onFrameCaptured(videoFrame);
            videoFrame.release();
        }
    }

    public void setResolution(
            RCRTCParamsType.RCRTCVideoResolution rcrtcVideoResolution) {
        this.resolution = rcrtcVideoResolution;
    }

    public void setFps(RCRTCParamsType.RCRTCVideoFps rcrtcVideoFps) {
        this.fps = rcrtcVideoFps;
    }

    /**
     * 设置 video 码率区间
     *
     * @param min 最小码率
     * @param max 最大码率
     */
    public void setBitrateRange(int min, int max) {
        // Explicit values replace any cached derivation. Storing negatives makes the getters
        // derive again from fps and resolution on their next call.
        minBitrate = min;
        maxBitrate = max;
    }


}
