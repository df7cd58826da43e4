/*
 * Starts an activity by class, optionally with one string extra, alongside what the parent
 * IntentUtils provides.
 */
package com.ixrarel.user.utils.lx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 页面跳转；权限提示框沿用 com.norravex.kits.utils.IntentUtils
 */
public class IntentUtils extends com.norravex.kits.utils.IntentUtils {

    public static void startSingleActivity(Context context, Class<? extends Activity> cls) {
        // No flags are added. The platform requires FLAG_ACTIVITY_NEW_TASK for non-Activity
        // contexts, so these methods expect an Activity.
        context.startActivity(new Intent(context, cls));
    }

    /**
     * 带一个字符串参数跳转
     */
    public static void startSingleActivity(Context context, Class<? extends Activity> cls, String key, String value) {
        context.startActivity(new Intent(context, cls).putExtra(key, value));
    }
}
