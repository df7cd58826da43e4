/*
 * Reads screen sizes in pixels through a Context: dp conversion, display width and height, the
 * status bar height from a system resource, and the navigation bar height from the real display
 * size minus the usable size.
 */
package com.norravex.kits.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

    public static int dpToPx(Context context, float dp) {
        // Rounds to nearest by adding 0.5 before truncating: at density 3, 1.3dp is 3.9 + 0.5,
        // which gives 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    public static int getScreenWidth(Context context) {
        // These are the context's display metrics, which may leave out areas taken by system bars.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // The height is looked up by its name in the platform's "android" package. If no such
        // resource exists, the id is 0 and the method returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 底部导航栏高度：屏幕真实高度减去可用高度
     */
    public static int getDaoHangHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return 0;
        }
        Point real = new Point();
        windowManager.getDefaultDisplay().getRealSize(real);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Example: a real height of 2340 and usable height of 2210 give 130. Negative differences
        // are clamped to 0.
        return Math.max(real.y - metrics.heightPixels, 0);
    }
}
