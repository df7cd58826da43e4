/*
 * Eager singleton that sets up the shared Baidu speech synthesizer in mixed online and offline
 * mode from app meta-data and hands it to MySynthesizer on success. initOffLine reads the app id
 * and key pair from the manifest, sets the speaker and the mix mode, authorizes, and only then
 * initializes the engine.
 */
package com.ixrarel.user.voice;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.ixrarel.user.UserApp;

/**
 * 百度离在线混合语音合成的初始化，结果通过 handler 发回：what 为 0 成功，1 失败
 */
public class BaiDuTtsHelp {

    private static final BaiDuTtsHelp instance = new BaiDuTtsHelp();

    private BaiDuTtsHelp() {
    }

    public static BaiDuTtsHelp getInstance() {
        return instance;
    }

    /**
     * 在子线程调用；初始化成功后 MySynthesizer 才能播报
     */
    public void initOffLine(Handler handler) {
        Context context = UserApp.getApp();
        SpeechSynthesizer synthesizer = SpeechSynthesizer.getInstance();
        synthesizer.setContext(context);
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            // Without meta-data the id and keys are not set, and the flow still goes on to auth.
            if (metaData != null) {
                // The id is read as an int from the manifest meta-data and turned into a string
                // for the SDK.
                synthesizer.setAppId(String.valueOf(metaData.getInt("BAIDU_ID")));
                synthesizer.setApiKey(metaData.getString("BAIDU_API_KEY"), metaData.getString("BAIDU_SECRET_KEY"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        synthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");
        synthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_DEFAULT);
        AuthInfo authInfo = synthesizer.auth(TtsMode.MIX);
        // -1 marks a failed auth so initTts is skipped; any nonzero initTts code also counts as
        // failure.
        int result = authInfo.isSuccess() ? synthesizer.initTts(TtsMode.MIX) : -1;
        if (result == 0) {
            // Only a fully initialized synthesizer is published, so MySynthesizer stays silent
            // after a failure.
            MySynthesizer.setSynthesizer(synthesizer);
        }
        // A message is sent in both outcomes, so the handler hears back on success and on failure.
        handler.sendEmptyMessage(result == 0 ? 0 : 1);
    }
}
