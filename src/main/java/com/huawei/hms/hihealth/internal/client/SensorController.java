/*
 * Implements BleApi by running each operation as a background Task against a remote ISensorService
 * binder, with getInstance handing out one lazily created shared controller. Every operation first
 * calls ensureServiceBound, which reconnects through the shared HiHealthKitClient and fetches the
 * binder when none is cached or the client reports it is disconnected. If no binder comes back,
 * the operation fails with IllegalStateException. Scan callbacks and sample listeners are wrapped
 * in binder stubs and remembered in two concurrent maps, so that endScan and unregister can hand
 * those same stubs back to the service. A disconnect listener registered at construction clears
 * the cached binder, so the next operation binds again.
 */
package com.huawei.hms.hihealth.internal.client;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.common.ResolvableApiException;
import com.huawei.hms.common.internal.Preconditions;
import com.huawei.hms.hihealth.BleApi;
import com.huawei.hms.hihealth.HiHealthKitClient;
import com.huawei.hms.hihealth.ISensorService;
import com.huawei.hms.hihealth.data.BleDeviceInfo;
import com.huawei.hms.hihealth.data.DataCollector;
import com.huawei.hms.hihealth.data.DataType;
import com.huawei.hms.hihealth.internal.ContextHolder;
import com.huawei.hms.hihealth.options.BleCommandOptions;
import com.huawei.hms.hihealth.options.BleScanCallback;
import com.huawei.hms.hihealth.options.DataCollectorsOptions;
import com.huawei.hms.hihealth.options.IBleScanCallback;
import com.huawei.hms.hihealth.options.IOnSamplePointListener;
import com.huawei.hms.hihealth.options.OnSamplePointListener;
import com.huawei.hms.hihealth.options.SensorOptions;
import com.huawei.hms.hihealth.options.SensorRequest;
import com.huawei.hms.support.api.client.Status;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * class for implementing BleApi
 */
public class SensorController implements BleApi, BinderClearable {
    /**
     * Published through double-checked locking in getInstance; being volatile ensures another
     * thread never sees a reference to a partly constructed controller.
     */
    private static volatile SensorController instance;

    private HiHealthKitClient healthClient;

    /**
     * Cached remote interface, written by ensureServiceBound and reset to null by clearBinder;
     * every operation checks it for null after trying to bind.
     */
    private ISensorService service;

    /**
     * Maps each caller's scan callback to the stub that beginScan gave the service. A second
     * beginScan with the same callback replaces the stored stub, and endScan removes the entry and
     * sends its stub back to the service.
     */
    private ConcurrentHashMap<BleScanCallback, IBleScanCallback.Stub> scanCallbacks = new ConcurrentHashMap<>();

    /**
     * Maps each sample listener to every stub registered for it. Registering the same listener
     * twice appends a second stub to its list. Changes are made while holding the map's own
     * monitor, not only through its concurrent methods.
     */
    private ConcurrentHashMap<OnSamplePointListener, List<IOnSamplePointListener.Stub>> sampleListeners = new ConcurrentHashMap<>();

    /**
     * SensorController
     */
    public SensorController() {
        healthClient = HiHealthKitClient.getInstance();
        // The disconnect listener holds this controller only weakly, so the shared client's
        // listener list does not by itself keep the controller reachable.
        WeakReference<SensorController> weakReference = new WeakReference<>(this);
        // Add listener of client disconnected
        healthClient.addServiceDisconnectedListener(new WeakDisconnectListener<>(weakReference));
    }

    /**
     * Copies every option into a SensorRequest. The highest rate, maximum delivery delay and
     * collection rate are each read and written in milliseconds, so those values pass through
     * without a unit conversion.
     */
    private SensorRequest buildRequest(SensorOptions options) {
        SensorRequest.Builder builder = new SensorRequest.Builder();
        builder.setAccuracyLevel(options.getAccuracyLevel());
        builder.setDataCollector(options.getDataCollector());
        builder.setDataType(options.getDataType());
        builder.setHighestRate(options.getHighestRate(TimeUnit.MILLISECONDS), TimeUnit.MILLISECONDS);
        builder.setMaxDeliveryDelay(options.getMaxDeliveryDelay(TimeUnit.MILLISECONDS), TimeUnit.MILLISECONDS);
        builder.setCollectionRate(options.getCollectionRate(TimeUnit.MILLISECONDS), TimeUnit.MILLISECONDS);
        builder.setOverTime(options.getOverTime(), TimeUnit.MICROSECONDS);
        SensorRequest request = builder.build();
        return request;
    }

