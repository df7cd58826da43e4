/*
 * Thin front end over BaiduTtsHelp plus a per-device voice on/off switch. The switch is stored in
 * preferences under a separate key for each device type, chosen by DeviceConfig's selected index.
 */
package com.norravex.tts;

import android.app.Activity;

import com.norravex.business.health.device.Constants;
import com.norravex.business.health.device.DeviceConfig;
import com.norravex.entity.DeviceBean;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.NetworkUtil;
import com.norravex.kits.utils.PreferencesUtil;

public class TTSHelp implements Constants {

    /**
     * With no network nothing starts, not even the permission prompt; BaiduTtsHelp checks the
     * network again before building and speaking.
     */
    public static void play(Activity act, String str) {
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
     * Toggles the selected device's setting by writing the inverse of getSound under that device's
     * key. Example: the selected index is BLOOD_SUGAR and nothing is stored yet; getSound gives
     * true, so false is written to "sugar_tts_sound". For an index matching no branch nothing is
     * written, so the toggle has no effect.
     */
    public static void setSound() {
        boolean b = !getSound();
        int index = DeviceConfig.getSelectIndex();
        if (index == DeviceBean.BLOOD_SUGAR) {
            PreferencesUtil.putBoolean(BaseApp.getApp(), "sugar_tts_sound", b);
        } else if (index == DeviceBean.UA) {
            PreferencesUtil.putBoolean(BaseApp.getApp(), "ua_tts_sound", b);
        } else if (index == DeviceBean.HDL) {
            PreferencesUtil.putBoolean(BaseApp.getApp(), "hdl_tts_sound", b);
        } else if (index == DeviceBean.BLOOD_OXYGEN) {
            PreferencesUtil.putBoolean(BaseApp.getApp(), "oxygen_tts_sound", b);
        } else if (index == DeviceBean.HEART_RATE) {
            PreferencesUtil.putBoolean(BaseApp.getApp(), "heart_rate_tts_sound", b);
        } else if (index == DeviceBean.BREATHE) {
            PreferencesUtil.putBoolean(BaseApp.getApp(), "breathe_tts_sound", b);
        } else if (index == DeviceBean.BLOOD_PRESSURE) {
            PreferencesUtil.putBoolean(BaseApp.getApp(), "pressure_tts_sound", b);
        } else if (index == DeviceBean.WEIGHT_SCALE) {
            PreferencesUtil.putBoolean(BaseApp.getApp(), "weighing_scale_tts_sound", b);
        } else if (index == DeviceBean.BODY_FATA) {
            PreferencesUtil.putBoolean(BaseApp.getApp(), "body_fate_tts_sound", b);
        } else if (index == DeviceBean.TK_ECG) {
            PreferencesUtil.putBoolean(BaseApp.getApp(), "tk_ecg_tts_sound", b);
        }
    }

    /**
     * Each key must match the one setSound writes for the same device. An unset key reads as true,
     * so voice starts enabled. An index matching no branch returns false.
     */
    public static boolean getSound() {
        int index = DeviceConfig.getSelectIndex();
        if (index == DeviceBean.BLOOD_SUGAR) {
            return PreferencesUtil.getBoolean(BaseApp.getApp(), "sugar_tts_sound", true);
        } else if (index == DeviceBean.UA) {
            return PreferencesUtil.getBoolean(BaseApp.getApp(), "ua_tts_sound", true);
        } else if (index == DeviceBean.HDL) {
            return PreferencesUtil.getBoolean(BaseApp.getApp(), "hdl_tts_sound", true);
        } else if (index == DeviceBean.BLOOD_OXYGEN) {
            return PreferencesUtil.getBoolean(BaseApp.getApp(), "oxygen_tts_sound", true);
        } else if (index == DeviceBean.HEART_RATE) {
            return PreferencesUtil.getBoolean(BaseApp.getApp(), "heart_rate_tts_sound", true);
        } else if (index == DeviceBean.BREATHE) {
            return PreferencesUtil.getBoolean(BaseApp.getApp(), "breathe_tts_sound", true);
        } else if (index == DeviceBean.BLOOD_PRESSURE) {
            return PreferencesUtil.getBoolean(BaseApp.getApp(), "pressure_tts_sound", true);
        } else if (index == DeviceBean.WEIGHT_SCALE) {
            return PreferencesUtil.getBoolean(BaseApp.getApp(), "weighing_scale_tts_sound", true);
        } else if (index == DeviceBean.TK_ECG) {
            return PreferencesUtil.getBoolean(BaseApp.getApp(), "tk_ecg_tts_sound", true);
        } else if (index == DeviceBean.BODY_FATA) {
            return PreferencesUtil.getBoolean(BaseApp.getApp(), "body_fate_tts_sound", true);
        }
        return false;
    }
}
