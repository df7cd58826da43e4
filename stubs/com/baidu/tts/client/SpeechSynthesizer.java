/*
 * Stand-in for the Baidu speech SDK's com.baidu.tts.client.SpeechSynthesizer: a speech engine with
 * no voice here. It keeps the settings it is given and its state (made, speaking, paused), accepts
 * text to speak once initTts has run (0; a negative code otherwise), and its authorisation check,
 * which needs Baidu's server, answers not authorised.
 */
package com.baidu.tts.client;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.tts.auth.AuthInfo;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "speech_model_file";
    public static final String MIX_MODE_DEFAULT = "DEFAULT";

    /** Error codes of this stand-in. */
    private static final int ERROR_NOT_INITIALISED = -1;
    private static final int ERROR_EMPTY_TEXT = -2;

    private static final SpeechSynthesizer INSTANCE = new SpeechSynthesizer();

    private Context mContext;
    private TtsMode mMode;
    private String mAppId;
    private String mApiKey;
    private final Map<String, String> mParams = new HashMap<>();
    private String mSpeaking;
    private boolean mPaused;

    public static SpeechSynthesizer getInstance() {
        return INSTANCE;
    }

    public synchronized void setContext(Context context) {
        mContext = context.getApplicationContext();
    }

    public synchronized int initTts(TtsMode mode) {
        if (mContext == null) {
            return ERROR_NOT_INITIALISED;
        }
        mMode = mode;
        return 0;
    }

    public synchronized int setParam(String key, String value) {
        mParams.put(key, value);
        return 0;
    }

    public synchronized int setAppId(String appId) {
        mAppId = appId;
        return 0;
    }

    /**
     * secretKey is ignored in this stub and only apiKey is kept, while the Baidu SDK keeps both
     * keys to obtain its online authorisation.
     */
    public synchronized int setApiKey(String apiKey, String secretKey) {
        mApiKey = apiKey;
        return 0;
    }

    public synchronized AuthInfo auth(TtsMode mode) {
        if (TextUtils.isEmpty(mAppId) || TextUtils.isEmpty(mApiKey)) {
            return new AuthInfo(new AuthInfo.TtsError("appId or apiKey not set"));
        }
        return new AuthInfo(new AuthInfo.TtsError("Baidu authorisation server is not reachable (" + mode + ")"));
    }

    public synchronized int speak(String text) {
        if (mMode == null) {
            return ERROR_NOT_INITIALISED;
        }
        if (TextUtils.isEmpty(text)) {
            return ERROR_EMPTY_TEXT;
        }
        mSpeaking = text;
        mPaused = false;
        return 0;
    }

    public synchronized int pause() {
        if (mSpeaking != null) {
            mPaused = true;
        }
        return 0;
    }

    public synchronized int resume() {
        mPaused = false;
        return 0;
    }

    public synchronized int stop() {
        mSpeaking = null;
        mPaused = false;
        return 0;
    }

    public synchronized int release() {
        stop();
        mMode = null;
        mParams.clear();
        mContext = null;
        return 0;
    }
}
