/*
 * Serves as the process-wide camera and microphone front end for the local user, as a singleton
 * built on RCRTCAVOutputStream with media type VIDEO and tag RongCloudRTC. Most calls report the
 * action through ReportUtil and then delegate capture, muting, gain, audio scenario and camera
 * switching to LocalMediaManager. Only camera-mute, facing, mirror, volume and listener state are
 * kept here. Mute changes made inside a room reach the server through updateMediaResource, which
 * rebuilds the list of published resources from the local user's streams. Touch points on the
 * preview are mapped to unit frame coordinates by mapPointToFrame before LocalMediaManager sees
 * them. init must supply a Context before speaker and audio-scenario calls can reach the
 * AudioManager.
 */
package cn.rongcloud.rtc.media;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioManager;
import android.text.TextUtils;

import cn.rongcloud.rtc.RongRTCEngine;
import cn.rongcloud.rtc.api.callback.IRCRTCAudioDataListener;
import cn.rongcloud.rtc.api.stream.RCRTCVideoView;
import cn.rongcloud.rtc.audio.AudioScenario;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCResourceState;
import cn.rongcloud.rtc.base.RCRTCSyncCallBack;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.callback.CameraStateListener;
import cn.rongcloud.rtc.callback.ResourceCallback;
import cn.rongcloud.rtc.core.CameraVideoCapturer;
import cn.rongcloud.rtc.frame.VideoFrameFilter;
import cn.rongcloud.rtc.media.MediaManager;
import cn.rongcloud.rtc.pubsub.PubSubClient;
import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;
import cn.rongcloud.rtc.room.RtcRoom;
import cn.rongcloud.rtc.user.LocalUser;
import cn.rongcloud.rtc.utils.AudioUtil;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.ReportUtil;
import cn.rongcloud.rtc.utils.RongRTCUtils;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class RCRTCCapture extends RCRTCAVOutputStream {

    /**
     * Set by init. Without it, getAudioManager returns null.
     */
    private Context context;
    /**
     * Local camera-mute flag. It is cleared when capture reports its facing and again on reset.
     */
    private boolean cameraMuted;

    /**
     * Facing last reported by a capture start or camera switch. setRenderView combines it with
     * mirror.
     */
    private boolean frontCamera = true;
    private IRCRTCAudioDataListener audioDataListener = null;
    private IRCRTCAudioDataListener remoteAudioDataListener = null;
    private VideoFrameFilter videoFrameListener = null;
    // 音量
    private int volume = 100;

    /**
     * The user's mirror preference. setRenderView and switchCameraWithHandler mirror the view only
     * while it is true.
     */
    private boolean mirror = true;

    private AudioManager getAudioManager() {
        if (context == null) {
            return null;
        }

        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Holder idiom: the singleton is built when getInstance first touches InstanceHolder, and it
     * relies on the JVM's thread-safe class initialization.
     */
    private static class InstanceHolder {
        static RCRTCCapture INSTANCE = new RCRTCCapture();
    }


    public static RCRTCCapture getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public IRCRTCAudioDataListener getAudioDataListener() {
        return audioDataListener;
    }

    public IRCRTCAudioDataListener getRemoteAudioDataListener() {
        return remoteAudioDataListener;
    }

    public VideoFrameFilter getVideoFrameListener() {
        return videoFrameListener;
    }


    /**
     * The flag is stored even outside a room. Only inside a room does the call change capturing,
     * reattach the video track on unmute and publish the new state.
     */
    public void muteLocalVideo(boolean mute) {
        ReportUtil.appStatus(ReportUtil.TAG.SETCAMERADISABLE, "disable", mute);
        // Repeating the current state does nothing beyond the status report above.
        if (mute == cameraMuted) {
            return;
        }


        FinLog.i("RongRTCCapture", "muteLocalVideo  isMute =  " + mute);
        cameraMuted = mute;

        RtcRoom room = RongRTCEngine.getInstance().getRoom();
        if (!RongRTCEngine.getInstance().isInRoom() || room == null) {
            return;
        }

        LocalMediaManager.getInstance().setCapturing(mute);
        // Unmuting fetches the video track again and hands it to setTrack2, which ignores null and
        // the track already held.
        if (!mute) {
            setTrack2(LocalMediaManager.getInstance().getVideoTrack());
        }

        // Publishes the mute as a DISABLED or NORMAL resource state, then asks MediaManager to
        // refresh the room's video state.
        setVideoOutput(RCRTCMediaType.VIDEO, mute, room.getRoomId());
        MediaManager.getInstance().updateVideoState(room.getRoomId());

    }

    public void muteLocalAudio(boolean mute) {
        ReportUtil.appStatus(ReportUtil.TAG.SETMICROPHONEDISABLE, "disable", mute);
        // Microphone mute lives in LocalMediaManager rather than in a field here, so this
        // comparison and isMicrophoneMuted read the same source.
        if (mute == LocalMediaManager.getInstance().isAudioMuted()) {
            return;
        }
        LocalMediaManager.getInstance().setAudioMuted(mute);

        if (RongRTCEngine.getInstance().isInRoom()) {
            // 通知状态到 server
            updateMediaResource(RCRTCMediaType.AUDIO, getTag(), mute);
        }

    }

    public void muteAllRemoteAudio(boolean mute) {
        ReportUtil.appStatus(ReportUtil.TAG.MUTEALLREMOTEAUDIO, "mute", mute);
        LocalMediaManager.getInstance().setSpeakerMute(mute);
    }

    /**
     * Needs init first. Without a Context the speakerphone is left alone and an error with code -1
     * is reported.
     */
    public void setSpeakerOn(boolean enable) {
        ReportUtil.appStatus(ReportUtil.TAG.USESPEAKER, "useSpeaker ", enable);
        AudioManager systemService = getAudioManager();
        if (systemService != null) {
            systemService.setSpeakerphoneOn(enable);
        } else {
            ReportUtil.appError(ReportUtil.TAG.USESPEAKER, "code|desc",
                    new Object[]{-1, "AudioManager is Null"});
        }
    }

    public boolean isMirror() {
        return mirror;
    }

    public int getVolume() {
        return volume;
    }


    public void stopCapture() {
        ReportUtil.appStatus(ReportUtil.TAG.STOPCAPTURE, "cameraId", -1);
        LocalMediaManager.getInstance().stopCapture();

    }

    public boolean isRemoteAudioMuted() {
        return LocalMediaManager.getInstance().isFocusAreaSupported();
    }

    public boolean isAudioEnabled() {
        return LocalMediaManager.getInstance().isExposureAreaSupported();
    }

    public boolean isCameraMuted() {
        return cameraMuted;
    }

    public boolean isMicrophoneMuted() {
        return LocalMediaManager.getInstance().isAudioMuted();
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    /**
     * Private so getInstance is the only way in. The tag RongCloudRTC passed here is the same tag
     * used when rendering local video.
     */
    private RCRTCCapture() {
        super(RCRTCMediaType.VIDEO, "RongCloudRTC");
    }

    /**
     * Clears the released flag so the singleton can be used again after reset.
     */
    public void init(Context context) {
        this.context = context;
        resetReleased();

    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    /**
     * Returns false when no view is set or the point falls outside the rendered frame. Otherwise
     * pos is rewritten in place to 0..1 frame coordinates before LocalMediaManager is called with
     * it.
     */
    public boolean setFocusPoint(float x, float y) {
        if (renderView == null) {
            return false;
        }
        float[] pos = new float[]{x, y};
        return mapPointToFrame(pos) && LocalMediaManager.getInstance().startExposureAt(
                pos[0], pos[1]);
    }

    public void startCapture(int cameraId, boolean isMirror, CameraStateListener listener) {
        ReportUtil.appTask(ReportUtil.TAG.STARTCAPTURE, "cameraId", cameraId);
        // The requested camera id is stored in the static RongRTCUtils.cameraId before capture
        // starts.
        RongRTCUtils.cameraId = cameraId;
        LocalMediaManager.getInstance().startCameraCapture(
                new LocalMediaManager.CameraCallback() {
                    // Success path: reports the facing, clears cameraMuted, records the facing and
                    // applies the caller's isMirror choice to any current view before notifying
                    // the listener.
                    @Override
                    public void onFrontFacing(boolean isFront) {
                        cameraMuted = false;
                        ReportUtil.appRes(ReportUtil.TAG.STARTCAPTURE, "isFront", isFront);
                        frontCamera = isFront;
                        if (renderView != null) {
                            FinLog.i("RongRTCCapture",
                                    "rtc startCameraCapture onDone mirror :" + isMirror);
                            renderView.setMirror(isMirror);
                        }
                        if (listener != null) {
                            listener.onDone(isMirror);
                        }
                    }

                    // Failure path: the code is reported and forwarded to the listener, and no
                    // state here changes.
                    @Override
                    public void onCameraSelected(int code) {
                        ReportUtil.appError(ReportUtil.TAG.STARTCAPTURE, code,
                                "startCameraCapture onError");
                        if (listener != null) {
                            listener.onError(code);
                        }
                    }
                });

        // Runs right after the start request, not in a callback. setTrack2 ignores a null track,
        // so nothing is attached if LocalMediaManager has no track yet.
        setTrack2(LocalMediaManager.getInstance().getVideoTrack());
    }

    /**
     * Beyond the parent teardown, clears camera mute and unmutes the microphone in
     * LocalMediaManager, so the next session starts unmuted.
     */
    @Override
    public void reset() {
        FinLog.i("RongRTCCapture", "release()");
        super.reset();
        cameraMuted = false;
        LocalMediaManager.getInstance().setAudioMuted(false);
    }


    public void setRemoteAudioDataListener(IRCRTCAudioDataListener remoteAudioDataListener) {
        FinLog.i("RongRTCCapture", "setRemoteAudioPCMBufferListener listener = " + remoteAudioDataListener);
        if (this.remoteAudioDataListener == remoteAudioDataListener) {
            return;
        }
        this.remoteAudioDataListener = remoteAudioDataListener;
    }

    /**
     * Records the camera id, then asks LocalMediaManager to switch. On success the caller's mirror
     * flag is applied to the view as given, whatever the new facing is.
     */
    public void switchCamera(int cameraId, boolean mirror,
            CameraVideoCapturer.CameraSwitchHandler handler) {
        ReportUtil.appTask(ReportUtil.TAG.SWITCHCAMERA, "cameraId", cameraId);
        RongRTCUtils.cameraId = cameraId;
        LocalMediaManager.getInstance().switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(boolean b) {
                ReportUtil.appRes(ReportUtil.TAG.SWITCHCAMERA, "code|isFront", 0, b);

                // Copied to a local so the null check and setMirror act on the same view even if
                // renderView changes meanwhile.
                RCRTCVideoView rcVideoSurfaceView = renderView;
                // The reported facing is stored as the front-camera flag here, as in
                // switchCameraWithHandler.
                frontCamera = b;
                if (rcVideoSurfaceView != null) {
                    rcVideoSurfaceView.setMirror(mirror);
                }

                if (handler != null) {
                    handler.onCameraSwitchDone(b);
                }
            }

            @Override
            public void onCameraSwitchError(String s) {
                ReportUtil.appError(ReportUtil.TAG.SWITCHCAMERA, "code|desc", new Object[]{-1, s});
                if (handler != null) {
                    handler.onCameraSwitchError(s);
                }
            }
        });

    }

    /**
     * Switches without a target id, reported as -1. On success the view is mirrored only while
     * mirroring is enabled, and then exactly when the callback reports true: true mirrors and
     * false unmirrors.
     */
    public void switchCameraWithHandler(CameraVideoCapturer.CameraSwitchHandler handler) {
        ReportUtil.appTask(ReportUtil.TAG.SWITCHCAMERA, "cameraId", -1);
        LocalMediaManager.getInstance().switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(boolean find) {
                ReportUtil.appRes(ReportUtil.TAG.SWITCHCAMERA, "code|isFront", 0, find);

                RCRTCVideoView rcVideoSurfaceView = renderView;
                frontCamera = find;
                if (rcVideoSurfaceView != null && isMirror()) {
                    rcVideoSurfaceView.setMirror(find);
                }

                if (handler != null) {
                    handler.onCameraSwitchDone(find);
                }
            }

            @Override
            public void onCameraSwitchError(String s) {
                ReportUtil.appError(ReportUtil.TAG.SWITCHCAMERA, "code|desc", new Object[]{-1, s});
                if (handler != null) {
                    handler.onCameraSwitchError(s);
                }
            }
        });

    }


    /**
     * Always publishes the VIDEO resource under this stream's tag.
     */
    public void setVideoOutput(RCRTCMediaType mediaType, boolean mute, String roomId) {
        updateMediaResource(RCRTCMediaType.VIDEO, getTag(), mute);
    }


    public void setVolume(int gain) {
        // The stored volume is clamped to 0..100, and the clamped value is the gain passed on.
        this.volume = Math.max(0, Math.min(gain, 100));
        // For example, setVolume(150) stores 100 and setVolume(-5) stores 0, which getVolume then
        // returns. LocalMediaManager receives the stored value after AudioUtil.linearToLog
        // converts it.
        LocalMediaManager.getInstance().setAudioGain(AudioUtil.linearToLog(this.volume));
    }


    /**
     * Publishes one resource change. Streams without a media URL are skipped and every other
     * stream is copied into extras. Those matching both type and tag first get their state set to
     * DISABLED or NORMAL. The full list goes to PubSubClient together with the changed resource
     * only when a match exists.
     */
    private void updateMediaResource(RCRTCMediaType mediaType, String tag, boolean isMute) {
        ReportUtil.appTask(ReportUtil.TAG.MODIFYRESOURCE, "media|isOpen",
                new Object[]{mediaType.getValue(), !isMute});
        LocalUser localUser = RongRTCEngine.getInstance().getLocalUser();
        if (localUser == null) {
            ReportUtil.appError(ReportUtil.TAG.MODIFYRESOURCE, "code|desc",
                    new Object[]{-1, "LocalUser is Null"});
            return;
        }
        List<RCRTCAVOutputStream> streams = localUser.getStreams();
        if (streams == null) {
            ReportUtil.appError(ReportUtil.TAG.MODIFYRESOURCE, "code|desc",
                    new Object[]{-1, "OutputStream List is Null"});
            return;
        }

        MediaResourceInfo mediaResourceInfo = null;
        boolean isFind = false;
        List<MediaResourceInfo> extras = new ArrayList<>();
        for (RCRTCAVOutputStream stream : streams) {
            // No URL means the stream is not published, so it is left out of both lists.
            if (TextUtils.isEmpty(stream.getMediaUrl())) {
                continue;
            }
            // With several matches, each one gets the new state and appears in extras, but only
            // the last one is sent as the changed resource.
            if (stream.getMediaType().equals(mediaType) && stream.getTag().equals(tag)) {
                stream.setResourceState(
                        isMute ? RCRTCResourceState.DISABLED : RCRTCResourceState.NORMAL);
                mediaResourceInfo = new MediaResourceInfo(stream);
                extras.add(mediaResourceInfo);
                isFind = true;
            } else {
                MediaResourceInfo resourceInfo = new MediaResourceInfo(stream);
                extras.add(resourceInfo);
            }
        }
        // Example: with published video and audio both tagged RongCloudRTC, muting video sends
        // extras holding the DISABLED video and the audio, and mediaResources holding only the
        // video.
        if (isFind && mediaResourceInfo != null) {
            List<MediaResourceInfo> mediaResources = new ArrayList<>();
            mediaResources.add(mediaResourceInfo);
            PubSubClient.getInstance()
                    .setRtcUserData(extras, mediaResources, new ResourceCallback() {
                        @Override
                        public void onSuccess() {
                            ReportUtil.appRes(ReportUtil.TAG.MODIFYRESOURCE, "code", 0);
                            // On success the engine's local stream list is refreshed from the
                            // local user, so the engine sees the updated resource states.
                            if (RongRTCEngine.getInstance().getLocalUser() != null) {
                                RongRTCEngine.getInstance().updateLocalStreams(
                                        RongRTCEngine.getInstance().getLocalUser().getStreams());
                            }
                        }

                        @Override
                        public void onFailed(RTCErrorCode rtcErrorCode) {
                            ReportUtil.appError(ReportUtil.TAG.MODIFYRESOURCE, "code|desc",
                                    new Object[]{rtcErrorCode.getValue(),
                                            rtcErrorCode.getReason()});
                        }
                    });

        }

    }


    /**
     * Unlike the parent, this ignores null views. The mirror is then applied to whichever view is
     * held, possibly an earlier one since the parent keeps the first. That view is mirrored only
     * for the front camera with mirroring on.
     */
    @Override
    public void setRenderView(RCRTCVideoView renderView) {
        if (renderView == null) {
            return;
        }
        super.setRenderView(renderView);
        this.renderView.setMirror(frontCamera && isMirror());
    }

    /**
     * Returns false when no view is set or the point misses the rendered frame. Otherwise it hands
     * the mapped point to LocalMediaManager.
     */
    public boolean setExposurePoint(float x, float y) {
        if (renderView == null) {
            return false;
        }
        float[] position = new float[]{x, y};
        // render 中 View 坐标系转 frame 中坐标系
        return mapPointToFrame(position) && LocalMediaManager.getInstance().startFocusAt(
                position[0], position[1]);
    }


    /*
     * 坐标转换
     */
    private boolean mapPointToFrame(float[] tp) {
        // Rewrites the view point in tp as 0..1 frame coordinates and returns whether it lands on
        // the frame. The frame's on-screen rectangle comes from the scaling type, then a FILL
        // matrix maps it onto the unit rect. The view is read once so the size and scaling type
        // come from the same view.
        RCRTCVideoView renderView = this.renderView;
        Rect rect = LocalMediaManager.getInstance().getAdaptedFrameSize();
        if (renderView == null || rect == null) {
            // 1. 未指定渲染界面
            // 2. 未初始化视频流适配信息
            return false;
        }
        int viewWidth = renderView.getWidth();
        int viewHeight = renderView.getHeight();
        int frameWidth = rect.width();
        int frameHeight = rect.height();

        RectF frameRect = new RectF(0, 0, 1, 1); // 与 frame 坐标系等效的 view
        RectF renderRect = new RectF();
        float frameAspectRatio = (float) frameWidth / frameHeight;
        float viewAspectRatio = (float) viewWidth / viewHeight;
        switch (renderView.getScalingType()) {
            case SCALE_ASPECT_FIT:
                // FIT letterboxes the frame. A 640x360 frame in a 1080x1080 view has aspect 1.78
                // >= 1, so it spans the width with top 236.25 and bottom 843.75. A tap at (540,
                // 540) maps to (0.5, 0.5), and one at (540, 100) falls outside.
                if (frameAspectRatio >= viewAspectRatio) {
                    renderRect.left = 0;
                    renderRect.top = (viewHeight - viewWidth / frameAspectRatio) / 2;
                    renderRect.right = viewWidth;
                    renderRect.bottom = viewHeight - renderRect.top;
                } else {
                    renderRect.left = (viewWidth - viewHeight * frameAspectRatio) / 2;
                    renderRect.top = 0;
                    renderRect.right = viewWidth - renderRect.left;
                    renderRect.bottom = viewHeight;
                }
                break;
            case SCALE_ASPECT_FILL:
                // FILL crops the frame. The same frame and view give left -420 and right 1500 at
                // full height, so a tap at (0, 540) maps to (0.21875, 0.5).
                if (frameAspectRatio >= viewAspectRatio) {
                    renderRect.left = -(viewHeight * frameAspectRatio - viewWidth) / 2;
                    renderRect.top = 0;
                    renderRect.right = viewWidth - renderRect.left;
                    renderRect.bottom = viewHeight;
                } else {
                    renderRect.left = 0;
                    renderRect.top = -(viewWidth / frameAspectRatio - viewHeight) / 2;
                    renderRect.right = viewWidth;
                    renderRect.bottom = viewHeight - renderRect.top;
                }
                break;
            // Any other scaling type leaves renderRect empty, so contains fails and the method
            // returns false.
            default:
                break;
        }


        if (renderRect.contains(tp[0], tp[1])) {
            Matrix matrix = new Matrix();
            matrix.setRectToRect(renderRect, frameRect, Matrix.ScaleToFit.FILL);
            matrix.mapPoints(tp);
            return true;
        } else {
            return false;
        }
    }

    public void setAudioDataListener(IRCRTCAudioDataListener listener) {
        if (audioDataListener == listener) {
            return;
        }
        audioDataListener = listener;
    }


    public void setLocalVideoFrameListener(boolean enable, VideoFrameFilter listener) {
        FinLog.i("RongRTCCapture", "setLocalVideoFrameListener isTexture :" + enable);
        // Switches the engine's video capturer between texture and non-texture output on every
        // call, even when the listener is unchanged. Any exception there is only printed, and the
        // listener is still stored.
        try {
            RongRTCEngine.getInstance().getRtcClient().getVideoCapturer().setTextureEnabled(enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (videoFrameListener == listener) {
            return;
        }
        videoFrameListener = listener;
    }

    public void setLocalVideoFrameListener(VideoFrameFilter listener) {
        FinLog.i("RongRTCCapture", "setLocalVideoFrameListener");
        if (videoFrameListener == listener) {
            return;
        }
        videoFrameListener = listener;
    }


    /**
     * Passes a null AudioManager when init has not run, and no callback.
     */
    public void setAudioScenario(AudioScenario audioScenario) {
        ReportUtil.appStatus(ReportUtil.TAG.CHANGEAUDIOSCENARIO, "mode", audioScenario.getValue());
        LocalMediaManager.getInstance()
                .changeAudioScenario(getAudioManager(), audioScenario, null);
    }

    /**
     * Same as the one-argument form, except that syncCallBack is handed to LocalMediaManager.
     */
    public void setAudioScenario(AudioScenario audioScenario, RCRTCSyncCallBack
            syncCallBack) {
        ReportUtil.appStatus(ReportUtil.TAG.CHANGEAUDIOSCENARIO, "mode", audioScenario.getValue());
        LocalMediaManager.getInstance()
                .changeAudioScenario(getAudioManager(), audioScenario, syncCallBack);
    }

}
