/*
 * Builds and owns the local media side of a real-time call: one process-wide instance creates a
 * peer connection factory with a custom audio device module, then lazily creates the local audio
 * track, a camera video track, a smaller "tiny" video track and per-tag custom video streams from
 * it. init must run first, because until it succeeds every getter that needs the factory returns
 * null. Camera work goes through createCaptures, chooseCamera, getVideoTrack, getTinyVideoTrack
 * and then startCapture, with the steps that touch the camera posted to the engine's work handler.
 * Captured microphone buffers pass through one callback that applies muting, gain, an optional
 * external frame processor and the registered buffer listeners. release frees sources, tracks and
 * streams, while uninit disposes the factory itself.
 */
package cn.rongcloud.rtc.media;

import android.content.Context;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.text.TextUtils;
import android.util.Log;

import cn.rongcloud.rtc.RongRTCEngine;
import cn.rongcloud.rtc.audio.AecMode;
import cn.rongcloud.rtc.audio.AudioScenario;
import cn.rongcloud.rtc.audio.AudioSceneSwitcher;
import cn.rongcloud.rtc.base.RCRTCAudioFrame;
import cn.rongcloud.rtc.base.RCRTCSyncCallBack;
import cn.rongcloud.rtc.config.RtcConfig;
import cn.rongcloud.rtc.core.AudioSource;
import cn.rongcloud.rtc.core.AudioTrack;
import cn.rongcloud.rtc.core.Camera1Enumerator;
import cn.rongcloud.rtc.core.CameraEnumerator;
import cn.rongcloud.rtc.core.CameraVideoCapturer;
import cn.rongcloud.rtc.core.DefaultVideoDecoderFactory;
import cn.rongcloud.rtc.core.DefaultVideoEncoderFactory;
import cn.rongcloud.rtc.core.EglBase;
import cn.rongcloud.rtc.core.EngineCallbackSink;
import cn.rongcloud.rtc.core.ManualVideoCapture;
import cn.rongcloud.rtc.core.MediaConstraints;
import cn.rongcloud.rtc.core.MediaStream;
import cn.rongcloud.rtc.core.MediaStreamTrack;
import cn.rongcloud.rtc.core.OnAudioBufferAvailableListener;
import cn.rongcloud.rtc.core.PeerConnectionFactory;
import cn.rongcloud.rtc.core.RongAudioRecord;
import cn.rongcloud.rtc.core.RongAudioTrack;
import cn.rongcloud.rtc.core.SenderVideoCapture;
import cn.rongcloud.rtc.core.SoftwareVideoDecoderFactory;
import cn.rongcloud.rtc.core.SoftwareVideoEncoderFactory;
import cn.rongcloud.rtc.core.SurfaceTextureHelper;
import cn.rongcloud.rtc.core.VideoDecoderFactory;
import cn.rongcloud.rtc.core.VideoEncoderFactory;
import cn.rongcloud.rtc.core.VideoSource;
import cn.rongcloud.rtc.core.VideoTrack;
import cn.rongcloud.rtc.core.audio.AudioDeviceModule;
import cn.rongcloud.rtc.core.audio.CustomAudioDeviceModule;
import cn.rongcloud.rtc.core.rongRTC.DevicesUtils;
import cn.rongcloud.rtc.engine.view.RongRTCVideoViewManager;
import cn.rongcloud.rtc.utils.AudioUtil;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.RongRTCUtils;

import io.rong.common.RLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理本地媒体流
 */
@Deprecated
public class LocalMediaManager {
    private static final String TAG = "c";
    /**
     * Static per-model integer table, filled by the static block below; the shown code only writes
     * to it.
     */
    private static final Map<String, Integer> deviceQuirks = new HashMap<>();
    private static final String[] excludedModels = new String[]{
            "BLA-AL00",
            "SM-C7100",
            "KDX3S100",
            "HD Z3",
            "COR-AL10",
            "COL-AL10",
            "M5",
            "Letv X500",
            "OPPO R7",
            "R7c",
            "HTC U-3w",
            "MX5",
            "DSJ-HECH1A1",
            "C350"
    };
    /**
     * Eagerly created singleton returned by getInstance; all state below is shared through this
     * one object.
     */
    private static LocalMediaManager instance = new LocalMediaManager();
    private static EngineCallbackSink engineCallbackSink = new EngineCallbackSink();

    static {
        // Only entry this table receives in the shown code.
        deviceQuirks.put("Nexus 5", 6);
    }

    /**
     * PeerConnectionFactory obj
     */
    private PeerConnectionFactory peerConnectionFactory;
    private VideoSource videoSource;
    private VideoSource tinyVideoSource;
    protected AudioSource audioSource;
    private SurfaceTextureHelper surfaceTextureHelper;
    /**
     * Set to true only after createPeerConnectionFactory2 has built the factory, and reset to
     * false if that method throws.
     */
    boolean factoryInitialized = false;
    /**
     * Mirrors rtcConfig.isTexture() once the factory is created; createCaptures only logs it.
     */
    boolean textureCapture = true;

    /**
     * 用户ID
     */
    private String userId;
    /**
     * Number of camera device names seen by the last chooseCamera call; it stays 0 until then, and
     * switchCamera needs it to be at least 2.
     */
    private int cameraCount;

    /**
     * The resolution strings use the form width + "X" + height, for example "132X176", and end up
     * in the simulcast JSON.
     */
    private String tinyResolution = "";
    private String resolution = "";
    /**
     * Stream ids stay empty until getLocalMediaStream or getTinyMediaStream2 assigns them, and
     * getSimulcastInfo uses them as JSON keys, so call those getters before building that JSON.
     */
    private String localStreamId = "";
    private String tinyStreamId = "";


    private VideoTrack tinyVideoTrack;

    private Context context;

    /**
     * 本地媒体流
     */
    private MediaStream localMediaStream;
    /**
     * 本地tiny媒体流
     */
    private MediaStream tinyMediaStream;

    /**
     * The three custom maps are keyed by the stream tag of an RCRTCAVOutputStream, so at most one
     * source, track and stream exists per tag.
     */
    private HashMap<String, MediaStream> customMediaStreams = new HashMap<>();
    private HashMap<String, VideoTrack> customVideoTracks = new HashMap<>();
    private HashMap<String, VideoSource> customVideoSources = new HashMap<>();