    /**
     * instance
     *
     * @return instance
     */
    public static SensorController getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating a controller.
        if (instance == null) {
            synchronized (SensorController.class) {
                if (instance == null) {
                    instance = new SensorController();
                }
            }
        }
        return instance;
    }

    /**
     * Binds only when there is no cached binder or the client says it is not connected. If
     * queryBinder returns null, the field keeps whatever value it had, and callers then test it
     * for null.
     */
    private void ensureServiceBound() {
        ContextHolder.getContext();
        if (service == null || !healthClient.isConnected()) {
            healthClient.connectToRemote();
            IBinder rawServiceBinder = healthClient.queryBinder(3);
            if (rawServiceBinder != null) {
                service = ISensorService.Stub.asInterface(rawServiceBinder);
            }
        }
    }

    /**
     * Returns true only when the device has a Bluetooth adapter and that adapter is switched on. A
     * device without Bluetooth gets null from getDefaultAdapter and counts as disabled.
     */
    private boolean isBluetoothEnabled() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            return false;
        } else if (!mBluetoothAdapter.isEnabled()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * getSavedDevices
     *
     * @return getSavedDevices task
     */
    public Task<List<BleDeviceInfo>> getSavedDevices() {
        Log.i("SensorControllerImpl", "getSavedDevices enter");
        // The remote work runs inside the Task, so a RemoteException or the not-connected
        // IllegalStateException is reported through the returned Task and is not thrown to the
        // caller.
        return Tasks.callInBackground(new Callable<List<BleDeviceInfo>>() {
            @Override
            public List<BleDeviceInfo> call() throws RemoteException {
                ensureServiceBound();
                // Binding can end without a binder, and this null check turns that case into an
                // explicit error before any remote call is made.
                if (service == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                return service.getSavedDevices();
            }
        });
    }

    /**
     * saveDevice
     *
     * @param bleDeviceInfo BleDeviceInfo
     * @return task of saveDevice
     */
    public Task<Void> saveDevice(BleDeviceInfo bleDeviceInfo) {
        Log.i("SensorControllerImpl", "saveDevice BleDeviceInfo enter");
        // Checked on the calling thread, so a null device fails at once rather than later inside
        // the background task.
        Preconditions.checkNotNull(bleDeviceInfo);
        return Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws RemoteException {
                ensureServiceBound();
                if (service == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                service.saveDevice(bleDeviceInfo);
                return null;
            }
        });
    }

    /**
     * saveDevice
     *
     * @param deviceAddress String
     * @return Task
     */
    public Task<Void> saveDevice(final String deviceAddress) {
        Log.i("SensorControllerImpl", "saveDevice BleDeviceInfo enter");
        Preconditions.checkNotNull(deviceAddress);
        return Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws RemoteException, ResolvableApiException {
                // Saving by address requires Bluetooth to be on. Otherwise the task fails with a
                // ResolvableApiException that carries a fixed status code, and binding is never
                // attempted.
                if (!isBluetoothEnabled()) {
                    throw new ResolvableApiException(new Status(50014));
                } else {
                    ensureServiceBound();
                    if (service == null) {
                        throw new IllegalStateException("the client is not connected");
                    }
                    service.saveDevice(deviceAddress);
                }
                return null;
            }
        });
    }

    /**
     * beginScan
     *
     * @param dataTypes List<DataType>
     * @param duration  int
     * @param callback  BleScanCallback
     * @return begin scan result task
     */
    public Task<Void> beginScan(final List<DataType> dataTypes, final int duration, final BleScanCallback callback) {
        // A null callback is rejected before the task starts, because it would later serve as the
        // map key for endScan.
        Preconditions.checkNotNull(callback, "Listener must not be null");
        Log.i("SensorControllerImpl", "beginScan enter");
        return Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws RemoteException, ResolvableApiException {
                if (!isBluetoothEnabled()) {
                    throw new ResolvableApiException(new Status(50014));
                } else {
                    ensureServiceBound();
                    if (service == null) {
                        throw new IllegalStateException("the client is not connected");
                    }
                    // The adapter relays scan events from the service to the caller's callback,
                    // and the same adapter object has to be passed back later to end this scan.
                    ScanCallbackAdapter adapter = new ScanCallbackAdapter(SensorController.this, callback);
                    service.beginScan(dataTypes, duration, adapter);
                    // The stub is recorded only after the service accepts beginScan, so if that
                    // call throws, no entry is left for the callback.
                    scanCallbacks.put(callback, adapter);
                }
                return null;
            }
        });
    }

    /**
     * Called by WeakDisconnectListener when the service disconnects. Clearing the field makes the
     * next ensureServiceBound fetch a fresh binder.
     */
    @Override
    public void clearBinder() {
        service = null;
        Log.i("SensorControllerImpl", "clearBinder");
    }

    /**
     * deleteDevice
     *
     * @param bleDeviceInfo BleDeviceInfo
     * @return Task
     */
    public Task<Void> deleteDevice(final BleDeviceInfo bleDeviceInfo) {
        Log.i("SensorControllerImpl", "deleteDevice bleDeviceInfo enter");
        Preconditions.checkNotNull(bleDeviceInfo, "bleDeviceInfo Must Not Be Null");
        return Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws RemoteException {
                ensureServiceBound();
                if (service == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                service.deleteDevice(bleDeviceInfo);
                return null;
            }
        });
    }

    /**
     * deleteDevice
     *
     * @param deviceAddress String
     * @return Task
     */
    public Task<Void> deleteDevice(final String deviceAddress) {
        Log.i("SensorControllerImpl", "deleteDevice deviceAddress enter");
        Preconditions.checkNotNull(deviceAddress, "deviceAddress Must Not Be Null");
        return Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws RemoteException {
                ensureServiceBound();
                if (service == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                service.deleteDevice(deviceAddress);
                return null;
            }
        });
    }

    /**
     * endScan
     *
     * @param callback BleScanCallback
     * @return endScan result Task
     */
    public Task<Boolean> endScan(final BleScanCallback callback) {
        Log.i("SensorControllerImpl", "endScan enter");
        Preconditions.checkNotNull(callback, "Listener must not be null");
        return Tasks.callInBackground(new Callable<Boolean>() {
            @Override
            public Boolean call() throws RemoteException, ResolvableApiException {
                // Ending a scan also requires Bluetooth to be on. When it is off, the task fails
                // before the map is touched, so the callback's stub stays recorded.
                if (!isBluetoothEnabled()) {
                    throw new ResolvableApiException(new Status(50014));
                } else {
                    ensureServiceBound();
                    if (service == null) {
                        throw new IllegalStateException("the client is not connected");
                    }
                    // For a callback that never started a scan, remove returns null and that null
                    // goes to the service.
                    service.endScan(scanCallbacks.remove(callback));
                    // The result is true whenever the service call returns without throwing. It
                    // does not report whether a scan was actually running.
                    return true;
                }
            }
        });
    }

    /**
     * getDataCollectors
     *
     * @param options DataCollectorsOptions
     * @return task of getDataCollectors
     */
    public Task<List<DataCollector>> getDataCollectors(final DataCollectorsOptions options) {
        Log.i("SensorControllerImpl", "getDataCollectors BleDeviceInfo enter");
        // The options go to the service unchanged, without passing through buildRequest.
        Preconditions.checkNotNull(options);
        return Tasks.callInBackground(new Callable<List<DataCollector>>() {
            @Override
            public List<DataCollector> call() throws RemoteException {
                ensureServiceBound();
                if (service == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                return service.getDataCollectors(options);
            }
        });
    }

    /**
     * register
     *
     * @param options  SensorOptions
     * @param listener OnSamplePointListener
     * @return result task of register
     */
    public Task<Void> register(final SensorOptions options, final OnSamplePointListener listener) {
        Log.i("SensorControllerImpl", "register options enter");
        Preconditions.checkNotNull(listener);
        Preconditions.checkNotNull(options);
        return Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws RemoteException {
                ensureServiceBound();
                if (service == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                // A new adapter is created on every call, even for a listener that is already
                // registered, so one listener can own several service registrations.
                SampleListenerAdapter adapter = new SampleListenerAdapter(SensorController.this, listener);
                boolean isAlreadyRegister = false;
                // Looking up and inserting under a single lock keeps two concurrent registrations
                // of one listener from each creating a new list, which would lose one of them.
                synchronized (sampleListeners) {
                    for (Map.Entry<OnSamplePointListener, List<IOnSamplePointListener.Stub>> entry : sampleListeners.entrySet()) {
                        // Keys are matched with the listener's equals by walking the entries, not
                        // with a direct map lookup.
                        if (listener.equals(entry.getKey())) {
                            Log.i("SensorControllerImpl", "register again");
                            entry.getValue().add(adapter);
                            isAlreadyRegister = true;
                            break;
                        }
                    }
                    if (!isAlreadyRegister) {
                        List<IOnSamplePointListener.Stub> list = new ArrayList<>();
                        list.add(adapter);
                        sampleListeners.put(listener, list);
                    }
                }
                // The adapter is recorded before the remote call, so if register throws, the stub
                // stays in the map and a later unregister still sends it to the service.
                service.register(buildRequest(options), adapter);
                return null;
            }
        });
    }

    /**
     * sendCommand
     *
     * @param bleCommandOptions BleCommandOptions
     * @param listener          OnSamplePointListener
     * @return Task
     */
    public Task<Void> sendCommand(final BleCommandOptions bleCommandOptions, final OnSamplePointListener listener) {
        Log.i("SensorControllerImpl", "sendCommand enter");
        Preconditions.checkNotNull(listener);
        Preconditions.checkNotNull(bleCommandOptions);
        return Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws RemoteException {
                ensureServiceBound();
                if (service == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                // This adapter is not added to sampleListeners, so unregister never passes it to
                // the service. Sample points from the command reach the listener only through this
                // stub.
                CommandSampleListener adapter = new CommandSampleListener(SensorController.this, listener);
                service.sendCommand(bleCommandOptions, adapter);
                return null;
            }
        });
    }

    /**
     * unregister
     *
     * @param listener OnSamplePointListener
     * @return result of unregister task
     */
    public Task<Boolean> unregister(OnSamplePointListener listener) {
        Preconditions.checkNotNull(listener);
        Log.i("SensorControllerImpl", "unregister listener enter");
        return Tasks.callInBackground(new Callable<Boolean>() {
            @Override
            public Boolean call() throws RemoteException {
                ensureServiceBound();
                if (service == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                List<IOnSamplePointListener.Stub> list;
                // Removing the list under the same lock that register uses keeps a concurrent
                // registration from adding a stub to a list that is being taken away.
                synchronized (sampleListeners) {
                    list = sampleListeners.remove(listener);
                }
                // Each stub that register created for this listener is unregistered one at a time.
                // The task yields true once all of those calls have returned.
                for (IOnSamplePointListener.Stub callback : list) {
                    service.unregister(callback);
                }
                return true;
            }
        });
    }

    /**
     * unregisterIntent
     *
     * @param pendingIntent PendingIntent
     * @return result of unregisterIntent task
     */
    public Task<Void> unregisterIntent(final PendingIntent pendingIntent) {
        // Pairs with registerIntent by handing the service the same PendingIntent. Intent
        // registrations are not tracked locally.
        Preconditions.checkNotNull(pendingIntent);
        return Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws RemoteException {
                ensureServiceBound();
                if (service == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                service.unregisterIntent(pendingIntent);
                return null;
            }
        });
    }

    /**
     * registerIntent
     *
     * @param options       SensorOptions
     * @param pendingIntent PendingIntent
     * @return result of registerIntent task
     */
    public Task<Void> registerIntent(final SensorOptions options, final PendingIntent pendingIntent) {
        Preconditions.checkNotNull(pendingIntent);
        Preconditions.checkNotNull(options);
        return Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws RemoteException {
                ensureServiceBound();
                if (service == null) {
                    throw new IllegalStateException("the client is not connected");
                }
                // Intent registrations use buildRequest, so their requests are built from the
                // options exactly as listener registrations are.
                service.registerIntent(buildRequest(options), pendingIntent);
                return null;
            }
        });
    }
}
