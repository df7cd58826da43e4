/*
 * Stores each page's voice toggle in preferences under "voice_status_" plus the page key; a key
 * never written reads as "open".
 */
package com.ixrarel.user.utils;

import android.content.Context;
import android.widget.ImageView;

import com.norravex.kits.utils.PreferencesUtil;

/**
 * 各检测页语音播报开关："open" 或 "close"，按页面名保存；默认打开
 */
public class SettingStatus {

    private static final String PREFIX = "voice_status_";

    public static String getStatus(Context context, String key) {
        return PreferencesUtil.getString(context, PREFIX + key, "open");
    }

    /**
     * 保存开关状态并把开关图标换成 imageRes
     */
    public static void putStatus(Context context, ImageView icon, String key, String status, int imageRes) {
        // The status string is stored exactly as given. The icon, when present, shows whatever
        // imageRes the caller passes.
        PreferencesUtil.putString(context, PREFIX + key, status);
        if (icon != null) {
            icon.setImageResource(imageRes);
        }
    }
}
