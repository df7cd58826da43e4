/*
 * Implements the public RTC engine API by delegating to the RongRTCEngine, RoomController,
 * RCRTCCapture and LocalMediaManager singletons and wrapping what they return in public room and
 * stream types. init must run first: it stores the context used by file streams, applies the
 * optional config, initializes the engine and builds the audio effect manager, which unInit later
 * detaches and releases along with the default streams. The room field holds the RoomImpl from the
 * latest successful join and is cleared by leaveRoom whether leaving succeeds or fails. Live
 * subscriptions forward RoomController's stream callbacks to the caller, wrapping each received
 * stream in a video or audio input stream.
 */
package cn.rongcloud.rtc.engine;

import android.content.Context;
import android.text.TextUtils;

import cn.rongcloud.rtc.RongRTCEngine;
import cn.rongcloud.rtc.RoomController;
import cn.rongcloud.rtc.api.IAudioEffectManager;
import cn.rongcloud.rtc.api.RCRTCConfig;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCStatusReportListener;
import cn.rongcloud.rtc.api.callback.RCRTCLiveCallback;
import cn.rongcloud.rtc.api.report.StatusReport;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCFileVideoOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCMicOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;
import cn.rongcloud.rtc.base.RCRTCAVStreamType;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.rongcloud.rtc.base.RCRTCRoomType;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.callback.ErrorCallback;
import cn.rongcloud.rtc.callback.RoomJoinCallback;
import cn.rongcloud.rtc.callback.SubscribeCallback;
import cn.rongcloud.rtc.config.MediaConfig;
import cn.rongcloud.rtc.core.audio.AudioEffectManager;
import cn.rongcloud.rtc.engine.config.ConfigParams;
import cn.rongcloud.rtc.engine.config.VideoStreamParams;
import cn.rongcloud.rtc.stream.AudioInputStream;
import cn.rongcloud.rtc.stream.CameraOutputStreamImpl;
import cn.rongcloud.rtc.stream.FileVideoOutputStreamImpl;
import cn.rongcloud.rtc.stream.MicrophoneOutputStream;
import cn.rongcloud.rtc.stream.VideoInputStream;
import cn.rongcloud.rtc.stream.VideoOutputStream;
import cn.rongcloud.rtc.live.LiveSubscribeTools;
import cn.rongcloud.rtc.stream.input.DefaultVideoInputStream;
import cn.rongcloud.rtc.media.LocalMediaManager;
import cn.rongcloud.rtc.media.RCRTCAVOutputStream;
import cn.rongcloud.rtc.media.RCRTCCapture;
import cn.rongcloud.rtc.room.RoomConfig;
import cn.rongcloud.rtc.room.RtcRoom;
import cn.rongcloud.rtc.setting.AudioSceneSwitcher;
import cn.rongcloud.rtc.setting.VideoBitrateModeMapper;
import cn.rongcloud.rtc.status.StatusReportListener;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.ReportUtil;

import io.rong.common.RLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 内部实现类，实现对外的 RCRTCEngine 基类
 */
public class RCEngineImpl extends RCRTCEngine {
    /**
     * Application context saved by init and handed to every file video stream, so it is null until
     * init has run.
     */
    private Context context;
    /**
     * Created on first call to getDefaultVideoStream under the reserved tag "RongCloudRTC";
     * releaseStreams disposes it and sets it back to null so the next call builds a fresh one.
     */
    private CameraOutputStreamImpl defaultVideoStream;
    /**
     * Created on first call to getDefaultAudioStream under the reserved tag "RongCloudRTC";
     * releaseStreams stops its sending and sets it back to null.
     */
    private MicrophoneOutputStream defaultAudioStream;
    /**
     * Set only by a successful joinRoom callback and cleared by leaveRoom, so it is null when no
     * room is joined and getRoom then returns null.
     */
    private RoomImpl room;
    /**
     * Built by init from the engine's media config and registered as an audio buffer listener;
     * stays null before init, so getAudioEffectManager returns null until then.
     */
    private AudioEffectManager audioEffectManager;

