/*
 * Forwards connectivity changes to the upload manager: both a network becoming available and one
 * being lost make it re-read the network state.
 */
package app.ecg.core;

import android.net.ConnectivityManager;
import android.net.Network;

public class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {

    public final UploadManager manager;

    public NetworkChangeCallback(UploadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAvailable(Network network) {
        manager.refreshNetworkState();
    }

    @Override
    public void onLost(Network network) {
        manager.refreshNetworkState();
    }

}
