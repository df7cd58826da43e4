package com.obrofen.ecg.sdk;

import app.ecg.core.ChannelRef;
import app.ecg.core.Bytes;
import app.ecg.core.ByteUtils2;
import app.ecg.core.ViewOffsets;
import app.ecg.core.FirmwareSource;
import app.ecg.core.DfuProgressEvent;
import app.ecg.core.DfuStateEvent;
import app.ecg.core.Annotation2;
import app.ecg.core.RecordPoller;
import app.ecg.core.SampleBuffer;
import app.ecg.core.EcgRecordData;
import app.ecg.core.RecordEntry;
import app.ecg.core.Measurement;
import app.ecg.core.ActivityPacket;
import app.ecg.core.RecordStoreManager;
import app.ecg.core.ResizableBuffer;
import app.ecg.core.UploadManager;
import app.http.Body;
import app.http.Response2;
import app.http.HttpClient2;
import app.http.HttpTask;
import app.http.Request2;
import app.http.JsonPath;
import app.http.ContentType;
import app.http.RequestException;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.obrofen.ecg.sdk.event.ActivityEvent;
import com.obrofen.ecg.sdk.event.BacklogStatusEvent;
import com.obrofen.ecg.sdk.event.BatteryLevelEvent;
import com.obrofen.ecg.sdk.event.DeviceConnectFailureEvent;
import com.obrofen.ecg.sdk.event.DeviceInfoEvent;
import com.obrofen.ecg.sdk.event.DeviceStateChangeEvent;
import com.obrofen.ecg.sdk.event.FirmwareUpdateAvailableEvent;
import com.obrofen.ecg.sdk.event.FirmwareUpdateProgressEvent;
import com.obrofen.ecg.sdk.event.FirmwareUpdateStateChangeEvent;
import com.obrofen.ecg.sdk.event.HeartRateEvent;
import com.obrofen.ecg.sdk.event.RecordEvent;
import com.obrofen.ecg.sdk.event.RecordExtractionProgressEvent;
import com.obrofen.ecg.sdk.event.RecordExtractionStateChangeEvent;
import com.obrofen.ecg.sdk.event.RssiEvent;
import com.obrofen.ecg.sdk.event.ServiceReadyEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.ConnectRequest;
import no.nordicsemi.android.ble.RequestQueue;
import no.nordicsemi.android.ble.WaitForValueChangedRequest;
import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.callback.FailCallback;
import no.nordicsemi.android.ble.callback.RssiCallback;
import no.nordicsemi.android.ble.data.Data;
import no.nordicsemi.android.ble.observer.ConnectionObserver;
import no.nordicsemi.android.dfu.DfuServiceController;
import no.nordicsemi.android.dfu.DfuServiceInitiator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.enums.ReadyState;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Most fields are public and are written from several contexts: the main-thread handler, the SDK
 * background handler, the BLE library callbacks and the record-command scheduler thread. Only
 * commandLockHeld and commandLockId are read and written under commandLock. pendingRecordCallback
 * is volatile and pendingCommands is atomic; the other fields have no guard.
 */
public final class EcgDevice {
  public static final int MANDATORY_FIRMWARE_UPDATE = 1;
  public static final int ORDINARY_FIRMWARE_UPDATE = 0;
  public static final int RECOMMENDED_FIRMWARE_UPDATE = 2;

  public static final String logTag = "EcgDevice";

  /**
   * Custom 128-bit service that holds the four ECG characteristics below.
   * GattCallback.isRequiredServiceSupported fails the connection when the service or any of those
   * characteristics is missing.
   */
  public static final UUID ecgServiceUuid = UUID.fromString("8E9222B8-0FFD-4F30-83DF-79D9BD168266");
  /**
   * Standard Bluetooth SIG Battery Service (0x180F) and Device Information Service (0x180A). Both
   * are required by isRequiredServiceSupported, together with the ECG service.
   */
  public static final UUID batteryServiceUuid = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
  public static final UUID deviceInfoServiceUuid = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");

  /**
   * Roles as wired in GattCallback: commands are written to the ecgStreamUuid characteristic,
   * status frames arrive on ecgNotifyUuid, stream packets and the user-info reply arrive on
   * ecgCommandUuid, and framed record blocks arrive on ecgResponseUuid. Go by this mapping, not by
   * the names, when changing the wiring.
   */
  public static final UUID ecgStreamUuid = UUID.fromString("8E9222B9-0FFD-4F30-83DF-79D9BD168266");
  public static final UUID ecgCommandUuid = UUID.fromString("8E9222BB-0FFD-4F30-83DF-79D9BD168266");
  public static final UUID ecgResponseUuid = UUID.fromString("8E9222BC-0FFD-4F30-83DF-79D9BD168266");
  public static final UUID ecgNotifyUuid = UUID.fromString("8E9222BD-0FFD-4F30-83DF-79D9BD168266");

  /**
   * Standard Battery Level characteristic (0x2A19). onBatteryLevel reads its first byte as an
   * unsigned 8-bit percentage.
   */
  public static final UUID batteryLevelUuid = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");

  /**
   * Standard Device Information string characteristics (0x2A29, 0x2A24, 0x2A27, 0x2A26, 0x2A28).
   * onDeviceInfoValue builds a DeviceInfo only once all five have been read.
   */
  public static final UUID manufacturerUuid = UUID.fromString("00002A29-0000-1000-8000-00805f9b34fb");
  public static final UUID modelUuid = UUID.fromString("00002A24-0000-1000-8000-00805f9b34fb");
  public static final UUID hardwareRevisionUuid = UUID.fromString("00002A27-0000-1000-8000-00805f9b34fb");
  public static final UUID firmwareRevisionUuid = UUID.fromString("00002A26-0000-1000-8000-00805f9b34fb");
  public static final UUID softwareRevisionUuid = UUID.fromString("00002A28-0000-1000-8000-00805f9b34fb");

  static {
    UUID.fromString("0000fe59-0000-1000-8000-00805f9b34fb");
    UUID.fromString("8E9222BA-0FFD-4F30-83DF-79D9BD168266");
    UUID.fromString("8E9222BE-0FFD-4F30-83DF-79D9BD168266");
    UUID.fromString("8E92FFFF-0FFD-4F30-83DF-79D9BD168266");
    UUID.fromString("00002A25-0000-1000-8000-00805f9b34fb");
    UUID.fromString("00002A23-0000-1000-8000-00805f9b34fb");
    UUID.fromString("00002A2A-0000-1000-8000-00805f9b34fb");
    UUID.fromString("00002A50-0000-1000-8000-00805f9b34fb");
  }

  /**
   * Passed as moreViews to enableViews. View id 0 becomes one extra 0x0f command with byte index 0
   * and mask 1: id 0 / 8 = 0, and 1 << (0 - 0) = 1.
   */
  public static final int[] emptyViewIds = new int[]{0};

  /**
   * Order in which initialize() queues the device-info reads. The result does not depend on this
   * order, because onDeviceInfoValue keeps a separate "set" flag for each field.
   */
  public static final UUID[] deviceInfoUuids = new UUID[] {
      manufacturerUuid,
      modelUuid,
      hardwareRevisionUuid,
      firmwareRevisionUuid,
      softwareRevisionUuid
  };

  /**
   * Static, so the extra connectGatt/close cycle in connect() runs once per process, for the first
   * device that connects on a matching manufacturer, not once per device.
   */
  public static boolean huaweiWorkaroundDone = false;

  public static final Field retriesField;

  static {
    // Reflective handle on the BLE library's private pending-retry counter in ConnectRequest. When
    // the field cannot be found it stays null, and onConnectFailed then reports every connect
    // timeout at once instead of re-enqueueing the request.
    Field f = null;
    try {
      f = ConnectRequest.class.getDeclaredField("retries");
      f.setAccessible(true);
    } catch (NoSuchFieldException e) {
      Log.w(logTag, "No 'retries' field found in ConnectRequest! Extra retry logic disabled");
    }

    retriesField = f;
  }

  /**
   * Main-looper handler. It is used for the reconnect delays, the 3 s command-lock timeout,
   * WebSocket backoff, and delivery of RecordInfoCallback and firmware callbacks.
   */
  public final Handler mainHandler = new Handler(Looper.getMainLooper());
  public final EventBus eventBus = ObrofenEcg.getInstance().getEventBus();
  /**
   * Receives the SampleBuffer objects built from live and backlog ECG packets in onStreamData. The
   * constructor builds it with no-subscriber logging and events turned off, so posting with no
   * subscriber is silent.
   */
  public final EventBus privateEventBus; // used for internal event dispatching
  /**
   * DfuFirmwareUpdater registers on this bus for DfuProgressEvent and DfuStateEvent while a flash
   * is running, and unregisters when the flash ends.
   */
  public final EventBus dfuEventBus = ObrofenEcg.getInstance().getInternalEventBus();

  public String deviceId;
  public String name;
  /**
   * Expected to have the colon-separated MAC form. DfuFirmwareUpdater treats the two characters
   * from index 15 as the last octet in hex, which needs at least 16 characters, as in
   * AA:BB:CC:DD:EE:FF.
   */
  public final String address;
  /**
   * Used as the key of the WebSocket URI and as the source of the socket's packet header.
   * EcgWebSocket takes its first two characters and hex-decodes the rest, so it must be set before
   * a socket is created.
   */
  public String serialNo;
  public String model;
  public DeviceInfo deviceInfo;
  /**
   * Null until the first battery notification or read; onDeviceDisconnected sets it back to null
   * together with deviceInfo and firmwareInfo.
   */
  public Integer batteryLevel;
  public Integer heartRate;
  /**
   * Set only once the firmware file exists in the fw cache folder, and cleared on disconnect.
   * While it is non-null, getFirmwareUpdater can hand out an updater, provided the device is
   * Ready.
   */
  public FirmwareSource firmwareInfo;
  public BacklogStatus backlogStatus;

  public EcgBleManager bleManager;
  public BluetoothDevice bluetoothDevice;
  /**
   * Delay before each retry after a REASON_NOT_SUPPORTED disconnect.
   */
  public int reconnectDelayMs = 300;
  /** Status report interval of the device in seconds, 0 for the device default. */
  public int reportInterval = 0;
  /**
   * autoReconnect is passed to useAutoConnect in doConnect and checked on local disconnects.
   * userDisconnect is set by disconnect() and cleared in onServicesInvalidated, so one explicit
   * disconnect suppresses the automatic reconnect for that link only.
   */
  public boolean autoReconnect = false;
  public boolean monitoringRssi = false;
  public boolean userDisconnect = false;

  /**
   * Running count of ECG, annotation and activity payload bytes from stream packets.
   * computeBacklogStatus derives throughput from its growth since backlogStartBytes.
   */
  public long receivedBytes = 0L;

  /**
   * Microseconds, from System.nanoTime, at which the current backlog was first seen; -1 means no
   * backlog is being timed. backlogStartBytes is the value of receivedBytes at that moment.
   */
  public long backlogStartTime = -1L;
  public long backlogStartBytes;

  /**
   * Counts retries after REASON_NOT_SUPPORTED disconnects. connect() resets it, and once the count
   * passes 3 the device logs the failure and stops retrying.
   */
  public int connectAttempts;

  /**
   * Copy-on-write, so a listener can add or remove itself during a notification loop. Every loop
   * in this class wraps each callback in try/catch, so one throwing listener does not stop the
   * others.
   */
  public final List<DeviceListener> deviceListeners = new CopyOnWriteArrayList<>();
  /**
   * state starts as DISCONNECTED and lastState as null. The first real change fills lastState
   * before setState compares state classes, so that comparison never sees a null.
   */
  public DeviceState state;
  public DeviceState lastState;
  public final HeartRateCalculator heartRateCalc = new HeartRateCalculator();

  /**
   * Latest sent/current counters from a type-12 stream packet. computeBacklogStatus returns null
   * until one has arrived.
   */
  public DataInfo dataInfo;
  /**
   * Checked by listRecords, describeRecordAt, getRecordData and resetRecordCommand, which all
   * require ECGService to be present. connectionObserver.onDeviceReady fills it.
   */
  public final Set<DeviceService> readyServices = EnumSet.noneOf(DeviceService.class);

  // Serialize record commands
  public ScheduledExecutorService scheduler = null;
  /**
   * commandLock guards the commandLockHeld flag and commandLockId, and commandCondition wakes
   * threads waiting in acquireCommandLock. The ReentrantLock itself is held only for a few lines;
   * the long-lived ownership of a record command is the commandLockHeld flag.
   */
  public final Lock commandLock = new ReentrantLock();
  public final Condition commandCondition = commandLock.newCondition();
  /**
   * Holds the block that onBlockData is assembling. It is reset on connect, on disconnect and in
   * resetRecordCommand, so frames from an interrupted block are not appended to a new one.
   */
  public final Measurement.BlockParser blockParser = new Measurement.BlockParser(this);
  /**
   * True from a successful acquireCommandLock until a valid block, a timeout, a reset, or a
   * connect or disconnect releases it.
   */
  public boolean commandLockHeld = false;
  /**
   * Incremented on every acquisition, so a delayed timeout release can tell whether it still
   * belongs to the acquisition that scheduled it.
   */
  public long commandLockId = 0L;
  /**
   * Number of block frames received since the current acquisition. A non-zero value stops the 3 s
   * timeout from releasing a lock whose command is already being answered.
   */
  public final AtomicInteger pendingCommands = new AtomicInteger(0);
  /**
   * Set by doListRecords and doDescribeRecord. When a record-list block completes, it takes
   * precedence over pendingRecordCallback and triggers a server lookup before delivery. It is
   * cleared after every record-list block.
   */
  public RecordInfoCallback recordInfoCallback = null;
  /**
   * Set by doSyncRecordList and consulted only when recordInfoCallback is null. Volatile because
   * it is written on the scheduler thread and read in onBlockData.
   */
  public volatile RecordInfoCallback pendingRecordCallback = null;
  /**
   * One extraction at a time: getRecordExtractor returns null while this is set, and
   * RecordExtractorImpl.setState clears it when the extraction reaches one of the states it treats
   * as final.
   */
  public RecordExtractorImpl recordExtractor = null;
  /**
   * Store for the live session's waveform, annotations and activity. startSession creates it when
   * persisting is enabled, onDeviceStatus binds it to the record id, and setState flushes it when
   * the device disconnects.
   */
  public EcgRecordData persistentAgent = null;
  public DataSource dataSource = null;
  /**
   * While true, the app is catching up through backlog packets (type 13). Type 4 and type 8
   * packets are then only compared with expectedStartSample to find the splice point. Once the
   * live stream reaches that point, the flag turns false and live samples are posted instead.
   */
  public boolean recordStreaming = true;
  /**
   * Sample index just past the last live sample. It is -1 until startSession sets 0 or a type-8
   * packet sets it absolutely; type-4 packets advance it only once it is known.
   */
  public long ecgEndSample = -1L;
  /**
   * Sample index just past the last backlog sample posted, which is the point live samples are
   * spliced at; -1 while unknown.
   */
  public long expectedStartSample = -1L;
  /**
   * Splice point still ahead of the live stream. The next live packet that passes it posts only
   * the samples from this index on.
   */
  public long pendingEndSample = -1L;
  public EcgWebSocket webSocket = null;
  /**
   * Last "ws" answer from the heartbeat. EcgWebSocket's error retries reconnect only while this is
   * true.
   */
  public boolean webSocketRequested = false;

  /**
   * True while recordSyncTask is queued or running, so setState does not post a second copy of the
   * loop.
   */
  public transient boolean recordSyncScheduled = false;
  /**
   * Heartbeat loop: while recording it sends one heartbeat and reposts itself 60 s later. The
   * first run happens as soon as setState posts it. The heartbeat response can open or close the
   * WebSocket.
   */
  public final Runnable recordSyncTask = new Runnable() {
    @Override
    public void run() {
      if (isRecording()) {
        sendHeartbeat();
        ObrofenEcg.getInstance().backgroundHandler.postDelayed(this, 60000L);
      } else {
        recordSyncScheduled = false;
      }
    }
  };

  /**
   * Adapter from the BLE library's connection callbacks to the device state machine and to
   * connect-failure and service-ready events.
   */
  public final ConnectionObserver connectionObserver = new ConnectionObserver() {
    @Override
    public void onDeviceConnecting(BluetoothDevice device) {
      setState(DeviceState.CONNECTING);
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device) {
      // Leftovers from a previous link are dropped before CONNECTED is announced: the half-built
      // block, both record callbacks and the command lock. Without this, the first record command
      // on the new link could wait up to 30 s for a lock nobody will release.
      blockParser.reset();

      recordInfoCallback = null;
      pendingRecordCallback = null;

      releaseCommandLock();

      setState(DeviceState.CONNECTED);
    }

    @Override
    public void onDeviceFailedToConnect(BluetoothDevice device, int reason) {
      // Maps library reasons to the SDK's failure codes: link loss becomes
      // REASON_DEVICE_DISCONNECTED, timeout becomes REASON_CONNECT_TIMEOUT, and anything else
      // becomes REASON_OTHER.
      int errorCode;
      switch (reason) {
        case REASON_LINK_LOSS:
          errorCode = DeviceConnectFailureEvent.REASON_DEVICE_DISCONNECTED;
          break;
        case REASON_TIMEOUT:
          errorCode = DeviceConnectFailureEvent.REASON_CONNECT_TIMEOUT;
          break;
        default:
          errorCode = DeviceConnectFailureEvent.REASON_OTHER;
      }

      eventBus.post(new DeviceConnectFailureEvent(EcgDevice.this, errorCode));
    }

    @Override
    public void onDeviceReady(BluetoothDevice device) {
      // Every DeviceService value is marked ready and announced here, one service at a time, on
      // the bus and then to each listener.
      for (DeviceService service: DeviceService.values()) {
        readyServices.add(service);
        eventBus.post(new ServiceReadyEvent(EcgDevice.this, service));

        for (DeviceListener listener: deviceListeners) {
          try {
            listener.onServiceReady(EcgDevice.this, service);
          } catch (Throwable t) {
            Log.e(logTag, "Error in device listener", t);
          }
        }
      }
    }

    @Override
    public void onDeviceDisconnecting(BluetoothDevice device) {
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device, int reason) {
      // Data read from the link is cleared so it is not shown after a reconnect. shutdownNow
      // interrupts a scheduler thread waiting in acquireCommandLock, which makes that wait return
      // false, and the lock and record callbacks are reset for the next link.
      deviceInfo = null;
      firmwareInfo = null;
      batteryLevel = null;

      setState(DeviceState.DISCONNECTED);

      shutdownScheduler();

      releaseCommandLock();

      recordInfoCallback = null;
      pendingRecordCallback = null;

      blockParser.reset();

      // REASON_NOT_SUPPORTED follows a failed required-service check. Connect is retried after
      // reconnectDelayMs up to three times: counts 1, 2 and 3 retry, count 4 logs and stops.
      if (reason == REASON_NOT_SUPPORTED) {
        if (++connectAttempts <= 3) {
          mainHandler.postDelayed(EcgDevice.this::doConnect, reconnectDelayMs);
        } else {
          Log.e(logTag, "Service discovery is incomplete after 3 retries, give up");
        }
      } else if (reason == REASON_TERMINATE_LOCAL_HOST) {
        // After a local-host disconnect, a scan-based reconnect starts only when autoReconnect is
        // on and the drop was not asked for through disconnect().
        if (!userDisconnect && autoReconnect) {
          searchAndConnect();
        }
      }
    }
  };

