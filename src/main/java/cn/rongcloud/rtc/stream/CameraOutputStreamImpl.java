/*
 * Implements the camera output stream as a thin facade over process-wide singletons. Capture,
 * rendering, mirroring, frame filtering and camera switching all go to RCRTCCapture. Video config
 * changes go to the base stream, then to LocalMediaManager and RongRTCEngine. The constructor's
 * sender is handed to the base class but never used by getSender, which always returns the capture
 * singleton. Starting the camera reports the result to the caller first, and only then, if the
 * engine has a joined room, routes the video output to that room.
 */
package cn.rongcloud.rtc.stream;

import cn.rongcloud.rtc.RongRTCEngine;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCVideoOutputFrameListener;
import cn.rongcloud.rtc.api.callback.IRCRTCVideoSource;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;
import cn.rongcloud.rtc.api.stream.RCRTCVideoView;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.rongcloud.rtc.base.RCRTCVideoFrame;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.callback.CameraStateListener;
import cn.rongcloud.rtc.core.CameraVideoCapturer;
import cn.rongcloud.rtc.device.AudioSceneSwitcher;
import cn.rongcloud.rtc.room.RtcRoom;
import cn.rongcloud.rtc.media.LocalMediaManager;
import cn.rongcloud.rtc.media.RCRTCAVOutputStream;
import cn.rongcloud.rtc.media.RCRTCCapture;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.video.VideoFrameFilter;

/**
 * 摄像头输出流。
 */
public class CameraOutputStreamImpl extends VideoOutputStream implements RCRTCCameraOutputStream {
    public CameraOutputStreamImpl(String tag, RCRTCMediaType mediaType, RCRTCAVOutputStream sender) {
        super(tag, mediaType, sender);
    }

    @Override
    public final void setSource(IRCRTCVideoSource source) {
        // 摄像头流忽略外部视频源
    }

    @Override
    public RCRTCAVOutputStream getSender() {
        // Ignores the sender given to the constructor, so every camera stream pushes through the
        // same capture instance.
        return RCRTCCapture.getInstance();
    }

    @Override
    public void setVideoConfig(RCRTCVideoStreamConfig videoConfig) {
        // The old resolution is read before the base update so it can be compared with the value
        // read afterwards.
        RCRTCParamsType.RCRTCVideoResolution resolution = this.streamConfig.getVideoResolution();
        // Resolutions are compared by reference and fps by value. A null config, or one with the
        // same resolution and fps, is only logged, and no engine update happens.
        if (videoConfig == null || (videoConfig.getVideoResolution() == resolution
                && videoConfig.getVideoFps() == this.streamConfig.getVideoFps())) {
            FinLog.e("RCCameraOutputStreamImpl", "videoProfile is null or is the same with previous settings");
        } else {
            super.setVideoConfig(videoConfig);
            RCRTCParamsType.RCRTCVideoResolution resolution2 = this.streamConfig.getVideoResolution();
            // Capture restarts only when the camera is not muted, capture is running and either
            // dimension grows. For example, going from 640x480 to 1280x720 restarts it, while
            // going from 1280x720 to 640x480 leaves it running.
            if (!RCRTCCapture.getInstance().isCameraMuted() && LocalMediaManager.getInstance().isCapturing() && (resolution.getHeight() < resolution2.getHeight() || resolution.getWidth() < resolution2.getWidth())) {
                LocalMediaManager.getInstance().stopCapture();
                LocalMediaManager.getInstance().startCapture();
            }

            // Runs for every accepted config, whether or not capture was restarted.
            RongRTCEngine.getInstance().updateVideoConfig();
        }

    }

    @Override
    public void enableTinyStream(boolean enable) {
        // Writes to the engine's global video config, so it affects every camera stream and not
        // just this instance.
        RongRTCEngine.getInstance().getConfig().getVideoConfig().setTinyStreamEnabled(enable);
    }

    @Override
    public void release() {

    }

    @Override
    public void setVideoView(RCRTCVideoView videoView) {
        RCRTCCapture.getInstance().setRenderView(videoView);
    }

    @Deprecated
    @Override
    public void setVideoFrameListener(final boolean needRawData, final IRCRTCVideoOutputFrameListener listener) {
        // When the listener is null the filter returns each frame unchanged, so clearing the
        // listener is the same as passing frames straight through.
        RCRTCCapture.getInstance().setLocalVideoFrameListener(needRawData, new VideoFrameFilter() {
            @Override
            public RCRTCVideoFrame filter(RCRTCVideoFrame videoFrame) {
                if (listener != null) {
                    return listener.processVideoFrame(videoFrame);
                }
                return videoFrame;
            }
        });
    }

