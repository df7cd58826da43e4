/*
 * Holds audio-processing options and the builder that fills them in. Each option is a ParamOption
 * owned by one AudioStreamConfigImpl. The builder writes into that single instance through setters
 * or one of two presets, then hands the same object back. Callers read options through getters
 * that return the ParamOption objects themselves, so a value set later on one of them shows up for
 * every holder of the config.
 */
package cn.rongcloud.rtc.stream;

import cn.rongcloud.rtc.api.stream.RCRTCAudioStreamConfig;
import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.rongcloud.rtc.config.ParamOption;

public class AudioStreamConfigImpl implements RCRTCAudioStreamConfig {

    /**
     * Every option starts as whatever ParamOption.create() yields, and only the builder below
     * assigns it a value.
     */
    private ParamOption<Float> agcTargetDbov = ParamOption.create();
    private ParamOption<Boolean> agcControl = ParamOption.create();
    private ParamOption<Boolean> agcLimiter = ParamOption.create();
    private ParamOption<Boolean> highPassFilter = ParamOption.create();
    private ParamOption<Float> preAmplifierLevel = ParamOption.create();
    private ParamOption<Boolean> preAmplifier = ParamOption.create();
    private ParamOption<Boolean> echoFilter = ParamOption.create();
    private ParamOption<RCRTCParamsType.AECMode> echoCancel = ParamOption.create();
    private ParamOption<RCRTCParamsType.NSMode> noiseSuppression = ParamOption.create();
    private ParamOption<RCRTCParamsType.NSLevel> noiseSuppressionLevel = ParamOption.create();
    private ParamOption<Integer> agcCompression = ParamOption.create();
    private ParamOption<RCRTCParamsType.AudioScenario> audioScenario = ParamOption.create();
    /**
     * Neither frameSize nor audioScenario has a builder setter, so only the two presets ever set
     * them.
     */
    private ParamOption<Integer> frameSize = ParamOption.create();


    public ParamOption<Boolean> getAgcLimiter() {
        return agcLimiter;
    }

    public ParamOption<Float> getAgcTargetDbov() {
        return agcTargetDbov;
    }

    public ParamOption<Boolean> getHighPassFilter() {
        return highPassFilter;
    }

    public ParamOption<Float> getPreAmplifierLevel() {
        return preAmplifierLevel;
    }

    public ParamOption<RCRTCParamsType.AudioScenario> getAudioScenario() {
        return audioScenario;
    }

    public ParamOption<Integer> getFrameSize() {
        return frameSize;
    }

    public ParamOption<Boolean> getPreAmplifier() {
        return preAmplifier;
    }

    public ParamOption<Boolean> getAgcControl() {
        return agcControl;
    }

    public ParamOption<Boolean> getEchoFilter() {
        return echoFilter;
    }

    public ParamOption<RCRTCParamsType.AECMode> getEchoCancel() {
        return echoCancel;
    }

    public ParamOption<RCRTCParamsType.NSLevel> getNoiseSuppressionLevel() {
        return noiseSuppressionLevel;
    }

    public ParamOption<RCRTCParamsType.NSMode> getNoiseSuppression() {
        return noiseSuppression;
    }

    public ParamOption<Integer> getAgcCompression() {
        return agcCompression;
    }

    public static class AudioStreamConfigBuilder extends RCRTCAudioStreamConfig.Builder {

        /**
         * The builder owns exactly one config for its whole life. Every build method returns this
         * same object, so setter calls after a build still change a config that was already
         * returned.
         */
        private AudioStreamConfigImpl config = new AudioStreamConfigImpl();

        public AudioStreamConfigBuilder() {
            super();
        }


        @Override
        public RCRTCAudioStreamConfig.Builder setAGCTargetdbov(int agcTargetDbov) {
            // The integer argument is widened to float to match the Float option type. For
            // example, -3 is stored as -3.0f.
            config.agcTargetDbov.set((float)agcTargetDbov);
            return this;
        }

        @Override
        public RCRTCAudioStreamConfig.Builder setAGCCompression(int agcCompression) {
            config.agcCompression.set(agcCompression);
            return this;
        }

