/*
 * Holds the media settings for video size, rate and codec choices and for audio capture and
 * processing, each wrapped in a ParamOption field. The fields start unassigned: loadDefaults
 * builds every one from the session store, using a fixed fallback for keys that were never saved,
 * and it calls loadAudioDefaults for the audio group. The getters only unwrap these fields, so
 * they must not run before loadDefaults. ConfigUpdater writes new values into a MediaConfig it
 * wraps, and its applyJson also saves them to the store under the keys loadDefaults reads, so a
 * later reload keeps them. The updating flag is shared: applyJson sets it and loadDefaults clears
 * it.
 */
package cn.rongcloud.rtc.config;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import cn.rongcloud.rtc.media.AecMode;
import cn.rongcloud.rtc.media.NoiseSuppressionLevel;
import cn.rongcloud.rtc.media.NoiseSuppressionMode;
import cn.rongcloud.rtc.media.VideoBitrateModeMapper;
import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.rongcloud.rtc.utils.RongRTCSessionManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 媒体参数配置类
 * 配置值从会话存储中读取，可通过 ConfigUpdater 修改
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class MediaConfig {
    // Log tag used only by the JSON parse-failure log in applyJson.
    private static final String TAG = "e";
    /**
     * 视频最低码率
     */
    protected ParamOption<Integer> minRate;
    /**
     * 视频最高码率
     */
    protected ParamOption<Integer> maxRate;
    /**
     * 视频宽
     */
    protected ParamOption<Integer> videoWidth;
    /**
     * 视频高
     */
    protected ParamOption<Integer> videoHeight;
    /**
     * 视频帧率
     */
    protected ParamOption<Integer> videoFps;
    /**
     * 音频采样率
     */
    protected ParamOption<Integer> audioSampleRate;
    /**
     * 音频码率
     */
    protected ParamOption<Integer> audioBitRate;
    /**
     * 自动增益控制开关
     */
    protected ParamOption<Boolean> agcControl;
    /**
     * 目标语音电平
     */
    protected ParamOption<Integer> agcTargetDBOV;
    /**
     * 基本增益
     */
    protected ParamOption<Integer> agcCompression;
    /**
     * 前置放大控制
     */
    protected ParamOption<Boolean> preAmplifier;
    /**
     * 前置放大级别
     */
    protected ParamOption<Float> preAmplifierLevel;
    /**
     * 音频回声消除模式
     */
    protected ParamOption<AecMode> echoCancelMode;
    /**
     * 回声消除滤波开关
     */
    protected ParamOption<Boolean> echoCancelFilterEnable;
    /**
     * 立体声开关
     */
    protected ParamOption<Boolean> stereoEnable;
    /**
     * 音频去噪控制
     */
    protected ParamOption<NoiseSuppressionMode> noiseSuppression;
    /**
     * 音频去噪等级
     */
    protected ParamOption<NoiseSuppressionLevel> noiseSuppressionLevel;
    /**
     * 高通滤波开关
     */
    protected ParamOption<Boolean> highPass;
    /**
     * 是否使用纹理
     */
    protected ParamOption<Boolean> textureEnable;
    /**
     * 是否使用高级编码
     */
    protected ParamOption<Boolean> highProfile;
    /**
     * 是否使用硬编码
     */
    protected ParamOption<Boolean> hwEncode;
    /**
     * 是否使用硬解码
     */
    protected ParamOption<Boolean> hwDecode;
    /***
     * 编码输出画面的颜色模式
     */
    protected ParamOption<Integer> encodeColor;
    /***
     * 解码输出画面的颜色模式
     */
    protected ParamOption<Integer> decodeColor;
    /**
     * 硬编码器输出视频的帧率
     */
    protected ParamOption<Integer> hwEncoderFrameRate;
    /**
     * 硬编码器关键帧间隔
     */
    protected ParamOption<Integer> keyFrameInterval;
    /**
     * 编码码率控制模式
     */
    protected ParamOption<VideoBitrateModeMapper> bitRateMode;
    /**
     * 是否使用AudioRecord录音
     */
    protected ParamOption<Boolean> useAudioRecorder;
    /***
     * 音频录制源
     */
    protected ParamOption<Integer> audioSource;

    // Turns true as soon as applyJson starts and stays true even if parsing fails; only
    // loadDefaults sets it back to false.
    private boolean updating = false;
    // Backing store for both directions: loadDefaults and loadAudioDefaults read from it, and
    // applyJson writes to it, so the key strings in those methods must match exactly.
    private RongRTCSessionManager sessionManager;

    // Only the session manager is kept; every ParamOption field is still null here, so
    // loadDefaults must run before any getter or ConfigUpdater setter is used.
    public MediaConfig(Context context, RongRTCSessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    /**
     * 获取目标回声消除模式
     *
     * @return aec模式
     */
    public AecMode getEchoCancelMode() {
        // Returns whatever the current ParamOption holds; if loadAudioDefaults has not run yet,
        // the field is null and this throws NullPointerException.
        return echoCancelMode.getValue();
    }

    public boolean isEchoCancelFilterEnable() {
        return echoCancelFilterEnable.getValue();
    }

    public boolean isStereoEnable() {
        return stereoEnable.getValue();
    }

    /**
     * 获取配置音频码率
     *
     * @return 码率
     */
    public int getAudioBitRate() {
        // The Integer held by the option is auto-unboxed to int, so the option must hold a
        // non-null value.
        return audioBitRate.getValue();
    }

    public boolean isHighProfile() {
        return highProfile.getValue();
    }

    public boolean isHwEncode() {
        return hwEncode.getValue();
    }

    public boolean isHwDecode() {
        return hwDecode.getValue();
    }

    public int getEncodeColor() {
        return encodeColor.getValue();
    }

    public int getDecodeColor() {
        return decodeColor.getValue();
    }

    public VideoBitrateModeMapper getBitRateMode() {
        // Values read from the store come from the enum name saved by applyJson, falling back to
        // CBR.
        return bitRateMode.getValue();
    }

    public boolean isUseAudioRecorder() {
        return useAudioRecorder.getValue();
    }

    public int getAudioSource() {
        return audioSource.getValue();
    }


    public boolean isTextureEnable() {
        return textureEnable.getValue();
    }

    /**
     * 配置设置器，用于修改配置的值
     */
    public static class ConfigUpdater implements ConfigSetter {
        /**
         * Writes go straight into this MediaConfig's ParamOption objects, so every reader of the
         * same instance sees a change at once; the plain setters never touch the session store.
         */
        private MediaConfig config;

        /**
         * The wrapped config must already be loaded, because each setter calls setValue on a field
         * that is null before loadDefaults.
         */
        public ConfigUpdater(@NonNull MediaConfig config) {
            this.config = config;
        }

        @Override
        public void setStereoEnable(boolean stereo) {
            // In memory only: the value is lost on the next loadAudioDefaults unless it was also
            // saved, as applyJson does.
            config.stereoEnable.setValue(stereo);
        }

        @Override
        public void setAudioBitRate(int audioBitrate) {
            config.audioBitRate.setValue(audioBitrate);
        }

        @Override
        public void setAgcControl(boolean audioControl) {
            config.agcControl.setValue(audioControl);
        }

        @Override
        public void setPreAmplifier(boolean preAmplifier) {
            config.preAmplifier.setValue(preAmplifier);
        }

        @Override
        public void setHighProfile(boolean enable) {
            config.highProfile.setValue(enable);
        }

        @Override
        public void setHwEncode(boolean enable) {
            config.hwEncode.setValue(enable);
        }

        @Override
        public void setHwDecode(boolean enable) {
            config.hwDecode.setValue(enable);
        }

        @Override
        public void setHighPass(boolean b) {
            config.highPass.setValue(b);
        }

        public void setMinRate(int minRate) {
            // Changes the in-memory value only; the stored "minRate" changes only through
            // applyJson, so loadDefaults would restore the old stored value.
            config.minRate.setValue(minRate);
        }

        public void setMaxRate(int maxRate) {
            config.maxRate.setValue(maxRate);
        }

        public void setVideoWidth(int videoWidth) {
            config.videoWidth.setValue(videoWidth);
        }

        public void setVideoHeight(int videoHeight) {
            config.videoHeight.setValue(videoHeight);
        }

        public void setVideoFps(int videoFps) {
            config.videoFps.setValue(videoFps);
        }

        public void setKeyFrameInterval(int keyFrameInterval) {
            // Backs the field that loadDefaults reads from the store key
            // "hwEncoderKeyFrameInterval", not a key named after the field.
            config.keyFrameInterval.setValue(keyFrameInterval);
        }

        @Override
        public void setAudioSampleRate(int audioSampleRate) {
            config.audioSampleRate.setValue(audioSampleRate);
        }

        @Override
        public void setEchoCancelFilterEnable(boolean filterEnable) {
            config.echoCancelFilterEnable.setValue(filterEnable);
        }

        @Override
        public void setHwEncoderFrameRate(int frameRate) {
            config.hwEncoderFrameRate.setValue(frameRate);
        }

        @Override
        public void setEncodeColor(int encodeColor) {
            config.encodeColor.setValue(encodeColor);
        }

        @Override
        public void setDecodeColor(int decodeColor) {
            config.decodeColor.setValue(decodeColor);
        }

        @Override
        public void setAudioSource(int audioSource) {
            config.audioSource.setValue(audioSource);
        }

        @Override
        public void setAgcTargetDbov(int targetDBOV) {
            config.agcTargetDBOV.setValue(targetDBOV);
        }

        @Override
        public void setAgcCompression(int fixedGainFactor) {
            config.agcCompression.setValue(fixedGainFactor);
        }

        @Override
        public void setTextureEnable(boolean enableTextureMode) {
            config.textureEnable.setValue(enableTextureMode);
        }

        public void setUseAudioRecorder(boolean useAudioRecorder) {
            config.useAudioRecorder.setValue(useAudioRecorder);
        }

        @Override
        public void setNoiseSuppression(NoiseSuppressionMode mode) {
            config.noiseSuppression.setValue(mode);
        }

        @Override
        public void setNoiseSuppressionLevel(NoiseSuppressionLevel level) {
            config.noiseSuppressionLevel.setValue(level);
        }

        @Override
        public void setEchoCancelMode(AecMode aecMode) {
            // Accepts the enum directly; applyJson converts the JSON integer with
            // AecMode.fromValue before calling this.
            config.echoCancelMode.setValue(aecMode);
        }

        @Override
        public void setPreAmplifierLevel(float level) {
            // In applyJson this receives a JSON double narrowed to float.
            config.preAmplifierLevel.setValue(level);
        }

        @Override
        public void setBitRateMode(VideoBitrateModeMapper mode) {
            config.bitRateMode.setValue(mode);
        }

        /**
         * 应用 JSON 中给出的配置项，并保存到会话存储
         *
         * @param json JSON 格式的配置
         */
        public void applyJson(String json) {
            // Set before parsing, so the flag is already true even when the JSON turns out to be
            // invalid.
            config.updating = true;
            JSONObject jo;
            try {
                // Text that is not a valid JSON object throws JSONException here; control jumps to
                // the catch, and no setting is applied or saved.
                jo = new JSONObject(json);
                // isNull is true both for a missing key and for an explicit JSON null, so either
                // case leaves the current value and the saved value as they are.
                if (!jo.isNull("minRate")) {
                    // getInt accepts numbers and numeric strings; anything else throws
                    // JSONException and aborts every later key. Keys before it stay applied and
                    // saved. For example, {"minRate":100,"maxRate":"x"} saves minRate 100 and
                    // skips maxRate and everything after it.
                    int i = jo.getInt("minRate");
                    setMinRate(i);
                    // The store key is the same string that loadDefaults reads, so the value comes
                    // back after a reload.
                    config.sessionManager.putInt("minRate", i);
                }
                if (!jo.isNull("maxRate")) {
                    int max = jo.getInt("maxRate");
                    setMaxRate(max);
                    config.sessionManager.putInt("maxRate", max);
                }
                if (!jo.isNull("videoWidth")) {
                    int width = jo.getInt("videoWidth");
                    setVideoWidth(width);
                    config.sessionManager.putInt("videoWidth", width);

                }
                if (!jo.isNull("videoHeight")) {
                    int height = jo.getInt("videoHeight");
                    setVideoHeight(height);
                    config.sessionManager.putInt("videoHeight", height);
                }
                if (!jo.isNull("videoFps")) {
                    int videoFps = jo.getInt("videoFps");
                    setVideoFps(videoFps);
                    config.sessionManager.putInt("videoFps", videoFps);
                }
                if (!jo.isNull("audioSampleRate")) {
                    int audioSampleRate = jo.getInt("audioSampleRate");
                    // For some keys the store write comes before the in-memory set and for others
                    // after; each pair is independent, so the order only decides which half is
                    // done if the second call fails.
                    config.sessionManager.putInt("audioSampleRate", audioSampleRate);
                    setAudioSampleRate(audioSampleRate);
                }
                if (!jo.isNull("audioBitRate")) {
                    int audioBitRate = jo.getInt("audioBitRate");
                    config.sessionManager.putInt("audioBitRate", audioBitRate);
                    setAudioBitRate(audioBitRate);
                }
                if (!jo.isNull("agcControl")) {
                    boolean agcControl = jo.getBoolean("agcControl");
                    setAgcControl(agcControl);
                    config.sessionManager.putBool("agcControl", agcControl);
                }
                if (!jo.isNull("agcTargetDBOV")) {
                    int agcTargetDBOV = jo.getInt("agcTargetDBOV");
                    setAgcTargetDbov(agcTargetDBOV);
                    config.sessionManager.putInt("agcTargetDBOV", agcTargetDBOV);
                }
                if (!jo.isNull("agcCompression")) {
                    int agcCompression = jo.getInt("agcCompression");
                    setAgcCompression(agcCompression);
                    config.sessionManager.putInt("agcCompression", agcCompression);
                }
                if (!jo.isNull("preAmplifier")) {
                    boolean preAmplifier = jo.getBoolean("preAmplifier");
                    setPreAmplifier(preAmplifier);
                    config.sessionManager.putBool("preAmplifier", preAmplifier);
                }
                if (!jo.isNull("preAmplifierLevel")) {
                    // Read as a JSON double and narrowed to float, the type both the store and the
                    // option use; 1.5 stays 1.5f.
                    float preAmplifierLevel = (float) jo.getDouble("preAmplifierLevel");
                    config.sessionManager.putFloat("preAmplifierLevel", preAmplifierLevel);
                    setPreAmplifierLevel(preAmplifierLevel);
                }
                // The JSON and store key is "echoCancel", not the field name. The JSON carries an
                // integer code, but the store keeps the enum name, because loadAudioDefaults
                // rebuilds the value with AecMode.valueOf.
                if (!jo.isNull("echoCancel")) {
                    AecMode aecMode = AecMode.fromValue(jo.getInt("echoCancel"));
                    setEchoCancelMode(aecMode);
                    config.sessionManager.putString("echoCancel", aecMode.name());
                }
                if (!jo.isNull("highPass")) {
                    boolean highPass = jo.getBoolean("highPass");
                    setHighPass(highPass);
                    config.sessionManager.putBool("highPass", highPass);
                }
                if (!jo.isNull("echoCancelFilterEnable")) {
                    boolean echoCancelFilterEnable = jo.getBoolean("echoCancelFilterEnable");
                    setEchoCancelFilterEnable(echoCancelFilterEnable);
                    config.sessionManager.putBool("echoCancelFilterEnable", echoCancelFilterEnable);
                }
                if (!jo.isNull("noiseSuppression")) {
                    // The same code-to-enum conversion as echoCancel: fromValue maps the integer,
                    // and name() is saved so that NoiseSuppressionMode.valueOf can read it back.
                    NoiseSuppressionMode bridge = NoiseSuppressionMode.fromValue(jo.getInt("noiseSuppression"));
                    config.sessionManager.putString("noiseSuppression", bridge.name());
                    setNoiseSuppression(bridge);
                }
                if (!jo.isNull("noiseSuppressionLevel")) {
                    // Saved by name, to match NoiseSuppressionLevel.valueOf in loadAudioDefaults,
                    // whose fallback is NS_MODERATE.
                    NoiseSuppressionLevel level = NoiseSuppressionLevel.fromValue(jo.getInt("noiseSuppressionLevel"));
                    config.sessionManager.putString("noiseSuppressionLevel", level.name());
                    setNoiseSuppressionLevel(level);
                }
                if (!jo.isNull("stereoEnable")) {
                    boolean stereoEnable = jo.getBoolean("stereoEnable");
                    config.sessionManager.putBool("stereoEnable", stereoEnable);
                    setStereoEnable(stereoEnable);
                }
                if (!jo.isNull("textureEnable")) {
                    boolean textureEnable = jo.getBoolean("textureEnable");
                    setTextureEnable(textureEnable);
                    config.sessionManager.putBool("textureEnable", textureEnable);
                }
                if (!jo.isNull("highProfile")) {
                    boolean highProfile = jo.getBoolean("highProfile");
                    config.sessionManager.putBool("highProfile", highProfile);
                    setHighProfile(highProfile);
                }
                if (!jo.isNull("hwEncode")) {
                    boolean hwEncode = jo.getBoolean("hwEncode");
                    setHwEncode(hwEncode);
                    config.sessionManager.putBool("hwEncode", hwEncode);
                }
                if (!jo.isNull("hwDecode")) {
                    boolean hwDecode = jo.getBoolean("hwDecode");
                    setHwDecode(hwDecode);
                    config.sessionManager.putBool("hwDecode", hwDecode);
                }
                if (!jo.isNull("encodeColor")) {
                    int encodeColor = jo.getInt("encodeColor");
                    setEncodeColor(encodeColor);
                    config.sessionManager.putInt("encodeColor", encodeColor);
                }
                if (!jo.isNull("decodeColor")) {
                    int decodeColor = jo.getInt("decodeColor");
                    setDecodeColor(decodeColor);
                    config.sessionManager.putInt("decodeColor", decodeColor);
                }
                if (!jo.isNull("hwEncoderFrameRate")) {
                    int frameRate = jo.getInt("hwEncoderFrameRate");
                    setHwEncoderFrameRate(frameRate);
                    config.sessionManager.putInt("hwEncoderFrameRate", frameRate);
                }
                // The JSON and store key "hwEncoderKeyFrameInterval" differs from the setter and
                // field names; loadDefaults reads this same key.
                if (!jo.isNull("hwEncoderKeyFrameInterval")) {
                    int interval = jo.getInt("hwEncoderKeyFrameInterval");
                    setKeyFrameInterval(interval);
                    config.sessionManager.putInt("hwEncoderKeyFrameInterval", interval);

                }
                if (!jo.isNull("encodeBitRateMode")) {
                    // The integer code is mapped through VideoBitrateModeMapper.fromValue, and the
                    // name is saved for valueOf in loadDefaults.
                    VideoBitrateModeMapper mode = VideoBitrateModeMapper.fromValue(jo.getInt("encodeBitRateMode"));
                    setBitRateMode(mode);
                    config.sessionManager.putString("encodeBitRateMode", mode.name());
                }
                if (!jo.isNull("useAudioRecorder")) {
                    boolean useAudioRecorder = jo.getBoolean("useAudioRecorder");
                    setUseAudioRecorder(useAudioRecorder);
                    config.sessionManager.putBool("useAudioRecorder", useAudioRecorder);
                }
                if (!jo.isNull("audioSource")) {
                    int audioSource = jo.getInt("audioSource");
                    setAudioSource(audioSource);
                    config.sessionManager.putInt("audioSource", audioSource);
                }
            } catch (JSONException e1) {
                // The error is printed and logged but not rethrown, so the caller gets no signal;
                // settings handled before the failing key remain applied and saved, and updating
                // stays true.
                e1.printStackTrace();
                Log.e(TAG, "valueFromJson: " + e1.toString());
            }
        }
    }

    // True from the first applyJson call until the next loadDefaults, whether or not that call
    // succeeded.
    public boolean isUpdating() {
        return updating;
    }

    /**
     * 获取原始采样率
     *
     * @return Hz
     */
    public int getAudioSampleRate() {
        return audioSampleRate.getValue();
    }

    /**
     * 获取自动增益控制开关
     *
     * @return 自动增益控制开关
     */
    public boolean isAgcControl() {
        return agcControl.getValue();
    }

    public int getAgcTargetDbov() {
        return agcTargetDBOV.getValue();
    }

    public boolean isHighPass() {
        return highPass.getValue();
    }

    public int getAgcCompression() {
        return agcCompression.getValue();
    }

    public boolean isPreAmplifier() {
        return preAmplifier.getValue();
    }

    public float getPreAmplifierLevel() {
        return preAmplifierLevel.getValue();
    }

    public NoiseSuppressionMode getNoiseSuppression() {
        return noiseSuppression.getValue();
    }

    public NoiseSuppressionLevel getNoiseSuppressionLevel() {
        return noiseSuppressionLevel.getValue();
    }


    // Replaces every audio option with a new ParamOption built from the store, so in-memory values
    // set through ConfigUpdater's plain setters are dropped. For example, setAudioBitRate(64)
    // without applyJson reverts to the saved value, or to 30 if none was ever saved. Enum settings
    // are saved as constant names; a saved string that is not one of those names makes valueOf
    // throw IllegalArgumentException.
    protected void loadAudioDefaults() {
        agcControl = ParamOption.of(sessionManager.getBool("agcControl", true));
        highPass = ParamOption.of(sessionManager.getBool("highPass", true));
        // Used when the key was never saved: -3 for the target level, 9 for compression.
        agcTargetDBOV = ParamOption.of(sessionManager.getInt("agcTargetDBOV", -3));
        agcCompression = ParamOption.of(sessionManager.getInt("agcCompression", 9));
        preAmplifier = ParamOption.of(sessionManager.getBool("preAmplifier", true));
        preAmplifierLevel = ParamOption.of(sessionManager.getFloat("preAmplifierLevel", 1f));
        // Reads the saved name and converts it back with valueOf; NS_MODE0 is used when nothing is
        // saved.
        noiseSuppression = ParamOption.of(NoiseSuppressionMode.valueOf(sessionManager.getString("noiseSuppression", NoiseSuppressionMode.NS_MODE0.name())));
        noiseSuppressionLevel = ParamOption.of(NoiseSuppressionLevel.valueOf(sessionManager.getString("noiseSuppressionLevel", NoiseSuppressionLevel.NS_MODERATE.name())));
        // The store key is "echoCancel", the same one applyJson writes, with AEC_MODE2 as the
        // fallback.
        echoCancelMode = ParamOption.of(AecMode.valueOf(sessionManager.getString("echoCancel", AecMode.AEC_MODE2.name())));
        echoCancelFilterEnable = ParamOption.of(sessionManager.getBool("echoCancelFilterEnable", false));
        stereoEnable = ParamOption.of(sessionManager.getBool("stereoEnable", false));
        // Fallback of 30 applies only when "audioBitRate" was never saved.
        audioBitRate = ParamOption.of(sessionManager.getInt("audioBitRate", 30));
    }

    // Clears updating and rebuilds every option from the store. A key that was never saved gets
    // the literal fallback next to it, and a key saved by applyJson gets the saved value. Nothing
    // that reads a field may run before this.
    protected void loadDefaults() {
        updating = false;
        // Both rate bounds fall back to 0 when no value has been saved.
        minRate = ParamOption.of(sessionManager.getInt("minRate", 0));
        maxRate = ParamOption.of(sessionManager.getInt("maxRate", 0));
        // Width and height fall back to the two dimensions of the RESOLUTION_480_640 constant,
        // read through its getters.
        videoWidth = ParamOption.of(sessionManager.getInt("videoWidth", RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_480_640.getWidth()));
        videoHeight = ParamOption.of(sessionManager.getInt("videoHeight", RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_480_640.getHeight()));
        videoFps = ParamOption.of(sessionManager.getInt("videoFps", RCRTCParamsType.RCRTCVideoFps.Fps_15.getFps()));
        textureEnable = ParamOption.of(sessionManager.getBool("textureEnable", true));
        hwEncoderFrameRate = ParamOption.of(sessionManager.getInt("hwEncoderFrameRate", 15));
        // Read from "hwEncoderKeyFrameInterval", the key applyJson writes; the fallback is 100.
        keyFrameInterval = ParamOption.of(sessionManager.getInt("hwEncoderKeyFrameInterval", 100));
        audioSampleRate = ParamOption.of(sessionManager.getInt("audioSampleRate", 48000));
        // Fills the audio options in the middle of the video ones; the fields do not depend on
        // each other, so this position does not change any result.
        loadAudioDefaults();
        highProfile = ParamOption.of(sessionManager.getBool("highProfile", false));
        hwEncode = ParamOption.of(sessionManager.getBool("hwEncode", true));
        hwDecode = ParamOption.of(sessionManager.getBool("hwDecode", true));
        encodeColor = ParamOption.of(sessionManager.getInt("encodeColor", 0));
        decodeColor = ParamOption.of(sessionManager.getInt("decodeColor", 0));
        // Same name-based round trip as the audio enums, with CBR as the fallback.
        bitRateMode = ParamOption.of(VideoBitrateModeMapper.valueOf(sessionManager.getString("encodeBitRateMode", VideoBitrateModeMapper.CBR.name())));
        useAudioRecorder = ParamOption.of(sessionManager.getBool("useAudioRecorder", true));
        // Fallback of 7 applies only when no "audioSource" value was saved.
        audioSource = ParamOption.of(sessionManager.getInt("audioSource", 7));
    }
}
