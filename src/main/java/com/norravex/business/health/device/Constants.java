/*
 * Shared string constants: app ids and keys grouped by push-service and doctor-side prefixes,
 * followed by the names of spoken-prompt sound resources, one per measurement type. Because this
 * is an interface, every field is implicitly public static final, and implementing classes can use
 * the names unqualified.
 */
package com.norravex.business.health.device;

/**
 * 将一些设备的常量放在这里
 *
 */
public interface Constants {
    String mipush_appid = "YOUR_MIPUSH_APP_ID";
    String mipush_appkey = "YOUR_MIPUSH_APP_KEY";
    String mei_push_appid = "YOUR_MEIZU_PUSH_APP_ID";
    String mei_push_appkey = "YOUR_MEIZU_PUSH_APP_KEY";
    String oppo_push_appkey = "YOUR_OPPO_PUSH_APP_KEY";
    String oppo_push_appSreate = "YOUR_OPPO_PUSH_APP_SECRET";
    String huwei_push_appid = "YOUR_HUAWEI_PUSH_APP_ID";
    String doctor_mi_appId = "";
    String doctor_mi_appkey = "";
    String doctor_meizu_appId = "YOUR_DOCTOR_MEIZU_APP_ID";
    String doctor_meizu_appKey = "YOUR_DOCTOR_MEIZU_APP_KEY";
    String doctor_oppo_appKey = "YOUR_DOCTOR_OPPO_APP_KEY";
    String doctor_oppo_Sreate = "YOUR_DOCTOR_OPPO_APP_SECRET";

    //语音播放文件
    String hdl_tts_sound = "hdl_tts_sound";
    String oxygen_tts_sound = "oxygen_tts_sound";
    String body_fate_tts_sound = "body_fate_tts_sound";
    String weighing_scale_tts_sound = "weighing_scale_tts_sound";
    String breathe_tts_sound = "breathe_tts_sound";
    String heart_rate_tts_sound = "heart_rate_tts_sound";
    String pressure_tts_sound = "pressure_tts_sound";
    String sugar_tts_sound = "sugar_tts_sound";
    String tk_ecg_tts_sound = "tk_ecg_tts_sound";
    String ua_tts_sound = "ua_tts_sound";
}