  /**
   * bluetoothDevice and bleManager stay null until a scan supplies the device and connect() builds
   * the manager. The private bus is built here so each device dispatches its own sample buffers.
   */
  public EcgDevice(String deviceId, String name, String address) {
    this.deviceId = deviceId;
    this.name = name;
    this.address = address;
    this.lastState = null;
    this.state = DeviceState.DISCONNECTED;

    privateEventBus = EventBus.builder()
            .logNoSubscriberMessages(false)
            .sendNoSubscriberEvent(false)
            .build();
  }

  public void addDeviceListener(DeviceListener deviceListener) {
    deviceListeners.add(deviceListener);
  }

  /**
   * Ignored silently when the device is not connected.
   */
  public void configLED(LedConfig config) {
    if (isConnected()) {
      bleManager.configLed(config);
    }
  }

  /**
   * Three paths. With no BluetoothDevice yet, it starts a one-shot scan with the SDK's search
   * timeout, but only if the adapter is on. On the first real connect it builds the manager and
   * applies the RSSI setting and the connection observer. It then either connects directly or runs
   * the one-time GATT open/close step first.
   */
  public void connect() {
    if (bleManager == null || !bleManager.isConnected()) {
      if (bluetoothDevice == null) {
        // device not found yet, search for it
        ObrofenEcg sdk = ObrofenEcg.getInstance();

        if (sdk.bluetoothAdapter.isEnabled()) {
          sdk.new OneShotScanner(this, sdk.deviceSearchTimeout).start();
        }
      } else {
        if (bleManager == null) {
          ObrofenEcg sdk = ObrofenEcg.getInstance();

          EcgBleManager manager = new EcgBleManager(sdk.context, sdk.backgroundHandler);
          bleManager = manager;
          // The new manager polls RSSI when monitoring is on.
          setMonitoringRSSI(monitoringRssi);
          // The observer must be in place before doConnect, or the CONNECTING/CONNECTED
          // transitions of this attempt would be missed.
          bleManager.setConnectionObserver(connectionObserver);
        }

        // A fresh connect gets the full three REASON_NOT_SUPPORTED retries again.
        connectAttempts = 0;

        // When Build.MANUFACTURER equals the checked value, the first connect in the process opens
        // a bare GATT with an empty callback. closeGattAndConnect closes it 300 ms later and calls
        // doConnect 200 ms after that.
        if ("HUAWEI".equals(Build.MANUFACTURER) && !huaweiWorkaroundDone) {
          final BluetoothGatt gatt = bluetoothDevice.connectGatt(ObrofenEcg.getInstance().context, false, new BluetoothGattCallback() {
          });

          mainHandler.postDelayed(() -> closeGattAndConnect(gatt), 300L);

          huaweiWorkaroundDone = true;
        } else {
          doConnect();
        }
      }
    }
  }

  /**
   * Fails at once with code 3, on the main thread, when the device is not connected, ECG service
   * is not ready or a backlog is running. Otherwise the scheduler thread takes the command lock
   * and sends opcode 0x08. The callback is consumed when the next record-list block completes, or
   * it gets code 10 if the lock wait fails.
   */
  public void describeRecordAt(int index, RecordInfoCallback callback) {
    if (isConnected() && isReadyForService(DeviceService.ECGService) && !isBacklog()) {
      getScheduler().submit(() -> doDescribeRecord(callback, index));
    } else {
      mainHandler.post(() -> callback.onRecordInfo(null, 3));
    }
  }

  public void disconnect() {
    // Set even when not connected. The disconnect callbacks read it to skip the automatic
    // reconnect, and onServicesInvalidated clears it.
    userDisconnect = true;
    if (isConnected()) {
      bleManager.disconnect().enqueue();
    }
  }

  public Integer getBatteryLevel() {
    return batteryLevel;
  }

  /**
   * Keeps one DataSource per persistentAgent: a new one is made when the agent changes, and null
   * is returned when there is no agent.
   */
  public DataSource getCurrentDataSource() {
    if (dataSource == null || dataSource.reader != persistentAgent) {
      dataSource = persistentAgent != null ? new DataSource(persistentAgent) : null;
    }
    return dataSource;
  }

  /**
   * Outside a recording it posts an empty list with code 0, if a callback was given. During a
   * recording it builds a single active RecordInfo from the state's record id and start, with
   * duration = now - start. It then asks the server for userName and upload state; success and
   * failure both deliver that one-item list with code 0.
   */
  public void getCurrentRecordInfo(RecordInfoCallback callback) {
    if (!isRecording()) {
      if (callback != null) {
        mainHandler.post(() -> callback.onRecordInfo(Collections.<RecordInfo>emptyList(), 0));
      }
      return;
    }

    long recordStart = state.getRecordStart();
    long recordDuration = System.currentTimeMillis() - recordStart;
    RecordInfo.Builder2 builder = new RecordInfo.Builder2(state.getRecordId());
    builder.startTime = recordStart;
    builder.duration = recordDuration;
    builder.deviceSN = serialNo;
    builder.deviceAddress = address;
    builder.userInfo = bleManager.currentUser;
    builder.active = true;
    final RecordInfo info = builder.build();

    final List<RecordInfo> records = new ArrayList<>(1);
    records.add(info);

    final ObrofenEcg sdk = ObrofenEcg.getInstance();
    final UploadManager uploadManager = sdk.apiClient;
    final String recordId = state.getRecordId();

    String url = uploadManager.httpBaseUrl + UploadManager.fillPlaceholders("api/v2/ecg-records/{recordId}/info", new String[]{recordId});
    HashMap params = new LinkedHashMap<>();

    // org-code is added only when the signed-in user has one. sign is computed from the map as it
    // stands after time is added, and is then appended itself.
    String orgCode = ObrofenEcg.getInstance().userInfo.getOrgCode();
    if (orgCode != null) {
      params.put("org-code", orgCode);
    }
    params.put("time", String.valueOf(System.currentTimeMillis()));
    params.put("sign", UploadManager.signParams(params));

    HttpClient2 httpClient = uploadManager.httpClient;
    Request2.Builder2 requestBuilder = new Request2.Builder2();
    requestBuilder.url = url;
    requestBuilder.queryParams.putAll(params);
    requestBuilder.addHeader("Accept", ContentType.JSON.toString());
    requestBuilder.addHeader("X-Obrofen-Auth", uploadManager.credentials.token);
    Request2 request = requestBuilder.build();
    HttpTask task = new HttpTask(httpClient, request);

    // The response handler writes the server fields into info's meta before delivery. records
    // holds that same object, so the callback sees them.
    task.responseHandler = (sentRequest, response) -> onRecordInfoResponse(info, sdk, records, callback, sentRequest, response);

    task.errorHandler = (failedRequest, exception) -> onRecordInfoError(sdk, records, callback, failedRequest, exception);

    task.enqueue();
  }

  public String getDeviceId() {
    return deviceId;
  }

  public DeviceInfo getDeviceInfo() {
    return deviceInfo;
  }

  public FirmwareUpdateInfo getFirmwareUpdateInfo() {
    // Builds a fresh snapshot each call; null while no checked firmware file is known.
    FirmwareSource s = firmwareInfo;
    return s == null ? null : new FirmwareUpdateInfo(s.size, s.name, s.version);
  }

  public FirmwareUpdater getFirmwareUpdater() {
    // An updater is handed out only while a cached firmware file is known and the device is in the
    // Ready class; in any other case the result is null.
    if (firmwareInfo != null && isReady()) {
      return new DfuFirmwareUpdater(firmwareInfo.uri);
    } else {
      return null;
    }
  }

  public Integer getHeartRate() {
    return heartRate;
  }

  public DeviceState getLastState() {
    return lastState;
  }

  public String getModel() {
    return model;
  }

  public String getName() {
    return name;
  }

  public RecordExtractor getRecordExtractor(RecordInfo info, boolean persistRecord) throws IOException {
    RecordExtractor extractor = null;

    // Returns null when an extraction is already running, when the record belongs to another
    // device address, or when its meta has no device index, as for records not built from a
    // record-list block. The constructor also rejects meta without ecgSampleCount or annCount.
    if (recordExtractor == null && info.deviceAddress.equals(address) && info.getMeta().containsKey("index")) {
      extractor = recordExtractor = new RecordExtractorImpl(info, persistRecord);
    }
    return extractor;
  }

  public String getSerialNo() {
    return this.serialNo;
  }

  public DeviceState getState() {
    return state;
  }

  public boolean isAutoReconnect() {
    return autoReconnect;
  }

  public boolean isBacklog() {
    return state.isBacklog();
  }

  public boolean isCharging() {
    return state.isCharging();
  }

  public boolean isConnected() {
    return bleManager != null && bleManager.isConnected();
  }

  public boolean isFirmwareUpdateAvailable() {
    return firmwareInfo != null;
  }

  public boolean isLeadOff() {
    return state.isLeadOff();
  }

  public boolean isMonitoringRSSI() {
    return monitoringRssi;
  }

  /**
   * Ready is the only state class in which recording can start and in which a firmware updater is
   * handed out.
   */
  public boolean isReady() {
    return state.getStateClass() == DeviceStateClass.Ready;
  }

  public boolean isReadyForService(DeviceService service) {
    return readyServices.contains(service);
  }

  public boolean isRecording() {
    return state.getStateClass() == DeviceStateClass.Recording;
  }

  public void listRecords(RecordInfoCallback callback) {
    // Same gate and error codes as describeRecordAt, but sends the list command (0x07). Lock wait
    // failure delivers code 10.
    if (isConnected() && isReadyForService(DeviceService.ECGService) && !isBacklog()) {
      getScheduler().submit(() -> doListRecords(callback));
    } else {
      mainHandler.post(() -> callback.onRecordInfo(null, 3));
    }
  }

  public void removeDeviceListener(DeviceListener deviceListener) {
    deviceListeners.remove(deviceListener);
  }

  public void searchAndConnect() {
    ObrofenEcg sdk = ObrofenEcg.getInstance();
    // The device is registered as pending under its address even when Bluetooth is off. The
    // long-term scanner is asked to start only when the adapter is enabled.
    sdk.pendingDevicesByAddress.put(address, this);

    if (sdk.bluetoothAdapter.isEnabled()) {
      sdk.longTermScanner.requestStart();
    }
  }

  public void setAutoReconnect(boolean autoReconnect) {
    // Also written into the live GATT callback through reflection, so an existing connection picks
    // it up. doConnect applies it on the next connect request.
    this.autoReconnect = autoReconnect;

    EcgBleManager manager = bleManager;
    if (manager != null) {
      manager.updateAutoConnect(autoReconnect);
    }
  }

  public void setMonitoringRSSI(boolean monitoringRSSI) {
    // Acts only when the manager's flag differs. A queued rssiTask is removed before a fresh one
    // is posted, so at most one poll loop runs; turning polling off removes the queued task.
    this.monitoringRssi = monitoringRSSI;

    EcgBleManager manager = bleManager;
    if (manager != null && manager.rssiPolling != monitoringRSSI) {
      manager.rssiPolling = monitoringRSSI;
      ObrofenEcg.getInstance().backgroundHandler.removeCallbacks(manager.rssiTask);
      if (monitoringRSSI) {
        ObrofenEcg.getInstance().backgroundHandler.post(manager.rssiTask);
      }
    }
  }

  /**
   * Return codes: 4 when no user is signed in; 11 when the signed-in user has an org code, since
   * such accounts go through the overload; 3 when the device is not Ready; 0 once startSession has
   * queued its commands. The recording itself shows up later through status notifications.
   */
  public int startRecord() {
    final UserInfo userInfo = ObrofenEcg.getInstance().userInfo;
    if (userInfo == null) {
      return 4;
    }

    if (userInfo.getOrgCode() != null) {
      return 11;
    }

    if (!isReady()) {
      return 3;
    }

    bleManager.startSession(ObrofenEcg.getInstance().userInfo);

    return 0;
  }

  /**
   * For org accounts: the signed-in user must have an org code and the subject user must not,
   * otherwise 11. No signed-in user gives 4, and a device that is not Ready gives 3.
   */
  public int startRecord(final UserInfo userInfo) {
    final UserInfo currentUser = ObrofenEcg.getInstance().userInfo;

    if (currentUser == null) {
      return 4;
    }

    if (currentUser.getOrgCode() != null && userInfo.getOrgCode() == null) {
      if (!isReady()) {
        return 3;
      }

      bleManager.startSession(userInfo);

      return 0;
    } else {
      return 11;
    }
  }

  public int stopRecord() {
    // Checks state.isRecording() rather than the Recording state class. It sends opcode 0x04 and
    // returns 0, or returns 3 without sending anything.
    if (state.isRecording()) {
      bleManager.stopRecordCommand();
      return 0;
    } else {
      return 3;
    }
  }

  public void switchRealSimFirmware(GetFirmwareUpdaterCallback callback) {
    // Needs the Ready class and known device info. It asks the server for a firmware URL keyed by
    // device id and hardware revision; onRealSimResponse downloads that file and hands back an
    // updater. Every failure path ends with onFirmwareUpdater(null) on the main thread.
    if (state.getStateClass() == DeviceStateClass.Ready && deviceInfo != null) {
      UploadManager uploadManager = ObrofenEcg.getInstance().apiClient;

      String deviceId = this.deviceId;

      String hardwareVersion = deviceInfo.getHardwareRevision();

      String url = uploadManager.httpBaseUrl + UploadManager.fillPlaceholders("api/v2/devices/{deviceId}/real-sim-url", new String[]{deviceId});
      HashMap params = new LinkedHashMap<>();

      params.put("hv", hardwareVersion);

      params.put("time", String.valueOf(System.currentTimeMillis()));
      params.put("sign", UploadManager.signParams(params));

      HttpClient2 httpClient = uploadManager.httpClient;
      Request2.Builder2 requestBuilder = new Request2.Builder2();
      requestBuilder.url = url;
      requestBuilder.queryParams.putAll(params);
      requestBuilder.addHeader("Accept", ContentType.JSON.toString());
      requestBuilder.addHeader("X-Obrofen-Auth", uploadManager.credentials.token);
      Request2 request = requestBuilder.build();
      HttpTask task = new HttpTask(httpClient, request);

      task.responseHandler = (sentRequest, response) -> onRealSimResponse(uploadManager, callback, sentRequest, response);

      task.errorHandler = (failedRequest, exception) -> onRealSimError(callback, failedRequest, exception);

      task.enqueue();
    } else {
      mainHandler.post(() -> callback.onFirmwareUpdater(null));
    }
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("EcgDevice{");
    sb.append("model='").append(model).append('\'');
    sb.append(", serialNo='").append(serialNo).append('\'');
    sb.append(", name='").append(name).append('\'');
    sb.append(", address='").append(address).append('\'');
    sb.append('}');
    return sb.toString();
  }

  public final void syncRecordList() {
    // Called once notifications on the block characteristic are enabled. It runs on the scheduler
    // so the lock wait, up to 30 s per round, does not block the BLE callbacks.
    getScheduler().submit(() -> doSyncRecordList());
  }

  private void doSyncRecordList() {
    if (!isConnected()) {
      return;
    }

    // Uses pendingRecordCallback rather than recordInfoCallback, so the record-list block goes
    // straight to onSyncedRecordList with no server lookup. If the lock cannot be taken, nothing
    // is sent.
    if (acquireCommandLock()) {
      pendingRecordCallback = (records, resultCode) -> onSyncedRecordList(records, resultCode);
      bleManager.listRecords();
    } else {
      Log.w(logTag, "Timeout acquiring record command lock, give up.");
    }
  }

  private void onSyncedRecordList(List<RecordInfo> records, int resultCode) {
    // Records the device reports as 100 % stored are passed to the state manager as complete.
    // Records with any other percentage are left alone.
    if (resultCode == 0) {
      if (records != null && !records.isEmpty()) {
        ArrayList<String> storedRecordIds = new ArrayList<>(records.size());
        for (RecordInfo info: records) {
          if (info.getStoredPercent() == 100) {
            storedRecordIds.add(info.getRecordId());
          }
        }
        if (!storedRecordIds.isEmpty()) {
          ObrofenEcg.getInstance().stateManager.completeRecords(storedRecordIds);
        }
      }
    } else {
      releaseCommandLock();
    }
  }

  /**
   * Flashes a firmware zip through the DFU service. start() disconnects the normal link, starts
   * DFU 2 s later, and maps DfuStateEvent and DfuProgressEvent from dfuEventBus to
   * FirmwareUpdateState, progress, bus events and listener callbacks on the UI thread. A timer
   * started with it aborts a flash that has neither completed nor failed after 122 s.
   */
  public class DfuFirmwareUpdater implements FirmwareUpdater {
    public DfuServiceController dfuController;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Weak, so an updater kept by the SDK does not keep a UI listener alive; a listener that has
     * been collected simply gets no more callbacks.
     */
    public WeakReference<FirmwareUpdateListener> listenerRef = null;
    public boolean registered = false;
    /**
     * Written from DFU event delivery and read through getProgress and getState from other
     * threads, hence volatile.
     */
    public volatile int progress = 0;
    public volatile FirmwareUpdateState state = null;
    public final Runnable timeoutTask = DfuFirmwareUpdater.this::onTimeout;
    public final Uri firmwareUri;
    public final String dfuAddress;

    private void onTimeout() {
      // Only an unfinished flash is aborted; Completed and Failed are left as they are.
      if (state != FirmwareUpdateState.Completed && state != FirmwareUpdateState.Failed) {
        dfuController.abort();
      }
    }

    public DfuFirmwareUpdater(Uri firmwareUri) {
      this.firmwareUri = firmwareUri;
      // the DFU bootloader advertises with the last address byte incremented by one
      final String ecgAddressPrefix = address.substring(0, 15);
      final String ecgAddressSuffix = address.substring(15);
      // Worked example: for AA:BB:CC:DD:EE:10 the suffix 0x10 becomes 0x11, giving
      // AA:BB:CC:DD:EE:11. The & 0xff wraps FF to 00 instead of producing three hex digits.
      final int addressValue = Integer.valueOf(ecgAddressSuffix, 16);
      final String dfuAddressSuffix = String.format(Locale.US, "%02X", (addressValue + 1) & 0xff);
      dfuAddress = ecgAddressPrefix + dfuAddressSuffix;
    }

    @Override
    public void abort() {
      // Before start() has created the controller, or after a final state, this does nothing.
      if (dfuController != null) {
        if (state != FirmwareUpdateState.Completed && state != FirmwareUpdateState.Failed) {
          dfuController.abort();
        }
      }
    }

    @Override
    public int getProgress() {
      return progress;
    }

    @Override
    public FirmwareUpdateState getState() {
      return state;
    }

    @Subscribe
    public void onDfuProgress(DfuProgressEvent deviceProgressEvent) {
      // Events for either the normal or the bootloader address are accepted. Progress is kept in
      // 10..100: 10 for the start phase plus 90 scaled by the part fraction. Example: part 1 of 2
      // at 50 % gives round(50 × 90 / 100 × 1 / 2) + 10 = round(22.5) + 10 = 33.
      if (deviceProgressEvent.deviceAddress.equals(address) || deviceProgressEvent.deviceAddress.equals(dfuAddress)) {
        FirmwareUpdateListener listener = listenerRef == null ? null : listenerRef.get();
        double percent = deviceProgressEvent.percent;
        double currentPart = deviceProgressEvent.currentPart;
        double partsTotal = deviceProgressEvent.partsTotal;
        int progress = (int) Math.round(percent * 90.0 / 100.0 * currentPart / partsTotal) + 10;
        this.progress = progress;

        eventBus.post(new FirmwareUpdateProgressEvent(EcgDevice.this, progress));

        if (listener != null) {
          uiHandler.post(() -> listener.onFirmwareUpdateProgress(progress));
        }
      }
    }

