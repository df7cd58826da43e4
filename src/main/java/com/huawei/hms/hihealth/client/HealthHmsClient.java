package com.huawei.hms.hihealth.client;

import android.content.Context;

import com.huawei.hms.common.internal.BaseHmsClient;
import com.huawei.hms.common.internal.ClientSettings;
import com.huawei.hms.common.internal.HmsClient;

/**
 * Client used by the health kit to connect to the HMS service; it adds only a minimum version
 * check on top of HmsClient.
 */
public class HealthHmsClient extends HmsClient {
    /**
     * Constructor of HealthHmsClient
     *
     * @param context   context
     * @param settings  clientSettings
     * @param listener  connection failed listener
     * @param callbacks connection callbacks
     */
    public HealthHmsClient(Context context, ClientSettings settings,
                           BaseHmsClient.OnConnectionFailedListener listener, BaseHmsClient.ConnectionCallbacks callbacks) {
        super(context, settings, listener, callbacks);
    }

    @Override
    public int getMinApkVersion() {
        // The HMS service must report at least this version before the client is used.
        return 40002300;
    }
}
