package com.norravex.tts;

import android.app.Activity;

import com.norravex.business.health.device.Constants;
import com.norravex.business.health.device.DeviceConfig;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.NetworkUtil;
import com.norravex.kits.utils.PreferencesUtil;

public class TTSHelp implements Constants {

    public static void play(Activity act, String str) {
        // With no network nothing is spoken at all and no initialization is started.
        if (NetworkUtil.haveNetwork(act)) {
            BaiduTtsHelp.init(act, str);
        }
    }

    public static void stop() {
        BaiduTtsHelp.stop();
    }

    public static void release() {
        BaiduTtsHelp.release();
    }

    /**
     * The stored flag is flipped for the device picked by DeviceConfig.getSelectIndex; for an
     * index not in the list the change is dropped.
     */
    public static void setSound() {
        // The current value is read through getSound, so an unset key starts as true and the first
        // toggle stores false.
        boolean b = !getSound();
        int index = DeviceConfig.getSelectIndex();
        if (index == 33) {
            PreferencesUtil.putBoolean(BaseApp.getApp(), "sugar_tts_sound", b);
        } else if (index == 37) {
            PreferencesUtil.putBoolean(BaseApp.getApp(), "ua_tts_sound", b);
        } else if (index == 38) {
            PreferencesUtil.putBoolean(BaseApp.getApp(), "hdl_tts_sound", b);
        } else if (index == 34) {
            PreferencesUtil.putBoolean(BaseApp.getApp(), "oxygen_tts_sound", b);
        } else if (index == 35) {
            PreferencesUtil.putBoolean(BaseApp.getApp(), "heart_rate_tts_sound", b);
        } else if (index == 39) {
            PreferencesUtil.putBoolean(BaseApp.getApp(), "breathe_tts_sound", b);
        } else if (index == 32) {
            PreferencesUtil.putBoolean(BaseApp.getApp(), "pressure_tts_sound", b);
        } else if (index == 31) {
            PreferencesUtil.putBoolean(BaseApp.getApp(), "weighing_scale_tts_sound", b);
        } else if (index == 46) {
            PreferencesUtil.putBoolean(BaseApp.getApp(), "body_fate_tts_sound", b);
        } else if (index == 36) {
            PreferencesUtil.putBoolean(BaseApp.getApp(), "tk_ecg_tts_sound", b);
        }
    }

    /**
     * Each known device index has its own preference key and defaults to true. Any other index
     * returns false, so sound stays off for it.
     */
    public static boolean getSound() {
        int index = DeviceConfig.getSelectIndex();
        if (index == 33) {
            return PreferencesUtil.getBoolean(BaseApp.getApp(), "sugar_tts_sound", true);
        } else if (index == 37) {
            return PreferencesUtil.getBoolean(BaseApp.getApp(), "ua_tts_sound", true);
        } else if (index == 38) {
            return PreferencesUtil.getBoolean(BaseApp.getApp(), "hdl_tts_sound", true);
        } else if (index == 34) {
            return PreferencesUtil.getBoolean(BaseApp.getApp(), "oxygen_tts_sound", true);
        } else if (index == 35) {
            return PreferencesUtil.getBoolean(BaseApp.getApp(), "heart_rate_tts_sound", true);
        } else if (index == 39) {
            return PreferencesUtil.getBoolean(BaseApp.getApp(), "breathe_tts_sound", true);
        } else if (index == 32) {
            return PreferencesUtil.getBoolean(BaseApp.getApp(), "pressure_tts_sound", true);
        } else if (index == 31) {
            return PreferencesUtil.getBoolean(BaseApp.getApp(), "weighing_scale_tts_sound", true);
        } else if (index == 36) {
            return PreferencesUtil.getBoolean(BaseApp.getApp(), "tk_ecg_tts_sound", true);
        } else if (index == 46) {
            return PreferencesUtil.getBoolean(BaseApp.getApp(), "body_fate_tts_sound", true);
        }
        return false;
    }
}