    @Subscribe
    public void onDfuStateChanged(DfuStateEvent deviceProgressStateEvent) {
      if (deviceProgressStateEvent.deviceAddress.equals(address) || deviceProgressStateEvent.deviceAddress.equals(dfuAddress)) {
        FirmwareUpdateListener listener = listenerRef == null ? null : listenerRef.get();

        // DFU state codes are mapped as follows: 1 to Starting (progress set to 10), 3 to
        // Uploading, 8 to Completed, and 9 and 10 to Failed. Any other code is ignored. A repeated
        // state is not announced again.
        switch (deviceProgressStateEvent.dfuState) {
          case 1: {
            final FirmwareUpdateState newState = FirmwareUpdateState.Starting;
            if (state != newState) {
              state = newState;
              progress = 10;

              eventBus.post(new FirmwareUpdateStateChangeEvent(EcgDevice.this, newState));
              eventBus.post(new FirmwareUpdateProgressEvent(EcgDevice.this, 10));

              if (listener != null) {
                uiHandler.post(() -> listener.onFirmwareUpdateStateChanged(newState));
                uiHandler.post(() -> listener.onFirmwareUpdateProgress(10));
              }
            }
            break;
          }
          case 3: {
            final FirmwareUpdateState newState = FirmwareUpdateState.Uploading;
            if (state != newState) {
              state = newState;

              eventBus.post(new FirmwareUpdateStateChangeEvent(EcgDevice.this, newState));

              if (listener != null) {
                uiHandler.post(() -> listener.onFirmwareUpdateStateChanged(newState));
              }
            }
            break;
          }
          case 8: {
            // After success the normal link is retried 10 s later, after failure 15 s later.
            // connectIfIdle skips the retry if a connection is already up or in progress.
            scheduleReconnect(10000L);

            // Ending the flash cancels the 122 s abort timer.
            uiHandler.removeCallbacks(timeoutTask);

            final FirmwareUpdateState newState = FirmwareUpdateState.Completed;
            if (state != newState) {
              state = newState;
              eventBus.post(new FirmwareUpdateStateChangeEvent(EcgDevice.this, newState));

              if (listener != null) {
                uiHandler.post(() -> listener.onFirmwareUpdateStateChanged(newState));
              }

              // Unregistering on the final state keeps later DFU events from driving this finished
              // updater. The registered flag stops a second unregister call.
              if (registered) {
                dfuEventBus.unregister(this);
                registered = false;
              }
            }
            break;
          }
          case 9: {
            scheduleReconnect(15000L);

            uiHandler.removeCallbacks(timeoutTask);

            final FirmwareUpdateState newState = FirmwareUpdateState.Failed;
            if (state != newState) {
              state = newState;

              eventBus.post(new FirmwareUpdateStateChangeEvent(EcgDevice.this, newState));

              if (listener != null) {
                uiHandler.post(() -> listener.onFirmwareUpdateStateChanged(newState));
              }

              if (registered) {
                dfuEventBus.unregister(this);
                registered = false;
              }
            }
            break;
          }
          case 10: {
            scheduleReconnect(15000L);

            uiHandler.removeCallbacks(timeoutTask);

            final FirmwareUpdateState newState = FirmwareUpdateState.Failed;
            if (state != newState) {
              state = newState;

              eventBus.post(new FirmwareUpdateStateChangeEvent(EcgDevice.this, newState));

              if (listener != null) {
                uiHandler.post(() -> listener.onFirmwareUpdateStateChanged(newState));
              }

              if (registered) {
                dfuEventBus.unregister(this);
                registered = false;
              }
            }
            break;
          }
          default:
            break;
        }
      }
    }

    @Override
    public void setListener(FirmwareUpdateListener listener) {
      listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void start() {
      // When the device is not Ready it reports Failed and returns without registering on the DFU
      // bus or starting anything.
      FirmwareUpdateListener listener = listenerRef == null ? null : listenerRef.get();

      if (!isReady()) {
        final FirmwareUpdateState failedState = FirmwareUpdateState.Failed;

        state = failedState;

        eventBus.post(new FirmwareUpdateStateChangeEvent(EcgDevice.this, failedState));

        if (listener != null) {
          uiHandler.post(() -> listener.onFirmwareUpdateStateChanged(failedState));
        }

        return;
      }

      final FirmwareUpdateState newState = FirmwareUpdateState.Initializing;

      state = newState;
      progress = 0;

      eventBus.post(new FirmwareUpdateStateChangeEvent(EcgDevice.this, newState));
      eventBus.post(new FirmwareUpdateProgressEvent(EcgDevice.this, 0));

      if (listener != null) {
        uiHandler.post(() -> listener.onFirmwareUpdateStateChanged(newState));
        uiHandler.post(() -> listener.onFirmwareUpdateProgress(0));
      }

      // Registration comes before DFU starts, so the earliest DFU state events are not missed.
      dfuEventBus.register(this);
      registered = true;

      // The initiator targets the normal address, with bond not kept, notifications disabled, no
      // foreground service, and the firmware Uri as the zip.
      final DfuServiceInitiator dfuInitiator = new DfuServiceInitiator(address)
          .setDeviceName(name)
          .setKeepBond(false)
          .setDisableNotification(true)
          .setForeground(false)
          .setZip(firmwareUri);

      // The normal link must be released before DFU connects. disconnect() also sets
      // userDisconnect, so this drop does not start an automatic reconnect.
      disconnect();

      // DFU starts 2 s after the disconnect request. The abort timer is armed for 120 s of
      // flashing plus that 2 s delay.
      uiHandler.postDelayed(() -> startDfu(dfuInitiator), 2000L);

      uiHandler.postDelayed(timeoutTask, 120L*1000L + 2L*1000L);
    }

    private void startDfu(DfuServiceInitiator dfuInitiator) {
      dfuController = dfuInitiator.start(ObrofenEcg.getInstance().context, ObrofenDfuService.class);
    }
  }

  public final void setState(DeviceState state) {
    // A state equal to the current one, by equals, is ignored with no events. Otherwise the order
    // is: remember the previous state, tell the state manager, flush the record store on entering
    // Disconnected, post the event, call listeners, then react to a change of state class.
    if (state.equals(this.state)) {
      return;
    }

    lastState = this.state;
    this.state = state;

    final ObrofenEcg sdk = ObrofenEcg.getInstance();

    sdk.stateManager.onDeviceChanged(this);

    if (state.getStateClass() == DeviceStateClass.Disconnected) {
      EcgRecordData agent = persistentAgent;
      if (agent != null) {
        agent.writer.flush();
      }
    }

    eventBus.post(new DeviceStateChangeEvent(this, lastState, this.state));
    for (DeviceListener listener: deviceListeners) {
      try {
        listener.onStateChange(this, lastState, this.state);
      } catch (Throwable t) {
        Log.e(logTag, "Error in device listener", t);
      }
    }

    // Only a change of state class starts or stops the heartbeat loop and the socket. Moving from
    // Recording to Recording with a new status leaves both alone.
    if (state.getStateClass() != lastState.getStateClass()) {
      if (state.getStateClass() == DeviceStateClass.Recording && !recordSyncScheduled) {
        final UserInfo userInfo = sdk.userInfo;
        // Heartbeats start only when the user recording on the device is the signed-in user.
        if (userInfo != null && userInfo.getUserId().equals(state.getUserId())) {
          sdk.backgroundHandler.post(recordSyncTask);
          recordSyncScheduled = true;
        }
      } else if (state.getStateClass() == DeviceStateClass.Ready) {
        if (recordSyncScheduled) {
          sdk.backgroundHandler.removeCallbacks(recordSyncTask);
          recordSyncScheduled = false;
        }
        // Returning to Ready clears the socket request and closes any open socket.
        webSocketRequested = false;
        WebSocketClient socket = webSocket;
        if (socket != null) {
          socket.close();
          webSocket = null;
        }
      }
    }
  }

  /**
   * Synchronized with getScheduler, so a shutdown and a lazy re-creation cannot interleave. The
   * next getScheduler call builds a new executor.
   */
  public final synchronized void shutdownScheduler() {
    if (scheduler != null) {
      scheduler.shutdownNow();
      scheduler = null;
    }
  }

  public final void releaseCommandLock() {
    // Safe to call repeatedly: it only signals waiters when the flag was actually set.
    commandLock.lock();
    try {
      if (commandLockHeld) {
        commandLockHeld = false;
        commandCondition.signalAll();
      }
    } finally {
      commandLock.unlock();
    }
  }

  private void releaseCommandLockAfterTimeout(long lockId) {
    commandLock.lock();
    try {
      // Three conditions must hold: the lock is still held, by the same acquisition id, and no
      // block frame has arrived since. Example: acquisition 7 schedules this; if its reply has
      // started streaming, pendingCommands > 0 and the timer does nothing; if acquisition 8
      // already holds the lock, the ids differ.
      if (commandLockHeld && commandLockId == lockId && pendingCommands.get() == 0) {
        commandLockHeld = false;
        commandCondition.signalAll();
      }
    } finally {
      commandLock.unlock();
    }
  }

  public final boolean acquireCommandLock() {
    commandLock.lock();
    try {
      // Waits while another command holds the lock or a backlog is running, each wait lasting up
      // to 30 s. A wait that times out or is interrupted returns false. A backlog ending does not
      // signal the condition by itself, so a waiter blocked only by the backlog continues on the
      // next release signal or gives up at 30 s.
      while (commandLockHeld || isBacklog()) {
        try {
          if (!commandCondition.await(30000L, TimeUnit.MILLISECONDS)) {
            return false;
          }
        } catch (InterruptedException e) {
          return false;
        }
      }

      commandLockHeld = true;
      ++commandLockId;

      // Starting at 0 lets the timeout below tell whether this command received any reply.
      pendingCommands.set(0);

      // after 3 sec., if no block data has arrived for this lock, release it automatically and notify waiting threads
      final long lockId = commandLockId;
      mainHandler.postDelayed(() -> releaseCommandLockAfterTimeout(lockId), 3000L);

      return true;
    } finally {
      commandLock.unlock();
    }
  }

  public final synchronized ScheduledExecutorService getScheduler() {
    if (scheduler == null) {
      scheduler = Executors.newSingleThreadScheduledExecutor();
    }
    return scheduler;
  }