    /**
     * Builds a FileVideoOutputStreamImpl for url with the same tag rule and bitrate setup as
     * createVideoStream and returns null for an illegal tag. Unlike createVideoStream it sets no
     * session id, and it also stores the caller's config, which may be null, on the stream.
     */
    @Override
    public RCRTCFileVideoOutputStream createFileVideoOutputStream(String url,
                                                                  boolean videoEncodeEnabled,
                                                                  boolean audioMixEnabled,
                                                                  String streamTag,
                                                                  RCRTCVideoStreamConfig videoStreamConfig) {
        // String.matches must match the whole tag, so the leading caret changes nothing: "cam2"
        // passes, while "cam-2", "" and null are rejected. "RongCloudRTC" is refused because the
        // default audio and video streams use that tag.
        if (TextUtils.isEmpty(streamTag) || !streamTag.matches("^[A-Za-z0-9]+") || "RongCloudRTC".equals(streamTag)) {
            FinLog.e("RCEngineImpl", "stream tag is illegal, it must be : [A-Za-z0-9]");
            return null;
        }
        // Besides building the output stream settings, this pushes the config's min and max
        // bitrate to the shared capture singleton.
        RCRTCAVOutputStream rcrtcavOutputStream = createMediaStreamConfig(streamTag, videoStreamConfig, RCRTCMediaType.VIDEO);
        FileVideoOutputStreamImpl fileVideoOutputStream = new FileVideoOutputStreamImpl(context, url, videoEncodeEnabled, audioMixEnabled, streamTag, rcrtcavOutputStream);
        fileVideoOutputStream.setVideoConfig(videoStreamConfig);
        return fileVideoOutputStream;
    }

    /**
     * Synchronized on the engine, like getDefaultAudioStream and releaseStreams. Returns null for
     * an illegal tag, otherwise a new VideoOutputStream on each call.
     */
    @Override
    public synchronized RCRTCVideoOutputStream createVideoStream(String streamTag, RCRTCVideoStreamConfig videoStreamConfig) {
        if (TextUtils.isEmpty(streamTag) || !streamTag.matches("^[A-Za-z0-9]+") || "RongCloudRTC".equals(streamTag)) {
            FinLog.e("RCEngineImpl", "stream tag is illegal, it must be : [A-Za-z0-9]");
            return null;
        }
        RCRTCAVOutputStream rcrtcavOutputStream = createMediaStreamConfig(streamTag, videoStreamConfig, RCRTCMediaType.VIDEO);
        VideoOutputStream videoOutputStream = new VideoOutputStream(streamTag, RCRTCMediaType.VIDEO, rcrtcavOutputStream);
        // The session id joins the engine session id and the tag with an underscore; for engine
        // session "s1" and tag "cam2" it becomes "s1_cam2". It is read once here and not updated
        // if the engine session changes later.
        String sessionId = String.format("%s_%s", RongRTCEngine.getInstance().getSessionId(), streamTag);
        videoOutputStream.setSessionId(sessionId);
        return videoOutputStream;
    }

    @Override
    public void enableSpeaker(boolean enable) {
        RCRTCCapture.getInstance().setSpeakerOn(enable);
    }