        @Override
        public RCRTCAudioStreamConfig.Builder enableHighPassFilter(boolean enable) {
            config.highPassFilter.set(enable);
            return this;
        }

        @Override
        public RCRTCAudioStreamConfig.Builder setPreAmplifierLevel(float preAmplifierLevel) {
            config.preAmplifierLevel.set(preAmplifierLevel);
            return this;
        }

        @Override
        public RCRTCAudioStreamConfig.Builder enablePreAmplifier(boolean enable) {
            config.preAmplifier.set(enable);
            return this;
        }

        @Override
        public RCRTCAudioStreamConfig.Builder enableAGCControl(boolean enable) {
            config.agcControl.set(enable);
            return this;
        }

        @Override
        public RCRTCAudioStreamConfig.Builder enableEchoFilter(boolean enable) {
            config.echoFilter.set(enable);
            return this;
        }

        @Override
        public RCRTCAudioStreamConfig.Builder setEchoCancel(RCRTCParamsType.AECMode mode) {
            config.echoCancel.set(mode);
            return this;
        }

        @Override
        public RCRTCAudioStreamConfig.Builder setNoiseSuppressionLevel(RCRTCParamsType.NSLevel level) {
            config.noiseSuppressionLevel.set(level);
            return this;
        }

        @Override
        public RCRTCAudioStreamConfig.Builder setNoiseSuppression(RCRTCParamsType.NSMode mode) {
            config.noiseSuppression.set(mode);
            return this;
        }

        @Override
        public RCRTCAudioStreamConfig.Builder enableAGCLimiter(boolean enable) {
            config.agcLimiter.set(enable);
            return this;
        }

        /**
         * Writes all thirteen options, so it overwrites any value set earlier through the setters.
         * To change a preset value, call the setter after buildDefaultMode has run and mutate the
         * returned config.
         */
        private void applyDefaultPreset(){
            config.frameSize.set(32);
            config.agcCompression.set(9);
            config.agcTargetDbov.set((float)-3);
            config.highPassFilter.set(true);
            config.noiseSuppression.set(RCRTCParamsType.NSMode.NS_MODE0);
            config.noiseSuppressionLevel.set(RCRTCParamsType.NSLevel.NS_MODERATE);
            config.echoCancel.set(RCRTCParamsType.AECMode.AEC_MODE2);
            config.echoFilter.set(false);
            config.preAmplifier.set(false);
            config.preAmplifierLevel.set((float)1.0);
            config.agcControl.set(true);
            config.audioScenario.set(RCRTCParamsType.AudioScenario.DEFAULT);
            config.agcLimiter.set(true);
        }

        /**
         * Also writes all thirteen options. It differs from the default preset in these ways:
         * frame size 256 instead of 32, NS_LOW instead of NS_MODERATE, AEC_MODE0 instead of
         * AEC_MODE2, pre-amplifier on, AGC control off, and the MUSIC scenario.
         */
        private void applyMusicPreset(){
            config.frameSize.set(256);
            config.agcCompression.set(9);
            config.agcTargetDbov.set((float)-3);
            config.highPassFilter.set(true);
            config.noiseSuppression.set(RCRTCParamsType.NSMode.NS_MODE0);
            config.noiseSuppressionLevel.set(RCRTCParamsType.NSLevel.NS_LOW);
            config.echoCancel.set(RCRTCParamsType.AECMode.AEC_MODE0);
            config.echoFilter.set(false);
            config.preAmplifier.set(true);
            config.preAmplifierLevel.set((float)1.0);
            config.agcControl.set(false);
            config.audioScenario.set(RCRTCParamsType.AudioScenario.MUSIC);
            config.agcLimiter.set(true);
        }

        @Override
        public RCRTCAudioStreamConfig buildDefaultMode(){
            applyDefaultPreset();
            return config;
        }


        @Override
        public RCRTCAudioStreamConfig buildMusicMode(){
            applyMusicPreset();
            return config;
        }

        /**
         * Applies no preset, so any option not set through a setter keeps the value
         * ParamOption.create() gave it.
         */
        @Override
        public RCRTCAudioStreamConfig build() {
            return config;
        }

    }
}