  /**
   * Rebuilds a framed reply from notifications. A start frame carries type, version, offset,
   * length, record index and flags, data frames are appended, and an end frame triggers parsing by
   * type into a Measurement. That Measurement is then dispatched to the record callbacks or the
   * extractor. Frames that arrive while no command lock is held are dropped.
   */
  public final void onBlockData(byte[] payload) {
    commandLock.lock();
    try {
      if (!commandLockHeld) {
        return;
      }
    } finally {
      commandLock.unlock();
    }

    // Counted as soon as the lock check passes. This is what stops releaseCommandLockAfterTimeout
    // from freeing a lock whose answer is arriving.
    pendingCommands.incrementAndGet();

    Measurement block = null; // non-null result indicates completion of a block

    Measurement.BlockParser parser = blockParser;
    if (!parser.inBlock) { // not in any block
      boolean beginBlock;

      // Start frame layout, 19 bytes: [0] = 0x00, [1] type, [2] version, [3..6] offset, [7..10]
      // length, [11] record index, [12..13] flags with byte 12 as the low byte, and [14..18]
      // filled with 0x55. Any other frame received outside a block is dropped.
      if ((payload.length == 19) && (payload[0] == (byte)0x00)) {
        beginBlock = true;

        for (int i = 14; i < payload.length; i++) {
          if (payload[i] != 0x55) {
            beginBlock = false;
            break;
          }
        }
      } else {
        beginBlock = false;
      }

      if (beginBlock) {
        parser.inBlock = true;
        parser.blockType = payload[1];
        parser.blockVersion = payload[2] & 0xff;
        parser.blockOffset = ByteUtils2.readInt(payload, 3, 4);
        parser.blockLength = ByteUtils2.readInt(payload, 7, 4);
        parser.recordIndex = payload[11] & 0xff;
        parser.blockFlags = (payload[12] & 0xff) | ((payload[13] & 0xff) << 8);

        // Each block gets a fresh 256-byte buffer, which the data-frame branch grows as needed.
        parser.buffer = new ResizableBuffer(256);
      } else {
        ByteUtils2.toHex(payload);
      }
    } else {
      boolean endBlock;

      // End frame, 19 bytes: [0] = 0xff, [1] completion flag, [2..18] filled with 0x55. Any other
      // frame inside a block is treated as data.
      if ((payload.length == 19) && (payload[0] == (byte)0xff)) {
        endBlock = true;

        for (int i = 2; i < payload.length; i++) {
          if (payload[i] != 0x55) {
            endBlock = false;
            break;
          }
        }
      } else {
        endBlock = false;
      }

      if (endBlock) {
        // A completion byte of 0x01 makes the Measurement valid. Any other value still ends and
        // parses the block, and its data is still stored, but the command lock stays held and no
        // follow-up request is made from it.
        boolean blockValid = payload[1] == 0x01;
        parser.inBlock = false;
        switch (parser.blockType) {
          case 0: // Record List block
          case 1: { // Record List block
            final int blockVersion = parser.blockVersion;
            final int recordSize;
            // The version sets the fixed entry size, and the buffered length must be a whole
            // number of entries. Example: version 2 with 82 bytes gives 2 records, while 83 bytes
            // throws IllegalStateException.
            switch (blockVersion) {
              case 1: recordSize = 37; break;
              case 2: recordSize = 41; break;
              case 3: recordSize = 69; break;
              default: {
                String s = String.format(Locale.ROOT, "!!!BUG: Unsupported block version %d", Integer.valueOf(blockVersion));
                Log.e("x$a", s);
                throw new IllegalStateException(s);
              }
            }
            ResizableBuffer b = parser.buffer;
            final int blockSize = b.size;
            if (blockSize % recordSize != 0) {
              String s = String.format(Locale.ROOT, "!!!BUG: Invalid Record List block size: %d", Integer.valueOf(blockSize));
              Log.e("x$a", s);
              throw new IllegalStateException(s);
            }

            final int recordsInBlock = blockSize / recordSize;
            final byte[] blockBytes = b.bytes;
            List<RecordInfo> recordListInBlock = new ArrayList<>(recordsInBlock);

            // Each entry starts with a one-byte device index, where 255 marks the active record,
            // and a 16-byte user UUID. Device times are seconds since 2000-01-01 UTC and are
            // converted to epoch milliseconds by ×1000 + 946684800000.
            for (int k = 0, recordOffset = 0; k < recordsInBlock; ++k, recordOffset += recordSize) {
              int version = parser.blockVersion;
              String deviceSerialNo = parser.device.getSerialNo();
              String deviceAddress = parser.device.address;
              RecordInfo.Builder2 builder = new RecordInfo.Builder2();
              int index = blockBytes[recordOffset] & 0xff;
              String userId = ByteUtils2.readUuid(blockBytes, recordOffset + 1).toString();
              RecordInfo info;
              parse: {
                int ecgByteCount;
                UserInfo user;
                long startTime;
                int annCount;
                int evtCount;
                int stopReason;
                int duration;
                if (version == 1) {
                  // Version 1 layout: [17..20] start seconds, [21..24] duration, [25..28] ECG byte
                  // count, [29..32] annotation count, [33..36] event count. There is no
                  // millisecond part and no stop reason, and user details are zero.
                  startTime = ByteUtils2.readInt(blockBytes, recordOffset + 17, 4) * 1000L + 946684800000L;
                  duration = ByteUtils2.readInt(blockBytes, recordOffset + 21, 4);
                  ecgByteCount = ByteUtils2.readInt(blockBytes, recordOffset + 25, 4);
                  annCount = ByteUtils2.readInt(blockBytes, recordOffset + 29, 4);
                  evtCount = ByteUtils2.readInt(blockBytes, recordOffset + 33, 4);
                  user = new UserInfo(userId, 0, 0, 0, 0);
                  stopReason = 0;
                } else if (version == 2) {
                  // Version 2 inserts [21..22] start milliseconds and [23..24] stop reason, which
                  // moves the later fields 4 bytes on. Example: 100 s and 250 ms give
                  // 946684900250.
                  long seconds = ByteUtils2.readInt(blockBytes, recordOffset + 17, 4) * 1000L + 946684800000L;
                  int millis = ByteUtils2.readInt(blockBytes, recordOffset + 21, 2);
                  stopReason = ByteUtils2.readInt(blockBytes, recordOffset + 23, 2);
                  duration = ByteUtils2.readInt(blockBytes, recordOffset + 25, 4);
                  ecgByteCount = ByteUtils2.readInt(blockBytes, recordOffset + 29, 4);
                  annCount = ByteUtils2.readInt(blockBytes, recordOffset + 33, 4);
                  evtCount = ByteUtils2.readInt(blockBytes, recordOffset + 37, 4);
                  user = new UserInfo(userId, 0, 0, 0, 0);
                  startTime = seconds + millis;
                } else if (version == 3) {
                  // Version 3 keeps the version 2 fields and adds [41] gender in bit 0, [42] age,
                  // [43] height, [44] weight and 24 bytes of custom user data at 45, which fills
                  // the 69-byte entry.
                  int seconds = ByteUtils2.readInt(blockBytes, recordOffset + 17, 4);
                  int millis = ByteUtils2.readInt(blockBytes, recordOffset + 21, 2);
                  stopReason = ByteUtils2.readInt(blockBytes, recordOffset + 23, 2);
                  duration = ByteUtils2.readInt(blockBytes, recordOffset + 25, 4);
                  ecgByteCount = ByteUtils2.readInt(blockBytes, recordOffset + 29, 4);
                  startTime = seconds * 1000L + 946684800000L + millis;
                  annCount = ByteUtils2.readInt(blockBytes, recordOffset + 33, 4);
                  evtCount = ByteUtils2.readInt(blockBytes, recordOffset + 37, 4);
                  int gender = (blockBytes[recordOffset + 41] & 1) != 0 ? 1 : 0;
                  byte age = blockBytes[recordOffset + 42];
                  int height = blockBytes[recordOffset + 43] & 0xff;
                  int weight = blockBytes[recordOffset + 44] & 0xff;
                  int customOffset = recordOffset + 45;
                  byte[] customData = Arrays.copyOfRange(blockBytes, customOffset, customOffset + 24);
                  user = new UserInfo(userId, gender, age & 0xff, height, weight, customData);
                } else {
                  info = null;
                  break parse;
                }
                // The record id comes from user id and start time, the same pair onStatus uses for
                // the live record.
                builder.recordId = ByteUtils2.makeRecordId(userId, startTime);
                builder.startTime = startTime;
                builder.duration = duration;
                builder.deviceSN = deviceSerialNo;
                builder.deviceAddress = deviceAddress;
                builder.userInfo = user;
                builder.active = index == 255;
                builder.meta.putInt("version", version);
                builder.meta.putInt("index", index);
                // ECG data is packed as 12-bit samples, 3 bytes per 2 samples: 3000 bytes give
                // 3000 / 3 × 2 = 2000 samples. A count not divisible by 3 loses its remainder, so
                // 1000 bytes give 666.
                int ecgSampleCount = ecgByteCount / 3 * 2;
                builder.meta.putInt("ecgSampleCount", ecgSampleCount);
                builder.meta.putInt("annCount", annCount);
                builder.meta.putInt("evtCount", evtCount);
                builder.meta.putInt("stopReason", stopReason);
                info = builder.build();
              }
              recordListInBlock.add(info);
            }
            block = new Measurement(parser.blockType, recordListInBlock, blockValid, Collections.<String, Number>emptyMap());
            break;
          }
          case 2: { // ECG block
            final int recordIndex = parser.recordIndex;
            // For ECG blocks, offset and length count 256-sample units. Example: offset 4 and
            // length 2 give a first sample at 1024 and 512 samples.
            final int ECGOffsetInBlocks = parser.blockOffset;
            final int ECGLengthInBlocks = parser.blockLength;

            ResizableBuffer buffer = parser.buffer;
            final byte[] blockData = buffer.bytes;
            final int dataLength = buffer.size;
            final int ECGLengthInSamples = ECGLengthInBlocks * 256;
            final int ecgSampleCount = ECGLengthInSamples * 3 / 2;
            final short[] samples = Bytes.unpack12(blockData, 0, dataLength);
            HashMap<String, Number> ecgBlockMeta = new HashMap<>();

            ecgBlockMeta.put("recordIndex", recordIndex);
            ecgBlockMeta.put("ECGOffsetInSamples", ECGOffsetInBlocks * 256);
            ecgBlockMeta.put("ECGLengthInSamples", ECGLengthInSamples);

            block = new Measurement(2, samples, blockValid, ecgBlockMeta);
            break;
          }
          case 3: { // Annotation block
            final int recordIndex = parser.recordIndex;
            final int annotationOffset = parser.blockOffset;
            final int annotationCount = parser.blockLength;

            ResizableBuffer buffer = parser.buffer;
            // Entries are 8 bytes: [0..3] time, [4] code, [5] priority, [6..7] peak amplitude.
            // checkBlockEntries rejects a header count that the received bytes cannot hold.
            checkBlockEntries(annotationCount, 8, buffer.size);
            final byte[] annotationData = buffer.bytes;
            final Annotation2[] annotations = new Annotation2[annotationCount];

            for (int k = 0, entryOffset = 0; k < annotationCount; ++k, entryOffset += 8) {
              final int timeInBlocks = ByteUtils2.readInt(annotationData, entryOffset, 4);
              final char code = (char)annotationData[entryOffset + 4];
              final int priority = annotationData[entryOffset + 5] & 0xff;
              // The raw amplitude is rescaled by 2048/2730 with integer division: 2730 becomes
              // 2048, and 1365 becomes 1024.
              final int peakAmp = ByteUtils2.readInt(annotationData, entryOffset + 6, 2) * 2048 / 2730;

              annotations[k] = new Annotation2(annotationOffset + k, timeInBlocks, code, peakAmp, priority);
            }

            HashMap<String, Number> annBlockMeta = new HashMap<>();
            annBlockMeta.put("recordIndex", recordIndex);
            annBlockMeta.put("ANNOffset", annotationOffset);
            annBlockMeta.put("ANNLength", annotationCount);
            block = new Measurement(3, annotations, blockValid, annBlockMeta);
            break;
          }
          case 5: { // Activity block
            final int actVersion = parser.blockVersion;
            final int recordIndex = parser.recordIndex;
            // Activity flags are the high byte of the 16-bit header flags. Entries are 8 bytes in
            // version 1, 14 in version 2 and 24 in version 3.
            final int actFlags = (parser.blockFlags & 0xff00) >> 8;
            final int actOffset = parser.blockOffset;
            final int actCount = parser.blockLength;
            final byte[] actBytes = parser.buffer.bytes;
            final int actBlockSize = parser.buffer.size;

            ActivityPacket actPacket;

            switch (actVersion) {
              case 1: {
                checkBlockEntries(actCount, 8, actBlockSize);
                // Versions 1 and 2 carry a value byte and a float at [4..7]. Energy is that float
                // × 1000 truncated to int, for example 1.25 gives 1250, with NaN or infinity
                // stored as 0. Steps are 0 and the custom data is zero-filled, 24 bytes per entry.
                byte[] actCustomData = new byte[actCount * 24];
                ActivityData[] actData = new ActivityData[actCount];

                for (int k = 0, entryOffset = 0; k < actCount; ++k, entryOffset += 8) {
                  final int value = actBytes[entryOffset] & 0xff;
                  final float x = Float.intBitsToFloat(ByteUtils2.readInt(actBytes, entryOffset + 4, 4));
                  final int energy = !Float.isInfinite(x) && !Float.isNaN(x) ? (int)(x * 1000.0F) : 0;
                  actData[k] = new ActivityData(value, 0, energy);
                }
                actPacket = new ActivityPacket(actFlags, actOffset, actData, actCustomData);
                break;
              }
              case 2: {
                checkBlockEntries(actCount, 14, actBlockSize);
                byte[] actCustomData = new byte[actCount * 24];
                ActivityData[] actData = new ActivityData[actCount];

                for (int k = 0, entryOffset = 0; k < actCount; ++k, entryOffset += 14) {
                  final int value = actBytes[entryOffset] & 0xff;
                  final float x = Float.intBitsToFloat(ByteUtils2.readInt(actBytes, entryOffset + 4, 4));
                  final int energy = !Float.isInfinite(x) && !Float.isNaN(x) ? (int)(x * 1000.0F) : 0;
                  actData[k] = new ActivityData(value, 0, energy);
                }
                actPacket = new ActivityPacket(actFlags, actOffset, actData, actCustomData);
                break;
              }
              case 3: {
                checkBlockEntries(actCount, 24, actBlockSize);
                // Version 3 reads [0] value, [1..3] steps and [4..7] energy from each 24-byte
                // entry, and keeps the raw entries themselves as the custom data.
                byte[] actCustomData = Arrays.copyOfRange(actBytes, 0, actCount * 24);
                ActivityData[] actData = new ActivityData[actCount];

                for (int k = 0, entryOffset = 0; k < actCount; ++k, entryOffset += 24) {
                  final int value = actBytes[entryOffset] & 0xff;
                  final int steps = ByteUtils2.readInt(actBytes, entryOffset + 1, 3);
                  final int energy = ByteUtils2.readInt(actBytes, entryOffset + 4, 4);
                  actData[k] = new ActivityData(value, steps, energy);
                }
                actPacket = new ActivityPacket(actFlags, actOffset, actData, actCustomData);
                break;
              }
              default:
                throw new IllegalArgumentException("Unsupported ACT block version " + actVersion);
            }

            HashMap<String, Number> actBlockMeta = new HashMap<>();
            actBlockMeta.put("recordIndex", recordIndex);
            actBlockMeta.put("ACTOffset", actOffset);
            actBlockMeta.put("ACTLength", actCount);

            block = new Measurement(5, actPacket, blockValid, actBlockMeta);
            break;
          }
          default:
            throw new IllegalArgumentException("Unsupported block type [" + (int) parser.blockType + "]");
        }
      } else {
        final ResizableBuffer b = parser.buffer;
        int requiredSize = b.size + payload.length;
        if (b.bytes.length < requiredSize) {
          // Growth takes the next power of two of whichever is larger, the needed size or double
          // the current array. Example: a 256-byte array holding 250 bytes plus a 19-byte frame
          // needs 269, so it grows to 512.
          int newSize = ByteUtils2.nextPowerOfTwo(Math.max(requiredSize, b.bytes.length * 2));
          b.bytes = Arrays.copyOf(b.bytes, newSize);
        }
        System.arraycopy(payload, 0, b.bytes, b.size, payload.length);
        b.size += payload.length;
      }
    }

    if (block != null) {
      final int blockType = block.index;
      switch (blockType) {
        case 0:
        // A user request, recordInfoCallback, wins: its record ids go with deviceId to the server
        // to fetch userName and upload state before delivery. Otherwise the sync callback gets the
        // list on the serial executor after meta supplementing. recordInfoCallback is cleared in
        // both cases.
        case 1: {
          final ObrofenEcg sdk = ObrofenEcg.getInstance();
          final List<RecordInfo> records = (List<RecordInfo>) block.payload;
          final RecordInfoCallback callback = recordInfoCallback;
          if (callback != null) {
            final List<String> recordIds = new ArrayList<>(records.size());
            for (RecordInfo record: records) {
              recordIds.add(record.getRecordId());
            }

            UploadManager uploadManager = sdk.apiClient;
            String deviceId = this.deviceId;

            HashMap params = new LinkedHashMap<>();

            params.put("deviceId", deviceId);
            params.put("recIds", recordIds);

            params.put("time", System.currentTimeMillis());
            params.put("sign", UploadManager.signParams(params));

            HttpClient2 httpClient = uploadManager.httpClient;
            Request2.Builder2 requestBuilder = new Request2.Builder2();
            requestBuilder.url = uploadManager.httpBaseUrl + "api/v2/devices/extract/records";
            requestBuilder.method = Request2.Method2.POST;
            requestBuilder.addHeader("Accept", ContentType.JSON.toString());
            requestBuilder.addHeader("X-Obrofen-Auth", uploadManager.credentials.token);
            Body.Builder2 bodyBuilder = new Body.Builder2();
            bodyBuilder.setJsonBody(params);
            requestBuilder.body = bodyBuilder.build();
            if (requestBuilder.method == null) {
              requestBuilder.method = Request2.Method2.POST;
            }
            Request2 request = requestBuilder.build();

            HttpTask task = new HttpTask(httpClient, request);

            task.responseHandler = (sentRequest, response) -> onExtractRecordsResponse(records, sdk, callback, sentRequest, response);

            task.errorHandler = (failedRequest, exception) -> onExtractRecordsError(sdk, records, callback, failedRequest, exception);

            task.enqueue();
          } else if (pendingRecordCallback != null) {
            final RecordInfoCallback pendingCallback = pendingRecordCallback;
            sdk.serialExecutor.post(() -> deliverListedRecords(sdk, records, pendingCallback));
            pendingRecordCallback = null;
          } else {
            Log.e(logTag, "!!!BUG: no record info callback defined");
          }

          recordInfoCallback = null;
          break;
        }
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7: {
          // Without an extractor, extraction blocks are only logged.
          final RecordExtractorImpl extractor = recordExtractor;

          if (extractor != null) {
            boolean completed;

            // After an ECG block the next request, in order, is for the remaining annotations, or
            // else for the remaining activity. Extraction is complete only when activity already
            // covers ecgBlockCount, since activity is counted in the same 256-sample units as ECG.
            if (blockType == 2) {
              final int offset = Objects.requireNonNull(block.values.get("ECGOffsetInSamples")).intValue();
              final int nextOffset = Objects.requireNonNull(block.values.get("ECGLengthInSamples")).intValue() + offset;

              final EcgRecordData agent = extractor.persistentAgent;
              if (agent != null) {
                agent.appendWaveform((short[]) block.payload, offset);
              }

              // Becomes the end of this block in 256-sample units. Example: offset 1024 plus
              // length 512 gives 1536 / 256 = 6.
              extractor.ecgBlocksDone = nextOffset / 256;

              if (!block.valid) {
                completed = false;
              } else if (extractor.annBlocksDone < extractor.annCount) {
                // pull remaining annotations
                getRecordData(extractor.recordIndex, 1, extractor.annBlocksDone, extractor.annCount - extractor.annBlocksDone);
                completed = false;
              } else if (extractor.actBlocksDone >= extractor.ecgBlockCount) {
                completed = true;
              } else {
                // query remaining act blocks
                getRecordData(extractor.recordIndex, 3, extractor.actBlocksDone, extractor.ecgBlockCount - extractor.actBlocksDone);
                completed = false;
              }
            } else if (blockType == 3) {
              final int nextOffset = Objects.requireNonNull(block.values.get("ANNOffset")).intValue()
                  + Objects.requireNonNull(block.values.get("ANNLength")).intValue();

              final EcgRecordData agent = extractor.persistentAgent;
              if (agent != null) {
                agent.appendAnnotations((Annotation2[]) block.payload);
              }

              // Annotation counters are in entries, not blocks, so the next offset is the sum of
              // offset and length.
              extractor.annBlocksDone = nextOffset;

              if (!block.valid) {
                completed = false;
              } else if (extractor.actBlocksDone < extractor.ecgBlockCount) {
                // query remaining act blocks
                getRecordData(extractor.recordIndex, 3, extractor.actBlocksDone, extractor.ecgBlockCount - extractor.actBlocksDone);
                completed = false;
              } else {
                completed = true;
              }
            } else if (blockType == 5) {
              final int nextOffset = Objects.requireNonNull(block.values.get("ACTOffset")).intValue()
                  + Objects.requireNonNull(block.values.get("ACTLength")).intValue();

              final EcgRecordData agent = extractor.persistentAgent;
              if (agent != null) {
                agent.appendAct((ActivityPacket) block.payload);
              }

              extractor.actBlocksDone = nextOffset;

              completed = block.valid;
            } else {
              completed = false;
            }

            // Progress is reported after every extraction block, valid or not.
            extractor.reportProgress();

            if (completed) {
              extractor.setState(RecordExtractionState.Completed);
            }
            break;
          }
          Log.w(logTag, "WARNING: no record extractor");
          break;
        }
        default:
          break;
      }

      // Only a valid block frees the command lock. Any getRecordData call above has only queued a
      // scheduler task that waits for this lock, so releasing it here lets that follow-up request
      // go next.
      if (block.valid) {
        releaseCommandLock();
      }
    }
  }

  private static void checkBlockEntries(int count, int entrySize, int blockSize) {
    // Multiplying in long keeps a huge count from overflowing past the check. Example: count 3
    // with 8-byte entries needs 24 bytes.
    if (count < 0 || (long) count * entrySize > blockSize) {
      throw new IllegalArgumentException("Block entry count " + count + " exceeds block size " + blockSize);
    }
  }

