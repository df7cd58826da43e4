package com.obrofen.ecg.sdk;

import app.ecg.core.AnnotationIndex;
import app.ecg.core.ChannelRef;
import app.ecg.core.DfuProgressEvent;
import app.ecg.core.DfuStateEvent;
import app.ecg.core.RecordEntry;
import app.ecg.core.RecordRef;
import app.ecg.core.RecordStoreManager;
import app.ecg.core.SingleThreadExecutor;
import app.ecg.core.UploadManager;
import app.ecg.core.UuidConstants;

import app.store.dao.KnownDeviceDao;
import app.ecg.data.upload.KnownDeviceEntity;
import app.http.Body;
import app.http.ContentType;
import app.http.HttpClient2;
import app.http.HttpTask;
import app.http.JsonPath;
import app.http.Request2;
import app.http.RequestException;
import app.http.Response2;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.ParcelUuid;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.obrofen.ecg.sdk.event.DeviceConnectFailureEvent;
import com.obrofen.ecg.sdk.event.DeviceDiscoveryEvent;
import com.obrofen.ecg.sdk.event.GetAccessedDevicesResponseEvent;
import com.obrofen.ecg.sdk.event.GetDeviceResponseEvent;
import com.obrofen.ecg.sdk.event.GetUploadListResponseEvent;
import com.obrofen.ecg.sdk.event.LoginResponseEvent;
import com.obrofen.ecg.sdk.event.OrgUserLoginResponseEvent;
import com.obrofen.ecg.sdk.event.PatientResponseEvent;
import com.obrofen.ecg.sdk.event.SdkInitializedEvent;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;

