/*
 * Sets the status bar colour on API 21 and later, and switches its icons between dark and light on
 * API 23 and later. Older versions are left untouched.
 */
package com.norravex.uitls;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色和图标颜色
 */
public class StatusBarUtils {

    public static void setStatusColor(Window window, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The bar background is drawn only with this flag set. Translucent status is cleared
            // because it would override the colour.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * @param dark true时状态栏图标为深色（用于浅色背景）
     */
    public static void setStatusIconColor(Window window, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            // Reads the current flags so that only the light-status bit changes and the other
            // visibility flags stay.
            int flags = decorView.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }
}