  /**
   * Decodes one stream packet: the low nibble of byte 0 is the packet type and the high nibble a
   * subtype. Handled types are 0, 4, 8, 11, 12, 13, 14 and 15; other types are ignored. A length
   * that does not fit the type's layout throws IllegalArgumentException.
   */
  public static void onStreamData(EcgDevice device, byte[] packet) {
    int packetType = packet[0] & 0xf;
    int subType = packet[0] >> 4 & 0xf;

    if (packetType == 0) {
      // beat times
      int length = packet.length - 1;
      if (length <= 0 || length % 4 != 0) {
        throw new IllegalArgumentException("length " + length + " is <=0 or not multiples of 4");
      }
      int count = length / 4;
      int[] beatTimes = new int[count];
      for (int k = 0, pos = 1; k < count; k++, pos += 4) {
        // Beat times are in 1/256 s and are converted to ms with rounding. Example: 512 gives (512
        // × 1000 + 128) / 256 = 2000.
        beatTimes[k] = (int) ((ByteUtils2.readInt(packet, pos, 4) * 1000L + 128L) / 256L);
      }
      HeartRateCalculator calculator = device.heartRateCalc;
      // Feeds the five-slot window. The first beat only sets lastTime, an interval over 4000 ms
      // empties the window, and once five intervals are held the oldest is shifted out.
      for (int k = 0; k < count; k++) {
        int beatTime = beatTimes[k];
        int lastTime = calculator.lastTime;
        if (lastTime != -1) {
          int interval = beatTime - lastTime;
          if (interval > 4000) {
            calculator.intervalCount = 0;
          } else {
            int intervalCount = calculator.intervalCount;
            if (intervalCount < 5) {
              calculator.intervalCount = intervalCount + 1;
              calculator.intervals[intervalCount] = interval;
            } else {
              System.arraycopy(calculator.intervals, 1, calculator.intervals, 0, 4);
              calculator.intervals[4] = interval;
            }
          }
        }
        calculator.lastTime = beatTime;
      }
      // Called after every packet, so listeners also receive null while the window holds fewer
      // than five intervals.
      device.setHeartRate(HeartRateCalculator.computeHeartRate(device.heartRateCalc));
      EcgWebSocket socket = device.webSocket;
      if (socket != null) {
        socket.sendPacket(packet);
      }
    } else if (packetType == 4) {
      // continuation of ECG samples
      int length = packet.length - 2;
      // Type 4 has a 2-byte header followed by packed samples. Example: a 20-byte packet has 18
      // data bytes, giving 12 samples.
      if (length <= 0 || length % 3 != 0) {
        throw new IllegalArgumentException("length " + length + " is <=0 or not multiples of 3");
      }
      device.receivedBytes += (long) length;
      short[] samples = Bytes.unpack12(packet, 2, length);
      long ecgEnd = device.ecgEndSample;
      // The end index advances only once it is known, from startSession or a type-8 packet.
      if (ecgEnd != -1L) {
        device.ecgEndSample = ecgEnd + samples.length;
      }
      if (device.recordStreaming) {
        if (!device.state.isBacklog()) {
          long expected = device.expectedStartSample;
          if (expected != -1L) {
            long currentEnd = device.ecgEndSample;
            // Splice test: this packet must start at or before expectedStartSample and end no more
            // than 15 samples short of it. Example: expected 1000 and samples 990..1001 (end
            // 1002): the last 2 samples are posted. With samples 980..991 (end 992),
            // pendingEndSample becomes 1000 instead.
            if (currentEnd != -1L && expected - currentEnd < 16L && currentEnd - samples.length <= expected) {
              if (currentEnd < expected) {
                device.pendingEndSample = expected;
              } else if (currentEnd != expected) {
                short[] tail = Arrays.copyOfRange(samples, samples.length - (int) (currentEnd - expected), samples.length);
                device.privateEventBus.post(new SampleBuffer(tail));
                EcgWebSocket socket = device.webSocket;
                if (socket != null) {
                  socket.sendPacket(packet);
                }
              }
              device.recordStreaming = false;
              device.expectedStartSample = -1L;
              // Turns catch-up off using the same mask onDeviceStatus enables when a backlog
              // restarts during recording.
              device.bleManager.disableViews(8192);
            }
          }
        }
      } else {
        long pending = device.pendingEndSample;
        // With a splice point still ahead, only the samples past it are posted. Example: pending
        // 1000 and this packet covers 992..1003 (end 1004), so the last 4 samples go out.
        if (pending != -1L) {
          long currentEnd = device.ecgEndSample;
          if (pending < currentEnd) {
            int newCount = (int) (currentEnd - pending);
            if (newCount <= samples.length) {
              short[] tail = Arrays.copyOfRange(samples, samples.length - newCount, samples.length);
              device.privateEventBus.post(new SampleBuffer(tail));
              EcgWebSocket socket = device.webSocket;
              if (socket != null) {
                socket.sendPacket(packet);
              }
            }
            device.pendingEndSample = -1L;
          }
        } else {
          device.privateEventBus.post(new SampleBuffer(samples));
          EcgWebSocket socket = device.webSocket;
          if (socket != null) {
            socket.sendPacket(packet);
          }
        }
      }
      EcgRecordData agent = device.persistentAgent;
      if (agent != null) {
        // Stored whether or not the samples were posted live, at the store cursor's current ECG
        // offset.
        agent.appendWaveform(samples, agent.cursor.ecgOffset);
      }
    } else if (packetType == 8) {
      // ECG samples with start index
      int length = packet.length - 5;
      if (length <= 0 || length % 3 != 0) {
        throw new IllegalArgumentException("length " + length + " is <=0 or not multiples of 3");
      }
      device.receivedBytes += (long) length;
      // Type 8 carries a 4-byte unsigned start index at [1..4] followed by samples from byte 5.
      // The end index is then set absolutely, which also gives type-4 packets a base.
      int startSample = ByteUtils2.readUInt(packet, 1, 4);
      short[] samples = Bytes.unpack12(packet, 5, length);
      long endSample = (long) startSample + samples.length;
      device.ecgEndSample = endSample;
      if (device.recordStreaming) {
        if (!device.state.isBacklog()) {
          long expected = device.expectedStartSample;
          if (expected != -1L) {
            long currentEnd = device.ecgEndSample;
            if (expected - currentEnd < 16L && currentEnd - samples.length <= expected) {
              if (currentEnd < expected) {
                device.pendingEndSample = expected;
              } else if (currentEnd != expected) {
                short[] tail = Arrays.copyOfRange(samples, samples.length - (int) (currentEnd - expected), samples.length);
                device.privateEventBus.post(new SampleBuffer(tail));
                EcgWebSocket socket = device.webSocket;
                if (socket != null) {
                  socket.sendPacket(packet);
                }
              }
              device.recordStreaming = false;
              device.expectedStartSample = -1L;
              device.bleManager.disableViews(8192);
            }
          }
        }
      } else {
        long pending = device.pendingEndSample;
        if (pending != -1L) {
          if (pending < endSample) {
            int newCount = (int) (endSample - pending);
            if (newCount <= samples.length) {
              short[] tail = Arrays.copyOfRange(samples, samples.length - newCount, samples.length);
              device.privateEventBus.post(new SampleBuffer(tail));
              EcgWebSocket socket = device.webSocket;
              if (socket != null) {
                socket.sendPacket(packet);
              }
            }
            device.pendingEndSample = -1L;
          }
        } else {
          device.privateEventBus.post(new SampleBuffer(samples));
          EcgWebSocket socket = device.webSocket;
          if (socket != null) {
            socket.sendPacket(packet);
          }
        }
      }
      EcgRecordData agent = device.persistentAgent;
      if (agent != null) {
        agent.appendWaveform(samples, startSample);
      }
    } else {
      switch (packetType) {
        case 11: {
          // annotations
          int length = packet.length - 13 + 6;
          device.receivedBytes += (long) length;
          if (length <= 0 || length % 6 != 0) {
            throw new IllegalArgumentException("length " + length + " is <=0 or not multiples of 6");
          }
          int count = length / 6;
          Annotation2[] annotations = new Annotation2[count];
          int annIndex = ByteUtils2.readInt(packet, 1, 4);
          int annTime = ByteUtils2.readInt(packet, 5, 4);
          char code = (char) (packet[9] & 0xff);
          int peakAmp = ByteUtils2.readInt(packet, 10, 2) * 2048 / 2730;
          int priority = packet[12] & 0xff;
          annotations[0] = new Annotation2(annIndex, annTime, code, peakAmp, priority);
          for (int k = 1; k < count; k++) {
            int base = k * 6;
            // Later entries carry a 2-byte time delta, added to the running time, and take the
            // next index in sequence.
            annTime += ByteUtils2.readInt(packet, base + 7, 2);
            char nextCode = (char) (packet[base + 9] & 0xff);
            int nextPeakAmp = ByteUtils2.readInt(packet, base + 10, 2) * 2048 / 2730;
            int nextPriority = packet[base + 12] & 0xff;
            annotations[k] = new Annotation2(++annIndex, annTime, nextCode, nextPeakAmp, nextPriority);
          }
          EcgRecordData agent = device.persistentAgent;
          if (agent != null) {
            agent.appendAnnotations(annotations);
          }
          EcgWebSocket socket = device.webSocket;
          if (socket != null) {
            socket.sendPacket(packet);
          }
          break;
        }
        case 12:
          if (subType == 0) {
            if (packet.length - 1 < 24) {
              throw new IllegalArgumentException("data length(" + (packet.length - 1) + ") is less than 24");
            }
            // Subtype 0 carries six 4-byte counters: ECG, annotation and event, each as
            // sent/current. During a backlog they also refresh the published backlog status.
            int ecgSent = ByteUtils2.readInt(packet, 1, 4);
            int ecgCurrent = ByteUtils2.readInt(packet, 5, 4);
            int annSent = ByteUtils2.readInt(packet, 9, 4);
            int annCurrent = ByteUtils2.readInt(packet, 13, 4);
            int evtSent = ByteUtils2.readInt(packet, 17, 4);
            int evtCurrent = ByteUtils2.readInt(packet, 21, 4);
            DataInfo info = new DataInfo(ecgSent, ecgCurrent, annSent, annCurrent, evtSent, evtCurrent);
            device.dataInfo = info;
            if (device.isBacklog()) {
              device.setBacklogStatus(device.computeBacklogStatus());
            }
          }
          break;
        case 13: {
          // backlog ECG samples
          int length = packet.length - 5;
          if (length <= 0 || length % 3 != 0) {
            throw new IllegalArgumentException("length " + length + " is <=0 or not multiples of 3");
          }
          if (device.recordStreaming) {
            // The 4-byte offset counts packed bytes and is converted to samples by × 2 / 3, so
            // 3000 becomes 2000. The sample just past this chunk becomes the splice point for live
            // packets.
            int startSample = ByteUtils2.readUInt(packet, 1, 4) * 2 / 3;
            short[] samples = Bytes.unpack12(packet, 5, length);
            device.expectedStartSample = (long) startSample + samples.length;
            device.privateEventBus.post(new SampleBuffer(samples));
            EcgWebSocket socket = device.webSocket;
            if (socket != null) {
              socket.sendPacket(packet);
            }
          }
          break;
        }
        case 14:
          // activities
          if (subType == 0) {
            // Layout: [1] record index, [2..5] offset, then 24-byte entries. Example: a 54-byte
            // packet has length 53, minus 5 gives 48, so 2 entries, and receivedBytes grows by 48.
            device.receivedBytes += (long) (packet.length - 6);
            int length = packet.length - 1;
            int end = length + 1;
            if (length < 29) {
              throw new IllegalArgumentException("length(" + length + ") is smaller than 29");
            }
            length -= 5;
            if (length % 24 != 0) {
              throw new IllegalArgumentException("length-5(" + length + ") is not multiples of 24");
            }
            int count = length / 24;
            int recordIndex = packet[1] & 0xff;
            int actOffset = ByteUtils2.readInt(packet, 2, 4);
            ActivityData[] datas = new ActivityData[count];
            byte[] customData = Arrays.copyOfRange(packet, 6, end);
            for (int k = 0, pos = 6; k < count; k++, pos += 24) {
              int value = packet[pos] & 0xff;
              int steps = ByteUtils2.readInt(packet, pos + 1, 3);
              int energy = ByteUtils2.readInt(packet, pos + 4, 4);
              datas[k] = new ActivityData(value, steps, energy);
            }
            ActivityPacket activityPacket = new ActivityPacket(recordIndex, actOffset, datas, customData);
            EcgRecordData agent = device.persistentAgent;
            if (agent != null) {
              agent.appendAct(activityPacket);
            }
            ActivityData[] activities = activityPacket.actData;
            // Only the last entry of the packet is reported to listeners as the current activity.
            ActivityData data = activities[activities.length - 1];
            device.eventBus.post(new ActivityEvent(device, data));
            for (DeviceListener listener : device.deviceListeners) {
              try {
                listener.onActivity(device, data);
              } catch (Throwable t) {
                Log.e(logTag, "Error in device listener", t);
              }
            }
          }
          break;
        case 15: {
          // beat times with sequence numbers
          if ((subType << 8 | packet[1] & 0xff) != 0) {
            break;
          }
          int length = packet.length - 2;
          if (length <= 0 || length % 8 != 0) {
            throw new IllegalArgumentException("length " + length + " is <=0 or not multiples of 8");
          }
          int count = length / 8;
          int valueCount = count * 2;
          int[] values = new int[valueCount];
          int out = 0;
          int pos = 2;
          for (int k = 0; k < count; k++) {
            values[out++] = (int) ((ByteUtils2.readInt(packet, pos, 4) * 1000L + 128L) / 256L);
            values[out++] = ByteUtils2.readInt(packet, pos + 4, 4);
            pos += 8;
          }
          HeartRateCalculator calculator = device.heartRateCalc;
          int pairs = valueCount / 2;
          int in = 0;
          for (int k = 0; k < pairs; k++) {
            int beatTime = values[in++];
            int sequence = values[in++];
            int lastTime = calculator.lastTime;
            if (lastTime != -1) {
              // An interval is used only when the sequence is exactly one past the previous one. A
              // gap empties the window, so a missed beat does not add a doubled interval.
              if (sequence == calculator.lastSample + 1) {
                int interval = beatTime - lastTime;
                if (interval > 4000) {
                  calculator.intervalCount = 0;
                } else {
                  int intervalCount = calculator.intervalCount;
                  if (intervalCount < 5) {
                    calculator.intervalCount = intervalCount + 1;
                    calculator.intervals[intervalCount] = interval;
                  } else {
                    System.arraycopy(calculator.intervals, 1, calculator.intervals, 0, 4);
                    calculator.intervals[4] = interval;
                  }
                }
              } else {
                calculator.intervalCount = 0;
              }
            }
            calculator.lastTime = beatTime;
            calculator.lastSample = sequence;
          }
          device.setHeartRate(HeartRateCalculator.computeHeartRate(device.heartRateCalc));
          EcgWebSocket socket = device.webSocket;
          if (socket != null) {
            socket.sendPacket(packet);
          }
          break;
        }
        default:
          break;
      }
    }
  }

  /**
   * Drives the state machine from one status frame. The device clock is set first when the status
   * says it is unset. Dispatch is on the ordinal of the current state class: 2 adopts or resumes a
   * recording already running on the device, 3 starts the session once recording is reported, and
   * 4 restarts catch-up or ends the recording. Finally, any status change is republished.
   */
  public static void onDeviceStatus(EcgDevice device, DeviceStatus status) {
    if (!status.isClockSet()) {
      device.bleManager.setClock(ByteUtils2.currentClock());
    }
    ObrofenEcg sdk = ObrofenEcg.getInstance();
    int ordinal = device.state.getStateClass().ordinal();
    if (ordinal != 2) {
      if (ordinal != 3) {
        if (ordinal == 4) {
          if (status.isRecording()) {
            // A backlog reported during recording, after splicing has finished, restarts catch-up:
            // streaming is turned back on, the splice point is cleared and the catch-up view is
            // enabled again.
            if (status.isBacklog() && !device.recordStreaming) {
              device.recordStreaming = true;
              device.expectedStartSample = -1L;
              device.bleManager.enableViews(8192, null, null);
            }
          } else {
            // The stored record is finished and flushed, and a RecordPoller is scheduled on the
            // scheduler one second later. The state then becomes Ready and RECORD_STOP is posted
            // with the old record id and start.
            EcgRecordData agent = device.persistentAgent;
            if (agent != null) {
              agent.stopRecording();
              device.persistentAgent.writer.flush();
              RecordPoller poller = new RecordPoller(device);
              device.getScheduler().schedule(poller, 1000L, TimeUnit.MILLISECONDS);
            }
            String recordId = device.state.getRecordId();
            long recordStart = device.state.getRecordStart();
            device.setState(new DeviceState(DeviceStateClass.Ready, status));
            device.eventBus.post(new RecordEvent(device, recordId, RecordEvent.RECORD_STOP, recordStart));
          }
        }
      } else if (status.isRecording()) {
        // The agent made by startSession has no record id yet, and the status supplies it. A store
        // handler, a zero cursor and 512-entry sample buffers are then set up. If the store cannot
        // be opened, the session goes on without persistence.
        EcgRecordData agent = device.persistentAgent;
        if (agent != null) {
          if (agent.recordId != null) {
            throw new IllegalStateException("Invalid persistentAgent state! unexpected recordId="
                + device.persistentAgent.recordId);
          }
          String recordId = status.getRecordId();
          long recordStart = status.getRecordStart();
          if (agent.recordId != null) {
            throw new IllegalStateException("Not allowed to change recordId");
          }
          agent.recordId = recordId;
          RecordEntry entry = new RecordEntry(device.address, recordId, agent.userInfo, recordStart, true);
          try {
            RecordStoreManager storeManager = ObrofenEcg.getInstance().stateManager;
            agent.writer = storeManager.new RecordStoreHandler(entry, true);
            agent.cursor = new ViewOffsets(0, 0, 0);
            agent.sampleTimes = new int[512];
            agent.sampleTypes = new byte[512];
            agent.annotationCount = 0;
            agent.annotationsLoaded = true;
          } catch (IOException e) {
            Log.e("t", "Failed to get store handler for record: " + recordId);
            device.persistentAgent = null;
          }
        }
        // A new recording starts with an empty heart-rate window.
        device.heartRateCalc.intervalCount = 0;
        device.setState(new DeviceState(DeviceStateClass.Recording, status));
        device.eventBus.post(new RecordEvent(device, status.getRecordId(), RecordEvent.RECORD_START, status.getRecordStart()));
      }
    } else if (status.isRecording()) {
      // Three cases. If an agent exists for this record, streaming resumes from its cursor. If the
      // agent is for another record, it is closed and the device's recording may be stopped. With
      // no agent, the stored active record is restored when user and id match, migrated when the
      // signed-in user owns the device's record and migrating and persisting are both on, and
      // otherwise marked stored.
      String recordId = status.getRecordId();
      EcgRecordData agent = device.persistentAgent;
      boolean resumed;
      if (agent != null) {
        if (!recordId.equals(agent.recordId)) {
          Log.w(logTag, "WARNING! recordId mismatch: expected=[" + device.persistentAgent.recordId + "], actual=[" + recordId + "]");
          device.persistentAgent.stopRecording();
          device.persistentAgent.close(false);
          device.persistentAgent = null;
          if (sdk.isStoppingUnknownRecord()) {
            device.bleManager.stopRecordCommand();
            return;
          }
          resumed = false;
        } else {
          device.recordStreaming = true;
          device.expectedStartSample = -1L;
          // The store cursor goes into the command, so it carries where the local copy of each
          // stream ends.
          device.bleManager.enableViews(30993, emptyViewIds, device.persistentAgent.getCursor());
          resumed = true;
        }
      } else {
        RecordStoreManager storeManager = sdk.stateManager;
        String userId = sdk.userInfo.getUserId();
        RecordEntry entry = storeManager.getActiveRecord(device);
        if (entry == null || !entry.userInfo.getUserId().equals(userId) || !entry.recordId.equals(status.getRecordId())) {
          if (status.getUserId().equals(userId) && sdk.isMigratingRecord() && sdk.isPersistingRecord()) {
            status.getRecordId();
            RecordEntry migrated = new RecordEntry(device.address, status.getRecordId(), device.bleManager.currentUser,
                status.getRecordStart(), true);
            try {
              EcgRecordData created = device.persistentAgent = EcgRecordData.open(migrated);
              device.recordStreaming = true;
              device.expectedStartSample = -1L;
              device.bleManager.enableViews(30993, emptyViewIds, created.getCursor());
              resumed = true;
            } catch (IOException e) {
              Log.e(logTag, "Failed to create persistent state for migrating record", e);
              resumed = false;
            }
            if (entry != null) {
              storeManager.updateRecordStoreState(entry.recordId, true);
            }
          } else {
            if (entry != null) {
              storeManager.updateRecordStoreState(entry.recordId, true);
            }
            if (sdk.isStoppingUnknownRecord()) {
              device.bleManager.stopRecordCommand();
              return;
            }
            resumed = false;
          }
        } else {
          try {
            EcgRecordData restored = device.persistentAgent = new EcgRecordData(entry);
            device.recordStreaming = true;
            device.expectedStartSample = -1L;
            device.bleManager.enableViews(30993, emptyViewIds, restored.getCursor());
            resumed = true;
          } catch (IOException e) {
            Log.e(logTag, "Failed to restore persistent state", e);
            resumed = false;
          }
        }
      }
      // Without a usable store, streaming still resumes, just with no offsets.
      if (!resumed) {
        device.recordStreaming = true;
        device.expectedStartSample = -1L;
        device.bleManager.enableViews(30993, emptyViewIds, null);
      }
      device.setState(new DeviceState(DeviceStateClass.Recording, status));
      device.eventBus.post(new RecordEvent(device, recordId, RecordEvent.RECORD_IN_PROGRESS, status.getRecordStart()));
    } else {
      // The device stopped while the app believed a recording was running, so the open or last
      // active record is closed out before returning to Ready.
      if (device.persistentAgent != null) {
        Log.w(logTag, "WARNING! record[" + device.persistentAgent.recordId + "] stopped unexpectedly!");
        device.persistentAgent.stopRecording();
        device.persistentAgent.close(false);
        device.persistentAgent = null;
      } else {
        RecordStoreManager storeManager = sdk.stateManager;
        RecordEntry entry = storeManager.getActiveRecord(device);
        if (entry != null) {
          Log.w(logTag, "WARNING! last active record [" + entry.recordId + "] stopped unexpectedly!");
          storeManager.updateRecordStoreState(entry.recordId, true);
        }
      }
      device.setState(new DeviceState(DeviceStateClass.Ready, status));
    }
    // Each status frame is a new object, so this republishes the same state class with the latest
    // status whenever the branches above did not already do so.
    if (device.state.getStatus() != status) {
      device.setState(new DeviceState(device.state.getStateClass(), status));
    }
  }

  /**
   * Sliding window of the last five beat-to-beat intervals in ms. The result is null until five
   * are held, then round(5 × 60000 / sum). Example: 800, 810, 790, 800 and 800 sum to 4000, giving
   * 75 bpm.
   */
  public static class HeartRateCalculator {
    public final int[] intervals = new int[5];
    public int intervalCount = 0;
    /**
     * -1 means no previous beat. lastSample is the previous sequence number from type-15 packets.
     */
    public int lastTime = -1;
    public int lastSample = -1;

    public static Integer computeHeartRate(HeartRateCalculator calculator) {
      final Integer heartRate;

      if (calculator.intervalCount < 5) {
        heartRate = null;
      } else {
        int totalInterval = 0;
        for (int interval: calculator.intervals) {
          totalInterval += interval;
        }
        heartRate = Math.round(calculator.intervalCount * 60000.0f / totalInterval);
      }

      return heartRate;
    }
  }

  /**
   * BleManager subclass for this device. It finds the characteristics, enables notifications in a
   * set order, and writes the commands to commandCharacteristic. Each request goes through the
   * library's request queue by enqueue, in the order the methods are called.
   */
  public final class EcgBleManager extends BleManager {
    private final DataReceivedCallback batteryCallback = (device, data) -> onBatteryLevel(device, data);
    private final DataReceivedCallback dataCallback = (device, data) -> onStreamPacket(device, data);
    private final DataReceivedCallback statusCallback = (device, data) -> onStatus(device, data);
    private final DataReceivedCallback streamCallback = (device, data) -> onBlockPacket(device, data);
    private final RssiCallback rssiCallback = (device, rssi) -> onRssi(device, rssi);

