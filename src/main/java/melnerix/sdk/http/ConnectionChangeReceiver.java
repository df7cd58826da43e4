package melnerix.sdk.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Keeps the phone's connection state in a static flag that request code reads before sending.
 * Counts as connected until the first connectivity broadcast says otherwise.
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {
    public static boolean isConnected = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        isConnected = info != null && info.isConnected();
    }
}
