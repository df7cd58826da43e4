/*
 * Runs disconnect on the shared HiHealthKitClient singleton in a background Task.
 */
package com.huawei.hms.hihealth.internal.client;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.hihealth.DisconnectApi;
import com.huawei.hms.hihealth.HiHealthKitClient;

import java.util.concurrent.Callable;

public class DisconnectClientImpl implements DisconnectApi {
    private HiHealthKitClient healthClient = HiHealthKitClient.getInstance();

    @Override
    public Task<Void> disconnect(Context context) {
        return Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() {
                // An exception thrown here fails the returned Task; otherwise the Task completes
                // with null.
                healthClient.disconnect();
                return null;
            }
        });
    }
}
