/*
 * Keeps one lazily created instance whose constructor looks up the default Bluetooth adapter and,
 * if the adapter is switched off, asks the system to turn it on. When there is no adapter, it only
 * logs, and the instance is still returned.
 */
package com.ixrarel.user.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.util.Log;

public class BluetoothForUser {
    private static final String TAG = "BluetoothForUser";

    /**
     * A static field holding the single shared instance, null until first requested.
     */
    private static volatile BluetoothForUser myUser = null ;

    private BluetoothForUser() {
        BluetoothAdapter mAdapter = null;
        mAdapter = BluetoothAdapter.getDefaultAdapter();
        if(mAdapter == null){
            Log.e(TAG,"系统不支持bluetooth");
            return;
        }
        if (!mAdapter.isEnabled()) {
            mAdapter.enable();
        }
    }

    public static BluetoothForUser getInstance() {
        if (myUser == null) {
            myUser = new BluetoothForUser();
        }
        return myUser;
    }


}