    /**
     * 本地音频轨
     */
    protected AudioTrack localAudioTrack;

    /**
     * 本地视频轨
     */
    protected VideoTrack localVideoTrack;

    /**
     * 音频轨-约束设置
     */
    private MediaConstraints audioConstraints;

    /**
     * Wraps the main video source's capturer observer; the camera capturer delivers frames to it,
     * and getTinyVideoTrack hangs a second observer on it, so it must exist before the tiny track
     * can be built.
     */
    protected ManualVideoCapture videoCapture;
    protected CameraVideoCapturer cameraCapturer;
    /**
     * Size of the tiny stream: the shorter side is scaled to 132 and the longer side is scaled by
     * the same factor, then rounded down to a multiple of 4. Reading RongRTCUtils.div as plain
     * division, a 640x480 capture gives 132/480 = 0.275, 0.275*640 = 176, so the result is {132,
     * 176}. For 1280x720, 0.1833*1280 = 234.67, floor 234, and 234 >> 2 << 2 = 232, so the result
     * is {132, 232}.
     */
    private int[] computeCaptureSize() {
        RCRTCAVOutputStream avCaptureStream = RCRTCCapture.getInstance();
        // When either side is already below 132, the capture size is returned unscaled, so the
        // tiny stream is never larger than the main one.
        if (avCaptureStream.getWidth() < 132 || avCaptureStream.getHeight() < 132) {
            return new int[]{avCaptureStream.getWidth(), avCaptureStream.getHeight()};
        }
        double div = RongRTCUtils.div(132.0, Math.min(avCaptureStream.getWidth(), avCaptureStream.getHeight()));
        // The first element is always 132, whichever side of the capture is the shorter one. The
        // shift pair clears the two low bits, for example 234 becomes 232.
        int w = 132, h = ((int) Math.floor(div * Math.max(avCaptureStream.getWidth(), avCaptureStream.getHeight()))) >> 2 << 2;
        return new int[]{w, h};
    }

    protected RtcConfig rtcConfig;

    /**
     * Copies the config into the static DevicesUtils settings and the mute flag. It runs from init
     * before the factory and the audio device module are built, so those see the values.
     */
    private void applyDeviceConfig() {
        setAudioMuted(rtcConfig.isMicrophoneMuted());
        DevicesUtils.setHighProfile(rtcConfig.isHighProfile());
        DevicesUtils.setEnCodeColor(rtcConfig.getEncodeColor());
        DevicesUtils.setDeCodeColor(rtcConfig.getDecodeColor());
        DevicesUtils.setEnCodeBitRateMode(rtcConfig.getEncodeBitRateMode());
        DevicesUtils.setTexture(rtcConfig.isTexture());
        // 音频参数设置
        DevicesUtils.setUseAudioRecoder(rtcConfig.isUseAudioRecorder());
        DevicesUtils.setAudioSource(rtcConfig.getAudioSource());
        DevicesUtils.setAudioSampleRate(rtcConfig.getAudioSampleRate());
        DevicesUtils.setAudioStereo(rtcConfig.isStereo());
        DevicesUtils.setAudioBitRate(rtcConfig.getAudioBitRate());
        DevicesUtils.setCustomizedCameraParameter(rtcConfig.getCustomizedCameraParameter());
    }

    /**
     * Order matters: the device settings go first, then the audio constraints, which getAudioTrack
     * later needs to create the audio source.
     */
    private void initConfig() {
        applyDeviceConfig();
        buildAudioConstraints();
    }

    /**
     * Reads the user id from the engine each time and caches it in userId; every track and stream
     * id below is prefixed with it.
     */
    private String fetchUserId() {
        userId = RongRTCEngine.getInstance().getUserId();
        return userId;
    }

