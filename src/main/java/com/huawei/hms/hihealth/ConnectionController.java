/*
 * Disconnects from the health service by passing the instance's Context to a DisconnectClientImpl
 * held in a static field that all instances share.
 */
package com.huawei.hms.hihealth;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.hihealth.internal.client.DisconnectClientImpl;

public class ConnectionController {
    private Context context;

    private static DisconnectApi connectionApi = new DisconnectClientImpl();

    ConnectionController(Context context) {
        this.context = context;
    }


    public Task<Void> disconnect() {
        return ((DisconnectClientImpl) connectionApi).disconnect(this.context);
    }

}