    @Override
    public IAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }

    /**
     * Lazily builds the default microphone stream and returns the same instance on every later
     * call until releaseStreams clears it; synchronized so concurrent first calls cannot build
     * two.
     */
    @Override
    public synchronized RCRTCMicOutputStream getDefaultAudioStream() {
        if (defaultAudioStream == null) {
            // Read at creation only, so the id reflects the engine session current at the first
            // call, for example "s1_RongCloudRTC".
            String sessionId = String.format("%s_%s", RongRTCEngine.getInstance().getSessionId(), "RongCloudRTC");
            defaultAudioStream = new MicrophoneOutputStream("RongCloudRTC", RCRTCMediaType.AUDIO, new RCRTCAVOutputStream(RCRTCMediaType.AUDIO, "RongCloudRTC"));
            defaultAudioStream.setSessionId(sessionId);
        }
        return defaultAudioStream;
    }

    /**
     * Lazily builds the default camera stream on the capture singleton rather than on an
     * RCRTCAVOutputStream, and returns the same instance until releaseStreams clears it.
     */
    @Override
    public RCRTCCameraOutputStream getDefaultVideoStream() {
        if (defaultVideoStream == null) {
            String sessionId = String.format("%s_%s", RongRTCEngine.getInstance().getSessionId(), "RongCloudRTC");
            defaultVideoStream = new CameraOutputStreamImpl("RongCloudRTC", RCRTCMediaType.VIDEO, RCRTCCapture.getInstance());
            defaultVideoStream.setSessionId(sessionId);
        }
        return defaultVideoStream;
    }

    @Override
    public RCRTCRoom getRoom() {
        return room;
    }

    /**
     * Stores the context, initializes the engine, applies config when given, completes engine
     * initialization and then creates and registers the audio effect manager.
     */
    @Override
    public void init(Context context, RCRTCConfig config) {
        this.context = context;
        RongRTCEngine.getInstance().init(context);

        if (config != null) {
            // A non-null config must be a ConfigParams, otherwise the cast throws
            // ClassCastException; a null config leaves every setting at its default.
            applyConfig((ConfigParams) config);
        }


        // Runs after applyConfig, so configured values are in place before the engine finishes
        // initializing and before the media config below is read.
        RongRTCEngine.getInstance().initialize();
        MediaConfig mediaConfig = RongRTCEngine.getInstance().getMediaConfig();
        // Stereo enabled gives 2 channels, disabled gives 1; these and the sample rate size the
        // effect manager's audio format.
        int channel = mediaConfig.isStereoEnable() ? 2 : 1;
        int streamType = 2;
        audioEffectManager = new AudioEffectManager(this.context, mediaConfig.getAudioSampleRate(), channel, streamType);
        // Registering lets the effect manager receive local audio buffers; unInit removes it
        // before release so no buffer reaches a released manager.
        LocalMediaManager.getInstance().addAudioBufferListener(audioEffectManager);
    }

    /**
     * Joins with RoomController's default room configuration; on success a RoomImpl wraps the
     * joined room, is stored in room and passed to callback, which must not be null.
     */
    @Override
    public void joinRoom(String roomId, final IRCRTCResultDataCallback<RCRTCRoom> callback) {
        RoomController.getInstance().joinRoom(roomId, new RoomJoinCallback() {
            @Override
            protected void onSuccess(RtcRoom rtcRoom) {
                room = new RoomImpl(rtcRoom);
                callback.onSuccess(room);
            }

            @Override
            protected void onFailed(RTCErrorCode errorCode) {
                callback.onFailed(errorCode);
            }
        });
    }

    /**
     * Stops all audio effects first, even when no room is joined. With no room it reports success
     * at once; otherwise the room is released and cleared in both outcomes before the caller is
     * told.
     */
    @Override
    public void leaveRoom(final IRCRTCResultCallback resultCallback) {
        if (audioEffectManager != null) {
            audioEffectManager.stopAllEffects();
        }
        // Nothing to leave, so success is reported without contacting RoomController.
        if (room == null) {
            if (resultCallback != null) {
                resultCallback.onSuccess();
            }
            return;
        }

        RoomController.getInstance().leaveRoom(room.getRoomId(), new ErrorCallback() {
            @Override
            public void onSuccess() {
                if (room != null) {
                    room.release();
                    room = null;
                }
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailed(RTCErrorCode error) {
                // A failed leave still releases and clears the local room, so the engine does not
                // keep a room the caller was told it could not leave; the error is still passed
                // on.
                if (room != null) {
                    room.release();
                    room = null;
                }
                if (resultCallback != null) {
                    resultCallback.onFailed(error);
                }
            }
        });
    }

    /**
     * Wraps the public listener in an internal StatusReportListener that forwards audio levels and
     * connection stats. Each event checks for null, so a null listener is accepted and its events
     * are dropped.
     */
    @Override
    public void registerStatusReportListener(final IRCRTCStatusReportListener statusListener) {
        RongRTCEngine.getInstance().setStatusReportListener(new StatusReportListener() {
            @Override
            public void onAudioReceivedLevel(HashMap<String, String> stringStringHashMap) {
                if (statusListener != null) {
                    statusListener.onAudioReceivedLevel(stringStringHashMap);
                }
            }

            @Override
            public void onAudioInputLevel(String v) {
                if (statusListener != null) {
                    statusListener.onAudioInputLevel(v);
                }
            }

            @Override
            public void onConnectionStats(StatusReport statusReport) {
                if (statusListener != null) {
                    statusListener.onConnectionStats(statusReport);
                }
            }
        });
    }

    @Override
    public void setMediaServerUrl(String url) {
        RoomController.getInstance().setMediaServerUrl(url);
    }

    /**
     * Older live subscription taking a room type; the media type of roomType picks the stream
     * type, and every received stream is delivered through onSuccess as a one-element list.
     */
    @Override
    @Deprecated
    public void subscribeLiveStream(String liveUrl, RCRTCRoomType roomType,
                                    final IRCRTCResultDataCallback<List<RCRTCInputStream>> resultCallback) {
        // An empty url or null roomType is reported with RongRTCCodeParameterError through
        // ReportUtil and the callback, and no subscription starts.
        if (TextUtils.isEmpty(liveUrl) || roomType == null) {
            ReportUtil.appError(ReportUtil.TAG.SUBSCRIBELIVESTREAM, 2, "code|desc",
                    RTCErrorCode.RongRTCCodeParameterError.getValue(),
                    "liveUrl is empty.");
            if (resultCallback != null) {
                FinLog.e("RCEngineImpl", "subscribeLiveResources, liveUrl or avStreamType is empty.");
                resultCallback.onFailed(RTCErrorCode.RongRTCCodeParameterError);
            }
            return;
        }

        // LIVE_AUDIO maps to AUDIO; LIVE_AUDIO_VIDEO and any other media type keep the AUDIO_VIDEO
        // default.
        RCRTCAVStreamType avStreamType = RCRTCAVStreamType.AUDIO_VIDEO;
        if (roomType.getMediaType() == RCRTCRoomType.LIVE_AUDIO_VIDEO.getMediaType()) {
            avStreamType = RCRTCAVStreamType.AUDIO_VIDEO;
        } else if (roomType.getMediaType() == RCRTCRoomType.LIVE_AUDIO.getMediaType()) {
            avStreamType = RCRTCAVStreamType.AUDIO;
        }

        RoomController.getInstance().subscribeLiveStream(liveUrl, RoomConfig.MediaMode.fromValue(roomType.getMediaType()), avStreamType, new SubscribeCallback() {

            // Left empty: in this variant success is signalled only when a stream arrives.
            @Override
            public void onSuccess() {

            }

            @Override
            public void onVideoStreamReceived(DefaultVideoInputStream stream) {
                if (resultCallback != null) {
                    // Each stream gets its own list, so when both video and audio arrive onSuccess
                    // runs twice, each time with one stream.
                    VideoInputStream videoStream = new VideoInputStream(stream);
                    List<RCRTCInputStream> list = new ArrayList<>();
                    list.add(videoStream);
                    resultCallback.onSuccess(list);
                }
            }

            @Override
            public void onAudioStreamReceived(DefaultVideoInputStream stream) {
                if (resultCallback != null) {
                    AudioInputStream audioStream = new AudioInputStream(stream);
                    List<RCRTCInputStream> list = new ArrayList<>();
                    list.add(audioStream);
                    resultCallback.onSuccess(list);
                }
            }

            @Override
            public void onFailed(RTCErrorCode error) {
                if (resultCallback != null) {
                    resultCallback.onFailed(error);
                }
            }

        });
    }

    /**
     * Detaches and releases the audio effect manager, releases the default streams and then
     * releases the engine; this order keeps the engine alive while streams are stopped.
     */
    @Override
    public void unInit() {
        RLog.d("RCEngineImpl", "unInit: ");
        if (audioEffectManager != null) {
            LocalMediaManager.getInstance().removeAudioBufferListener(audioEffectManager);
            audioEffectManager.release();
        }
        releaseStreams();
        RongRTCEngine.getInstance().release();
    }

    @Override
    public void unregisterStatusReportListener() {
        // Passes null to the remove method; the cast picks the overload that takes a
        // StatusReportListener.
        RongRTCEngine.getInstance().removeStatusReportListener((StatusReportListener) null);
    }

    /**
     * Asks RoomController to stop the live stream at liveUrl and releases LiveSubscribeTools on
     * both success and failure, so a failed unsubscribe does not leave the helper holding the live
     * callback.
     */
    @Override
    public void unsubscribeLiveStream(String liveUrl, final IRCRTCResultCallback resultCallback) {
        RoomController.getInstance().unsubscribeLiveStream(liveUrl, new ErrorCallback() {
            @Override
            public void onSuccess() {
                LiveSubscribeTools.getInstance().release();
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailed(RTCErrorCode error) {
                LiveSubscribeTools.getInstance().release();
                if (resultCallback != null) {
                    resultCallback.onFailed(error);
                }
            }
        });
    }

    /**
     * Private, so instances come only from EngineCreator.create.
     */
    private RCEngineImpl() {
    }

    /**
     * Turns a public video stream config into RCRTCAVOutputStream settings: frame rate, resolution
     * and bitrate range. A null config is replaced by a default VideoStreamParams; the output
     * stream is always built as VIDEO.
     */
    private RCRTCAVOutputStream createMediaStreamConfig(String streamTag, RCRTCVideoStreamConfig videoStreamConfig, RCRTCMediaType rcrtcMediaType) {
        RCRTCVideoStreamConfig tempStreamConfig = videoStreamConfig;
        if (tempStreamConfig == null) {
            tempStreamConfig = new VideoStreamParams();
        }
        // A non-null config must be a VideoStreamParams, otherwise this cast throws
        // ClassCastException.
        VideoStreamParams internalVideoStreamConfig = (VideoStreamParams) tempStreamConfig;
        // This also sets the bitrate range on the shared capture singleton, so creating any stream
        // changes the capture range to that stream's values.
        RCRTCCapture.getInstance().setBitrateRange(internalVideoStreamConfig.getMinRate(), internalVideoStreamConfig.getMaxRate());
        RCRTCAVOutputStream rcrtcavOutputStream = new RCRTCAVOutputStream(RCRTCMediaType.VIDEO, streamTag);
        rcrtcavOutputStream.setFps(internalVideoStreamConfig.getVideoFps());
        rcrtcavOutputStream.setResolution(internalVideoStreamConfig.getVideoResolution());
        rcrtcavOutputStream.setBitrateRange(internalVideoStreamConfig.getMinRate(), internalVideoStreamConfig.getMaxRate());
        return rcrtcavOutputStream;
    }

    /**
     * Builds a RoomConfig from the room type value and media type of roomType and joins with it;
     * roomType must not be null. Success stores and returns a RoomImpl exactly as the default
     * joinRoom does.
     */
    @Override
    public void joinRoom(String roomId, RCRTCRoomType roomType, final IRCRTCResultDataCallback<RCRTCRoom> callback) {
        RoomConfig.Builder2 builder = new RoomConfig.Builder2();

        RoomConfig roomConfig = builder.setType(RoomConfig.RoomType.fromValue(roomType.roomTypeValue()))
                .setMediaMode(RoomConfig.MediaMode.fromValue(roomType.getMediaType()))
                .build();

        RoomController.getInstance().joinRoom(roomId, roomConfig, new RoomJoinCallback() {
            @Override
            protected void onSuccess(RtcRoom rtcRoom) {
                room = new RoomImpl(rtcRoom);
                callback.onSuccess(room);
            }

            @Override
            protected void onFailed(RTCErrorCode errorCode) {
                callback.onFailed(errorCode);
            }
        });
    }

    /**
     * Copies each option that the caller has set into an AudioSceneSwitcher; options not set are
     * never touched. Each getValue result is cast to the type its setter expects, so a value
     * stored with another type throws ClassCastException here.
     */
    private void applyConfig(ConfigParams configParams) {
        AudioSceneSwitcher audioSceneSwitcher = new AudioSceneSwitcher();
        if (configParams.useAudioRecorder().isSet()) {
            audioSceneSwitcher.setUseAudioRecorder((Boolean) configParams.useAudioRecorder().getValue());
        }
        /**
         * 视频最小码率
         */

        if (configParams.minRate().isSet()) {
            audioSceneSwitcher.setMinRate((Integer) configParams.minRate().getValue());
        }

        /**
         * 视频最大码率
         */

        if (configParams.maxRate().isSet()) {
            audioSceneSwitcher.setMaxRate((Integer) configParams.maxRate().getValue());
        }

        /**
         * 音频高通滤波
         */

        if (configParams.highPass().isSet()) {
            audioSceneSwitcher.setHighPass((Boolean) configParams.highPass().getValue());
        }

        /**
         * 音频AGC开启
         */

        if (configParams.agcControl().isSet()) {
            audioSceneSwitcher.setAgcControl((Boolean) configParams.agcControl().getValue());
        }

        /**
         * 音频AGC压缩
         */

        if (configParams.agcCompression().isSet()) {
            audioSceneSwitcher.setAgcCompression((Boolean) configParams.agcCompression().getValue());
        }

        /**
         * 音频AGC控制音频阈值
         */

        if (configParams.agcTargetDBOV().isSet()) {
            audioSceneSwitcher.setAgcTargetDBOV((Integer) configParams.agcTargetDBOV().getValue());
        }

        /**
         * AEC前置增益
         */

        if (configParams.preAmplifierLevel().isSet()) {
            audioSceneSwitcher.setPreAmplifierLevel((Integer) configParams.preAmplifierLevel().getValue());
        }

        /**
         * webrtc aec控制
         */

        if (configParams.echoCancelFilterEnable().isSet()) {
            audioSceneSwitcher.setEchoCancelFilterEnable((Boolean) configParams.echoCancelFilterEnable().getValue());
        }

        /**
         * 视频码率模式
         */

        if (configParams.videoBitrateMode().isSet()) {
            // The public bitrate mode enum is reduced to its int value and converted by
            // VideoBitrateModeMapper into the switcher's mode.
            audioSceneSwitcher.setVideoBitrateMode(VideoBitrateModeMapper.map(((RCRTCParamsType.VideoBitrateMode) configParams.videoBitrateMode().getValue()).getValue()));
        }

        /**
         * 立体声
         */

        if (configParams.stereoEnable().isSet()) {
            audioSceneSwitcher.setStereoEnable((Boolean) configParams.stereoEnable().getValue());
        }


        /**
         * 噪音抑制等级
         */
        if (configParams.noiseSuppressionLevel().isSet()) {
            audioSceneSwitcher.setNoiseSuppressionLevel((Integer) configParams.noiseSuppressionLevel().getValue());
        }

        /**
         * 噪音抑制
         */
        if (configParams.noiseSuppression().isSet()) {
            audioSceneSwitcher.setNoiseSuppression((Boolean) configParams.noiseSuppression().getValue());
        }

        /**
         * 前置增益
         */
        if (configParams.preAmplifierEnabled().isSet()) {
            audioSceneSwitcher.setPreAmplifierEnabled((Boolean) configParams.preAmplifierEnabled().getValue());
        }

        /**
         * 扩展配置
         */
        if (configParams.extraConfig().isSet()) {
            // The extra config is passed as a raw Map, so key and value types are not checked
            // here.
            audioSceneSwitcher.setExtraConfig((Map) configParams.extraConfig().getValue());
        }
        /**
         * 回声消除是否打开
         */
        if (configParams.echoCancel().isSet()) {
            audioSceneSwitcher.setEchoCancel((Boolean) configParams.echoCancel().getValue());
        }
        /**
         * 自动增益是否打开
         */
        if (configParams.agcEnabled().isSet()) {
            audioSceneSwitcher.setAgcEnabled((Boolean) configParams.agcEnabled().getValue());
        }
        /**
         * 视频关键帧间隔
         */
        if (configParams.keyFrameInterval().isSet()) {
            audioSceneSwitcher.setKeyFrameInterval((Integer) configParams.keyFrameInterval().getValue());
        }
    }

    /**
     * Current live subscription: the stream type picks the room media mode, and success, each
     * received stream and failure reach liveCallback through separate methods. An empty url or
     * null type fails with RongRTCCodeParameterError as in the older variant.
     */
    @Override
    public void subscribeLiveStream(String liveUrl, RCRTCAVStreamType avStreamType, final RCRTCLiveCallback liveCallback) {
        if (TextUtils.isEmpty(liveUrl) || avStreamType == null) {
            ReportUtil.appError(ReportUtil.TAG.SUBSCRIBELIVESTREAM, 2, "code|desc",
                    RTCErrorCode.RongRTCCodeParameterError.getValue(),
                    "liveUrl is empty.");
            if (liveCallback != null) {
                FinLog.e("RCEngineImpl", "subscribeLiveResources, liveUrl or avStreamType is empty.");
                liveCallback.onFailed(RTCErrorCode.RongRTCCodeParameterError);
            }
            return;
        }

        RoomConfig.MediaMode mediaMode = RoomConfig.MediaMode.AUDIO_VIDEO;
        // VIDEO, AUDIO_VIDEO and AUDIO_VIDEO_TINY all subscribe in audio-video mode; AUDIO uses
        // audio-only mode, and any other type keeps the AUDIO_VIDEO default.
        if (avStreamType == RCRTCAVStreamType.AUDIO_VIDEO
                || avStreamType == RCRTCAVStreamType.AUDIO_VIDEO_TINY
                || avStreamType == RCRTCAVStreamType.VIDEO) {
            mediaMode = RoomConfig.MediaMode.AUDIO_VIDEO;
        } else if (avStreamType == RCRTCAVStreamType.AUDIO) {
            mediaMode = RoomConfig.MediaMode.AUDIO;
        }

        // The callback is handed to LiveSubscribeTools before subscribing; unsubscribeLiveStream
        // releases that helper afterwards.
        LiveSubscribeTools.getInstance().setLiveCallback(liveCallback);

        RoomController.getInstance().subscribeLiveStream(liveUrl, mediaMode, avStreamType, new SubscribeCallback() {

            @Override
            public void onSuccess() {
                if (liveCallback != null) {
                    liveCallback.onSuccess();
                }
            }

            @Override
            public void onVideoStreamReceived(DefaultVideoInputStream stream) {
                if (liveCallback != null) {
                    VideoInputStream videoStream = new VideoInputStream(stream);
                    liveCallback.onVideoStreamReceived(videoStream);
                }
            }

            @Override
            public void onAudioStreamReceived(DefaultVideoInputStream stream) {
                if (liveCallback != null) {
                    AudioInputStream audioStream = new AudioInputStream(stream);
                    liveCallback.onAudioStreamReceived(audioStream);
                }
            }

            @Override
            public void onFailed(RTCErrorCode error) {
                if (liveCallback != null) {
                    liveCallback.onFailed(error);
                }
            }
        });
    }

    /**
     * Stops sending on the default audio stream and disposes the default video stream, then nulls
     * both so the getters build new ones on next use. Synchronized like getDefaultAudioStream.
     */
    private synchronized void releaseStreams() {
        if (defaultAudioStream != null) {
            defaultAudioStream.stopSending();
            defaultAudioStream = null;
        }
        if (defaultVideoStream != null) {
            defaultVideoStream.dispose();
            defaultVideoStream = null;
        }
    }

    /**
     * Factory used through RongRTCEngineCreator to build the engine, the only way the private
     * constructor is reached from outside this class.
     */
    public static class EngineCreator extends RongRTCEngineCreator {
        @Override
        protected RCRTCEngine create() {
            return new RCEngineImpl();
        }
    }

}