import no.nordicsemi.android.dfu.DfuLogListener;
import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * This is the main entry point to the SDK.
 * <p>
 * The instance to this class can be obtained by calling {@link #getInstance()}.
 */
public final class ObrofenEcg {
    public static final String LOG_TAG = ObrofenEcg.class.getSimpleName();
    /**
     * Created eagerly when the class loads, and getInstance returns it. Because the constructor
     * starts a HandlerThread and a serial executor, loading this class starts both threads. Any
     * other instance built with the public constructor gets its own threads and its own state.
     */
    public static final ObrofenEcg INSTANCE = new ObrofenEcg();
    /**
     * One bit per boolean init option, OR-ed into featureFlags and tested by the is... accessors.
     * For example, enabling only the persist and foreground-service options gives featureFlags =
     * 0x1 | 0x4 = 0x5.
     */
    private static final int FEATURE_PERSIST_RECORD = 0x1;
    private static final int FEATURE_STOP_UNKNOWN_RECORD = 0x2;
    private static final int FEATURE_FOREGROUND_SERVICE = 0x4;
    private static final int FEATURE_MIGRATE_RECORD = 0x8;
    /**
     * User callbacks are always posted here, so they run on the main thread no matter which thread
     * produced the result.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * init fills this with a single filter on the SDK's service UUID. All three scanners pass this
     * same list to startScan, so none of them sees advertisements that lack that UUID.
     */
    public final List<ScanFilter> scanFilters = new ArrayList<>();
    /**
     * Holds the application context from init and is set to null by destroy, so methods that reach
     * the context must not run after destroy.
     */
    public Context context;
    /**
     * Built once in init with the optional notification extras. startServiceInternal rewrites the
     * record extras on this same Intent object before each start.
     */
    public Intent serviceIntent;
    /**
     * Stays null until loadVersionAndInit has run on the background thread. login, orgUserLogin
     * and getUploadList read it without checkReady, so callers must wait until isInitialized
     * returns true.
     */
    public UploadManager apiClient;
    /**
     * Low-latency settings for the short discovery and one-shot scans; the long-lived scan below
     * uses low-power mode to save battery.
     */
    public ScanSettings discoveryScanSettings;
    public ScanSettings longTermScanSettings;
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Written by the login response handlers on HTTP threads and read by checkReady on caller
     * threads, which is why it is volatile. It is non-null exactly while a user counts as logged
     * in, and logout clears it.
     */
    public volatile UserInfo userInfo;
    public Version version;
    public int featureFlags = 0;
    /**
     * Makes a second init throw. destroy does not reset it, so an instance cannot be initialized
     * again after being destroyed.
     */
    public boolean initCalled = false;
    /**
     * Set only after apiClient and stateManager are ready. Because the field is volatile, any
     * thread that reads true also sees those earlier assignments.
     */
    public volatile boolean sdkInitialized = false;
    /**
     * A semaphore with a single permit. It makes the start and stop threads created by
     * serviceEventHandler take turns when they check and change serviceStarted.
     */
    public final Semaphore serviceLock = new Semaphore(1);
    /**
     * Read under serviceLock. stopServiceInternal clears it through setServiceStarted, which is
     * also the only setter in this class.
     */
    public boolean serviceStarted = false;
    /**
     * 15000 ms, which is 15 s; getDeviceSearchTimeout and setDeviceSearchTimeout read and write
     * it.
     */
    public long deviceSearchTimeout = 15000;
    /**
     * The DataSource is the weak key, so an entry disappears once the caller drops its DataSource.
     * getDataSource searches the values to reuse an existing source for a record id. WeakHashMap
     * is not synchronized.
     */
    public final Map<DataSource, String> dataSourceNames = new WeakHashMap<>();
    /**
     * A weak cache of EcgDevice objects keyed by the device itself, with the MAC address as the
     * value. getOrCreateDevice searches it by address.
     */
    public final Map<EcgDevice, String> deviceAddresses = new WeakHashMap<>();
    /**
     * Devices waiting to be connected when the long-term scan sees them, keyed by MAC address. It
     * is a ConcurrentHashMap because scan callbacks remove entries while other threads add to it
     * or clear it. The Bluetooth-on handler restarts scanning only when this map is non-empty.
     */
    public final Map<String, EcgDevice> pendingDevicesByAddress = new ConcurrentHashMap<>();
    /**
     * Maps a phone model name to an MTU value from the server's config. Every read and write
     * synchronizes on this map itself.
     */
    public final Map<String, Integer> mtuByModel = new HashMap<>();
    /**
     * Once true, fetchMtuConfig sends no more requests. It stays false when the response fails or
     * cannot be parsed, so the next successful login tries again.
     */
    public boolean mtuLoaded = false;
    public final LongTermScanner longTermScanner = new LongTermScanner();
    /**
     * Created in init with the serial executor, but its init(context) runs later in
     * loadVersionAndInit.
     */
    public RecordStoreManager stateManager;
    /**
     * Registered in init for adapter state changes. On STATE_ON it restarts the long-term scan if
     * any device is still waiting. On STATE_OFF it requests a stop, which clears the scanning flag
     * even though the LE scanner is already gone.
     */
    public final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                // If the extra is missing, the value is ERROR, which falls to the default branch
                // and does nothing.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                case BluetoothAdapter.STATE_ON:
                    // With no pending device there is nothing to connect, so Bluetooth turning on
                    // does not start a scan.
                    if (!pendingDevicesByAddress.isEmpty()) {
                        longTermScanner.requestStart();
                    }
                    break;
                case BluetoothAdapter.STATE_OFF:
                    longTermScanner.requestStop();
                    break;
                default:
                    break;
                }
            }
        }
    };
    /**
     * Registered with the DFU listener helper alongside the progress listener; it throws away
     * every log line.
     */
    public final DfuLogListener dfuLogListener = new DfuLogListener() {
        @Override
        public void onLogEvent(String deviceAddress, int level, String message) {
            // DFU log lines are not recorded
        }
    };
    /**
     * Forwards every DFU callback to the internal bus as a DfuStateEvent with its own integer
     * state code. Only onError fills the error, error type and message fields; the other callbacks
     * pass 0, 0 and null.
     */
    public final DfuProgressListener dfuProgressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onDeviceConnected(String deviceAddress) {
            internalEventBus.post(new DfuStateEvent(deviceAddress, 1, 0, 0, null));
        }

        @Override
        public void onDeviceConnecting(String deviceAddress) {
            internalEventBus.post(new DfuStateEvent(deviceAddress, 0, 0, 0, null));
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            internalEventBus.post(new DfuStateEvent(deviceAddress, 7, 0, 0, null));
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            internalEventBus.post(new DfuStateEvent(deviceAddress, 6, 0, 0, null));
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            internalEventBus.post(new DfuStateEvent(deviceAddress, 9, 0, 0, null));
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            internalEventBus.post(new DfuStateEvent(deviceAddress, 8, 0, 0, null));
        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            internalEventBus.post(new DfuStateEvent(deviceAddress, 3, 0, 0, null));
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            internalEventBus.post(new DfuStateEvent(deviceAddress, 2, 0, 0, null));
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            internalEventBus.post(new DfuStateEvent(deviceAddress, 4, 0, 0, null));
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            // The library's error number, error type and message are passed on unchanged with the
            // error state code.
            internalEventBus.post(new DfuStateEvent(deviceAddress, 10, error, errorType, message));
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            internalEventBus.post(new DfuStateEvent(deviceAddress, 5, 0, 0, null));
        }

        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            // Progress is sent as a separate event type that carries percent, current and average
            // speed, and the current and total part counts.
            internalEventBus.post(new DfuProgressEvent(deviceAddress, percent, speed, avgSpeed, currentPart, partsTotal));
        }
    };
    /**
     * Registered on the internal bus by the constructor and unregistered by destroy. It turns
     * RecordRef upload events into starting or stopping ObrofenEcgService, and the actual work
     * runs on threads created here.
     */
    public final Object serviceEventHandler = new Object() {
        // Runs on its own thread and blocks until it gets serviceLock. If the service is already
        // flagged as started, it releases the lock and returns without doing anything.
        private void startServiceInternal(RecordRef info) {
            try {
                serviceLock.acquire();
                if (serviceStarted) {
                    // already running, ignore request
                    serviceLock.release();
                    return;
                }
                // The service lock is not released on this path.
                serviceIntent.putExtra("com.obrofen.ecg.sdk.active_uploads", info.index);
                // Because the same Intent is reused, the active-record extra is removed when the
                // event has no record. Otherwise a record from an earlier start would be passed
                // along again.
                if (info.recordInfo != null) {
                    serviceIntent.putExtra("com.obrofen.ecg.sdk.active_record", info.recordInfo);
                } else {
                    serviceIntent.removeExtra("com.obrofen.ecg.sdk.active_record");
                }
                // From Android O on, startForegroundService is the platform call for starting a
                // service that will run in the foreground. Older versions use plain startService.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    context.startForegroundService(serviceIntent);
                } else {
                    context.startService(serviceIntent);
                }
            } catch (InterruptedException e) {
                Log.w(LOG_TAG, "Start service OP interrupted");
            }
        }

        // Waits for serviceLock, stops the service and clears the flag only when it is flagged as
        // started, then releases the lock. A stop with nothing running changes nothing.
        private void stopServiceInternal() {
            try {
                serviceLock.acquire();
                if (serviceStarted) {
                    context.stopService(new Intent(context, ObrofenEcgService.class));
                    setServiceStarted(ObrofenEcg.this, false);
                }
                serviceLock.release();
            } catch (InterruptedException e) {
                Log.w(LOG_TAG, "Start service OP interrupted");
            }
        }

        // Each request runs on a new thread, so the thread posting on the event bus never blocks
        // on the semaphore.
        public final void startServiceAsync(RecordRef info) {
            new Thread(() -> startServiceInternal(info)).start();
        }

        public final void stopServiceAsync() {
            new Thread(this::stopServiceInternal).start();
        }

        // Does something only when the foreground-service option was set. An index above 0 starts
        // the service, and 0 or below stops it. For example, index 3 starts it and index 0 stops
        // it.
        @Subscribe
        public void onRecordUploadEvent(RecordRef info) {
            if (getInstance().isForegroundService()) {
                if (info.index > 0) {
                    startServiceAsync(info);
                } else {
                    stopServiceAsync();
                }
            }
        }
    };
    /**
     * The public bus that apps subscribe to. Posting an event with no subscriber neither logs nor
     * produces a NoSubscriberEvent, so unhandled results pass silently.
     */
    public final EventBus eventBus =
            EventBus.builder()
                    .logNoSubscriberMessages(false)
                    .sendNoSubscriberEvent(false)
                    .build();
    /**
     * The internal bus also swallows exceptions thrown by subscribers, so a failing subscriber
     * never reaches the DFU or upload code that posted the event.
     */
    public final EventBus internalEventBus =
            EventBus.builder()
                    .logNoSubscriberMessages(false)
                    .sendNoSubscriberEvent(false)
                    .sendSubscriberExceptionEvent(false)
                    .logSubscriberExceptions(false)
                    .throwSubscriberException(false)
                    .build();
    /**
     * Runs on the "obrofen-ecg-bg-handler" thread. It handles the second half of init, scanner
     * timeouts and stops, long-term scan start and stop, and credential resets, so
     * LongTermScanner.scanning is only touched on this thread.
     */
    public final Handler backgroundHandler;
    /**
     * A single thread for local database work such as discovery lookups and the accessed-device
     * list. The same executor is given to RecordStoreManager, so that work runs one task at a time
     * in posting order.
     */
    public final SingleThreadExecutor serialExecutor;

    /**
     * The thread must be started before getLooper, since its looper exists only once the thread is
     * running.
     */
    public ObrofenEcg() {
        final HandlerThread thread = new HandlerThread("obrofen-ecg-bg-handler");
        thread.start();
        backgroundHandler = new Handler(thread.getLooper());
        serialExecutor = new SingleThreadExecutor("obrofen-ecg-sm-executor");
        internalEventBus.register(serviceEventHandler);
    }

    /**
     * Turns the levels 0, 1, 5, 10, 15 and 20 into labels padded to five characters. Any other
     * value, such as 12, gets the UNDEF label.
     */
    public static String toLogLevelName(int level) {
        switch (level) {
        case 0:
            return "DEBUG";
        case 1:
            return "VERB ";
        case 5:
            return "INFO ";
        case 10:
            return "APP  ";
        case 15:
            return "WARN ";
        case 20:
            return "ERROR";
        default:
            return "UNDEF ";
        }
    }

    /**
     * A static setter for serviceStarted that returns the value it was given. stopServiceInternal
     * calls it while holding serviceLock.
     */
    public static boolean setServiceStarted(ObrofenEcg ecg, boolean started) {
        ecg.serviceStarted = started;
        return started;
    }

    /**
     * Posted to mainHandler by loadVersionAndInit in the development environment, because a Toast
     * has to be shown from the main looper.
     */
    private void showTestEnvToast() {
        Toast.makeText(context, "您正在使用测试环境", Toast.LENGTH_LONG).show();
    }

    /**
     * Posted to the background handler whenever a login response or login error is not a success,
     * so failed credentials do not stay on the UploadManager.
     */
    private void resetCredentials() {
        apiClient.setCredentials((UserCredentials) null);
    }

    /**
     * The org-login counterpart of resetCredentials, posted after a failed org-user login.
     */
    private void resetOrgCredentials() {
        apiClient.setCredentials((UserCredentials) null);
    }

    public static ObrofenEcg getInstance() {
        return INSTANCE;
    }

    /**
     * Throws IllegalStateException unless initialized and logged in, then returns the store's
     * result for the given id.
     */
    public boolean deleteStoredRecord(String recordId) {
        checkReady();
        return stateManager.deleteRecord(recordId);
    }

    /**
     * Unregisters the receivers and listeners of the SDK and stops its background threads.
     */
    public void destroy() {
        // Receivers and listeners are unregistered first, so no Bluetooth or DFU callback arrives
        // during shutdown. unregisterReceiver throws if init never registered the receiver, so
        // destroy needs a prior init.
        context.unregisterReceiver(bluetoothStateReceiver);
        DfuServiceListenerHelper.unregisterLogListener(context, dfuLogListener);
        DfuServiceListenerHelper.unregisterProgressListener(context, dfuProgressListener);
        internalEventBus.unregister(serviceEventHandler);
        // Clearing this makes later checkReady calls throw before they reach the threads being
        // shut down below.
        sdkInitialized = false;
        // shutdown lets already queued database tasks finish but refuses any new ones.
        serialExecutor.executor.shutdown();
        // Removing all callbacks first cancels pending scan timeouts and scanner start and stop
        // requests. quitSafely then ends the background thread.
        backgroundHandler.removeCallbacksAndMessages(null);
        backgroundHandler.getLooper().quitSafely();
        // The context is cleared last, because the unregister calls above still need it.
        context = null;
    }

    /**
     * Starts a discovery of the given list of previously accessed devices.
     * <p>
     * A call to this method will initiate the process of discovering devices that are physically
     * nearby by scanning for the supplied list of devices. If any of the devices requested is
     * found, a {@link DeviceDiscoveryEvent} will be posted through the event bus. You may specify
     * a {@link DeviceDiscoveryCallback} to receive the events in addition to the event bus
     * mechanism.
     * <p>
     * <p><strong>Note:</strong> The discovery process will time out after period of time as
     * requested by {@code discoveryTimeoutMillis}.
     *
     * @param serialNos              the list of serial numbers of ECG devices to be included in the discovery
     * @param discoveryTimeoutMillis length of time to hunt for devices
     * @param callback               an optional callback to receive discovered devices
     */
    public void discoverDevices(Collection<AccessedDeviceEntry> serialNos,
                                long discoveryTimeoutMillis,
                                DeviceDiscoveryCallback callback) {
        // The serial numbers are copied on the caller's thread, so changes to the caller's
        // collection after this call do not affect the query.
        checkReady();
        final List<String> serialnos = new ArrayList<>(serialNos.size());
        for (AccessedDeviceEntry AccessedDeviceEntry : serialNos) {
            serialnos.add(AccessedDeviceEntry.getSerialNo());
        }
        // The database lookup and the scan start happen on the serial executor. Results arrive as
        // events and through the optional callback.
        serialExecutor.post(() -> startDiscoveryWithKnownDevices(serialnos, callback, discoveryTimeoutMillis));
    }

    public void getAccessedDevices(int maxRecentCount,
                                   GetAccessedDevicesCallback callback) {
        checkReady();
        // The store query runs on the serial executor, and the response comes back as an event and
        // through the optional callback.
        serialExecutor.post(() -> fetchAccessedDevices(maxRecentCount, callback));
    }

    /**
     * Gets a {@link DataSource} object for the specified record.
     * <p>
     * This method will take care of managing {@link DataSource} objects internally, a new object
     * is created when needed or the existing one is reused for subsequent calls.
     * </p>
     *
     * @param recordId the ID of the record
     * @return a {@link DataSource} object, or {@code null} if none can be created
     */
    @SuppressWarnings("WeakerAccess")
    public DataSource getDataSource(String recordId) {
        // Searches every weak entry by record id, so a DataSource still held by the caller is
        // returned again instead of being built twice.
        checkReady();
        for (Map.Entry<DataSource, String> info : dataSourceNames.entrySet()) {
            final DataSource dataSource = info.getKey();
            if (recordId.equals(info.getValue())) {
                // we already have one, just return it
                return dataSource;
            }
        }
        // A missing record and an AnnotationIndex that throws IOException both end in null, and
        // nothing is cached in either case.
        final RecordEntry recordInfo = stateManager.getRecordById(recordId);
        AnnotationIndex annotationIndex;
        if (recordInfo != null) {
            try {
                annotationIndex = new AnnotationIndex(recordInfo, stateManager);
            } catch (IOException e) {
                annotationIndex = null;
            }
        } else {
            annotationIndex = null;
        }
        if (annotationIndex == null) {
            return null;
        }
        final DataSource newDataSource = new DataSource(annotationIndex);
        // Cached with a weak key, so the entry lasts only as long as the caller keeps the returned
        // DataSource.
        dataSourceNames.put(newDataSource, recordId);
        return newDataSource;
    }

    /**
     * Get a device object by device SN and download its information.
     *
     * @param deviceSn the SN of the device
     * @param callback an optional callback to receive responses from the cloud server
     * @see #getAccessedDevices(int, GetAccessedDevicesCallback)
     * @see #discoverDevices(Collection, long, DeviceDiscoveryCallback)
     */
    public void getDevice(String deviceSn, GetDeviceCallback callback) {
        checkReady();
        final UploadManager api = this.apiClient;
        final Map<String, Object> params = new LinkedHashMap<>();
        // Parameters go into an insertion-ordered map, and signParams is computed over the map as
        // it stands. Every parameter must therefore be added before "sign", because a later put
        // would not be covered by the signature.
        params.put("app-id", api.appId);
        params.put("device-sn", deviceSn);
        // checkReady has just confirmed userInfo is set. The org code is left out when the user
        // has none.
        final String orgCode = getInstance().userInfo.getOrgCode();
        if (orgCode != null) {
            params.put("org-code", orgCode);
        }
        // The timestamp is sent as a millisecond string, like every value in this query-string
        // request.
        params.put("time", String.valueOf(System.currentTimeMillis()));
        params.put("sign", UploadManager.signParams(params));
        final HttpClient2 httpClient = api.httpClient;
        final Request2.Builder2 builder = new Request2.Builder2();
        builder.url = api.httpBaseUrl + "api/v2/devices/info";
        // The raw Map cast lets the Object-valued parameter map be copied into the builder's query
        // parameters.
        builder.queryParams.putAll((Map) params);
        builder.addHeader("Accept", ContentType.JSON.toString());
        // The auth header carries the current credentials' token, so the user's login must have
        // set credentials.
        builder.addHeader("X-Obrofen-Auth", api.credentials.token);
        final Request2 httpRequest = builder.build();
        final HttpTask task = new HttpTask(httpClient, httpRequest);
        // A successful HTTP exchange goes to handleGetDeviceResponse, which still checks the cloud
        // result code. Transport failures go to handleGetDeviceError.
        task.responseHandler = (request, response) -> handleGetDeviceResponse(deviceSn, callback, request, response);
        task.errorHandler = (request, e) -> handleGetDeviceError(callback, request, e);
        task.enqueue();
    }

    /**
     * Gets the timeout value of device searching operation.
     *
     * @return the timeout in milliseconds
     */
    public long getDeviceSearchTimeout() {
        return deviceSearchTimeout;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    /**
     * Gets or creates a patient related to user under given organization defined by orgCode.
     *
     * @param patientInfo get or create a patient for use by this call
     * @param callback    an optional callback to receive responses from the cloud server
     * @return 0 if the request was sent, or 11 if the logged-in user has no organization code
     * @see #getAccessedDevices(int, GetAccessedDevicesCallback)
     * @see #discoverDevices(Collection, long, DeviceDiscoveryCallback)
     * @see #getDevice(String, GetDeviceCallback)
     */
    public int getOrCreatePatient(PatientInfo patientInfo, PatientCallback callback) {
        checkReady();
        // Returns 11 without sending anything when the logged-in user has no org code. Otherwise
        // it returns 0 once the request is queued, and the outcome arrives later as an event.
        if (userInfo.getOrgCode() == null) {
            return 11;
        }
        final UploadManager api = this.apiClient;
        final Map<String, Object> params = new LinkedHashMap<>();
        params.put("appId", api.appId);
        final String orgCode = getInstance().userInfo.getOrgCode();
        if (orgCode != null) {
            params.put("orgCode", orgCode);
        }
        // The id and its type are sent together, and only when an id is present.
        if (patientInfo.getId() != null) {
            params.put("id", patientInfo.getId());
            params.put("idType", patientInfo.getIdType());
        }
        params.put("name", patientInfo.getName());
        if (patientInfo.getPhone() != null) {
            params.put("tel", patientInfo.getPhone());
        }
        // Unlike the query-string calls, values here stay typed objects because they go into a
        // JSON body, and "time" is a long rather than a string.
        params.put("age", patientInfo.getAge());
        params.put("gender", patientInfo.getGender());
        params.put("bloodType", patientInfo.getBloodType());
        params.put("weight", patientInfo.getWeight());
        params.put("height", patientInfo.getHeight());
        // Health conditions are joined with commas, so a list of "a" and "b" is sent as "a,b".
        params.put("healthConditions", TextUtils.join(",", patientInfo.getHealthConditions()));
        params.put("time", System.currentTimeMillis());
        // The signature covers every field added above, including the JSON-typed values, and is
        // added to the body last.
        params.put("sign", UploadManager.signParams(params));
        final HttpClient2 httpClient = api.httpClient;
        final Request2.Builder2 builder = new Request2.Builder2();
        builder.url = api.httpBaseUrl + "api/v2/users/create";
        // Sent as a POST with the signed parameters as the JSON body instead of query parameters.
        builder.method = Request2.Method2.POST;
        builder.addHeader("Accept", ContentType.JSON.toString());
        builder.addHeader("X-Obrofen-Auth", api.credentials.token);
        final Body.Builder2 bodyBuilder = new Body.Builder2();
        bodyBuilder.setJsonBody(params);
        builder.body = bodyBuilder.build();
        if (builder.method == null) {
            builder.method = Request2.Method2.POST;
        }
        final Request2 httpRequest = builder.build();
        final HttpTask task = new HttpTask(httpClient, httpRequest);
        // patientInfo is captured so the response event can return the same patient object to the
        // caller.
        task.responseHandler = (request, response) -> handlePatientResponse(patientInfo, callback, request, response);
        task.errorHandler = (request, e) -> handlePatientError(patientInfo, callback, request, e);
        task.enqueue();
        return 0;
    }

    public List<RecordInfo> getStoredRecords() {
        checkReady();
        // Throws unless ready, and returns whatever list the store gives back.
        return stateManager.getStoredRecords();
    }

    /**
     * Get the list of uploaded ECG reports.
     *
     * @param deviceSn        returns only reports detected by this device; specify null or empty string to get reports for all devices
     * @param requestedPage   the page to return
     * @param pageSize        the page size
     * @param callback        an optional callback to receive responses from the cloud server
     */
    public void getUploadList(String deviceSn,
                              int requestedPage,
                              int pageSize,
                              GetUploadListCallback callback) {
        // Does not call checkReady, so it needs apiClient and credentials to have been set by init
        // and a login. A null or empty serial leaves out the "sn" parameter, which asks for
        // records from all devices.
        final UploadManager api = this.apiClient;
        final Map<String, Object> params = new LinkedHashMap<>();
        if (deviceSn != null && !deviceSn.isEmpty()) {
            params.put("sn", deviceSn);
        }
        // Paging values are sent as strings; the response reports its own current page and total
        // page count.
        params.put("curr-page", String.valueOf(requestedPage));
        params.put("page-size", String.valueOf(pageSize));
        params.put("time", String.valueOf(System.currentTimeMillis()));
        params.put("sign", UploadManager.signParams(params));
        final HttpClient2 httpClient = api.httpClient;
        final Request2.Builder2 builder = new Request2.Builder2();
        builder.url = api.httpBaseUrl + "api/v2/upload-data/ecg-records";
        builder.queryParams.putAll((Map) params);
        builder.addHeader("Accept", ContentType.JSON.toString());
        builder.addHeader("X-Obrofen-Auth", api.credentials.token);
        final Request2 httpRequest = builder.build();
        final HttpTask task = new HttpTask(httpClient, httpRequest);
        task.responseHandler = (request, response) -> handleGetUploadListResponse(callback, request, response);
        task.errorHandler = (request, e) -> handleGetUploadListError(callback, request, e);
        task.enqueue();
    }

    /**
     * Initialize the SDK with an environment type and an app ID.
     * <p>
     * This method must be called before any other methods are invoked.
     *
     * @param context        the context, which can be an {@code Application} or any descendant
     *                       {@code class}
     * @param environment    either {@link #ENV_PRODUCTION} or {@link #ENV_DEVELOPMENT}
     * @param appId          the application ID
     * @param options        additional options
     * @throws IllegalStateException if this method is called more than once
     */
    public void init(Context context,
                     int environment,
                     String appId,
                     Bundle options) {
        // init runs at most once per instance, and any later call throws, even after destroy.
        if (initCalled) {
            throw new IllegalStateException("init() had already been called");
        }
        initCalled = true;
        // Keeps the application context, which lives as long as the process, instead of whatever
        // context the caller passed in.
        this.context = context.getApplicationContext();
        // Each feature bit is set only when its option is present and true. Missing keys count as
        // false, but options itself must not be null.
        featureFlags = 0;
        if (options.getBoolean(OPTION_PERSIST_RECORD, false)) {
            featureFlags |= FEATURE_PERSIST_RECORD;
        }
        if (options.getBoolean(OPTION_STOP_UNKNOWN_RECORD, false)) {
            featureFlags |= FEATURE_STOP_UNKNOWN_RECORD;
        }
        if (options.getBoolean(OPTION_FOREGROUND_SERVICE, false)) {
            featureFlags |= FEATURE_FOREGROUND_SERVICE;
        }
        if (options.getBoolean(OPTION_MIGRATE_RECORD, false)) {
            featureFlags |= FEATURE_MIGRATE_RECORD;
        }
        // Throws NullPointerException when the device has no Bluetooth system service.
        final BluetoothManager bluetoothManager =
                Objects.requireNonNull((BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE));
        this.bluetoothAdapter = bluetoothManager.getAdapter();
        this.discoveryScanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        this.longTermScanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_POWER).build();
        // A single filter on the service UUID, shared by every scanner in this class.
        final ScanFilter.Builder sfb = new ScanFilter.Builder();
        final ParcelUuid parcelUuid = new ParcelUuid(UuidConstants.serviceUuid);
        sfb.setServiceUuid(parcelUuid);
        scanFilters.add(sfb.build());
        final IntentFilter bluetoothStateIntent = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // From here on, adapter state changes can restart or stop the long-term scan.
        this.context.registerReceiver(bluetoothStateReceiver, bluetoothStateIntent);
        DfuServiceListenerHelper.registerLogListener(this.context, dfuLogListener);
        DfuServiceListenerHelper.registerProgressListener(this.context, dfuProgressListener);
        // The record store gets the serial executor, so its work and the discovery lookups run one
        // at a time on one thread.
        this.stateManager = new RecordStoreManager(serialExecutor);
        this.serviceIntent = new Intent(this.context, ObrofenEcgService.class);
        // Copied only when the key is present. getInt falls back to the default id only if the
        // stored value is not an int.
        if (options.containsKey(OPTION_FOREGROUND_NOTIFICATION_ID)) {
            this.serviceIntent.putExtra(OPTION_FOREGROUND_NOTIFICATION_ID,
                    options.getInt(OPTION_FOREGROUND_NOTIFICATION_ID, DEFAULT_FOREGROUND_NOTIFICATION_ID));
        }
        // A value that is not a PendingIntent fails the cast. That is caught and logged, and init
        // continues without the extra.
        if (options.containsKey(OPTION_FOREGROUND_NOTIFICATION_INTENT)) {
            try {
                final PendingIntent pi = options.getParcelable(OPTION_FOREGROUND_NOTIFICATION_INTENT);
                this.serviceIntent.putExtra(OPTION_FOREGROUND_NOTIFICATION_INTENT, pi);
            } catch (Exception e) {
                Log.w(LOG_TAG, "Bad foreground notification option", e);
            }
        }
        // The rest of setup runs on the background thread. isInitialized stays false until then,
        // so callers can wait for the sticky SdkInitializedEvent.
        backgroundHandler.post(() -> loadVersionAndInit(environment, appId));
    }

    public boolean isForegroundService() {
        // True when the foreground-service option was set in init. onRecordUploadEvent checks it
        // before starting or stopping the service.
        return (featureFlags & FEATURE_FOREGROUND_SERVICE) != 0;
    }

    public boolean isInitialized() {
        return sdkInitialized;
    }

    public boolean isMigratingRecord() {
        return (featureFlags & FEATURE_MIGRATE_RECORD) != 0;
    }

    public boolean isPersistingRecord() {
        return (featureFlags & FEATURE_PERSIST_RECORD) != 0;
    }

    public boolean isStoppingUnknownRecord() {
        return (featureFlags & FEATURE_STOP_UNKNOWN_RECORD) != 0;
    }

    /**
     * Logs the specified user in with credentials.
     *
     * @param userInfo    describes the user that wants to login
     * @param credentials the credentials of the user
     * @param callback    an optional callback to receive responses from the cloud server
     * @see #logout()
     */
    public void login(UserInfo userInfo,
                      UserCredentials credentials,
                      LoginCallback callback) {
        // The credentials are stored and the upload queue is stopped or resumed before the request
        // is built. The request then reads userId and token from these same credentials.
        final UploadManager api = this.apiClient;
        api.credentials = credentials;
        if (credentials == null) {
            api.stopAll();
        } else {
            api.scheduleResume();
        }
        final Map<String, Object> params = new LinkedHashMap<>();
        params.put("app-id", api.appId);
        // The user id sent to the server comes from the credentials, not from the userInfo
        // argument.
        params.put("user-id", api.credentials.userId);
        params.put("time", String.valueOf(System.currentTimeMillis()));
        params.put("sign", UploadManager.signParams(params));
        final HttpClient2 httpClient = api.httpClient;
        final Request2.Builder2 builder = new Request2.Builder2();
        builder.url = api.httpBaseUrl + "api/v2/users/info";
        builder.queryParams.putAll((Map) params);
        builder.addHeader("Accept", ContentType.JSON.toString());
        builder.addHeader("X-Obrofen-Auth", api.credentials.token);
        final Request2 httpRequest = builder.build();
        final HttpTask task = new HttpTask(httpClient, httpRequest);
        // The caller's userInfo is captured so that, on success, copyWith can fill in the server's
        // user id and nickname.
        task.responseHandler = (request, response) -> handleLoginResponse(userInfo, callback, request, response);
        task.errorHandler = (request, e) -> handleLoginError(callback, request, e);
        task.enqueue();
    }

    /**
     * Logs the currently logged-in user out.
     */
    public void logout() {
        // Clearing userInfo makes checkReady throw from now on. The scan stop is only posted to
        // the background handler, so it happens a little later, while the pending map is cleared
        // at once.
        userInfo = null;
        apiClient.setCredentials((UserCredentials) null);
        longTermScanner.requestStop();
        pendingDevicesByAddress.clear();
    }

    public void orgUserLogin(String orgCode,
                             UserCredentials credentials,
                             OrgUserLoginCallback callback) {
        // Like login, it stores the credentials and stops or resumes uploads before sending the
        // request.
        final UploadManager api = this.apiClient;
        api.credentials = credentials;
        if (credentials == null) {
            api.stopAll();
        } else {
            api.scheduleResume();
        }
        final UserInfo orgUserInfo =
                new UserInfo(credentials.userId, Objects.requireNonNull(orgCode), 0, 0, 0, 0, null, null);
        final Map<String, Object> params = new LinkedHashMap<>();
        params.put("app-id", api.appId);
        // The credentials' user id is sent as "user-code", together with the org code.
        params.put("user-code", orgUserInfo.getUserId());
        params.put("org-code", orgUserInfo.getOrgCode());
        params.put("time", String.valueOf(System.currentTimeMillis()));
        params.put("sign", UploadManager.signParams(params));
        final HttpClient2 httpClient = api.httpClient;
        final Request2.Builder2 builder = new Request2.Builder2();
        builder.url = api.httpBaseUrl + "api/v2/personnel/info";
        builder.queryParams.putAll((Map) params);
        builder.addHeader("Accept", ContentType.JSON.toString());
        builder.addHeader("X-Obrofen-Auth", api.credentials.token);
        final Request2 httpRequest = builder.build();
        final HttpTask task = new HttpTask(httpClient, httpRequest);
        task.responseHandler = (request, response) -> handleOrgUserLoginResponse(orgUserInfo, callback, request, response);
        task.errorHandler = (request, e) -> handleOrgUserLoginError(callback, request, e);
        task.enqueue();
    }

    /**
     * Sets how long to search for a device.
     * <p>
     * By default, the timeout is set to 15 seconds.
     *
     * @param timeoutMillis the timeout, in milliseconds
     */
    @SuppressWarnings("unused")
    public void setDeviceSearchTimeout(long timeoutMillis) {
        // Stored as given, with no check, for getDeviceSearchTimeout to return.
        deviceSearchTimeout = timeoutMillis;
    }

    public Version version() {
        // Null until loadVersionAndInit has read version.properties, and it stays null if that
        // file is missing or malformed.
        return version;
    }

    private void loadVersionAndInit(int environment, String appId) {
        final AssetManager assets = context.getAssets();
        try (InputStream stream = assets.open("version.properties")) {
            final Properties props = new Properties();
            props.load(stream);
            // A missing key gives parseInt a null, which throws. The catch below logs it and
            // leaves version unset, but setup continues. "variant" alone has a default, the empty
            // string.
            final int vmajor = Integer.parseInt(props.getProperty("major"));
            final int vminor = Integer.parseInt(props.getProperty("minor"));
            final int vrev = Integer.parseInt(props.getProperty("revision"));
            final int vbuild = Integer.parseInt(props.getProperty("build"));
            final int vcode = Integer.parseInt(props.getProperty("code"));
            final String vvariant = props.getProperty("variant", "");
            this.version = new Version(vmajor, vminor, vrev, vbuild, vcode, vvariant);
        } catch (Exception e) {
            Log.e(LOG_TAG, "Failed to read version.properties", e);
        }
        // The store is initialized before the UploadManager is built, because the UploadManager is
        // given the store.
        stateManager.init(context);
        final ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This assert is only checked when assertions are enabled.
        assert connectivityManager != null;
        apiClient = new UploadManager(environment, appId, stateManager, connectivityManager);
        // Set after apiClient is assigned. Because the field is volatile, a thread that reads true
        // also sees the client.
        sdkInitialized = true;
        // A sticky post, so subscribers that register after init has finished still receive the
        // event.
        eventBus.postSticky(new SdkInitializedEvent(0));
        if (environment == ENV_DEVELOPMENT) {
            mainHandler.post(this::showTestEnvToast);
        }
    }

    public final void checkReady() {
        // Initialization is checked before login, so an uninitialized SDK always reports "SDK not
        // initialized".
        if (!sdkInitialized) {
            throw new IllegalStateException("SDK not initialized");
        }
        if (userInfo == null) {
            throw new IllegalStateException("User not logged in");
        }
    }

    public EventBus getInternalEventBus() {
        return internalEventBus;
    }

    public UploadManager getApiClient() {
        return apiClient;
    }

    public SingleThreadExecutor getSerialExecutor() {
        return serialExecutor;
    }

    public RecordStoreManager getStateManager() {
        return stateManager;
    }

    /**
     * Runs on the serial executor. It builds an IN clause with one placeholder per serial; for
     * example, three serials give "serial_no" IN (?,?,?) with the three values bound in order.
     */
    private void startDiscoveryWithKnownDevices(List<String> serialNos,
                                                DeviceDiscoveryCallback callback,
                                                long discoveryTimeoutMillis) {
        final KnownDeviceDao dao = stateManager.storeDao.knownDeviceDao;
        final int size = serialNos.size();
        final String selection = KnownDeviceDao.quote("serial_no") + " IN (" +
                TextUtils.join(",", Collections.nCopies(size, "?")) + ")";
        final String[] selectionArgs = new String[size];
        int i = 0;
        for (String serialNo : serialNos) {
            selectionArgs[i] = serialNo;
            i++;
        }
        final List<KnownDeviceEntity> devices;
        // try-with-resources closes the cursor, and each row is turned into a KnownDeviceEntity by
        // the DAO.
        try (Cursor cursor = dao.db.query("KNOWN_DEVICE", KnownDeviceDao.ALL_COLUMNS,
                selection, selectionArgs, null, null, null)) {
            if (cursor.getCount() == 0) {
                devices = Collections.emptyList();
            } else {
                devices = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    devices.add((KnownDeviceEntity) dao.fromCursor(cursor));
                }
            }
        }
        // When no known device matches, only the stopped event is posted and no scan starts, so
        // the caller never sees a started event.
        if (devices == null || devices.isEmpty()) {
            eventBus.post(DeviceDiscoveryEvent.DISCOVERY_STOPPED_EVENT);
            if (callback != null) {
                mainHandler.post(() -> callback.onDeviceDiscovery(DeviceDiscoveryEvent.DISCOVERY_STOPPED_EVENT));
            }
            return;
        }

        // One scanner per discovery call; from here on, its timeout and its stop run on the
        // background handler.
        final DiscoveryScanner discoveryScanner = new DiscoveryScanner(devices, discoveryTimeoutMillis, callback);
        discoveryScanner.start();
    }

    @SuppressWarnings({"FieldCanBeLocal"})
    public class DiscoveryScanner extends ScanCallback {
        public final long timeoutMs;
        public final DeviceDiscoveryCallback callback;
        public final Map<String, KnownDeviceEntity> expectedDevices = new HashMap<>();
        public final Set<String> foundAddresses = new HashSet<>();
        public boolean stopped = false;

        public DiscoveryScanner(Collection<KnownDeviceEntity> knownDevices,
                                long timeoutMs,
                                DeviceDiscoveryCallback callback) {
            this.timeoutMs = timeoutMs;
            this.callback = callback;
            for (KnownDeviceEntity dm : knownDevices) {
                // If two entries share an address, the later one replaces the earlier, so the
                // device is reported under the last serial.
                expectedDevices.put(dm.address, dm);
            }
        }

        public void start() {
            // If the LE scanner is unavailable (for example, Bluetooth is off), nothing starts, no
            // timeout is scheduled and no event is posted.
            final BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
            if (bluetoothLeScanner != null) {
                bluetoothLeScanner.startScan(scanFilters, discoveryScanSettings, this);
                // The timeout runs stop on the background handler. stop can safely run twice, so a
                // timeout after an early stop does nothing.
                backgroundHandler.postDelayed(this::stop, timeoutMs);
                eventBus.post(DeviceDiscoveryEvent.DISCOVERY_STATED_EVENT);
                if (callback != null) {
                    mainHandler.post(this::notifyStarted);
                }
            }
        }

        // The flag is set before touching the scanner, so an early stop followed by the timeout's
        // stop leaves just one stopScan and one stopped event.
        public void stop() {
            if (stopped) {
                return;
            }
            stopped = true;
            final BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
            // When the scanner is gone, the scan is not stopped explicitly and no stopped event is
            // posted.
            if (bluetoothLeScanner != null) {
                bluetoothLeScanner.stopScan(this);
                eventBus.post(DeviceDiscoveryEvent.DISCOVERY_STOPPED_EVENT);
                if (callback != null) {
                    mainHandler.post(this::notifyStopped);
                }
            }
        }

        private void notifyStarted() {
            callback.onDeviceDiscovery(DeviceDiscoveryEvent.DISCOVERY_STATED_EVENT);
        }

        private void notifyStopped() {
            callback.onDeviceDiscovery(DeviceDiscoveryEvent.DISCOVERY_STOPPED_EVENT);
        }

        private void notifyDeviceFound(DeviceDiscoveryEvent event) {
            callback.onDeviceDiscovery(event);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            // batch results are not used
        }

        @Override
        public void onScanFailed(int errorCode) {
            Log.e("DiscoveryScanner", "onScanFailed(): errorCode=" + errorCode);
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            final BluetoothDevice btdev = result.getDevice();
            final String address = btdev.getAddress();
            if (expectedDevices.containsKey(address) && !foundAddresses.contains(address)) {
                final KnownDeviceEntity dm = expectedDevices.get(address);
                assert dm != null;
                final DeviceDiscoveryEvent event = new DeviceDiscoveryEvent(dm.serialNo, result.getRssi());
                eventBus.post(event);
                if (callback != null) {
                    mainHandler.post(() -> notifyDeviceFound(event));
                }
                // The address is recorded so later advertisements from the same device are
                // ignored.
                foundAddresses.add(address);
                // Stopping is posted to the background handler, the same thread the timeout uses.
                // For example, with A and B expected, seeing A gives {A}, which is not equal, and
                // then seeing B gives {A, B}, which stops the scan.
                if (expectedDevices.keySet().equals(foundAddresses)) {
                    // all expected devices found, ready to stop
                    backgroundHandler.post(this::stop);
                }
            }
        }
    }

    @SuppressWarnings("FieldCanBeLocal")
    public class OneShotScanner extends ScanCallback {
        public final EcgDevice targetDevice;
        public final long timeoutMs;

        /**
         * Volatile because scan results and the timeout run on different threads, and both read
         * this flag.
         */
        public volatile boolean scanFinished = false;

        public OneShotScanner(EcgDevice device, long timeoutMs) {
            this.targetDevice = device;
            this.timeoutMs = timeoutMs;
        }

        public void start() {
            BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
            if (bluetoothLeScanner != null) {
                bluetoothLeScanner.startScan(scanFilters, discoveryScanSettings, this);
                // The timeout keeps the scanner instance obtained at start and stops the scan
                // through it.
                backgroundHandler.postDelayed(() -> onScanTimeout(bluetoothLeScanner), timeoutMs);
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            // batch results are not used
        }

        @Override
        public void onScanFailed(int errorCode) {
            Log.e("OneShotScanner", "onScanFailed(): errorCode=" + errorCode);
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            final BluetoothDevice btdev = result.getDevice();
            final String address = btdev.getAddress();
            // The platform may still deliver results after stopScan, so later results are dropped
            // here.
            if (scanFinished) {
                // already stopped, ignore
                return;
            }
            if (address.equals(targetDevice.address)) {
                // found target device
                scanFinished = true;
                BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
                if (bluetoothLeScanner != null) {
                    bluetoothLeScanner.stopScan(this);
                }
                // The device takes its BluetoothDevice and advertised name from the scan, and
                // auto-reconnect is switched on before connecting.
                targetDevice.bluetoothDevice = btdev;
                targetDevice.name = btdev.getName();
                targetDevice.setAutoReconnect(true);
                targetDevice.connect();
            }
        }

        private void onScanTimeout(BluetoothLeScanner scanner) {
            // Only a search that found nothing stops the scan and reports a failure.
            if (!scanFinished) {
                scanner.stopScan(this);
                eventBus.post(new DeviceConnectFailureEvent(targetDevice, DeviceConnectFailureEvent.REASON_SEARCH_TIMEOUT));
            }
        }
    }

    @SuppressWarnings("FieldCanBeLocal")
    public class LongTermScanner extends ScanCallback {
        public boolean scanning = false;

        public LongTermScanner() {
        }

        /**
         * Does nothing if already scanning. Without an LE scanner it logs and leaves the flag
         * false, so a later request, such as the one on STATE_ON, can try again.
         */
        private void startScanning() {
            if (scanning) return;
            BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
            if (bluetoothLeScanner != null) {
                bluetoothLeScanner.startScan(scanFilters, longTermScanSettings, this);
                scanning = true;
            } else {
                Log.w("LongTermScanner", "LE Scanner not available");
            }
        }

        private void stopScanning() {
            if (!scanning) return;
            BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
            // If the LE scanner is gone, for example because Bluetooth turned off, the scan has
            // already ended, so scanning is cleared either way and a later start can run.
            if (bluetoothLeScanner != null) {
                bluetoothLeScanner.stopScan(this);
            }
            scanning = false;
        }

        /**
         * Always posts to the background handler, so the scanning flag is only read and written on
         * that thread.
         */
        public void requestStart() {
            backgroundHandler.post(this::startScanning);
        }

        public void requestStop() {
            backgroundHandler.post(this::stopScanning);
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            final BluetoothDevice btdev = result.getDevice();
            final String address = btdev.getAddress();
            if (pendingDevicesByAddress.containsKey(address)) {
                final EcgDevice device = pendingDevicesByAddress.remove(address);
                assert device != null;
                device.bluetoothDevice = btdev;
                device.name = btdev.getName();
                device.setAutoReconnect(true);
                device.connect();
            }
            // Checked on every result, so once the map is empty the next advertisement also
            // requests a stop; a stop while not scanning does nothing.
            if (pendingDevicesByAddress.isEmpty()) {
                // no pending devices left, stop scanning
                requestStop();
            }
        }
    }

    /**
     * Matches only by address. An existing device is returned unchanged and the id and name given
     * here are ignored, so only a new device gets them.
     */
    public final EcgDevice getOrCreateDevice(String id, String name, String address) {
        for (EcgDevice d : deviceAddresses.keySet()) {
            if (d != null && d.address.equals(address)) {
                return d;
            }
        }
        final EcgDevice device = new EcgDevice(id, name, address);
        // The new device is cached only weakly, so a later call finds it only while some caller
        // still holds it.
        deviceAddresses.put(device, address);
        return device;
    }

    /**
     * Runs on the serial executor. Any Throwable from the store gives code 9 with no list. A null
     * or empty result gives code 0 with an empty list, and otherwise each entity becomes an entry
     * with serial, name and last-update time.
     */
    private void fetchAccessedDevices(int maxDevices, GetAccessedDevicesCallback callback) {
        Throwable error = null;
        List<KnownDeviceEntity> models = null;
        try {
            models = stateManager.getKnownDevices(maxDevices);
        } catch (Throwable t) {
            Log.e(LOG_TAG, "Error calling stateManager.doGetMostRecentDevices()", t);
            error = t;
        }
        final GetAccessedDevicesResponseEvent event;
        if (error != null) {
            event = new GetAccessedDevicesResponseEvent(9, null, null);
        } else if (models == null || models.isEmpty()) {
            event = new GetAccessedDevicesResponseEvent(0, null, Collections.emptyList());
        } else {
            final ArrayList<AccessedDeviceEntry> entries = new ArrayList<>(models.size());
            for (KnownDeviceEntity dm : models) {
                final AccessedDeviceEntry entry =
                        new AccessedDeviceEntry(dm.serialNo, dm.name, dm.lastUpdated);
                entries.add(entry);
            }
            event = new GetAccessedDevicesResponseEvent(0, null, entries);
        }
        eventBus.post(event);
        if (callback != null) {
            mainHandler.post(() -> callback.onGetAccessedDevicesResponse(event));
        }
    }

    /**
     * Code 0 reads six payload fields, and any missing field throws a JSONException that becomes
     * code 7. Codes of 10000 and above are passed on with the server's message, and any other
     * non-zero code becomes 8. An SdkException from parsing keeps its own code.
     */
    private void handleLoginResponse(UserInfo userInfo,
                                     LoginCallback callback,
                                     Request2 request,
                                     Response2 response) {
        LoginResponseEvent responseEvent;
        try {
            final ChannelRef channelRef = UploadManager.parseResponse(response);
            if (channelRef.index == 0) {
                try {
                    final String userId = channelRef.payload.getString("userId");
                    final String nickName = channelRef.payload.getString("nickName");
                    final String recId = channelRef.payload.getString("recId");
                    final String sn = channelRef.payload.getString("sn");
                    final String mac = channelRef.payload.getString("mac");
                    final String deviceName = channelRef.payload.getString("name");
                    responseEvent = new LoginResponseEvent(channelRef.index, channelRef.name,
                            recId, sn, mac, deviceName);
                    // Only a fully parsed success sets userInfo, which makes checkReady pass, and
                    // then fetches the per-model MTU config.
                    this.userInfo = userInfo.copyWith(userId, nickName);
                    fetchMtuConfig();
                } catch (JSONException e) {
                    final String errorMessage = "JSON Error:" + e.getMessage();
                    Log.e(LOG_TAG, errorMessage, e);
                    responseEvent = new LoginResponseEvent(7, errorMessage);
                }
            } else if (channelRef.index >= 10000) {
                responseEvent = new LoginResponseEvent(channelRef.index, channelRef.name);
                Log.e(LOG_TAG, channelRef.name);
            } else {
                final String errorMessage = "Cloud Error: code=" + channelRef.index +
                                            ", msg=" + channelRef.name;
                responseEvent = new LoginResponseEvent(8, errorMessage);
                Log.e(LOG_TAG, errorMessage);
            }
        } catch (SdkException e) {
            Log.e(LOG_TAG, "SDK Error", e);
            responseEvent = new LoginResponseEvent(e.getErrorCode(), e.getMessage());
        }
        // Any non-zero result clears the credentials on the background thread before the event is
        // posted.
        if (responseEvent.getErrorCode() != 0) {
            backgroundHandler.post(this::resetCredentials);
        }
        eventBus.post(responseEvent);
        if (callback != null) {
            final LoginResponseEvent event = responseEvent;
            mainHandler.post(() -> callback.onLoginResponse(event));
        }
    }

    /**
     * Transport failures are mapped to a code and message by UploadManager, and the credentials
     * are always cleared.
     */
    private void handleLoginError(LoginCallback callback, Request2 request,
                                  RequestException e) {
        final UploadManager.UploadError uploadError = UploadManager.fromException(e);
        final LoginResponseEvent event =
                new LoginResponseEvent(uploadError.errorCode, uploadError.message);
        backgroundHandler.post(this::resetCredentials);
        eventBus.post(event);
        if (callback != null) {
            mainHandler.post(() -> callback.onLoginResponse(event));
        }
    }

    /**
     * Uses the same code mapping as login: 0 is success, 10000 and above are passed through, other
     * codes become 8, and an SdkException keeps its code. On success, the UserInfo built in
     * orgUserLogin is stored unchanged.
     */
    private void handleOrgUserLoginResponse(UserInfo userInfo,
                                            OrgUserLoginCallback callback,
                                            Request2 request,
                                            Response2 response) {
        OrgUserLoginResponseEvent responseEvent;
        try {
            final ChannelRef channelRef = UploadManager.parseResponse(response);
            if (channelRef.index == 0) {
                responseEvent = new OrgUserLoginResponseEvent(0, channelRef.name);
                this.userInfo = userInfo;
                fetchMtuConfig();
            } else if (channelRef.index >= 10000) {
                responseEvent = new OrgUserLoginResponseEvent(channelRef.index, channelRef.name);
                Log.e(LOG_TAG, channelRef.name);
            } else {
                final String errorMessage = "Cloud Error: code=" + channelRef.index +
                                            ", msg=" + channelRef.name;
                responseEvent = new OrgUserLoginResponseEvent(8, errorMessage);
                Log.e(LOG_TAG, errorMessage);
            }
        } catch (SdkException e) {
            Log.e(LOG_TAG, "SDK Error", e);
            responseEvent = new OrgUserLoginResponseEvent(e.getErrorCode(), e.getMessage());
        }
        // A failed org login clears the credentials on the background thread, just as a failed
        // user login does.
        if (responseEvent.getErrorCode() != 0) {
            backgroundHandler.post(this::resetOrgCredentials);
        }
        eventBus.post(responseEvent);
        if (callback != null) {
            final OrgUserLoginResponseEvent event = responseEvent;
            mainHandler.post(() -> callback.onOrgUserLoginResponse(event));
        }
    }

    private void handleOrgUserLoginError(OrgUserLoginCallback callback,
                                         Request2 request,
                                         RequestException e) {
        // Transport errors always clear the credentials and are reported through the same event
        // type as a cloud failure.
        final UploadManager.UploadError uploadError = UploadManager.fromException(e);
        final OrgUserLoginResponseEvent event =
                new OrgUserLoginResponseEvent(uploadError.errorCode, uploadError.message);
        backgroundHandler.post(this::resetOrgCredentials);
        eventBus.post(event);
        if (callback != null) {
            mainHandler.post(() -> callback.onOrgUserLoginResponse(event));
        }
    }

    /**
     * Same code mapping as login, but a failure here leaves credentials alone. Every event carries
     * the caller's patientInfo, and the patient user id only on success.
     */
    private void handlePatientResponse(PatientInfo patientInfo,
                                       PatientCallback callback,
                                       Request2 request,
                                       Response2 response) {
        PatientResponseEvent responseEvent;
        try {
            final ChannelRef channelRef = UploadManager.parseResponse(response);
            if (channelRef.index == 0) {
                try {
                    // The patient user id is read from the payload with the path "."; if that read
                    // fails, the event gets code 7 and no id.
                    final String patientUserId = channelRef.payload.getString(".");
                    responseEvent = new PatientResponseEvent(channelRef.index, channelRef.name,
                            patientInfo, patientUserId);
                } catch (JSONException e) {
                    final String errorMessage = "JSON Error:" + e.getMessage();
                    Log.e(LOG_TAG, errorMessage, e);
                    responseEvent = new PatientResponseEvent(7, errorMessage,
                            patientInfo, null);
                }
            } else if (channelRef.index >= 10000) {
                responseEvent = new PatientResponseEvent(channelRef.index, channelRef.name,
                        patientInfo, null);
                Log.e(LOG_TAG, channelRef.name);
            } else {
                final String errorMessage = "Cloud Error: code=" + channelRef.index +
                                            ", msg=" + channelRef.name;
                responseEvent = new PatientResponseEvent(8, errorMessage,
                        patientInfo, null);
                Log.e(LOG_TAG, errorMessage);
            }
        } catch (SdkException e) {
            Log.e(LOG_TAG, "SDK Error", e);
            responseEvent = new PatientResponseEvent(e.getErrorCode(), e.getMessage(),
                    patientInfo, null);
        }
        eventBus.post(responseEvent);
        if (callback != null) {
            final PatientResponseEvent event = responseEvent;
            mainHandler.post(() -> callback.onPatientResponse(event));
        }
    }

    private void handlePatientError(PatientInfo patientInfo,
                                    PatientCallback callback,
                                    Request2 request,
                                    RequestException e) {
        // Transport errors become a patient event with UploadManager's code and message and no
        // patient user id.
        final UploadManager.UploadError uploadError = UploadManager.fromException(e);
        final PatientResponseEvent event =
                new PatientResponseEvent(uploadError.errorCode, uploadError.message,
                        patientInfo, null);
        eventBus.post(event);
        if (callback != null) {
            mainHandler.post(() -> callback.onPatientResponse(event));
        }
    }

    /**
     * On code 0 it reads id, name and mac, reuses or creates the EcgDevice for that MAC, and fills
     * in the serial number from the request plus the model and interval from the payload. Other
     * outcomes map to 7, passed through, 8 or the SdkException's code, as in login.
     */
    private void handleGetDeviceResponse(String deviceSn,
                                         GetDeviceCallback callback,
                                         Request2 request,
                                         Response2 response) {
        GetDeviceResponseEvent event;
        try {
            final ChannelRef channelRef = UploadManager.parseResponse(response);
            if (channelRef.index == 0) {
                try {
                    String id = channelRef.payload.getString("id");
                    String name = channelRef.payload.getString("name");
                    String mac = channelRef.payload.getString("mac");
                    // Devices are reused by MAC, so repeated lookups return the same EcgDevice
                    // object while the caller holds it.
                    final EcgDevice device = getOrCreateDevice(id, name, mac);
                    device.serialNo = deviceSn;
                    device.model = channelRef.payload.getString("model");
                    // The payload's "interval" value is stored as reconnectDelayMs.
                    device.reconnectDelayMs = channelRef.payload.getInt("interval");
                    event = new GetDeviceResponseEvent(device);
                } catch (JSONException e) {
                    final String errorMessage = "JSON Error:" + e.getMessage();
                    Log.e(LOG_TAG, errorMessage, e);
                    event = new GetDeviceResponseEvent(7, errorMessage, null);
                }
            } else if (channelRef.index >= 10000) {
                event = new GetDeviceResponseEvent(channelRef.index, channelRef.name, null);
                Log.e(LOG_TAG, channelRef.name);
            } else {
                final String errorMessage = "Cloud Error: code=" + channelRef.index +
                                            ", msg=" + channelRef.name;
                event = new GetDeviceResponseEvent(8, errorMessage, null);
                Log.e(LOG_TAG, errorMessage);
            }
        } catch (SdkException e) {
            Log.e(LOG_TAG, "SDK Error", e);
            event = new GetDeviceResponseEvent(e.getErrorCode(), e.getMessage(), null);
        }
        eventBus.post(event);
        if (callback != null) {
            final GetDeviceResponseEvent responseEvent = event;
            mainHandler.post(() -> callback.onGetDeviceResponse(responseEvent));
        }
    }

    private void handleGetDeviceError(GetDeviceCallback callback,
                                      Request2 request,
                                      RequestException e) {
        // Transport errors give an event with no device.
        final UploadManager.UploadError uploadError = UploadManager.fromException(e);
        final GetDeviceResponseEvent event =
                new GetDeviceResponseEvent(uploadError.errorCode, uploadError.message, null);
        eventBus.post(event);
        if (callback != null) {
            mainHandler.post(() -> callback.onGetDeviceResponse(event));
        }
    }

    /**
     * Paging counts come from the payload. The list is read element by element with an index
     * prefix; for example, i = 2 reads "[2].recId" and "[2].sn".
     */
    private void handleGetUploadListResponse(GetUploadListCallback callback,
                                             Request2 request,
                                             Response2 response) {
        GetUploadListResponseEvent responseEvent;
        try {
            final ChannelRef channelRef = UploadManager.parseResponse(response);
            if (channelRef.index == 0) {
                try {
                    final int totalPage = channelRef.payload.getInt("totalPage");
                    final int currPage = channelRef.payload.getInt("currPage");
                    final int totalNum = channelRef.payload.getInt("totalNum");
                    final JsonPath root = channelRef.payload.getObject("list");
                    final List<UploadEntry> entries;
                    // A list that is missing, not an array or empty gives an empty entry list, not
                    // an error.
                    if (root.value instanceof JSONArray && root.length() > 0) {
                        final int size = root.length();
                        entries = new ArrayList<>(size);
                        for (int i = 0; i < size; ++i) {
                            final String prefix = "[" + i + ']';
                            final String uploadId = root.getString(prefix + ".recId");
                            final String patientId = root.getString(prefix + ".userName");
                            final long recordStartTs = root.getLong(prefix + ".startTime");
                            final long recordEndTs = root.getLong(prefix + ".endTime");
                            final String deviceSn = root.getString(prefix + ".sn");
                            final int status = root.getInt(prefix + ".dataStatus");
                            entries.add(new UploadEntry(uploadId, patientId,
                                    recordStartTs, recordEndTs, deviceSn, status));
                        }
                    } else {
                        entries = Collections.emptyList();
                    }
                    responseEvent = new GetUploadListResponseEvent(currPage, totalPage,
                            totalNum, entries);
                } catch (JSONException e) {
                    final String errorMessage = "JSON Error:" + e.getMessage();
                    Log.e(LOG_TAG, errorMessage, e);
                    responseEvent = new GetUploadListResponseEvent(7, errorMessage);
                }
            } else if (channelRef.index >= 10000) {
                responseEvent = new GetUploadListResponseEvent(channelRef.index, channelRef.name);
                Log.e(LOG_TAG, channelRef.name);
            } else {
                final String errorMessage = "Cloud Error: code=" + channelRef.index +
                                            ", msg=" + channelRef.name;
                responseEvent = new GetUploadListResponseEvent(8, errorMessage);
                Log.e(LOG_TAG, errorMessage);
            }
        } catch (SdkException e) {
            Log.e(LOG_TAG, "SDK Error", e);
            responseEvent = new GetUploadListResponseEvent(e.getErrorCode(), e.getMessage());
        } catch (Exception e) {
            Log.e(LOG_TAG, "Other Error", e);
            responseEvent = new GetUploadListResponseEvent(9, e.getMessage());
        }
        eventBus.post(responseEvent);
        if (callback != null) {
            final GetUploadListResponseEvent event = responseEvent;
            mainHandler.post(() -> callback.onGetUploadListResponse(event));
        }
    }

    private void handleGetUploadListError(GetUploadListCallback callback,
                                          Request2 request,
                                          RequestException e) {
        // Transport errors for the upload list use UploadManager's code and message and carry no
        // entries.
        final UploadManager.UploadError uploadError = UploadManager.fromException(e);
        final GetUploadListResponseEvent event =
                new GetUploadListResponseEvent(uploadError.errorCode, uploadError.message);
        eventBus.post(event);
        if (callback != null) {
            mainHandler.post(() -> callback.onGetUploadListResponse(event));
        }
    }

    /**
     * Sends at most one successful request per instance. This GET carries only the auth header,
     * with no signed parameters, and errors are only logged.
     */
    public final void fetchMtuConfig() {
        if (mtuLoaded) {
            return;
        }
        final UploadManager api = this.apiClient;
        final HttpClient2 httpClient = api.httpClient;
        final Request2.Builder2 builder = new Request2.Builder2();
        builder.url = api.httpBaseUrl + "api/v2/config/mtu";
        builder.addHeader("Accept", ContentType.JSON.toString());
        builder.addHeader("X-Obrofen-Auth", api.credentials.token);
        final Request2 httpRequest = builder.build();
        final HttpTask task = new HttpTask(httpClient, httpRequest);
        task.responseHandler = this::handleMtuResponse;
        // A failed config fetch is only logged with its retry code and error code; mtuLoaded stays
        // false.
        task.errorHandler = (req, err) -> Log.e(LOG_TAG,
                "Request Error! httpStatus=" + err.getRetryCode() + ", errorCode=" + err.code,
                err);
        task.enqueue();
    }

    /**
     * Only a success code with an array payload is used. Entries are gathered into a local map
     * first, so a parse failure leaves mtuByModel and mtuLoaded unchanged. For example,
     * [{"model":"X","mtu":185}] results in X mapped to 185.
     */
    private void handleMtuResponse(Request2 request, Response2 response) {
        try {
            final ChannelRef channelRef = UploadManager.parseResponse(response);
            if (channelRef.index == 0 && channelRef.payload.value instanceof JSONArray) {
                try {
                    final HashMap<String, Integer> configs = new HashMap<>();
                    final int size = channelRef.payload.length();
                    for (int i = 0; i < size; ++i) {
                        final String prefix = "[" + i + ']';
                        final String name = channelRef.payload.getString(prefix + ".model");
                        final int mtu = channelRef.payload.getInt(prefix + ".mtu");
                        configs.put(name, mtu);
                    }
                    // Merging and setting the flag under the same lock that getMtuForCurrentModel
                    // uses keeps the map consistent for readers.
                    synchronized (mtuByModel) {
                        mtuByModel.putAll(configs);
                        mtuLoaded = true;
                    }
                } catch (JSONException e) {
                    final String errorMessage = "JSON Error:" + e.getMessage();
                    Log.e(LOG_TAG, errorMessage, e);
                }
            }
        } catch (SdkException e) {
            Log.e(LOG_TAG, "SDK Error", e);
        }
    }

    /**
     * Looks up the phone's Build.MODEL and returns 247 when the config has no entry for it. The
     * config may not have arrived yet or may not list the model.
     */
    public int getMtuForCurrentModel() {
        synchronized (mtuByModel) {
            final Integer mtu = mtuByModel.get(Build.MODEL);
            return mtu == null ? 247 : mtu;
        }
    }

    /**
     * Passed to init. The development value also shows a toast on the main thread once setup
     * finishes.
     */
    public static final int ENV_PRODUCTION = 0;            // production environment
    public static final int ENV_DEVELOPMENT = 1;           // development (test) environment
    /**
     * Boolean option reported by {@link #isPersistingRecord()}; {@code false} by default.
     * <p>
     * <p>This boolean argument should be specified as {@link Bundle} options to
     * {@link #init(Context, int, String, Bundle)}.
     */
    public static final String OPTION_PERSIST_RECORD = "com.obrofen.ecg.sdk.option.persistRecord";
    /**
     * Boolean option reported by {@link #isStoppingUnknownRecord()}; {@code false} by default.
     * <p>
     * <p>This boolean argument should be specified as {@link Bundle} options to
     * {@link #init(Context, int, String, Bundle)}.
     */
    public static final String OPTION_STOP_UNKNOWN_RECORD = "com.obrofen.ecg.sdk.option.stopUnknownRecord";
    /**
     * If {@code true}, the library will start as an Android foreground service when
     * uploading is ongoing.
     * <p>
     * <p>This boolean argument should be specified as {@link Bundle} options to
     * {@link #init(Context, int, String, Bundle)}.
     */
    public static final String OPTION_FOREGROUND_SERVICE = "com.obrofen.ecg.sdk.option.foregroundService";
    /**
     * When present in the init options, these are copied into the service Intent under the same
     * keys.
     */
    public static final String OPTION_FOREGROUND_NOTIFICATION_ID = "com.obrofen.ecg.sdk.option.foregroundNotificationId";
    public static final String OPTION_FOREGROUND_NOTIFICATION_INTENT = "com.obrofen.ecg.sdk.option.foregroundNotificationIntent";
    /**
     * The default value of {@link #OPTION_FOREGROUND_NOTIFICATION_ID}.
     */
    public static final int DEFAULT_FOREGROUND_NOTIFICATION_ID = 5923129;
    /**
     * Boolean option reported by {@link #isMigratingRecord()}; {@code false} by default.
     * <p>
     * <p>This boolean argument should be specified as {@link Bundle} options to
     * {@link #init(Context, int, String, Bundle)}.
     */
    public static final String OPTION_MIGRATE_RECORD = "com.obrofen.ecg.sdk.option.migrateRecord";

    /**
     * Stop reason codes numbered 0 to 7, one per named reason.
     */
    public static final int RecordStopReasonNull = 0;
    public static final int RecordStopReasonUser = 1;
    public static final int RecordStopReasonPower = 2;
    public static final int RecordStopReasonFlash = 3;
    public static final int RecordStopReasonButton = 4;
    public static final int RecordStopReasonWatchDog = 5;
    public static final int RecordStopReasonHardFault = 6;
    public static final int RecordStopReasonSystemOff = 7;

    /**
     * Metadata key names spelled exactly as their camel-case strings, so any map lookup must use
     * these constants to match.
     */
    public static final String RecordMetaIndexKey = "index";
    public static final String RecordMetaUserNameKey = "userName";
    public static final String RecordMetaHasLocalStorageKey = "hasLocalStorage";
    public static final String RecordMetaLocalStorageBytesKey = "localStorageBytes";
    public static final String RecordMetaStoreCompleteKey = "storeComplete";
    public static final String RecordMetaUploadStateKey = "uploadState";
    public static final String RecordMetaStopReasonKey = "stopReason";
    public static final String RecordMetaECGSampleCountKey = "ecgSampleCount";
    public static final String RecordMetaANNCountKey = "annCount";
    public static final String RecordMetaEVTCountKey = "evtCount";
    public static final String RecordMetaStoredECGSampleCountKey = "storedECGSampleCount";
    public static final String RecordMetaStoredANNCountKey = "storedANNCount";
    public static final String RecordMetaStoredACTCountKey = "storedACTCount";
    public static final String RecordMetaUploadedECGSampleCountKey = "uploadedECGSampleCount";
    public static final String RecordMetaUploadedANNCountKey = "uploadedANNCount";
    public static final String RecordMetaUploadedACTCountKey = "uploadedACTCount";
    public static final String RecordMetaVersionKey = "version";
}