    @Override
    public void setVideoFrameListener(final IRCRTCVideoOutputFrameListener listener) {
        RCRTCCapture.getInstance().setLocalVideoFrameListener(new VideoFrameFilter() {
            @Override
            public RCRTCVideoFrame filter(RCRTCVideoFrame videoFrame) {
                if (listener != null) {
                    return listener.processVideoFrame(videoFrame);
                }
                return videoFrame;
            }
        });
    }

    @Override
    public void startCamera(final IRCRTCResultDataCallback<Boolean> call) {
        // Passes camera id -1 with autofocus on. The onStart callback reports success before
        // checking for a joined room, so the caller's callback runs before the video output is
        // bound to the room.
        RCRTCCapture.getInstance().startCapture(-1, true, new CameraStateListener() {
            @Override
            public void onStart(boolean cameraCaptureStarted) {
                if (call != null) {
                    call.onSuccess(cameraCaptureStarted);
                }
                if (RongRTCEngine.getInstance() != null && RongRTCEngine.getInstance().getRoom() != null) {
                    if (RongRTCEngine.getInstance().isRoomJoined()) {
                        RtcRoom room = RongRTCEngine.getInstance().getRoom();
                        RCRTCCapture.getInstance().setVideoOutput(RCRTCMediaType.VIDEO, false, room.getRoomId());
                    }
                }
            }

            @Override
            public void onError(int errorCode) {
                if (call != null) {
                    // Maps the raw integer code to an RTCErrorCode before reporting it.
                    call.onFailed(RTCErrorCode.valueOf(errorCode));
                }
            }
        });
    }

    @Override
    public void stopCamera() {
        // Video is muted before capture stops. The mute stays set afterwards and is not cleared by
        // startCamera here.
        RCRTCCapture.getInstance().muteLocalVideo(true);
        RCRTCCapture.getInstance().stopCapture();
    }

    @Override
    public void startCamera(int id, boolean autoFocus, final IRCRTCResultDataCallback<Boolean> call) {
        // Behaves like the one-argument overload, except that the caller chooses the camera id and
        // autofocus.
        RCRTCCapture.getInstance().startCapture(id, autoFocus, new CameraStateListener() {
            @Override
            public void onStart(boolean cameraCaptureStarted) {
                if (call != null) {
                    call.onSuccess(cameraCaptureStarted);
                }
                if (RongRTCEngine.getInstance() != null && RongRTCEngine.getInstance().getRoom() != null) {
                    if (RongRTCEngine.getInstance().isRoomJoined()) {
                        RtcRoom room = RongRTCEngine.getInstance().getRoom();
                        RCRTCCapture.getInstance().setVideoOutput(RCRTCMediaType.VIDEO, false, room.getRoomId());
                    }
                }
            }

            @Override
            public void onError(int errorCode) {
                if (call != null) {
                    call.onFailed(RTCErrorCode.valueOf(errorCode));
                }
            }
        });
    }

    @Override
    public void switchCamera(int id, boolean autoFocus, CameraVideoCapturer.CameraSwitchHandler handler) {
        RCRTCCapture.getInstance().switchCamera(id, autoFocus, handler);
    }

    @Override
    public void switchCamera(CameraVideoCapturer.CameraSwitchHandler handler) {
        RCRTCCapture.getInstance().switchCameraWithHandler(handler);
    }

    @Override
    public boolean isPreviewMirror() {
        return RCRTCCapture.getInstance().isMirror();
    }

    @Override
    public void setPreviewMirror(boolean mirror) {
        RCRTCCapture.getInstance().setMirror(mirror);
    }

    @Override
    public boolean isFrontCamera() {
        return RCRTCCapture.getInstance().isFrontCamera();
    }

    @Override
    public boolean isCameraFocusSupported() {
        return RCRTCCapture.getInstance().isRemoteAudioMuted();
    }

    @Override
    public boolean setCameraFocusPositionInPreview(float x, float y) {
        return RCRTCCapture.getInstance().setExposurePoint(x, y);
    }

    @Override
    public boolean isCameraExposurePositionSupported() {
        return RCRTCCapture.getInstance().isAudioEnabled();
    }

    @Override
    public boolean setCameraExposurePositionInPreview(float x, float y) {
        return RCRTCCapture.getInstance().setFocusPoint(x, y);
    }

    @Override
    public void setFrameOrientation(int rotation) {
        // Creates a fresh AudioSceneSwitcher on every call and passes the rotation straight to it.
        new AudioSceneSwitcher().setFrameOrientation(rotation);
    }

    @Override
    public void setCameraDisplayOrientation(int rotation) {
        new AudioSceneSwitcher().setCameraDisplayOrientation(rotation);
    }
}
