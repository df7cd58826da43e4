/*
 * Clears a client's cached service binder when the health service disconnects. The client is held
 * only through a weak reference, so this listener does not keep it alive.
 */
package com.huawei.hms.hihealth.internal.client;

import android.util.Log;

import com.huawei.hms.hihealth.HiHealthKitClient;

import java.lang.ref.WeakReference;

/**
 * WeakDisconnectListener
 */
public class WeakDisconnectListener<R extends BinderClearable> implements HiHealthKitClient.ServiceDisconnectedListener {
    private WeakReference<R> clientRef;

    @Override
    public void onDisconnected() {
        if (clientRef == null) {
            Log.e("HealthServiceDisconnectedListener", "mWeakReference is null");
            return;
        }
        // If the client has already been garbage-collected, get returns null and the disconnect is
        // ignored.
        BinderClearable client = clientRef.get();
        if (client != null) {
            client.clearBinder();
        }
    }

    WeakDisconnectListener(WeakReference<R> weakReference) {
        clientRef = weakReference;
    }
}