    /**
     * Last user known to be on the device. It is read at connect from the user-info reply,
     * replaced after a successful writeUserInfo, and cleared when services are invalidated.
     * startSession compares it by identity.
     */
    public UserInfo currentUser;
    public volatile boolean rssiPolling = false;
    public int batteryPercent = -1;
    public DeviceInfo deviceInfo;
    public BluetoothGattCharacteristic commandCharacteristic;
    public BluetoothGattCharacteristic dataCharacteristic;

    public BluetoothGattCharacteristic responseCharacteristic;

    public BluetoothGattCharacteristic eventCharacteristic;
    public BluetoothGattCharacteristic batteryCharacteristic;

    public BluetoothGattService deviceInfoService;

    /**
     * Reads RSSI every 3 s while polling is on and the link is up. Once either is false it stops
     * reposting itself.
     */
    public final Runnable rssiTask = new Runnable() {
      @Override
      public void run() {
        if (rssiPolling && isConnected()) {
          EcgBleManager.this.readRssi().with(EcgBleManager.this.rssiCallback).enqueue();
          ObrofenEcg.getInstance().backgroundHandler.postDelayed(this, 3000L);
        }
      }
    };

    public GattCallback gattCallback;

    @Override
    public boolean shouldClearCacheWhenDisconnected() {
      // Below API 26 the library is told to clear the GATT cache after each disconnect.
      return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }

    public boolean updateAutoConnect(boolean state) {
      // Writes the library's private initialConnection flag by reflection. It returns false when
      // no GATT callback exists yet, the field was not found, or access fails.
      GattCallback callback = gattCallback;
      boolean updated = false;
      if (callback == null) {
        return false;
      }
      if (callback.initialConnectionField != null) {
        try {
          callback.initialConnectionField.set(callback, state);
          updated = true;
        } catch (IllegalAccessException ignored) {
        }
      }
      return updated;
    }

    public EcgBleManager(Context context, Handler handler) {
      super(context, handler);
    }

    final EcgDevice getDevice() {
      return EcgDevice.this;
    }

    public void startSession(UserInfo user) {
      // Order: reset the store and streaming fields, enable views, write the user if it differs,
      // then queue the start command. ecgEndSample starts at 0 so type-4 packets can advance it
      // before any type-8 packet arrives.
      if (ObrofenEcg.getInstance().isPersistingRecord()) {
        persistentAgent = new EcgRecordData(user);
      } else {
        persistentAgent = null;
      }

      recordStreaming = false;
      expectedStartSample = -1L;
      pendingEndSample = -1L;
      ecgEndSample = 0L;

      enableViews(22801, emptyViewIds, null);

      if (currentUser != user) {
        writeUserInfo(user);
      }
      byte[] payload = new byte[5];
      payload[0] = (byte)0x03;
      // Start command 0x03 carries the current time as seconds since 2000-01-01 UTC, for example
      // 946684900000 ms gives 100.
      ByteUtils2.writeInt((int) ((System.currentTimeMillis() - 946684800000L) / 1000L), payload, 1);

      writeCharacteristic(commandCharacteristic, payload).enqueue();
    }

    public final void enableViews(final int viewsMask, final int[] moreViews, final ViewOffsets params) {
      final byte[] payload;

      // Opcode 0x0a with the 16-bit view mask, low byte first. With offsets the command grows to
      // 20 bytes. The first long packs the low 8 bits of evt and 24 bits of ann above 32 bits of
      // ecg. The second packs the low 12 bits of hrv, 20 of rsp, 20 of act and evt bits 8..19.
      // Byte 19 holds hrv bits 12..19.
      if (params == null) {
        payload = new byte[3];
      } else {
        payload = new byte[20];

        ByteUtils2.writeLong(((long)params.evtOffset << 24 | params.annOffset & 0xFFFFFF) << 32 | params.ecgOffset & 0xFFFFFFFFL, payload, 3);
        ByteUtils2.writeLong((((long)params.hrvOffset << 20 | params.rspOffset & 0xFFFFF) << 20 | params.actOffset & 0xFFFFF) << 12 | params.evtOffset >> 8 & 0xFFF, payload, 11);

        payload[19] = (byte)(params.hrvOffset >> 12 & 0x00FF);
      }

      payload[0] = (byte)0x0a;

      payload[1] = (byte)viewsMask;
      payload[2] = (byte)(viewsMask >> 8);

      writeCharacteristic(commandCharacteristic, payload).enqueue();

      if (moreViews != null && moreViews.length > 0) {
        // Each extra view id is cut to 10 bits and sent as 0x0f with byte index id / 8 and bit 1
        // << (id % 8). Example: id 19 gives index 2 and mask 0x08.
        for (int viewId: moreViews) {
          viewId &= 0x03FF;
          byte index = (byte)(viewId / 8);
          byte mask = (byte)(1 << (viewId - index*8));

          byte[] extendPayload = new byte[3];
          extendPayload[0] = (byte)0x0f;
          extendPayload[1] = index;
          extendPayload[2] = mask;

          writeCharacteristic(commandCharacteristic, extendPayload).enqueue();
        }
      }
    }

    public void writeUserInfo(final UserInfo user) {
      byte[] payload;

      // Without custom data this is the 20-byte form with opcode 0x01. With custom data it is the
      // 44-byte form with opcode 0x0b, carrying up to 24 custom bytes from offset 20; shorter data
      // leaves zeros.
      if (user.getCustomData() == null) {
        payload = new byte[20];
        payload[0] = (byte)0x01;
      } else {
        payload = new byte[44];
        payload[0] = (byte)0x0b;
        System.arraycopy(user.getCustomData(), 0, payload, 20, Math.min(24, user.getCustomData().length));
      }

      ByteUtils2.writeUuid(UUID.fromString(user.getUserId()), payload, 1);

      // Age and gender share byte 17 as age << 1 | gender, so age 30 with gender 1 gives 61.
      // Height and weight are single bytes, so values over 255 wrap.
      payload[17] = (byte)(user.getAge() << 1 | user.getGender());
      payload[18] = (byte)user.getHeight();
      payload[19] = (byte)user.getWeight();

      // currentUser changes only after the write succeeds, so a failed write leaves startSession
      // trying again next time.
      writeCharacteristic(commandCharacteristic, payload)
          .done(device -> EcgBleManager.this.setCurrentUser(user, device))
          .enqueue();
    }

    private void setCurrentUser(UserInfo user, BluetoothDevice device) {
      currentUser = user;
    }

    @Override
    public void log(int priority, String message) {
    }

    @Override
    public BleManager.BleManagerGattCallback getGattCallback() {
      // The instance is kept so updateAutoConnect can reach its reflected field.
      return gattCallback = new GattCallback();
    }

    public void listRecords() {
      byte[] payload = new byte[] { (byte) 0x07 };

      writeCharacteristic(commandCharacteristic, payload).enqueue();
    }

    public void getRecordData(int recordIndex, int dataType, int dataOffset, int dataLength) {
      // Command 0x09: [1] record index, [2] data type, [3..6] offset, [7..10] length. The
      // extractor uses type 0 for ECG, 1 for annotations and 3 for activity, with offsets in the
      // same units as its counters.
      byte[] payload = new byte[11];

      payload[0] = (byte)0x09;
      payload[1] = (byte)recordIndex;
      payload[2] = (byte)dataType;
      ByteUtils2.writeInt(dataOffset, payload, 3);
      ByteUtils2.writeInt(dataLength, payload, 7);

      writeCharacteristic(commandCharacteristic, payload).enqueue();
    }

    public void describeRecord(int recordIndex) {
      byte[] payload = new byte[] { (byte) 0x08, (byte) recordIndex };

      writeCharacteristic(commandCharacteristic, payload).enqueue();
    }

    public void resetRecordCommand() {
      // Command 0x0d with argument 1, sent by resetRecordCommand while a record command is held.
      byte[] payload = new byte[] { (byte) 0x0d, (byte) 1 };

      writeCharacteristic(commandCharacteristic, payload).enqueue();
    }

    public void configLed(LedConfig config) {
      // Command 0x12 followed by the four LedConfig values, each as 16 bits with the high byte
      // first.
      byte[] payload = new byte[9];

      payload[0] = (byte)0x12;

      int mode = config.disconnectedState;
      payload[1] = (byte)(mode >> 8 & 0xff);
      payload[2] = (byte)mode;
      int color = config.connectedState;
      payload[3] = (byte)(color >> 8 & 0xff);
      payload[4] = (byte)color;
      int onTime = config.recordingDisconnectedState;
      payload[5] = (byte)(onTime >> 8 & 0xff);
      payload[6] = (byte)onTime;
      int offTime = config.recordingConnectedState;
      payload[7] = (byte)(offTime >> 8 & 0xff);
      payload[8] = (byte)offTime;

      writeCharacteristic(commandCharacteristic, payload).enqueue();
    }

    public void stopRecordCommand() {
      byte[] payload = new byte[] { 0x04 }; // STOP

      writeCharacteristic(commandCharacteristic, payload).enqueue();
    }

    public void disableViews(int mask) {
      // Command 0x06 followed by the 16-bit mask, low byte first.
      byte[] cmd = new byte[] { 0x06, (byte)mask, (byte)(mask >> 8) };

      writeCharacteristic(commandCharacteristic, cmd).enqueue();
    }

    public void setClock(int clockValue) {
      byte[] payload = new byte[5];
      payload[0] = (byte)0x02;
      ByteUtils2.writeInt(clockValue, payload, 1);
      writeCharacteristic(commandCharacteristic, payload).enqueue();
    }

    private void onBlockPacket(BluetoothDevice device, Data data) {
      // Block frames go to onBlockData, which keeps its own state between frames.
      EcgDevice.this.onBlockData(data.getValue());
    }

    private void onStreamPacket(BluetoothDevice device, Data data) {
      // An empty notification fails at requireNonNull before onStreamData is reached.
      EcgDevice.onStreamData(EcgDevice.this, Objects.requireNonNull(data.getValue()));
    }

    /**
     * Status layout: [0] flags, where bit 0 is recording and bit 3 is cleared when not recording;
     * [1..4] start seconds since 2000; [5..6] status value; [7..8] start milliseconds. With flag
     * 0x10 and at least 17 bytes, [9..16] hold a little-endian device clock in ms since 2000.
     * Otherwise the phone's time is used.
     */
    private void onStatus(BluetoothDevice device, Data data) {
      byte[] bytes = Objects.requireNonNull(data.getValue());
      UserInfo user = this.currentUser;
      int flags = (bytes[0] & 1) != 0 ? bytes[0] & 0xff : bytes[0] & 0xf7;
      boolean recording = (flags & 1) != 0;
      int statusValue = ByteUtils2.readInt(bytes, 5, 2);
      long clock = 0L;
      long recordStart;
      if (recording) {
        recordStart = ByteUtils2.readInt(bytes, 1, 4) * 1000L + 946684800000L + ByteUtils2.readInt(bytes, 7, 2);
      } else {
        recordStart = 0L;
      }
      String userId = user == null ? null : user.getUserId();
      // The record id uses the user currently known to be on the device, and the user id is null
      // when none is known.
      String recordId = recording ? ByteUtils2.makeRecordId(userId, recordStart) : null;
      long deviceTime;
      if (bytes.length >= 17 && (flags & 0x10) != 0) {
        for (int i = 16; i >= 9; i--) {
          clock = clock << 8 | bytes[i] & 0xffL;
        }
        deviceTime = clock + 946684800000L;
      } else {
        deviceTime = System.currentTimeMillis();
      }
      DeviceStatus status = new DeviceStatus(deviceTime, flags, recordStart, statusValue, recordId, userId);
      EcgDevice ecgDevice = EcgDevice.this;
      BacklogStatus backlog;
      boolean backlogChanged;
      // The first backlog status starts timing with 0 % and an unknown rate and time. Leaving the
      // backlog stops timing and stores null, which setBacklogStatus does not announce. During a
      // backlog the status is recomputed with each frame.
      if (status.isBacklog() && ecgDevice.backlogStartTime == -1L) {
        ecgDevice.backlogStartTime = System.nanoTime() / 1000L;
        ecgDevice.backlogStartBytes = ecgDevice.receivedBytes;
        backlog = new BacklogStatus(0, -1, -1);
        backlogChanged = true;
      } else {
        backlogChanged = false;
        if (!status.isBacklog() && ecgDevice.backlogStartTime != -1L) {
          ecgDevice.backlogStartTime = -1L;
          backlog = null;
          backlogChanged = true;
        } else if (!status.isBacklog()) {
          backlog = null;
        } else {
          backlog = ecgDevice.computeBacklogStatus();
          backlogChanged = true;
        }
      }
      // The status is applied before the backlog status is published, so listeners see the state
      // change first.
      EcgDevice.onDeviceStatus(ecgDevice, status);
      if (backlogChanged) {
        ecgDevice.setBacklogStatus(backlog);
      }
    }

    private void onBatteryLevel(BluetoothDevice device, Data data) {
      // The first byte is read as uint8. An empty value gives null, and the notification is then
      // ignored.
      Integer value = data.getIntValue(Data.FORMAT_UINT8, 0);
      if (value != null) {
        int level = value;
        batteryPercent = level;
        EcgDevice ecgDevice = EcgDevice.this;
        ecgDevice.batteryLevel = level;
        ObrofenEcg.getInstance().stateManager.onDeviceChanged(ecgDevice);
        ecgDevice.eventBus.post(new BatteryLevelEvent(ecgDevice, level));
        for (DeviceListener listener : ecgDevice.deviceListeners) {
          try {
            listener.onBatteryLevel(ecgDevice, level);
          } catch (Throwable t) {
            Log.e(logTag, "Error in device listener", t);
          }
        }
      }
    }

    private void onRssi(BluetoothDevice device, int rssi) {
      EcgDevice ecgDevice = EcgDevice.this;
      ecgDevice.eventBus.post(new RssiEvent(ecgDevice, rssi));
      for (DeviceListener listener : ecgDevice.deviceListeners) {
        try {
          listener.onRssi(ecgDevice, rssi);
        } catch (Throwable t) {
          Log.e(logTag, "Error in device listener", t);
        }
      }
    }

    public class GattCallback extends BleManager.BleManagerGattCallback {

      public final Field initialConnectionField;

      /**
       * initialConnection is looked up on the parent of BleManagerGattCallback. If it is absent
       * the field stays null and updateAutoConnect returns false. The warning goes through log(),
       * which this manager overrides to do nothing.
       */
      public GattCallback() {
        Field initialConnectLoaded = null;
        try {
          initialConnectLoaded = Objects.requireNonNull(BleManager.BleManagerGattCallback.class.getSuperclass()).getDeclaredField("initialConnection");
          initialConnectLoaded.setAccessible(true);
        } catch (NullPointerException | NoSuchFieldException e) {
          EcgBleManager.this.log(5, "No initialConnection field found! Setting auto-connect after connection will not work");
        }

        initialConnectionField = initialConnectLoaded;
      }

      @Override
      public boolean isRequiredServiceSupported(BluetoothGatt gatt) {
        // All four ECG characteristics, the battery level and the device-info service must exist.
        // Returning false makes the library drop the link with REASON_NOT_SUPPORTED, which the
        // observer retries.
        final BluetoothGattService ecgService = gatt.getService(ecgServiceUuid);
        if (ecgService != null) {
          commandCharacteristic = ecgService.getCharacteristic(ecgStreamUuid);
          dataCharacteristic = ecgService.getCharacteristic(ecgNotifyUuid);
          responseCharacteristic = ecgService.getCharacteristic(ecgCommandUuid);
          eventCharacteristic = ecgService.getCharacteristic(ecgResponseUuid);
        }

        final BluetoothGattService batteryService = gatt.getService(batteryServiceUuid);
        if (batteryService != null) {
          batteryCharacteristic = batteryService.getCharacteristic(batteryLevelUuid);
        }
        deviceInfoService = gatt.getService(deviceInfoServiceUuid);

        return commandCharacteristic != null
            && dataCharacteristic != null
            && responseCharacteristic != null
            && eventCharacteristic != null
            && batteryCharacteristic != null
            && deviceInfoService != null;
      }

      @Override
      public void initialize() {
        // The MTU request and battery notifications run as one atomic queue, where a rejected MTU
        // is only logged; a battery read and the device-info reads follow.
        EcgBleManager.this.setNotificationCallback(batteryCharacteristic).with(batteryCallback);

        EcgBleManager.this.beginAtomicRequestQueue()
            .add(EcgBleManager.this.requestMtu(ObrofenEcg.getInstance().getMtuForCurrentModel())
                .fail((device, status) -> Log.w("EcgBleManager", "Requested MTU not supported: " + status))
            )
            .add(EcgBleManager.this.enableNotifications(batteryCharacteristic))
            .enqueue();

        EcgBleManager.this.readCharacteristic(batteryCharacteristic)
            .with(batteryCallback)
            .enqueue();

        final DeviceInfo.Builder deviceInfoBuilder = new DeviceInfo.Builder();

        RequestQueue deviceInfoQueue = EcgBleManager.this.beginAtomicRequestQueue();
        for (UUID uuid: EcgDevice.deviceInfoUuids) {
          // A characteristic the device lacks is skipped. That leaves deviceInfo unset, because
          // all five values are needed to build it.
          BluetoothGattCharacteristic c = deviceInfoService.getCharacteristic(uuid);
          if (c != null) {
            deviceInfoQueue.add(EcgBleManager.this.readCharacteristic(c)
                .with((device, data) -> onDeviceInfoValue(uuid, deviceInfoBuilder, device, data)));
          }
        }
        deviceInfoQueue.enqueue();

        EcgBleManager.this.setNotificationCallback(responseCharacteristic).with(dataCallback);
        EcgBleManager.this.setNotificationCallback(dataCharacteristic).with(statusCallback);
        EcgBleManager.this.setNotificationCallback(eventCharacteristic).with(streamCallback);

        // The stream characteristic's first reply after the 0x0c 0xff write is taken as the
        // user-info reply. Block notifications are then enabled, which starts syncRecordList.
        // Status notifications come after this queue, so the first status is decoded with
        // currentUser already set.
        WaitForValueChangedRequest userInfoRequest = EcgBleManager.this.waitForNotification(responseCharacteristic)
            .with((device, data) -> onUserInfoResponse(device, data));

        EcgBleManager.this.beginAtomicRequestQueue()
            .add(EcgBleManager.this.enableNotifications(responseCharacteristic).done(device -> onCommandEnabled(device)))
            .add(userInfoRequest
                .trigger(EcgBleManager.this.writeCharacteristic(commandCharacteristic, new byte[]{(byte) 12, (byte) -1}).done(device -> onRecordStatusEnabled(device)))
            )
            .add(EcgBleManager.this.enableNotifications(eventCharacteristic).done(device -> triggerRecordListFromDevice(device)))
            .enqueue();

        EcgBleManager.this.enableNotifications(dataCharacteristic).enqueue();
      }

      /**
       * Copies the assembled info to the device, starts the firmware check and then notifies the
       * bus and listeners.
       */
      private void publishDeviceInfo() {
        EcgDevice device = getDevice();
        final DeviceInfo deviceInfo = EcgBleManager.this.deviceInfo;

        device.deviceInfo = deviceInfo;

        device.checkFirmwareUpdate();

        device.eventBus.post(new DeviceInfoEvent(device, deviceInfo));

        for (DeviceListener listener: device.deviceListeners) {
          try {
            listener.onDeviceInfo(device, deviceInfo);
          } catch (Throwable t) {
            Log.e(logTag, "Error in device listener", t);
          }
        }
      }

