/*
 * Microphone output stream whose controls act on the process-wide RCRTCCapture singleton, not on
 * per-stream state. Volume, mute, audio scenario and reset all go through
 * RCRTCCapture.getInstance(). setAudioConfig turns a config's explicitly set options into an
 * AudioSceneSwitcher and copies only the options marked as set. start2 and stop defer to
 * AudioOutputStreamImpl.
 */
package cn.rongcloud.rtc.stream;

import cn.rongcloud.rtc.api.stream.RCRTCAudioStreamConfig;
import cn.rongcloud.rtc.api.stream.RCRTCMicOutputStream;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.rongcloud.rtc.base.RCRTCSyncCallBack;
import cn.rongcloud.rtc.audio.AecMode;
import cn.rongcloud.rtc.audio.AudioScenario;
import cn.rongcloud.rtc.audio.AudioSceneSwitcher;
import cn.rongcloud.rtc.audio.NsLevel;
import cn.rongcloud.rtc.audio.NsMode;
import cn.rongcloud.rtc.media.RCRTCAVOutputStream;
import cn.rongcloud.rtc.media.RCRTCCapture;

public class MicrophoneOutputStream extends AudioOutputStreamImpl implements RCRTCMicOutputStream {

    /**
     * Holds the last value passed to adjustRecordingVolume and starts at 100; getRecordingVolume
     * reads the capture instead of this field.
     */
    int recordingVolume = 100;

    private RCRTCAudioStreamConfig audioConfig;

    public MicrophoneOutputStream(String tag, RCRTCMediaType mediaType, RCRTCAVOutputStream outputStream) {
        super(tag, mediaType, outputStream);
    }

    @Override
    public void start2() {
        super.start2();

    }

    @Override
    public void adjustRecordingVolume(int volume) {
        // The capture is updated first, and only then the cached value.
        RCRTCCapture.getInstance().setVolume(volume);
        this.recordingVolume = volume;
    }

    @Override
    public void stop() {
        super.stop();
    }

    @Override
    public void changeAudioScenario(RCRTCParamsType.AudioScenario scenario) {
        // Maps by enum constant name, so the public AudioScenario must share constant names with
        // the internal one; a name with no match makes valueOf throw IllegalArgumentException.
        RCRTCCapture.getInstance().setAudioScenario(AudioScenario.valueOf(scenario.name()));
    }

    @Override
    public int getRecordingVolume() {
        // Reports the capture's current volume, which any other caller of RCRTCCapture may also
        // have set.
        return RCRTCCapture.getInstance().getVolume();
    }

    @Override
    public boolean isMicrophoneDisable() {
        return RCRTCCapture.getInstance().isMicrophoneMuted();
    }


    @Override
    public void release() {
        // Resets the shared capture, which affects everything else that uses RCRTCCapture.
        RCRTCCapture.getInstance().reset();
    }

    @Override
    public void setAudioConfig(RCRTCAudioStreamConfig config) {
        // config must be an AudioStreamConfigImpl or the cast throws; it is applied before being
        // stored, so a failure leaves the previous value in audioConfig.
        applyAudioConfig((AudioStreamConfigImpl) config);
        this.audioConfig = config;
    }

    @Override
    public void setMicrophoneDisable(boolean disable) {
        RCRTCCapture.getInstance().muteLocalAudio(disable);
    }


    /**
     * Options that are not set are skipped and stay at the switcher's defaults; enum options are
     * converted by numeric value with fromValue, unlike changeAudioScenario, which maps by name.
     */
    private void applyAudioConfig(AudioStreamConfigImpl audioStreamConfig) {

        AudioSceneSwitcher switcher = new AudioSceneSwitcher();
        if (audioStreamConfig.getAgcCompression().isSet()) {
            switcher.setAgcCompression(audioStreamConfig.getAgcCompression().get());
        }

        if (audioStreamConfig.getAgcTargetDbov().isSet()) {
            // The target dBov value is unboxed to int before it is passed on.
            switcher.setAgcTargetDbov(audioStreamConfig.getAgcTargetDbov().get().intValue());
        }

        if (audioStreamConfig.getEchoCancel().isSet()) {
            switcher.setAecMode(AecMode.fromValue(audioStreamConfig.getEchoCancel().get().getValue()));
        }

        if (audioStreamConfig.getNoiseSuppression().isSet()) {
            switcher.setNsMode(NsMode.fromValue((audioStreamConfig.getNoiseSuppression().get().getValue())));
        }

        if (audioStreamConfig.getNoiseSuppressionLevel().isSet()) {
            switcher.setNsLevel(NsLevel.fromValue(audioStreamConfig.getNoiseSuppressionLevel().get().getValue()));
        }

        if (audioStreamConfig.getAgcLimiter().isSet()) {
            switcher.setAgcLimiter(audioStreamConfig.getAgcLimiter().get());
        }

        if (audioStreamConfig.getPreAmplifierLevel().isSet()) {
            switcher.setPreAmplifierLevel(audioStreamConfig.getPreAmplifierLevel().get());
        }

        if (audioStreamConfig.getAudioScenario().isSet()) {
            switcher.setAudioScenario(AudioScenario.fromValue(audioStreamConfig.getAudioScenario().get().getValue()));
        }

        if (audioStreamConfig.getFrameSize().isSet()) {
            switcher.setFrameSize(audioStreamConfig.getFrameSize().get());
        }

        if (audioStreamConfig.getHighPassFilter().isSet()) {
            switcher.setHighPassFilter(audioStreamConfig.getHighPassFilter().get());
        }

        if (audioStreamConfig.getPreAmplifier().isSet()) {
            switcher.setPreAmplifier(audioStreamConfig.getPreAmplifier().get());
        }

        if (audioStreamConfig.getAgcControl().isSet()) {
            switcher.setAgcControl(audioStreamConfig.getAgcControl().get());
        }

        if (audioStreamConfig.getEchoFilter().isSet()) {
            switcher.setEchoFilter(audioStreamConfig.getEchoFilter().get());
        }
    }


    @Override
    public void changeAudioScenario(RCRTCParamsType.AudioScenario scenario, RCRTCSyncCallBack callBack) {
        // Uses the same name-based mapping as the one-argument overload and passes callBack on to
        // the capture.
        RCRTCCapture.getInstance().setAudioScenario(AudioScenario.valueOf(scenario.name()), callBack);
    }

}
