/*
 * Static holder for the synthesizer that BaiDuTtsHelp publishes; each call does nothing until it
 * is set and after release clears it.
 */
package com.ixrarel.user.voice;

import com.baidu.tts.client.SpeechSynthesizer;

/**
 * 检测过程中的语音播报；语音未初始化成功时不播报
 */
public class MySynthesizer {

    private static SpeechSynthesizer synthesizer;

    /**
     * Package-private, so only classes in the voice package can install the instance.
     */
    static void setSynthesizer(SpeechSynthesizer speechSynthesizer) {
        synthesizer = speechSynthesizer;
    }

    /**
     * 停止正在播报的内容后播报 text
     */
    public static void speak(String text) {
        if (synthesizer != null && text != null) {
            // Stopping first makes a new message interrupt the current one.
            synthesizer.stop();
            synthesizer.speak(text);
        }
    }

    public static void stop() {
        if (synthesizer != null) {
            synthesizer.stop();
        }
    }

    public static void release() {
        if (synthesizer != null) {
            synthesizer.stop();
            synthesizer.release();
            // Cleared so later speak and stop calls are skipped.
            synthesizer = null;
        }
    }
}