      @Override
      public void onDeviceReady() {
        // Published through the library's callback thread. RSSI polling resumes if it was turned
        // on before the link was ready.
        EcgBleManager.this.runOnCallbackThread(this::publishDeviceInfo);

        if (rssiPolling) {
          ObrofenEcg.getInstance().backgroundHandler.post(rssiTask);
        }

        final DeviceInfo deviceInfo = EcgBleManager.this.deviceInfo;
        // A firmware revision containing -sim makes the app show a fixed long toast on the main
        // thread.
        if (deviceInfo != null && deviceInfo.getFirmwareRevision().contains("-sim")) {
          mainHandler.post(() -> Toast.makeText(ObrofenEcg.getInstance().context, "您正在使用模拟固件", Toast.LENGTH_LONG).show());
        }
      }

      private void onDeviceInfoValue(
          UUID uuid, DeviceInfo.Builder builder, BluetoothDevice device, Data data)
      {
        // One builder is shared by the five read callbacks. DeviceInfo is built once all five
        // flags are set, and a read that yields a null string still counts as set.
        boolean allInfoReceived = true;
        String val = data.getStringValue(0);
        if (uuid.equals(manufacturerUuid)) {
          builder.manufacturer = val;
          builder.manufacturerSet = true;
        } else if (uuid.equals(modelUuid)) {
          builder.model = val;
          builder.modelSet = true;
        } else if (uuid.equals(hardwareRevisionUuid)) {
          builder.hardware = val;
          builder.hardwareSet = true;
        } else if (uuid.equals(softwareRevisionUuid)) {
          builder.software = val;
          builder.softwareSet = true;
        } else if (uuid.equals(firmwareRevisionUuid)) {
          builder.firmware = val;
          builder.firmwareSet = true;
        }

        if (!builder.manufacturerSet
            || !builder.modelSet
            || !builder.hardwareSet
            || !builder.softwareSet
            || !builder.firmwareSet)
        {
          allInfoReceived = false;
        }

        if (allInfoReceived) {
          deviceInfo = new DeviceInfo(
              builder.manufacturer,
              builder.model,
              builder.hardware,
              builder.software,
              builder.firmware);
        }
      }

      private void onRecordStatusEnabled(BluetoothDevice device) {
      }

      private void onCommandEnabled(BluetoothDevice device) {
      }

      private void triggerRecordListFromDevice(BluetoothDevice device) {
        getDevice().syncRecordList();
      }

      /**
       * Layout after the opcode byte: [1..16] user UUID, [17] gender in bit 0 and age in bits
       * 1..7, [18] height, [19] weight, then custom data to the end. All-zero content means no
       * user is on the device. Example: byte 17 = 61 gives gender 1 and age 30.
       */
      private void onUserInfoResponse(BluetoothDevice device, Data data) {
        UserInfo user = null;
        byte[] response = Objects.requireNonNull(data.getValue());

        int userDataSize = response.length - 1;
        if (userDataSize < 43) {
          throw new IllegalArgumentException("length " + userDataSize + " is smaller than 43");
        }

        boolean isAllZeros = true;
        for (int i = 1; i < response.length; i++) {
          if (response[i] != 0) {
            isAllZeros = false;
            break;
          }
        }

        if (!isAllZeros) {
          String userId = ByteUtils2.readUuid(response, 1).toString();
          int gender = response[17] & 0x01;
          int age = (response[17] >> 1) & 0x7F;
          int height = response[18] & 0xFF;
          int weight = response[19] & 0xFF;
          byte[] customData;
          if (20 < response.length) {
            customData = Arrays.copyOfRange(response, 20, response.length);
          } else {
            customData = null;
          }

          user = new UserInfo(userId, gender, age, height, weight, customData);
        }

        currentUser = user;
      }

      @Override
      public void onServicesInvalidated() {
        // Characteristics and user belong to the link that just went down. The manager is closed
        // unless an automatic reconnect is wanted, and userDisconnect is cleared for the next
        // connection.
        commandCharacteristic = null;
        dataCharacteristic = null;
        responseCharacteristic = null;
        eventCharacteristic = null;
        batteryCharacteristic = null;
        deviceInfoService = null;
        currentUser = null;

        EcgDevice device = getDevice();
        if (device.userDisconnect || !device.autoReconnect) {
          bleManager.close();
        }

        EcgDevice.this.userDisconnect = false;
      }

      @Override
      public void onManagerReady() {
      }
    }
  }

  /**
   * Forwards raw stream packets to a server socket while heartbeat responses ask for it. Packets
   * are sent only while the socket is open. After errors it retries with growing delays, and it
   * clears webSocket when it gives up or closes.
   */
  public class EcgWebSocket extends WebSocketClient {
    public int reconnectAttempts = 0;
    public long sendCount = 0L;
    public final byte[] packetBuffer = new byte[1024]; // buffer to hold a client-server packet
    /**
     * Wraps the same array, so each send uses the prebuilt header and the newly copied packet
     * without another copy.
     */
    public final ByteBuffer packetView = ByteBuffer.wrap(packetBuffer);

    private void reconnectIfRequested() {
      // Once the heartbeat has withdrawn its request, a pending retry just drops the socket.
      if (webSocketRequested) {
        reconnect();
      } else {
        webSocket = null;
      }
    }

    /**
     * Header byte 1 comes from the serial prefix: EA gives 1, EB gives 2, anything else 3. Bytes
     * 2..5 are the hex-decoded rest when it decodes to exactly 4 bytes. Example: serial EB0A1B2C3D
     * gives 02 02 0A 1B 2C 3D.
     */
    public EcgWebSocket() {
      super(ObrofenEcg.getInstance().getApiClient().buildWebSocketUri(EcgDevice.this.serialNo));

      packetBuffer[0] = 0x02;
      String addrPrefix = EcgDevice.this.serialNo.substring(0, 2);
      switch (addrPrefix) {
        case "EA":
          packetBuffer[1] = 0x01;
          break;
        case "EB":
          packetBuffer[1] = 0x02;
          break;
        default:
          packetBuffer[1] = 0x03;
      }

      try {
        byte[] addrSuffix = ByteUtils2.fromHex(EcgDevice.this.serialNo.substring(2));

        if (addrSuffix.length == 4) {
          System.arraycopy(addrSuffix, 0, packetBuffer, 2, 4);
        }
      } catch (NumberFormatException ignored) {
        // malformed serial number: the address part of the header stays zero
      }
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
      // A successful open resets the retry backoff.
      reconnectAttempts = 0;
      sendCount = 0L;
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onMessage(ByteBuffer bytes) {
    }

    @Override
    public void onError(Exception ex) {
      // Backoff: errors 1 to 4 retry after 10, 20, 30 and 40 s. The fifth error in a row drops the
      // socket.
      if (++reconnectAttempts < 5) {
        mainHandler.postDelayed(this::reconnectIfRequested, reconnectAttempts * 10000L);
      } else {
        webSocket = null;
      }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
      // Only the reference is dropped. A later heartbeat that still asks for the socket creates a
      // new one, because setWebSocketRequested checks for null or closed.
      webSocket = null;
    }

    public void sendPacket(byte[] packet) {
      if (getReadyState() != ReadyState.OPEN) {
        return;
      }

      // 0x02 <devAddr-type> <devAddr-device> <raw-packet>

      int packetLen = 6 + packet.length;
      // The header takes 6 of the 1024 bytes, so a packet can be at most 1018 bytes.
      if (packetLen > 1024) {
        throw new IllegalArgumentException("Packet too long: size = " + packet.length);
      }

      // packet header (2 + 4 bytes) already built in buffer
      System.arraycopy(packet, 0, packetBuffer, 6, packet.length);

      ((Buffer) packetView).rewind().limit(packetLen);
      // The cast to Buffer calls the base-class rewind and limit. This keeps the code working on
      // runtimes whose ByteBuffer lacks the covariant overrides. Only header plus packet are sent.
      send(packetView);

      ++sendCount;
    }
  }

  private void setWebSocketRequested(boolean requested) {
    // Runs on the main thread, posted from the heartbeat response. A new socket is created only
    // when there is none or the old one is closing or closed.
    webSocketRequested = requested;
    if (requested) {
      WebSocketClient socket = webSocket;
      if (socket == null || socket.getReadyState() == ReadyState.CLOSED
          || socket.getReadyState() == ReadyState.CLOSING) {
        (webSocket = new EcgWebSocket()).connect();
      }
    } else {
      WebSocketClient socket = webSocket;
      if (socket != null) {
        socket.close();
        webSocket = null;
      }
    }
  }

  private void onRealSimResponse(UploadManager uploadManager, GetFirmwareUpdaterCallback outerCallback, Request2 request, Response2 response) {
    try {
      UploadManager.UploadError error = null;
      ChannelRef ref = UploadManager.parseResponse(response);

      // Code 0 with a payload gives the download URL at the payload root, and success returns
      // early. Every other outcome, including exceptions, ends with onFirmwareUpdater(null).
      if (ref.index == 0) {
        if (ref.payload != null) {
          String downloadUri = ref.payload.getString(".");

          final HttpTask downloadTask = uploadManager.buildRequest(downloadUri);
          downloadTask.responseHandler = (downloadRequest, downloadResponse) -> onSwitchFirmwareDownloaded(outerCallback, downloadRequest, downloadResponse);
          downloadTask.errorHandler = (downloadRequest, exception) -> onFirmwareDownloadError(outerCallback, downloadRequest, exception);

          downloadTask.enqueue();
        } else {
          error = new UploadManager.UploadError(11, "Device is not authorized to switch firmware", null);
        }
      } else {
        error = new UploadManager.UploadError(8, ref.name, ref.index);
      }

      if (error == null) {
        return;
      }
    } catch (SdkException e) {
      e.getErrorCode();
      e.getMessage();
    } catch (Exception e) {
      e.getMessage();
    }

    mainHandler.post(() -> outerCallback.onFirmwareUpdater(null));
  }

  private void onSwitchFirmwareDownloaded(GetFirmwareUpdaterCallback callback, Request2 request, Response2 response) {
    try {
      byte[] data = (byte[])response.content;

      // The file is named by the MD5 hex of its content in cache/fw. This is the name
      // onFirmwareCheckResponse looks for when the server sends an md5.
      String hash = ByteUtils2.toHex(ByteUtils2.md5(data));
      File cacheDir = new File(ObrofenEcg.getInstance().context.getCacheDir(), "fw");
      if (!cacheDir.exists() && !cacheDir.mkdirs()) {
        cacheDir.getAbsolutePath();
      }

      File file = new File(cacheDir, hash);

      try (FileOutputStream fos = new FileOutputStream(file)) {
        fos.write(data);
      }

      mainHandler.post(() -> deliverFirmwareUpdater(callback, file));
    } catch (Exception e) {
      Log.e(logTag, "Failed to process download", e);
      mainHandler.post(() -> callback.onFirmwareUpdater(null));
    }
  }

  private void deliverFirmwareUpdater(GetFirmwareUpdaterCallback callback, File file) {
    callback.onFirmwareUpdater(new DfuFirmwareUpdater(Uri.fromFile(file)));
  }

  private void onFirmwareDownloadError(GetFirmwareUpdaterCallback callback, Request2 request, RequestException exception) {
    Log.e(logTag, "Failed to download firmware file", exception);
    mainHandler.post(() -> callback.onFirmwareUpdater(null));
  }

  private void onRealSimError(final GetFirmwareUpdaterCallback callback, Request2 request, RequestException exception) {
    Log.w(logTag, "Error getting real/sim firmware", exception);
    mainHandler.post(() -> callback.onFirmwareUpdater(null));
  }

  public final BacklogStatus computeBacklogStatus() {
    // Throughput is bytes received since the backlog began per elapsed second. Progress weighs ECG
    // at 408 bytes per 256 samples plus 6 bytes per annotation. Example: ECG 25600 of 51200 with
    // no annotations gives 40800 / 81600 = 50 %. At 4080 B/s, the remaining 100 blocks × 408 bytes
    // take 10 s.
    if (isBacklog() && backlogStartTime != -1L) {
      long now = System.nanoTime() / 1000L; // microseconds
      long startTime = backlogStartTime;
      if (now > startTime) {
        int bytesPerSecond = (int) ((receivedBytes - backlogStartBytes) * 1000000L / (now - startTime));
        final DataInfo info = dataInfo;
        if (info == null) {
          return null;
        }
        int ecgSent = info.ecgSent;
        long ecgSentBytes = ecgSent * 408L / 256L;
        int annSent = info.annSent;
        int ecgCurrent = info.ecgCurrent;
        long ecgCurrentBytes = ecgCurrent * 408L / 256L;
        int annCurrent = info.annCurrent;
        int percent = (int) ((ecgSentBytes + annSent * 6L) * 100L / (ecgCurrentBytes + annCurrent * 6L));
        int secondsRemaining = -1;
        if (bytesPerSecond > 0) {
          double ecgBlocksRemaining = (ecgCurrent - ecgSent) / 256.0F;
          double annBytesRemaining = (annCurrent - annSent) * 6;
          secondsRemaining = (int) (ecgBlocksRemaining * 408.0 + annBytesRemaining) / bytesPerSecond;
        }
        return new BacklogStatus(percent, bytesPerSecond, secondsRemaining);
      }
    }
    return null;
  }

  public final void checkFirmwareUpdate() {
    // Posts firmware, software and hardware revisions with time and sign. deviceInfo is read
    // without a null check, so this runs only once DeviceInfo is known.
    UploadManager uploadManager = ObrofenEcg.getInstance().apiClient;

    String url = uploadManager.httpBaseUrl + UploadManager.fillPlaceholders("api/v2/devices/{deviceId}/versions", new String[]{getDeviceId()});

    DeviceInfo deviceInfo = getDeviceInfo();

    HashMap params = new LinkedHashMap<>();

    params.put("fv", deviceInfo.getFirmwareRevision());
    params.put("sv", deviceInfo.getSoftwareRevision());
    params.put("hv", deviceInfo.getHardwareRevision());

    params.put("time", System.currentTimeMillis());
    params.put("sign", UploadManager.signParams(params));

    HttpClient2 httpClient = uploadManager.httpClient;
    Request2.Builder2 requestBuilder = new Request2.Builder2();
    requestBuilder.url = url;
    requestBuilder.method = Request2.Method2.POST;
    requestBuilder.addHeader("Accept", ContentType.JSON.toString());
    requestBuilder.addHeader("X-Obrofen-Auth", uploadManager.credentials.token);
    Body.Builder2 bodyBuilder = new Body.Builder2();
    bodyBuilder.setJsonBody(params);
    requestBuilder.body = bodyBuilder.build();
    if (requestBuilder.method == null) {
      requestBuilder.method = Request2.Method2.POST;
    }
    Request2 request = requestBuilder.build();

    HttpTask task = new HttpTask(httpClient, request);

    task.responseHandler = (sentRequest, response) -> onFirmwareCheckResponse(uploadManager, sentRequest, response);

    task.errorHandler = (failedRequest, exception) -> Log.e(logTag, "Failed to check f/w update", exception);

    task.enqueue();
  }

  private void onFirmwareCheckResponse(UploadManager uploadManager, Request2 request, Response2 response) {
    try {
      ChannelRef ref = UploadManager.parseResponse(response);
      if (ref.index != 0) {
        Log.e(logTag, "Error checking f/w update: code=" + ref.index + ", msg=" + ref.name);
      } else {
        try {
          // A null payload means no update, and nothing is recorded. When a file named by the
          // server's md5 already exists in cache/fw, it is used without downloading.
          if (ref.payload != null) {
            String target = ref.payload.getString("type");
            String version = ref.payload.getString("ver");
            String desc = ref.payload.getString("desc");
            String url = ref.payload.getString("url");
            int level = ref.payload.getInt("level");
            String md5 = ref.payload.getString("md5");

            File cachedFile;
            boolean cachedFileExists;

            if (md5 != null) {
              File cacheDir = new File(ObrofenEcg.getInstance().context.getCacheDir(), "fw");
              cachedFile = new File(cacheDir, md5);
              cachedFileExists = cachedFile.exists();
            } else {
              cachedFile = null;
              cachedFileExists = false;
            }

            if (cachedFileExists) {
              firmwareInfo = new FirmwareSource(target, version, desc, Uri.parse(cachedFile.toURI().toString()), level);

              eventBus.post(new FirmwareUpdateAvailableEvent(this, level, version, desc));
            } else {
              final String firmwareVersion = version;
              final HttpTask downloadTask = uploadManager.buildRequest(url);
              downloadTask.responseHandler = (downloadRequest, downloadResponse) -> onFirmwareDownloaded(target, firmwareVersion, desc, level, downloadRequest, downloadResponse);
              downloadTask.errorHandler = (downloadRequest, exception) -> Log.e(logTag, "Failed to download firmware file", exception);

              downloadTask.enqueue();
            }
          }
        } catch (JSONException e) {
          Log.e(logTag, "JSON Error:" + e.getMessage(), e);
        }
      }
    } catch (SdkException e) {
      Log.e(logTag, "SDK Error:" + e.getMessage(), e);
    }
  }

  private void onFirmwareDownloaded(String target, String version, String desc, int level, Request2 request, Response2 response) {
    try {
      byte[] data = (byte[])response.content;

      String hash = ByteUtils2.toHex(ByteUtils2.md5(data));
      File cacheDir = new File(ObrofenEcg.getInstance().context.getCacheDir(), "fw");
      if (!cacheDir.exists() && !cacheDir.mkdirs()) {
        cacheDir.getAbsolutePath();
      }

      File file = new File(cacheDir, hash);

      try (FileOutputStream fos = new FileOutputStream(file)) {
        fos.write(data);
      }

      // firmwareInfo and the availability event come only after the file is written, so
      // getFirmwareUpdater never points at a missing file.
      firmwareInfo = new FirmwareSource(target, version, desc, Uri.parse(file.toURI().toString()), level);

      eventBus.post(new FirmwareUpdateAvailableEvent(this, level, version, desc));
    } catch (Exception e) {
      Log.e(logTag, "Failed to process download", e);
    }
  }

  private void onExtractRecordsError(ObrofenEcg sdk, final List<RecordInfo> records, final RecordInfoCallback outerCallback, Request2 request, RequestException exception) {
    // The device's list is still delivered, with code 0, just without the server fields.
    Log.w(logTag, "Error getting device extract records", exception);

    sdk.serialExecutor.post(() -> deliverExtractedRecordsAfterError(sdk, records, outerCallback));
  }

  private void deliverListedRecords(ObrofenEcg sdk, final List<RecordInfo> records, final RecordInfoCallback callback) {
    // Meta supplementing runs on the SDK's serial executor, and the callback then runs on the main
    // thread.
    sdk.stateManager.supplementRecordMeta(records);

    mainHandler.post(() -> callback.onRecordInfo(records, 0));
  }

  private void deliverRecordInfoAfterError(ObrofenEcg sdk, final List<RecordInfo> records, final RecordInfoCallback outerCallback) {
    sdk.stateManager.supplementRecordMeta(records);

    mainHandler.post(() -> outerCallback.onRecordInfo(records, 0));
  }

  public final void doConnect() {
    // 15 s timeout, 5 retries in the library, and autoConnect as currently set. Failures go to
    // onConnectFailed with the same request, so it can be re-enqueued.
    final ConnectRequest request = bleManager.connect(bluetoothDevice)
        .timeout(15000L).retry(5).useAutoConnect(autoReconnect)
        .done(device -> {
        });
    request.fail((device, status) -> onConnectFailed(request, device, status));
    request.enqueue();
  }

