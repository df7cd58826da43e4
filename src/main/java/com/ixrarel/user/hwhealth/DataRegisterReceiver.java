/*
 * Receives broadcasts from the PendingIntent that DataControllerUtils.registerListener registers;
 * onReceive does nothing.
 */
package com.ixrarel.user.hwhealth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 注册监听
 */
public class DataRegisterReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
