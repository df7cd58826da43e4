package com.huawei.hms.hihealth.client;

import android.content.Context;
import android.util.Log;

import com.huawei.hms.common.internal.AbstractClientBuilder;
import com.huawei.hms.common.internal.AnyClient;
import com.huawei.hms.common.internal.BaseHmsClient;
import com.huawei.hms.common.internal.ClientSettings;

/**
 * Builder that produces HealthHmsClient; it passes every argument through unchanged and keeps no
 * state.
 */
public class HealthClientBuilder extends AbstractClientBuilder {
    /**
     * Build a new HealthHmsClient.
     *
     * @param context         application context
     * @param settings        clientSettings.
     * @param failedListener  Abstract callbacks to be invoked when a client fails to connect.
     * @param connectListener Abstract callbacks to be invoked when a client connects.
     * @return {@link AnyClient}
     */
    @Override
    public AnyClient buildClient(Context context, ClientSettings settings,
                                 BaseHmsClient.OnConnectionFailedListener failedListener,
                                 BaseHmsClient.ConnectionCallbacks connectListener) {
        // The log text spells "Bluilder" as it stands, so log searches must match that spelling.
        Log.i("ClientBuilder", "HealthHmsClientBluilder : buildClient");
        // The listeners go to the client as given, so failures and connects are reported to the
        // caller's callbacks.
        return new HealthHmsClient(context,
                settings,
                failedListener,
                connectListener);
    }
}
