/*
 * Stand-in for io.rong.callkit.VoIPBroadcastReceiver of the RongCloud call kit (not served by any
 * registry). In the kit it rings and vibrates for calls that arrive by push; no call arrives that
 * way here, so it never starts the vibrator, which stays null until something sets it.
 */
package io.rong.callkit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

public class VoIPBroadcastReceiver extends BroadcastReceiver {
    public static Vibrator vibrator;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