    /**
     * 音频轨-约束对象初始化
     */
    protected void buildAudioConstraints() {
        // Each call builds a new constraints object that replaces the old one. All values are the
        // strings "true" and "false" or numbers turned into strings.
        audioConstraints = new MediaConstraints();
        /*------------------------------------------------- filter -----------------------------------------*/
        FinLog.v(TAG, "audioConfig: highPassFilter: isOn = " + rtcConfig.isHighPassFilter());
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googHighpassFilter", String.valueOf(rtcConfig.isHighPassFilter())));
        /*------------------------------------------------- echo cancel -----------------------------------------*/
        FinLog.v(TAG, "audioConfig: echo cancel: mode " + rtcConfig.getEchoCancelMode().name() + " filter " + rtcConfig.isEchoCancelFilter());
        // AEC_MODE1 turns on only this key and AEC_MODE2 only the next one. Any other echo mode
        // leaves both set to "false".
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googEchoCancellation", String.valueOf(rtcConfig.getEchoCancelMode() == AecMode.AEC_MODE1)));

        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googDAEchoCancellation", String.valueOf(rtcConfig.getEchoCancelMode() == AecMode.AEC_MODE2)));

        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googEchoCancellation2", String.valueOf(rtcConfig.isEchoCancelFilter())));
        /*------------------------------------------------- noise suppression cancel ----------------------------------------*/
        FinLog.v(TAG, "audioConfig: noise suppression: mode " + rtcConfig.getNoiseSuppressionMode().getValue() + " level " + rtcConfig.getNoiseSuppressionLevel().getValue());
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googTypingNoiseDetection", "false"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("residualEchoDetector", "false"));
        // NS_MODE0 turns both suppression keys off, NS_MODE1 turns on only the second, NS_MODE2
        // turns on only the first and NS_MODE3 turns on both. The level key is added only for
        // modes 2 and 3. Any other enum value adds no suppression keys at all.
        switch (rtcConfig.getNoiseSuppressionMode()) {
            case NS_MODE0:
                audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googNoiseSuppression", "false"));
                audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googNoiseSuppression2", "false"));
                break;
            case NS_MODE1:
                audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googNoiseSuppression", "false"));
                audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googNoiseSuppression2", "true"));
                break;
            case NS_MODE2:
                audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googNoiseSuppression", "true"));
                audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googNoiseSuppression2", "false"));
                audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googNoiseSuppressionLevel", String.valueOf(rtcConfig.getNoiseSuppressionLevel().getValue())));
                break;
            case NS_MODE3:
                audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googNoiseSuppression", "true"));
                audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googNoiseSuppression2", "true"));
                audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googNoiseSuppressionLevel", String.valueOf(rtcConfig.getNoiseSuppressionLevel().getValue())));
                break;
            default:
                break;
        }
        /*------------------------------------------------- auto gain control cancel ----------------------------------------*/
        FinLog.v(TAG, "audioConfig: agc: isOn " + rtcConfig.isAutoGainControl());
        // The first gain key follows the config, while the second one is always "false".
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googAutoGainControl", String.valueOf(rtcConfig.isAutoGainControl())));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googAutoGainControl2", "false"));
        FinLog.v(TAG, "audioConfig: agc config: targetDBOV " + rtcConfig.getAgcTargetDbov() + " compressionLevel " + rtcConfig.getAgcCompression());
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("txAgcLimiter", "true"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("txAgcTargetDbov", String.valueOf(rtcConfig.getAgcTargetDbov())));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("txAgcDigitaCompressionGain", String.valueOf(rtcConfig.getAgcCompression())));

        FinLog.v(TAG, "audioConfig: agc config: MIC PreAmplifier isOn " + rtcConfig.isPreAmplifier() + " MIC level " + rtcConfig.getPreAmplifierLevel());
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("preAmplifier", String.valueOf(rtcConfig.isPreAmplifier())));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("fixedGainFactor", String.valueOf(rtcConfig.getPreAmplifierLevel())));

        // The jitter-buffer entries are fixed strings that do not depend on rtcConfig.
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("jitterBufferMaxPackets", "200"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("jitterBufferFastAccelerate", "true"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("jitterBufferMinDelayMs", "true"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("jitterBufferEnableRtxHandling", "true"));
    }

    /**
     * 获取本地媒体流
     *
     * @return MediaStream
     */
    public MediaStream getLocalMediaStream() {
        FinLog.v(TAG, "getMediaStream()");
        // Lazily creates the stream once a factory exists; it returns null before init, and the
        // same object on every later call until release.
        if (localMediaStream == null && peerConnectionFactory != null) {
            // The id is the current user id plus a fixed suffix; it is kept in localStreamId for
            // getSimulcastInfo.
            localStreamId = fetchUserId() + "_RongCloudRTC";
            FinLog.v(TAG, "getMediaStream() streamId: " + localStreamId);
            localMediaStream = peerConnectionFactory.createLocalMediaStream(localStreamId);
        }
        return localMediaStream;
    }


    /**
     * 获取小流媒体流
     *
     * @return MediaStream
     */
    public MediaStream getTinyMediaStream2() {
        // The tiny stream is created only if a tiny video track can be made, which needs the
        // camera capturer and videoCapture from getVideoTrack; otherwise it returns null and is
        // tried again on the next call.
        if (tinyMediaStream == null && peerConnectionFactory != null) {
            VideoTrack videoTrack = getTinyVideoTrack();
            if (videoTrack != null) {
                tinyStreamId = fetchUserId() + "_RongCloudRTC_tiny";
                FinLog.v(TAG, "getTinyMediaStream() tinyStreamId: " + tinyStreamId);
                tinyMediaStream = peerConnectionFactory.createLocalMediaStream(tinyStreamId);
                tinyMediaStream.addTrack(videoTrack);
            }
        }
        return tinyMediaStream;
    }

    /**
     * 获取本地音频轨
     *
     * @return AudioTrack
     */
    public AudioTrack getAudioTrack() {
        RLog.d(TAG, "getAudioTrack: ");
        FinLog.v(TAG, "Create audio track userid=" + fetchUserId() + "   audioTrack=" + localAudioTrack);
        // Creation needs the factory, a non-empty user id and audioConstraints from
        // buildAudioConstraints. The source is kept in audioSource so that updateAudioConfig can
        // later push new options into it.
        if (localAudioTrack == null && peerConnectionFactory != null && !TextUtils.isEmpty(fetchUserId())) {
            audioSource = peerConnectionFactory.createAudioSource(audioConstraints);
            localAudioTrack = peerConnectionFactory.createAudioTrack(fetchUserId() + "_RongCloudRTC_audio", audioSource);
            localAudioTrack.setEnabled(true);
        }
        return localAudioTrack;
    }

    /**
     * 获取本地视频轨
     *
     * @return VideoTrack
     */
    public VideoTrack getVideoTrack() {
        RLog.d(TAG, "getVideoTrack: ");
        // Built only when a camera capturer was chosen by chooseCamera and a user id exists; it
        // returns null otherwise.
        if (localVideoTrack == null && peerConnectionFactory != null && cameraCapturer != null && !TextUtils.isEmpty(fetchUserId())) {

            // The capture thread's texture helper shares the view manager's EGL base context.
            surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", RongRTCVideoViewManager.getInstance().getBaseContext());
            videoSource = peerConnectionFactory.createVideoSource(cameraCapturer.isScreencast());

            // Frames flow from the camera capturer into videoCapture and then into videoSource
            // through its capturer observer.
            videoCapture = new ManualVideoCapture(videoSource.getCapturerObserver());

            cameraCapturer.initialize(surfaceTextureHelper, context, videoCapture);
            RCRTCAVOutputStream avCaptureStream = RCRTCCapture.getInstance();
            // Records the size for the simulcast JSON, then passes height first and width second
            // to the source, the same order startCapture uses for the camera.
            resolution = avCaptureStream.getWidth() + "X" + avCaptureStream.getHeight();
            videoSource.adaptOutputFormat(avCaptureStream.getHeight(), avCaptureStream.getWidth(), avCaptureStream.getFps().getFps());

            localVideoTrack = peerConnectionFactory.createVideoTrack(fetchUserId() + "_RongCloudRTC_video", videoSource);
        }
        return localVideoTrack;
    }


    /**
     * 获取小流视频轨
     *
     * @return VideoTrack
     */
    public synchronized VideoTrack getTinyVideoTrack() {
        RLog.d(TAG, "getTinyVideoTrack: ");
        // Requires videoCapture, which exists only after getVideoTrack has run; createCaptures
        // calls the two in that order.
        if (tinyVideoTrack == null && peerConnectionFactory != null && videoCapture != null && cameraCapturer != null) {
            tinyVideoSource = peerConnectionFactory.createVideoSource(cameraCapturer.isScreencast());

            // Registers the tiny source on the same videoCapture, so one camera feeds both the
            // main and the tiny track.
            videoCapture.setTinyCaptureObserver(tinyVideoSource.getCapturerObserver());
            int[] size = computeCaptureSize();
            tinyResolution = size[0] + "X" + size[1];
            RCRTCAVOutputStream avCaptureStream = RCRTCCapture.getInstance();
            // Unlike the main source, this one uses the exact format at the size from
            // computeCaptureSize and the capture frame rate.
            tinyVideoSource.adaptExactOutputFormat(size[0], size[1], avCaptureStream.getFps().getFps());
            tinyVideoTrack = peerConnectionFactory.createVideoTrack(fetchUserId() + "_RongCloudRTC_tiny_video", tinyVideoSource);
        }
        return tinyVideoTrack;

    }



    /**
     * Releases resources of it.
     */
    public void release() {
        Log.d(TAG, "release: ");
        // Source and texture-helper disposal share one try block, so an exception there skips the
        // remaining disposals in it but not the stream and track cleanup that follows.
        try {
            for (VideoSource v : customVideoSources.values()) {
                v.dispose();
            }

            if (videoSource != null) {
                videoSource.dispose();
                videoSource = null;
                RLog.v(TAG, "close video source.");
            }
            if (tinyVideoSource != null) {
                tinyVideoSource.dispose();
                tinyVideoSource = null;
                RLog.v(TAG, "close tiny video source.");
            }
            if (audioSource != null) {
                audioSource.dispose();
                audioSource = null;
                RLog.v(TAG, "close audio source.");
            }
            if (surfaceTextureHelper != null) {
                surfaceTextureHelper.dispose();
                surfaceTextureHelper = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Streams are disposed before their tracks are disposed and nulled below.
        if (localMediaStream != null) {
            localMediaStream.dispose();
        }
        if (tinyMediaStream != null) {
            tinyMediaStream.dispose();
        }
        if (customMediaStreams != null && customMediaStreams.size() > 0) {
            for (MediaStream stream : customMediaStreams.values()) {
                if (stream != null) {
                    stream.dispose();
                }
            }
        }
        customVideoSources.clear();
        customVideoTracks.clear();
        customMediaStreams.clear();
        localMediaStream = null;
        if (localVideoTrack != null) {
            localVideoTrack.dispose();
            localVideoTrack = null;
        }

        localAudioTrack = null;

        tinyMediaStream = null;
        if (tinyVideoTrack != null) {
            tinyVideoTrack.dispose();
            tinyVideoTrack = null;
        }

        // Drops the camera references without stopping them; call stopCapture first if capture is
        // running.
        cameraCapturer = null;
        videoCapture = null;
        // Mute resets to unmuted, so a later init applies the config value again.
        audioMuted = false;


        if (audioDeviceModule != null) {
            audioDeviceModule.release();
            audioDeviceModule = null;
        }
        // engineCallbackSink is static, so after this it is null for the singleton.
        if (engineCallbackSink != null) {
            engineCallbackSink.dispose();
            engineCallbackSink = null;
        }
    }

    /**
     * Releases resources of it.
     */
    public void uninit() {
        RLog.d(TAG, "unInit: ");

        if (peerConnectionFactory != null) {
            RLog.d(TAG, "release factory " + peerConnectionFactory);
            peerConnectionFactory.dispose();
            peerConnectionFactory = null;
        }
        RLog.d(TAG, "unInit: end");

    }

    public RtcConfig getRtcConfig() {
        return rtcConfig;
    }

    /**
     * Produces an object keyed by stream id, each holding a one-element array, for example
     * {"<localStreamId>":[{"simulcast":1,"resolution":"640X480"}]}. The tiny entry is added only
     * when the config enables the tiny stream.
     */
    public JSONObject getSimulcastInfo() {
        JSONObject jObjSimlcast = new JSONObject();
        try {
            jObjSimlcast.put(localStreamId, getSimulcastArray());
            if (rtcConfig.isEnableTinyStream()) {
                jObjSimlcast.put(tinyStreamId, getTinySimulcastArray());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObjSimlcast;
    }

    /**
     * 获取小流分辨率
     */
    public JSONArray getTinySimulcastArray() {
        JSONObject resolutionJObj = new JSONObject();
        JSONArray simulcastArray = new JSONArray();
        try {
            resolutionJObj.put("simulcast", 2);
            // A muted camera is reported as "0X0" instead of the stored tiny size.
            resolutionJObj.put("resolution", RCRTCCapture.getInstance().isCameraMuted() ? "0X0" : tinyResolution);
            simulcastArray.put(resolutionJObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return simulcastArray;
    }

    public JSONArray getSimulcastArray() {
        JSONObject resolutionJObj = new JSONObject();
        JSONArray simulcastArray = new JSONArray();

        try {
            resolutionJObj.put("simulcast", 1);
            // The main stream is marked simulcast 1 and the tiny stream 2; a muted camera again
            // reports "0X0".
            resolutionJObj.put("resolution", RCRTCCapture.getInstance().isCameraMuted() ? "0X0" : resolution);
            simulcastArray.put(resolutionJObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return simulcastArray;
    }

    public boolean isAudioMuted() {
        return audioMuted;
    }

    public String getTinyResolution() {
        return tinyResolution;
    }

    public String getResolution() {
        return resolution;
    }


    /**
     * Takes the same lock as the audio callback, so a listener removed here is not called by any
     * later buffer.
     */
    public void removeAudioBufferListener(OnAudioBufferAvailableListener listener) {
        synchronized (listenerLock) {
            audioBufferListeners.remove(listener);
        }
    }

    /**
     * Receives the camera choice made by chooseCamera and createCaptures.
     */
    public interface CameraCallback {
        /**
         * 是否使用前置摄像头
         */
        void onFrontFacing(boolean isFront);

        /**
         * 用户选择的摄像头类型
         */
        void onCameraSelected(int cameraId);
    }

    private RongAudioRecord audioRecord;
    private AudioDeviceModule audioDeviceModule;

    /**
     * Listeners receive every recorded buffer after muting, gain and external processing. Access
     * is guarded by listenerLock.
     */
    private List<OnAudioBufferAvailableListener> audioBufferListeners = new ArrayList<>();
    private final Object listenerLock = new Object();

    private boolean audioMuted = false;
    /**
     * Written only on the work handler thread by startCapture and stopCapture, so a read right
     * after calling them may still see the old value.
     */
    private boolean capturing = false;

    public boolean isCapturing() {
        return capturing;
    }

    public void stopCapture() {
        // Posted to the work handler, so it returns before the camera has stopped. Any exception
        // is logged and leaves capturing unchanged.
        RongRTCEngine.getInstance().getWorkHandler().myPost(new Runnable() {
            @Override
            public void run() {
                RLog.d(TAG, "stopCapture: ");
                try {
                    if (cameraCapturer != null) {
                        cameraCapturer.stopCapture();
                    }
                    if (videoCapture != null) {
                        videoCapture.stopCapture();
                    }
                    capturing = false;
                } catch (Exception e) {
                    FinLog.e(TAG, e.getMessage());
                }
            }
        });
    }


    /**
     * Check if the camera supports focus withe the set area.
     */
    boolean isFocusAreaSupported() {
        // Returns false when no camera capturer exists yet.
        return cameraCapturer != null &&
                cameraCapturer.isAreaFocusSupported();
    }

    /**
     * To check if the camera supports exposure withe the set area.
     */
    boolean isExposureAreaSupported() {
        return cameraCapturer != null && cameraCapturer.isAreaExposureSupported();
    }

    /**
     * Retrieve the real video resolution of the turned-on camera when capturing video.
     *
     * @return If the camera is turned on and the video capture starts,it will return the resolution,
     * otherwise it will return null .
     */
    Rect getAdaptedFrameSize() {
        // Returns null until chooseCamera has created a capturer.
        if (cameraCapturer != null) {
            return cameraCapturer.getAdaptedFrameSize();
        }
        return null;
    }


    /**
     * Gets PC Factory.
     *
     * @return the PeerConnectionFactory obj
     */
    public PeerConnectionFactory getPeerConnectionFactory() {
        return peerConnectionFactory;
    }

    public void setSpeakerMute(boolean isMute) {
        // Does nothing before the factory has created the audio device module, or after release
        // has cleared it.
        if (audioDeviceModule != null) {
            audioDeviceModule.setSpeakerMute(isMute);
        }
    }


    public void startCapture() {
        // Runs on the work handler and returns quietly when no camera capturer exists. The camera
        // is started with height first, then width, then fps, before the manual capture.
        RongRTCEngine.getInstance().getWorkHandler().myPost(new Runnable() {
            @Override
            public void run() {
                RLog.d(TAG, "startCapture: ");
                if (cameraCapturer == null) {
                    return;
                }
                try {
                    RCRTCAVOutputStream localAVStream = RCRTCCapture.getInstance();
                    cameraCapturer.startCapture(localAVStream.getHeight(), localAVStream.getWidth(), localAVStream.getFps().getFps(), rtcConfig.getCaptureOption(), rtcConfig.getCaptureExtraOption());
                    videoCapture.startCapture();

                    // Set only after both start calls have returned without throwing.
                    capturing = true;
                } catch (Exception e) {
                    FinLog.e(TAG, e.getMessage());
                }
            }
        });
    }

    public void releaseMediaStream(RCRTCAVOutputStream stream) {
        RLog.d(TAG, "releaseMediaStream: ");
        String id;
        // A null stream, or one whose tag is exactly the fixed string checked here, is ignored.
        if (stream == null || "RongCloudRTC".equals(stream.getTag())) {
            return;
        } else {
            id = stream.getTag();
        }
        // The track map entry is removed at once on the calling thread, while the stream is
        // removed and disposed later on the work handler. Without a handler, the stream stays in
        // customMediaStreams.
        customVideoTracks.remove(id);
        if (RongRTCEngine.getInstance().getWorkHandler() != null) {
            RongRTCEngine.getInstance().getWorkHandler().myPost(new Runnable() {
                @Override
                public void run() {
                    MediaStream remove = customMediaStreams.remove(id);
                    if (remove != null) {
                        remove.dispose();
                    }
                }
            });
        }
    }

    public static LocalMediaManager getInstance() {
        return instance;
    }

    /**
     * Start manual exposure at the selected point.
     *
     * @return Returns a {@code boolean} value. If setting the exposure succeeds,return {@code true}.
     * On the contrary, return {@code false}.
     */
    boolean startExposureAt(float xF, float yF) {
        // Returns false without a capturer; otherwise the capturer's own answer is returned.
        return cameraCapturer != null && cameraCapturer.startExposureOn(xF, yF);
    }


    /**
     * 初始化配置并创建 PeerConnectionFactory
     */
    public synchronized void init(Context context, RtcConfig rtcConfig) {
        RLog.d(TAG, "init: ");
        this.context = context;
        this.rtcConfig = rtcConfig;
        initConfig();
        createPeerConnectionFactory2(context);
    }

    /**
     * Stops or starts the camera capture.
     *
     * @param capture true stops the capture, false starts it.
     */
    public void setCapturing(boolean capture) {
        if (capture) {
            stopCapture();
        } else {
            startCapture();
        }
    }

    /**
     * Synchronized, and it returns the cached track for the stream's tag when one exists, so
     * repeated calls give the same track.
     */
    public synchronized VideoTrack getCustomVideoTrack(RCRTCAVOutputStream avStream) {
        RLog.d(TAG, "getCustomVideoTrack: ");
        if (peerConnectionFactory == null) {
            return null;
        }
        VideoTrack videoTrack = customVideoTracks.get(avStream.getTag());
        if (videoTrack != null) {
            return videoTrack;
        }

        VideoSource customVideoSource = peerConnectionFactory.createVideoSource(false);
        // The stream supplies its own capturer, bound to the new source's observer. When it gives
        // null, the source is disposed at once so that nothing leaks, and null is returned.
        SenderVideoCapture senderVideoCapture = avStream.createCapturer(customVideoSource.getCapturerObserver());
        if (senderVideoCapture == null) {
            FinLog.v(TAG, "getCustomMediaStream() senderVideoCapture: " + senderVideoCapture);
            customVideoSource.dispose();
            return null;
        }
        senderVideoCapture.onCapturerStarted(true);
        // The output format is adapted only when both resolution and fps are set, passing width
        // before height; otherwise the source keeps the frames as they come.
        if (avStream.getResolution() != null && avStream.getFps() != null) {
            customVideoSource.adaptOutputFormat(avStream.getResolution().getWidth(), avStream.getResolution().getHeight(), avStream.getFps().getFps());
        }
        // The id is the user id, "_", the tag and "_video"; both the source and the track are
        // cached under the tag.
        String videoTrackId = fetchUserId() + "_" + avStream.getTag() + "_video";
        videoTrack = peerConnectionFactory.createVideoTrack(videoTrackId, customVideoSource);
        customVideoSources.put(avStream.getTag(), customVideoSource);
        customVideoTracks.put(avStream.getTag(), videoTrack);
        FinLog.v(TAG, "getCustomMediaStream() videoTrack: " + videoTrack);
        return videoTrack;
    }

    /**
     * The list allows duplicates, so adding the same listener twice makes it run twice per buffer.
     */
    public void addAudioBufferListener(OnAudioBufferAvailableListener listener) {
        synchronized (listenerLock) {
            audioBufferListeners.add(listener);
        }
    }

    /**
     * 创建factory
     */
    private void createPeerConnectionFactory2(Context context) {
        try {
            FinLog.v(TAG, "createRongRTCConnectionFactory");

            // An existing factory is kept, so repeated init calls do not rebuild it.
            if (peerConnectionFactory != null) {
                FinLog.v(TAG, "factory is not null!  " + peerConnectionFactory);
                return;
            }
            FinLog.d(TAG, "rtcConfig - " + rtcConfig.toString());
            PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
            options.disableNetworkMonitor = true;
            options.disableEncryption = true;
            // Global initialization with three field trials in the Name/Value/ form and the
            // internal tracer turned on.
            PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context)
                    .setFieldTrials("WebRTC-TimestampOffsetAdvertised/Enabled/WebRTC-AbsSendAdvertised/Enabled/WebRTC-AudioLevelAdvertised/Enabled/")
                    .setEnableInternalTracer(true)
                    .createInitializationOptions());
            // A shared EGL context is passed to the hardware codec factories only when the config
            // asks for texture mode; otherwise they get null.
            EglBase.Context egl = null;
            if (rtcConfig.isTexture()) {
                egl = RongRTCVideoViewManager.getInstance().getBaseContext();
            }
            textureCapture = rtcConfig.isTexture();

            FinLog.d(TAG, "videoConfig: isHardWareEncode " + rtcConfig.isHardwareEncode());
            final VideoEncoderFactory encoderFactory;
            // The software factories are used when hardware coding is off. The hardware encoder
            // also takes the config's high-profile flag.
            if (!rtcConfig.isHardwareEncode()) {
                FinLog.e(TAG, "No use HW encoder !");
                encoderFactory = new SoftwareVideoEncoderFactory();
            } else {
                encoderFactory = new DefaultVideoEncoderFactory(egl, false, rtcConfig.isHighProfile());
            }

            FinLog.v(TAG, "videoConfig: isHardWareDecode " + rtcConfig.isHardwareDecode());
            final VideoDecoderFactory decoderFactory;
            if (!rtcConfig.isHardwareDecode()) {
                FinLog.e(TAG, "No use HW decoder !");
                decoderFactory = new SoftwareVideoDecoderFactory();
            } else {
                decoderFactory = new DefaultVideoDecoderFactory(egl);
            }

            RongAudioRecord audioRecorder = new RongAudioRecord();

            // Called for each recorded buffer, in this order: mute, gain, external frame
            // processor, then registered listeners.
            audioRecorder.setOnAudioBufferAvailableListener(new OnAudioBufferAvailableListener() {
                // Zero-filled array reused for muted buffers and reallocated only when the buffer
                // length changes.
                byte[] cache;

                @Override
                public void onAudioBuffer(ByteBuffer byteBuffer, int length, int sampleRate, int channels, int audioFormat) {

                    // When muted, the buffer is overwritten with zeros of the reported length, so
                    // listeners still get buffers, but silent ones.
                    if (audioMuted) {
                        if (cache == null || cache.length != length) {
                            cache = new byte[length];
                        }
                        byteBuffer.clear();
                        byteBuffer.put(cache);
                    }
                    /* 调整音频增益 */
                    AudioUtil.adjustVolumeAsShort(byteBuffer, audioGain);
                    // The external frame processor runs only when the engine state is active and
                    // audio is not muted.
                    if (!audioMuted && RongRTCEngine.getInstance().getState().isActive()) {
                        if (RCRTCCapture.getInstance().getAudioDataListener() != null) {
                            // The copy array and the frame object are kept in fields and reused
                            // across callbacks; the array is reallocated only when the length
                            // changes, for example from 960 to 1920 bytes.
                            if (audioBuffer == null || audioBuffer.length != length) {
                                audioBuffer = new byte[length];
                            }

                            // Rewind puts the position back to 0 so that the copy reads the whole
                            // buffer from its start.
                            byteBuffer.rewind();
                            byteBuffer.get(audioBuffer, 0, audioBuffer.length);


                            if (audioFrame == null) {
                                audioFrame = new RCRTCAudioFrame();
                            }
                            audioFrame.setBytes(audioBuffer);
                            audioFrame.setLength(audioBuffer.length);
                            audioFrame.setChannels(channels);
                            audioFrame.setSampleRate(sampleRate);
                            audioFrame.setAudioFormat(audioFormat);

                            byte[] newAudio = null;
                            if (RCRTCCapture.getInstance().getAudioDataListener() != null) {
                                newAudio = RCRTCCapture.getInstance().getAudioDataListener().onAudioFrame(audioFrame);
                            }
                            if (newAudio != null) {
                                // Processed audio replaces the buffer only if its length equals
                                // the buffer's capacity; any other length is logged and the
                                // original samples are kept.
                                if (newAudio.length == byteBuffer.capacity()) {
                                    byteBuffer.clear();
                                    byteBuffer.put(newAudio);
                                } else {
                                    FinLog.e(TAG, "Error:The processed data is not the same length as the original data.");
                                }
                            }
                        }
                    }


                    // Listeners are called while listenerLock is held, so a listener that calls
                    // add or removeAudioBufferListener on another thread waits until this loop
                    // finishes.
                    synchronized (listenerLock) {
                        Iterator<OnAudioBufferAvailableListener> iterator = audioBufferListeners.iterator();
                        while (iterator.hasNext()) {
                            OnAudioBufferAvailableListener next = iterator.next();
                            next.onAudioBuffer(byteBuffer, length, sampleRate, channels, audioFormat);
                        }
                    }


                }
            });


            // Kept so that changeAudioScenario can switch the recorder's input source later.
            audioRecord = audioRecorder;

            FinLog.v(TAG, "audioConfig: audioSource " + rtcConfig.getAudioSource() + " sampleRate " + rtcConfig.getAudioSampleRate() + " is stereo = " + rtcConfig.isStereo());
            // Stereo input and output both follow the one stereo flag, and playback uses a new
            // RongAudioTrack.
            audioDeviceModule = CustomAudioDeviceModule
                    .builder(context)
                    .setAudioSource(rtcConfig.getAudioSource())
                    .setSampleRate(rtcConfig.getAudioSampleRate())
                    .setUseStereoInput(rtcConfig.isStereo())
                    .setUseStereoOutput(rtcConfig.isStereo())
                    .createAudioDeviceModule(audioRecorder, new RongAudioTrack());

            peerConnectionFactory = PeerConnectionFactory.builder()
                    .setOptions(options)
                    .setVideoDecoderFactory(decoderFactory)
                    .setVideoEncoderFactory(encoderFactory)
                    .setAudioDeviceModule(audioDeviceModule)
                    .createPeerConnectionFactory();
            factoryInitialized = true;
            Log.d(TAG, "createRongRTCConnectionFactory: end");
        } catch (Exception e) {
            // On failure the factory stays null, so all later getters return null.
            factoryInitialized = false;
            FinLog.e(TAG, e.getMessage());
        }
    }


    /**
     * Copy of the current buffer that is handed to the external frame processor through
     * audioFrame.
     */
    private byte[] audioBuffer;


    /**
     * 变更视频分辨率
     *
     * @param videoHeight 分辨率高度
     * @param videoWidth  分辨率宽度
     * @param videoFps    帧率
     */
    private void changeCaptureFormat(int videoHeight, int videoWidth, int videoFps) {
        // Guards on the camera capturer but writes to videoSource, which getVideoTrack creates
        // right after a capturer exists.
        if (cameraCapturer == null) {
            FinLog.e(TAG, "Failed to change capture format. Video: " + " Error : ");
            return;
        }
        FinLog.v(TAG, "changeCaptureFormat: " + videoHeight + "x" + videoWidth + "@" + videoFps);
        // Updates the string reported in the simulcast JSON, then passes width first and height
        // second to the source.
        resolution = videoWidth + "X" + videoHeight;
        videoSource.adaptOutputFormat(videoWidth, videoHeight, videoFps);
    }


    /**
     * Switches the audio scene, runs the caller's sync actions and then rebuilds the constraints
     * from rtcConfig, so config changes made inside syncActions are picked up. Returns the newly
     * built object.
     */
    private MediaConstraints updateAudioConstraints(AudioScenario scenario, RCRTCSyncCallBack syncCallBack) {
        if (scenario == AudioScenario.MUSIC) {
            new AudioSceneSwitcher().switchToMusic();
        } else {
            new AudioSceneSwitcher().switchToDefault();
        }
        if (syncCallBack != null) {
            syncCallBack.syncActions();
        }
        Log.d(TAG, rtcConfig.toString());
        buildAudioConstraints();
        return audioConstraints;
    }



    /**
     * Factor passed to AudioUtil for every recorded buffer; 1.0 is the starting value.
     */
    private float audioGain = 1.0f;

    public void setAudioGain(float f) {
        audioGain = f;
    }

    public void createCaptures(final CameraCallback cameraCallback) {

        // Everything below runs on the work handler. If a capturer and videoCapture already exist,
        // it only restarts capture and, when RongRTCUtils.cameraId is -1, reports front facing.
        RongRTCEngine.getInstance().getWorkHandler().myPost(new Runnable() {
            @Override
            public void run() {
                RLog.d(TAG, "createCaptures: ");
                if (cameraCapturer != null && videoCapture != null) {
                    startCapture();
                    if (cameraCallback != null) {
                        if (RongRTCUtils.cameraId == -1) {
                            cameraCallback.onFrontFacing(true);
                        }
                    }
                    return;
                }
                // 创建摄像头
                try {

                    FinLog.d(TAG, "videoConfig: isCaptureToTextureAvailable :" + textureCapture + " ,  isTexture :" + rtcConfig.isTexture());
                    Camera1Enumerator camera1Enumerator;

                    camera1Enumerator = new Camera1Enumerator(rtcConfig.isTexture());
                    // chooseCamera can leave cameraCapturer null, for example for the device name
                    // "Unknown", or throw when no camera is found. Either way the track steps are
                    // skipped, and the exception is logged here.
                    chooseCamera(camera1Enumerator, cameraCallback);
                    if (cameraCapturer == null) {
                        FinLog.e(TAG, "videoCapture is null");
                        return;
                    }
                    // The order is required: the main track creates videoCapture, which the tiny
                    // track needs, and startCapture uses both.
                    getVideoTrack();
                    getTinyVideoTrack();
                    startCapture();
                } catch (Exception e) {
                    FinLog.e(TAG, e.getMessage());
                }
            }
        });
    }

    /**
     * 选择摄像头
     */
    private void chooseCamera(final CameraEnumerator enumerator, CameraCallback cameraCallback) {
        // Picks a capturer in three passes: an exact device-name match if a device name is set,
        // otherwise the first front camera that opens, otherwise the first other camera that
        // opens.
        String[] deviceNames = enumerator.getDeviceNames();
        this.cameraCount = deviceNames.length;
        FinLog.v(TAG, "Looking for front facing cameras. numberOfCameras = " + cameraCount);

        String name = RongRTCUtils.getDeviceName();
        // When a device name is set, this branch always returns. A name of "Unknown" reports
        // camera -1 and creates nothing. A match reports front facing whichever device it is. No
        // match leaves cameraCapturer as it was, without trying the other passes.
        if (!TextUtils.isEmpty(name)) {
            if (name.equals("Unknown")) {
                if (cameraCallback != null) {
                    cameraCallback.onCameraSelected(-1);
                }
                return;
            }
            for (String deviceName : deviceNames) {
                if (deviceName.equals(name)) {
                    FinLog.v(TAG, "Creating camera capturer. deviceName : " + name);
                    cameraCapturer = enumerator.createCapturer(deviceName, null);
                    if (cameraCapturer != null) {
                        if (cameraCallback != null) {
                            cameraCallback.onFrontFacing(true);
                        }
                        return;
                    }
                }
            }
            return;
        }

        // First, try to find front facing camera
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                FinLog.v(TAG, "Creating front facing camera capturer. deviceName : " + deviceName);
                cameraCapturer = enumerator.createCapturer(deviceName, null);
                if (cameraCapturer != null) {
                    if (cameraCallback != null) {
                        cameraCallback.onFrontFacing(true);
                    }
                    return;
                }
            }
        }

        // Front facing camera not found, try something else
        FinLog.v(TAG, "Looking for other cameras.");
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                FinLog.v(TAG, "Creating other camera capturer.");
                cameraCapturer = enumerator.createCapturer(deviceName, null);
                if (cameraCapturer != null) {
                    if (cameraCallback != null) {
                        cameraCallback.onFrontFacing(false);
                    }
                    return;
                }
            }
        }

        // Reached only when no device produced a capturer, including when the device list is
        // empty; createCaptures catches and logs it.
        throw new RuntimeException("No camera found for this device!");
    }

    /**
     * 当存在多个摄像头时切换摄像头
     */
    public void switchCamera(final CameraVideoCapturer.CameraSwitchHandler cameraSwitchHandler) {
        RongRTCEngine.getInstance().getWorkHandler().myPost(new Runnable() {
            @Override
            public void run() {
                // Also posted to the work handler. With fewer than two cameras, or before
                // chooseCamera has run, nothing happens and the handler is never called.
                if (cameraCount >= 2 && cameraCapturer != null) {
                    FinLog.v(TAG, "Switch camera");
                    cameraCapturer.switchCamera(cameraSwitchHandler);
                }

            }
        });
    }

    /**
     * Attempt to start a manual focus at the selected position.
     *
     * @return Returns a {@code boolean} value. If setting the focus succeeds,return {@code true}.
     * On the contrary, return {@code false}.
     */
    boolean startFocusAt(float xF, float yF) {

        // Returns false without a capturer; otherwise the capturer's own answer is returned.
        return cameraCapturer != null && cameraCapturer.startFocusOn(xF, yF);
    }

    public void setAudioMuted(boolean mute) {
        // Read by the audio callback on each buffer, so it takes effect from the next recorded
        // buffer.
        audioMuted = mute;
    }

    /**
     * 获取MediaStream对象
     */
    public MediaStream getCustomMediaStream(RCRTCAVOutputStream stream) {
        FinLog.v(TAG, "getCustomMediaStream()");
        MediaStream mediaStream = customMediaStreams.get(stream.getTag());
        if (mediaStream != null) {
            return mediaStream;
        }
        if (peerConnectionFactory != null) {
            String streamId = fetchUserId() + "_" + stream.getTag();
            FinLog.v(TAG, "getCustomMediaStream() streamId: " + streamId);
            VideoTrack customVideoTrack = getCustomVideoTrack(stream);
            if (customVideoTrack == null) {
                return null;
            }
            mediaStream = peerConnectionFactory.createLocalMediaStream(streamId);
            mediaStream.addTrack(customVideoTrack);
            // Cached under the tag, so a second call for the same tag reuses this stream and its
            // track.
            customMediaStreams.put(stream.getTag(), mediaStream);
        }
        return mediaStream;

    }

    private void setPlayMode(AudioScenario scenario) {
        if (scenario == AudioScenario.MUSIC) {
            DevicesUtils.setPlayMode(DevicesUtils.AudioPlayMode.MUSIC);
        } else {
            DevicesUtils.setPlayMode(DevicesUtils.AudioPlayMode.SPEEK);
        }
    }

    /**
     * 设置采集分辨率
     */
    public void setCaptureFormat(int height, int width, int fps) {
        // Takes height first, but changeCaptureFormat hands width first to the video source.
        changeCaptureFormat(height, width, fps);
    }

    private RCRTCAudioFrame audioFrame = null;

    /**
     * Calling getAudioTrack may create the track as a side effect. The track is disabled while the
     * audio source gets the rebuilt options, then enabled again.
     */
    private void updateAudioConfig(AudioScenario scenario, RCRTCSyncCallBack syncCallBack) {

        final MediaStreamTrack audioTrack = getAudioTrack();
        if (audioTrack != null && this.audioSource != null) {
            audioTrack.setEnabled(false);
            updateAudioConstraints(scenario, syncCallBack);

            FinLog.i(TAG, "update audio constraints for config: " + rtcConfig.toString());
            audioSource.updateOptions(audioConstraints);
            audioTrack.setEnabled(true);
        } else {
            FinLog.w(TAG, "update audio constraints for config failed");
        }
    }


    /**
     * A null audio manager aborts before anything changes. Otherwise: constraints, then play mode,
     * then the recorder's source, and the audio manager's mode is set last.
     */
    public void changeAudioScenario(AudioManager audioManager, AudioScenario audioScenario, RCRTCSyncCallBack syncCallBack) {
        if (audioManager == null) {
            FinLog.e(TAG, "changeAudioScenario failed ! audioManager is null");
            return;
        }

        // 更新音频约束
        updateAudioConfig(audioScenario, syncCallBack);

        // 播放模式
        DevicesUtils.setPlayMode(audioScenario == AudioScenario.MUSIC ? DevicesUtils.AudioPlayMode.MUSIC : DevicesUtils.AudioPlayMode.SPEEK);
        // MODE_NORMAL is used only when DevicesUtils.getAudioMode() returns 3; any other value
        // selects MODE_IN_COMMUNICATION.
        int mode = (DevicesUtils.getAudioMode() == 3) ? AudioManager.MODE_NORMAL : AudioManager.MODE_IN_COMMUNICATION;

        if (audioRecord != null) {
            // The music scenario records from the default source, and every other scenario from
            // the voice-communication source.
            final int audioSource = audioScenario == AudioScenario.MUSIC ? MediaRecorder.AudioSource.DEFAULT : MediaRecorder.AudioSource.VOICE_COMMUNICATION;
            audioRecord.switchAudioSource(audioSource);
        }

        audioManager.setMode(mode);
    }

    /**
     * The given string is wrapped between a fixed key name and a trailing slash, so for "abc" the
     * trial string is that key followed by "/abc/".
     */
    public void setFieldTrials2(String fieldTrials) {
        PeerConnectionFactory.initializeFieldTrials("RongcloudUdpEncryptKey/" + fieldTrials + "/");
    }


}
