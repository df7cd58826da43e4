/*
 * Tells whether the calling process is the app's main process by matching its pid in the
 * running-process list.
 */
package com.norravex.kits.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/**
 * 应用进程
 */
public class AppUtils {

    /**
     * 当前进程名与包名相同时为主进程
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // If the process list is unavailable, the caller is treated as the main process.
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return true;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return context.getPackageName().equals(info.processName);
            }
        }
        // If no entry matches this pid, the method also returns true.
        return true;
    }
}
