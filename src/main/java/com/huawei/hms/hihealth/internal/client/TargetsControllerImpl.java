/*
 * Reads health targets from a remote service on a background task. readTargets locks the instance
 * and lets ensureConnected reconnect the client and bind the service if needed. It then copies the
 * bound reference out and makes the remote call outside the lock. clearBinder takes the same lock
 * and drops the cached service, so the next read rebinds. The constructor registers a disconnect
 * listener that holds this object only through a weak reference.
 */
package com.huawei.hms.hihealth.internal.client;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.hihealth.HiHealthKitClient;
import com.huawei.hms.hihealth.TargetsController;
import com.huawei.hms.hihealth.TargetsService;
import com.huawei.hms.hihealth.data.Target;
import com.huawei.hms.hihealth.internal.ClientChecks;
import com.huawei.hms.hihealth.options.TargetReadOptions;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public class TargetsControllerImpl implements TargetsController, BinderClearable {
    private HiHealthKitClient client = HiHealthKitClient.getInstance();
    private TargetsService service;

    /**
     * Must run under the instance lock, as readTargets does. If queryBinder returns null, the
     * cached service is left as it was.
     */
    private void ensureConnected() {
        ClientChecks.check();
        if (this.service == null || !this.client.isConnected()) {
            this.client.connectToRemote();
            IBinder binder = this.client.queryBinder(6);
            if (binder != null) {
                this.service = TargetsService.Stub.asInterface(binder);
            }
        }
    }

    @Override // com.huawei.hms.hihealth.internal.client.BinderClearable
    public synchronized void clearBinder() {
        this.service = null;
        Log.i("TargetsControllerImpl", "clearBinder");
    }

    public TargetsControllerImpl() {
        this.client.addServiceDisconnectedListener(new WeakDisconnectListener(new WeakReference(this)));
    }

    public Task<List<Target>> readTargets(final TargetReadOptions options) {
        return Tasks.callInBackground(new Callable() {
            @Override // java.util.concurrent.Callable
            public Object call() {
                TargetsService targetsService;
                // The reference is copied under the lock so the remote call below runs without
                // holding it, while clearBinder cannot interleave with the rebind.
                synchronized (TargetsControllerImpl.this) {
                    TargetsControllerImpl.this.ensureConnected();
                    targetsService = TargetsControllerImpl.this.service;
                }
                if (targetsService == null) {
                    throw new IllegalStateException("TargetsService is not connected.");
                }
                List<Target> readTargets;
                // A RemoteException is rethrown as IllegalStateException, which fails the returned
                // task.
                try {
                    readTargets = targetsService.readTargets(options);
                    String str = "readTargets from service : " + readTargets;
                } catch (RemoteException e) {
                    Log.e("TargetsControllerImpl", "History read RemoteException.");
                    throw new IllegalStateException("History read RemoteException.", e);
                }
                return readTargets;
            }
        });
    }
}
