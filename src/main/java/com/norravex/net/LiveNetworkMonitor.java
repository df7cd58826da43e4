/*
 * Answers isConnected by asking NetworkUtil about the live network state on each call, with no
 * caching.
 */
package com.norravex.net;

import android.content.Context;

import com.norravex.kits.utils.NetworkUtil;

/**
 * 实时查询系统的网络连接状态
 */
public class LiveNetworkMonitor implements NetworkMonitor {
    private final Context context;

    public LiveNetworkMonitor(Context context) {
        // Only the application context is kept, so this monitor does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean isConnected() {
        return NetworkUtil.haveNetwork(context);
    }
}