  private void deliverExtractedRecords(ObrofenEcg sdk, List<RecordInfo> records, RecordInfoCallback callback) {
    sdk.stateManager.supplementRecordMeta(records);

    mainHandler.post(() -> callback.onRecordInfo(records, 0));
  }

  private void onExtractRecordsResponse(List<RecordInfo> recordInfoList, ObrofenEcg sdk, RecordInfoCallback callback, Request2 request, Response2 response) {
    try {
      ChannelRef ref = UploadManager.parseResponse(response);

      if (ref.index == 0) {
        // The payload root is an array of {recId, userName, dataStatus}. Entries are matched to
        // device records by id, and unknown ids are skipped. The finally block delivers the list
        // whatever happened.
        JSONArray data = (JSONArray) JsonPath.resolve(ref.payload.value, JsonPath.parsePath("."), 0, JsonPath.ValueType.OBJECT);
        if (data != null) {
          HashMap<String, RecordInfo> recordsById = new HashMap<>(recordInfoList.size());
          for (RecordInfo info: recordInfoList) {
            recordsById.put(info.getRecordId(), info);
          }

          for (int index = 0, len = data.length(); index < len; ++index) {
            String recordId = ref.payload.getString("[" + index + "].recId");
            String userName = ref.payload.getString("[" + index + "].userName");
            int uploadState = ref.payload.getInt("[" + index + "].dataStatus");

            RecordInfo record = recordsById.get(recordId);

            if (record != null) {
              record.getMeta().putString("userName", userName);
              record.getMeta().putInt("uploadState", uploadState);
            }
          }
        }
      } else {
        new UploadManager.UploadError(8, ref.name, ref.index);
      }
    } catch (SdkException e) {
      e.getErrorCode();
      e.getMessage();
    } catch (Exception e) {
      e.getMessage();
    } finally {
      sdk.serialExecutor.post(() -> deliverExtractedRecords(sdk, recordInfoList, callback));
    }
  }

  public final void setHeartRate(Integer heartRate) {
    this.heartRate = heartRate;

    // Posted on every call, even when the value is unchanged or null.
    eventBus.post(new HeartRateEvent(this, heartRate));

    for (DeviceListener listener: deviceListeners) {
      try {
        listener.onHeartRate(this, heartRate);
      } catch (Throwable t) {
        Log.e(logTag, "Error in device listener", t);
      }
    }
  }

  public final void setBacklogStatus(BacklogStatus status) {
    this.backlogStatus = status;
    // null is stored without any event or listener call.
    if (status != null) {
      eventBus.post(new BacklogStatusEvent(this, status));
      for (DeviceListener listener: deviceListeners) {
        try {
          listener.onBacklogStatus(this, this.backlogStatus);
        } catch (Throwable t) {
          Log.e(logTag, "Error in device listener", t);
        }
      }
    }
  }

  private void onHeartbeatResponse(Request2 request, Response2 response) {
    try {
      ChannelRef ref = UploadManager.parseResponse(response);
      if (ref.index == 0) {
        // A non-zero "ws" asks for the socket, and zero closes it. The change is applied on the
        // main thread.
        int value = ref.payload.getInt("ws");
        boolean isWebSocketRequested = value != 0;
        mainHandler.post(() -> setWebSocketRequested(isWebSocketRequested));
      }
    } catch (Exception e) {
      Log.e(logTag, "Failed to send heart-beat", e);
    }
  }

  /**
   * Downloads one stored record, resuming from offsets already in the store: ECG first (type 0),
   * then annotations (type 1), then activity (type 3). Each valid block in onBlockData requests
   * the next stream until all reach their totals. Progress is in bytes: 384 per ECG block (256
   * samples × 1.5), 24 per activity block and 16 per annotation.
   */
  public class RecordExtractorImpl implements RecordExtractor {
    public RecordExtractionState state;
    /**
     * Byte position when this run started, so the transfer rate counts only bytes fetched in this
     * run.
     */
    public long bytePosition;
    public int ecgBlocksDone;
    public int annBlocksDone;
    public int actBlocksDone;
    public long lastProgressTime = -1L;
    public int progressPercent = 0;
    public WeakReference<RecordExtractionListener> listenerRef = null;
    public final RecordInfo recordInfo;
    public final boolean persistRecord;
    public int recordIndex;
    public int ecgBlockCount;
    public int annCount;
    public long totalBytes;
    public final EcgRecordData persistentAgent;

    private void startExtraction() {
      lastProgressTime = System.nanoTime();

      // When persisting, the store is reset and its saved offsets reloaded, so extraction resumes
      // where an earlier run stopped.
      if (persistRecord) {
        final EcgRecordData agent = this.persistentAgent;
        agent.writer.resetStoreHandler();
        agent.cursor = agent.writer.loadOffsets();
      }

      ViewOffsets c = this.persistentAgent.getCursor();

      int blockType;
      int offset;
      int remainingBlocks;

      // Example: a cursor at 2560 samples means 10 of 40 ECG blocks are done, so type 0 is
      // requested from offset 10 for 30 blocks. With all three streams complete it finishes
      // without sending anything.
      ecgBlocksDone = c.ecgOffset / 256;
      annBlocksDone = c.annOffset;
      actBlocksDone = c.actOffset;

      if (ecgBlocksDone < ecgBlockCount) {
        // resume from ECG stream
        blockType = 0;
        offset = ecgBlocksDone;
        remainingBlocks = ecgBlockCount - offset;
      } else if (annBlocksDone < annCount) {
        // resume from ANN stream
        blockType = 1;
        offset = annBlocksDone;
        remainingBlocks = annCount - offset;
      } else if (actBlocksDone < ecgBlockCount) {
        // resume from ACT stream
        blockType = 3;
        offset = actBlocksDone;
        remainingBlocks = ecgBlockCount - offset;
      } else {
        // all blocks has been downloaded
        setState(RecordExtractionState.Completed);
        return;
      }

      this.persistentAgent.writer.markIncomplete();
      bytePosition = ecgBlocksDone * 256L * 3L / 2L + actBlocksDone * 24L + annBlocksDone * 16L;
      // getRecordData returns 3 when the device is disconnected, not ready or in backlog, and
      // extraction then fails at once. Otherwise the request waits for the command lock on the
      // scheduler.
      if (EcgDevice.this.getRecordData(recordIndex, blockType, offset, remainingBlocks) == 0) {
        setState(RecordExtractionState.Started);

        ObrofenEcg sdk = ObrofenEcg.getInstance();
        sdk.apiClient.tryCreateRecordManager(recordInfo.getRecordId(), true);

        reportProgress();
      } else {
        setState(RecordExtractionState.Failed);
      }
    }

    public RecordExtractorImpl(RecordInfo info, boolean persist) throws IOException {
      recordInfo = info;
      persistRecord = persist;

      Bundle meta = info.getMeta();

      if (!meta.containsKey("index")) {
        throw new IllegalArgumentException("Index meta property missing");
      }
      recordIndex = meta.getInt("index");

      if (!meta.containsKey("ecgSampleCount")) {
        throw new IllegalArgumentException("ECG sample count meta property missing");
      }
      // Partial blocks are dropped: 1000 samples give 3 blocks. Example totals: 3 blocks and 10
      // annotations give 1152 + 72 + 160 = 1384 bytes.
      ecgBlockCount = meta.getInt("ecgSampleCount") / 256;

      if (!meta.containsKey("annCount")) {
        throw new IllegalArgumentException("ANN count meta property missing");
      }
      annCount = meta.getInt("annCount");

      totalBytes = (long)256 *ecgBlockCount*3/2 + (long) 24 *ecgBlockCount + (long) 16 *annCount;

      persistentAgent = new EcgRecordData(info);
    }

    @Override
    public int getProgress() {
      return progressPercent;
    }

    @Override
    public RecordExtractionState getState() {
      return state;
    }

    @Override
    public void setListener(RecordExtractionListener listener) {
      listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void abort() {
      // Only a started extraction can be aborted. resetRecordCommand sends the reset only while a
      // record command holds the lock.
      if (state != RecordExtractionState.Started) {
        return;
      }

      resetRecordCommand(EcgDevice.this);

      setState(RecordExtractionState.Aborted);
    }

    @Override
    public void start() {
      ObrofenEcg sdk = ObrofenEcg.getInstance();
      // Runs on the serial executor, so store setup does not block the caller.
      sdk.serialExecutor.post(this::startExtraction);
    }

    public final void reportProgress() {
      // The rate and ETA appear only 200 ms after the run began, as an average over the whole run.
      // Example: 38400 bytes in 2 s give 19200 B/s, and 96000 bytes left give an ETA of 5 s.
      long currentPos = ecgBlocksDone * 256L * 3L / 2L + actBlocksDone * 24L + annBlocksDone * 16L;
      progressPercent = (int)(100L * currentPos / totalBytes);

      long now_ns = System.nanoTime();
      long startTime = lastProgressTime;
      int eta = -1;
      double transferRate;
      long elapsed_ns;
      if (startTime != -1L && (elapsed_ns = now_ns - startTime) >= 200000000L) {
        long elapsed_us = elapsed_ns / 1000L;
        if (elapsed_us > 0L) {
          double dataTransferred_bytes = currentPos - bytePosition;
          transferRate = dataTransferred_bytes * 1E06 / elapsed_us;
        } else {
          transferRate = 0.0;
        }
        if (transferRate > 0.0) {
          double dataRemaining_bytes = totalBytes - currentPos;
          eta = (int) Math.round(dataRemaining_bytes / transferRate);
        }
      } else {
        transferRate = 0.0;
      }

      eventBus.post(new RecordExtractionProgressEvent(recordInfo, progressPercent, transferRate, eta));

      final double fTransferRate = transferRate;
      final int fEta = eta;

      final RecordExtractionListener listener = (listenerRef == null) ? null : listenerRef.get();
      if (listener != null) {
        mainHandler.post(() -> notifyProgress(listener, fTransferRate, fEta));
      }
    }

    public final void setState(RecordExtractionState newState) {
      state = newState;

      // Ordinal 1 closes the store with true, ordinals 2 and 3 with false. In those three cases
      // the device's extractor slot is freed so a new extraction can begin.
      int ordinal = newState.ordinal();
      if (ordinal == 1) {
        if (persistentAgent != null) {
          persistentAgent.close(true);
        }
        recordExtractor = null;
      } else if (ordinal == 2 || ordinal == 3) {
        if (persistentAgent != null) {
          persistentAgent.close(false);
        }
        recordExtractor = null;
      }

      eventBus.post(new RecordExtractionStateChangeEvent(recordInfo, newState));

      final RecordExtractionListener listener = listenerRef == null ? null : listenerRef.get();

      if (listener != null) {
        mainHandler.post(() -> notifyState(listener, newState));
      }
    }

    private void notifyState(RecordExtractionListener listener, RecordExtractionState newState) {
      listener.onRecordExtractionStateChanged(recordInfo, newState);
    }

    private void notifyProgress(RecordExtractionListener listener, double transferRate, int eta) {
      listener.onRecordExtractionProgress(recordInfo, progressPercent, transferRate, eta);
    }
  }

  private void doDescribeRecord(final RecordInfoCallback callback, final int index) {
    // A lock wait that fails delivers code 10. The reply is picked up by the next record-list
    // block.
    if (acquireCommandLock()) {
      recordInfoCallback = callback;

      bleManager.describeRecord(index);
    } else {
      mainHandler.post(() -> callback.onRecordInfo(null, 10));
    }
  }

  private void doListRecords(final RecordInfoCallback callback) {
    if (acquireCommandLock()) {
      recordInfoCallback = callback;

      bleManager.listRecords();
    } else {
      mainHandler.post(() -> callback.onRecordInfo(null, 10));
    }
  }

  public final int getRecordData(int recordIndex, int dataType, int dataOffset, int dataLength) {
    // Returns 0 once the request is queued, not when it is sent; the send waits for the command
    // lock on the scheduler. Returns 3 when the device is not connected, not ready or in backlog.
    if (isConnected() && isReadyForService(DeviceService.ECGService) && !isBacklog()) {
      getScheduler().submit(() -> requestRecordData(recordIndex, dataType, dataOffset, dataLength));
      return 0;
    }
    return 3;
  }

  private void requestRecordData(int recordIndex, int dataType, int dataOffset, int dataLength) {
    if (acquireCommandLock()) {
      bleManager.getRecordData(recordIndex, dataType, dataOffset, dataLength);
    } else {
      Log.e(logTag, "Error: acquiring record command lock timed out");
    }
  }

  public static int resetRecordCommand(EcgDevice device) {
    // Acts only while a record command holds the lock. It sends 0x0d, drops both callbacks and the
    // half-built block, frees the lock and returns 0; otherwise it returns 3.
    if (device.isConnected() && device.isReadyForService(DeviceService.ECGService) && !device.isBacklog()) {
      device.commandLock.lock();
      boolean held;
      try {
        held = device.commandLockHeld;
      } finally {
        device.commandLock.unlock();
      }
      if (held) {
        device.bleManager.resetRecordCommand();
        device.recordInfoCallback = null;
        device.pendingRecordCallback = null;
        device.blockParser.reset();
        device.releaseCommandLock();
        return 0;
      }
    }
    return 3;
  }

  private void deliverExtractedRecordsAfterError(final ObrofenEcg sdk, final List<RecordInfo> records, final RecordInfoCallback outerCallback) {
    sdk.stateManager.supplementRecordMeta(records);

    mainHandler.post(() -> outerCallback.onRecordInfo(records, 0));
  }

  private void onRecordInfoResponse(final RecordInfo targetRecord, final ObrofenEcg sdk, final List<RecordInfo> records, final RecordInfoCallback outerCallback, Request2 request, Response2 response) {
    try {
      ChannelRef ref = UploadManager.parseResponse(response);

      if (ref.index == 0) {
        String userName = ref.payload.getString("userName");
        int uploadState = ref.payload.getInt("dataStatus");

        targetRecord.getMeta().putString("userName", userName);
        targetRecord.getMeta().putInt("uploadState", uploadState);
      } else {
        new UploadManager.UploadError(8, ref.name, ref.index);
      }
    } catch (SdkException e) {
      e.getErrorCode();
      e.getMessage();
    } catch (Exception e) {
      e.getMessage();
    } finally {
      // Delivery runs in finally, so the record goes out with code 0 whether or not the server
      // fields were filled.
      sdk.serialExecutor.post(() -> deliverRecordInfo(sdk, records, outerCallback));
    }
  }

  private void onRecordInfoError(ObrofenEcg sdk, List<RecordInfo> records, RecordInfoCallback outerCallback, Request2 request, RequestException exception) {
    Log.w(logTag, "Error getting record info", exception);

    sdk.serialExecutor.post(() -> deliverRecordInfoAfterError(sdk, records, outerCallback));
  }

  private void deliverRecordInfo(ObrofenEcg sdk, List<RecordInfo> records, RecordInfoCallback outerCallback) {
    sdk.stateManager.supplementRecordMeta(records);

    mainHandler.post(() -> outerCallback.onRecordInfo(records, 0));
  }

  private void onConnectFailed(final ConnectRequest request, final BluetoothDevice device, int status) {
    switch (status) {
      // On a timeout, if the library still had retries left, the same request is enqueued again 2
      // s later. Otherwise the failure is reported.
      case FailCallback.REASON_TIMEOUT:
        boolean connectRetried = false;

        if (retriesField != null) {
          try {
            int pendingRetries = retriesField.getInt(request);
            if (pendingRetries > 0) {
              connectRetried = true;
            }
          } catch (IllegalAccessException e) {
            Log.w(logTag, "Failed to get retry field of connectRequest", e);
          }
        }

        if (connectRetried) {
          mainHandler.postDelayed(request::enqueue, 2000L);
        } else {
          eventBus.post(new DeviceConnectFailureEvent(this, DeviceConnectFailureEvent.REASON_CONNECT_TIMEOUT));
        }

        break;

      case FailCallback.REASON_DEVICE_DISCONNECTED:
        eventBus.post(new DeviceConnectFailureEvent(this, DeviceConnectFailureEvent.REASON_DEVICE_DISCONNECTED));
        break;

      default:
        eventBus.post(new DeviceConnectFailureEvent(this, DeviceConnectFailureEvent.REASON_OTHER));
    }
  }

  private void closeGattAndConnect(final BluetoothGatt gatt) {
    // The bare GATT opened in connect() is closed first, and the real connect follows 200 ms
    // later.
    gatt.close();
    mainHandler.postDelayed(this::doConnect, 200L);
  }

  private void connectIfIdle() {
    DeviceStateClass stateClass = state.getStateClass();

    // Skips the reconnect when a connection is already up or in progress.
    if (stateClass == DeviceStateClass.Connected || stateClass == DeviceStateClass.Connecting) {
      Log.w(logTag, "device is already connected or connecting");
    } else {
      doConnect();
    }
  }

  public final void scheduleReconnect(long delayMillis) {
    mainHandler.postDelayed(() -> connectIfIdle(), delayMillis);
  }

  /**
   * Sends only the serial number as a query parameter, with no time or sign. The response can
   * switch the WebSocket on or off.
   */
  public final void sendHeartbeat() {
    UploadManager uploadManager = ObrofenEcg.getInstance().apiClient;
    String serialNo = this.serialNo;

    String url = uploadManager.httpBaseUrl + "api/v2/config/heartbeat";

    HashMap params = new LinkedHashMap<>();
    params.put("sn", serialNo);

    HttpClient2 httpClient = uploadManager.httpClient;
    Request2.Builder2 requestBuilder = new Request2.Builder2();
    requestBuilder.url = url;
    requestBuilder.queryParams.putAll(params);
    requestBuilder.addHeader("Accept", ContentType.JSON.toString());
    requestBuilder.addHeader("X-Obrofen-Auth", uploadManager.credentials.token);
    Request2 request = requestBuilder.build();

    HttpTask task = new HttpTask(httpClient, request);

    task.responseHandler = (sentRequest, response) -> onHeartbeatResponse(sentRequest, response);

    task.errorHandler = (failedRequest, exception) -> Log.e(logTag, "Error sending heart-beat", exception);

    task.enqueue();
  }

  /**
   * Counters from a type-12 packet. computeBacklogStatus divides the ECG counters by 256 to get
   * blocks and counts annotations as 6 bytes each.
   */
  public static class DataInfo {
    public final int ecgSent;
    public final int ecgCurrent;
    public final int annSent;
    public final int annCurrent;
    public final int evtSent;
    public final int evtCurrent;

    public DataInfo(int ecgSent, int ecgCurrent, int annSent, int annCurrent, int evtSent, int evtCurrent) {
      this.ecgSent = ecgSent;
      this.ecgCurrent = ecgCurrent;
      this.annSent = annSent;
      this.annCurrent = annCurrent;
      this.evtSent = evtSent;
      this.evtCurrent = evtCurrent;
    }

    @Override
    public String toString() {
      final StringBuilder sb = new StringBuilder("DataInfo{");
      sb.append("ecgSent=").append(ecgSent);
      sb.append(", ecgCurrent=").append(ecgCurrent);
      sb.append(", annSent=").append(annSent);
      sb.append(", annCurrent=").append(annCurrent);
      sb.append(", evtSent=").append(evtSent);
      sb.append(", evtCurrent=").append(evtCurrent);
      sb.append('}');
      return sb.toString();
    }
  }
}
