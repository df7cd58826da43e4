/*
 * Runs work on the main thread through one shared Handler bound to the main Looper.
 */
package com.norravex.kits.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 切到主线程执行
 */
public class MainWorker {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        // The runnable is queued even when called on the main thread, so it runs later and never
        // inline.
        HANDLER.post(runnable);
    }
}
