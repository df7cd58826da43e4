/*
 * Manages Bluetooth LE GATT connections, one controller per string key, and takes each link from
 * connect through service discovery and notification setup to characteristic and descriptor
 * writes, with a timeout and a retry limit at every stage. A public connect call checks its
 * preconditions and then either parks itself until the adapter reports STATE_ON (resumed in
 * update) or opens the GATT link. The shared BluetoothGattCallback then moves the state field
 * through CONNECTED and SERVICES_DISCOVERED. When no notifications are needed, or the last
 * notification descriptor write is confirmed, it calls connection(), which runs any pending
 * connectTask. Each stage posts its own timeout Runnable and counts failures against its own
 * limit, and events reach the LiteBluetoothGattCallback mostly through runOnMainThread with
 * exceptions swallowed. Queued work is handed to a BluetoothDeviceTaskController, instances live
 * in a static map, and a static counter caps simultaneous links across all controllers.
 */
package com.ixrarel.user.bluetooth.print.bluetooth.connect;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.CustomTextUtils;
import com.norravex.kits.utils.DigitalUtils;
import com.ixrarel.user.bluetooth.print.bluetooth.BLUETOOTH_STATE;
import com.ixrarel.user.bluetooth.print.bluetooth.FastBluetooth;
import com.ixrarel.user.bluetooth.print.bluetooth.callback.LiteBluetoothGattCallback;
import com.ixrarel.user.bluetooth.print.bluetooth.callback.LiteBluetoothTaskCallback;
import com.ixrarel.user.bluetooth.print.bluetooth.task.BluetoothParam;
import com.ixrarel.user.bluetooth.print.bluetooth.task.BluetoothTask;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * 连接设备主类
 * <p>
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class LiteBluetoothDeviceController extends Observable implements Observer, BluetoothDeviceListener {
    private static final String TAG = LiteBluetoothDeviceController.class.getName();
    /**
     * 连接超时时间（毫秒）
     */
    private static final long DEFAULT_CONNECT_TIMEOUT = 10 * 1000;
    /**
     * 断线重连次数（次）
     */
    private static final int DEFAULT_CONNECT_RETRY = 3;
    /**
     * 断线重连时延时多久（毫秒）
     */
    private static final int DEFAULT_CONNECT_RETRY_WAIT_TIME = 100;
    /**
     * 获取服务超时时间（毫秒）
     */
    private static final long DEFAULT_DISCOVER_TIMEOUT = 5 * 1000;
    /**
     * 获取服务重试次数（次）
     */
    private static final int DEFAULT_DISCOVER_RETRY = 3;
    /**
     * 获取服务前延时多久（毫秒）
     */
    private static final int DEFAULT_DISCOVER_RETRY_WAIT_TIME = 100;

    /**
     * 数据发送超时时间（毫秒）
     */
    private static final long DEFAULT_WRITE_DATA_TIMEOUT = 5 * 1000;
    /**
     * 写数据重试次数（次）
     */
    private static final int DEFAULT_WRITE_DATA_RETRY = 3;
    /**
     * 写数据重试时延时多久（毫秒）
     */
    private static final int DEFAULT_WRITE_DATA_RETRY_WAIT_TIME = 100;

    /**
     * Cap on simultaneous links across all controllers, compared with the static count in connect;
     * once ten links are counted, the next connect is refused.
     */
    private static final int GATT_MAX_PHY_CHANNEL = 10;

    /**
     * Per-instance copies of the defaults, changed through the setters; connectRetryWriteTime,
     * discoverServicesRetryWriteTime and writeRetryWriteTime are used as delays in ms before a
     * retry or before discovery starts.
     */
    private long connectTimeout = DEFAULT_CONNECT_TIMEOUT;
    private int connectRetry = DEFAULT_CONNECT_RETRY;
    private int connectRetryWriteTime = DEFAULT_CONNECT_RETRY_WAIT_TIME;
    private long discoverServicesTimeout = DEFAULT_DISCOVER_TIMEOUT;
    private int discoverServicesRetry = DEFAULT_DISCOVER_RETRY;
    private int discoverServicesRetryWriteTime = DEFAULT_DISCOVER_RETRY_WAIT_TIME;
    private long writeDataTimeout = DEFAULT_WRITE_DATA_TIMEOUT;
    private int writeRetry = DEFAULT_WRITE_DATA_RETRY;
    private int writeRetryWriteTime = DEFAULT_WRITE_DATA_RETRY_WAIT_TIME;


    /**
     * Remote device targeted by connect; replaced only by a non-null device passed to connect or
     * by setDevice, and cleared by unbind.
     */
    private BluetoothDevice device;
    private BluetoothGattService service;
    /**
     * Written by the GATT callback's connection events and by successful discovery, and read by
     * the isX checks and by connect's preconditions.
     */
    private BLUETOOTH_STATE state = BLUETOOTH_STATE.STATE_DISCONNECTED;
    private BluetoothDeviceTaskController taskController;
    private BluetoothGattCharacteristic writeCharacteristic;
    /**
     * Handle from the latest connectGatt; replaced on every attempt, reassigned from
     * onServicesDiscovered and closed when the link drops.
     */
    private BluetoothGatt bluetoothGatt;

    /**
     * Each holds the most recently posted timeout or parked request of its kind, so it can be
     * removed by identity before a new one is posted or when the stage ends.
     */
    private Runnable connectTimeoutTask;
    private Runnable enableBluetoothTask;
    private Runnable discoverServicesTimeoutTask;
    private Runnable writeCharacteristicDataTimeoutTask;
    private Runnable writeDescriptorDataTimeoutTask;
    /**
     * Work to run once setup finishes in connection(); set by connect(Runnable) or by a write made
     * while disconnected.
     */
    private Runnable connectTask;

    /**
     * Consecutive failures per stage, compared with the matching retry limit; the connect counter
     * is shared by failed state reports and by the connect timeout.
     */
    private int connect_failed_count = 0;//失败重连次数
    private int discover_services_failed_count = 0;
    private int write_characteristic_failed_count = 0;
    private int write_descriptor_failed_count = 0;

    //外部调用方法，默认uuid
    private String UUID_SERVICE = null;
    /**
     * Write characteristic UUID; when null, discovery skips the write characteristic lookup and
     * writeCharacteristic stays unset.
     */
    private String UUID_CHARACTERISTIC_WRITE = null;
    /**
     * Parallel lists: entry i of UUID_DESCRIPTOR is the descriptor written to enable notifications
     * on characteristic i, so both must keep the same length; both start empty.
     */
    private List<String> UUID_CHARACTERISTIC_NOTIFICATION = null;
    private List<String> UUID_DESCRIPTOR = null;

    /**
     * Number of enable writes confirmed in the current setup round; connection() runs when it
     * reaches the size of the notification list.
     */
    private int notificationSuccess = 0;
    /**
     * Passed as connectGatt's autoConnect flag and remembered from the last connect call.
     */
    private boolean autoConnect = false;
    /**
     * Whether discovery goes on to enable notifications; every connect recomputes it.
     */
    private boolean notificationEnable = true;

    /**
     * Shared helper used here for logging, posting and cancelling delayed tasks, runOnMainThread
     * and adapter state checks.
     */
    private FastBluetooth fastBluetooth;
    //读/写操作回调
    private LiteBluetoothGattCallback callback;
    /**
     * A single callback object is passed to every connectGatt this controller makes, so reconnects
     * reuse the same state machine and fields.
     */
    private BluetoothGattCallback bluetoothGattCallback = new BluetoothGattCallback() {

        @Override
        public void onReadRemoteRssi(final BluetoothGatt gatt, final int rssi, final int status) {
            // RSSI results requested through readRemoteRssi are forwarded whatever their status.
            fastBluetooth.runOnMainThread(new Runnable() {
                public void run() {
                    if (callback != null) {
                        try {
                            callback.onReadRemoteRssi(rssi);
                        } catch (Exception e) {
                        }
                    }
                }
            });
        }

        /**
         * 蓝牙连接状态改变
         */
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, int newState) {
            // Every report is logged; the new state then picks one of three branches, and any
            // other state is ignored.
            fastBluetooth.writeLog(
                    "设备状态变更  status: " + status + "" + " ,newState: " + newState,
                    device);

            //蓝牙设备连接成功
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Reaching CONNECTED drops any parked enable-and-retry request, so it cannot start
                // a second connect later.
                enableBluetoothTask = null;
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // A repeated report while the state is still CONNECTED is ignored, so the
                    // static count, the timeout removal and the discovery start happen once for
                    // that report.
                    if (state != BLUETOOTH_STATE.STATE_CONNECTED) {
                        //连接成功
                        connect_num++;
                        connect_failed_count = 0;
                        // The connect timeout is cancelled so it cannot count this successful
                        // attempt as a failure.
                        fastBluetooth.removeCallbacks(connectTimeoutTask);
                        state = BLUETOOTH_STATE.STATE_CONNECTED;
                        fastBluetooth.writeLog("连接成功", device);
                        // Discovery starts after getDiscoverServicesRetryWriteTime, 100 ms by
                        // default, instead of inside this callback.
                        fastBluetooth.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                notifyDiscoverServicesStart();
                            }
                        }, getDiscoverServicesRetryWriteTime());

                        fastBluetooth.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    try {
                                        callback.onConnectSuccess();
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        });
                    }
                } else {//连接不成功
                    // A failure report while already DISCONNECTED does nothing, so only the first
                    // report after a connect attempt counts toward the retry limit.
                    if (state != BLUETOOTH_STATE.STATE_DISCONNECTED) {
                        state = BLUETOOTH_STATE.STATE_DISCONNECTED;
                        fastBluetooth.writeLog("连接失败: status != BluetoothGatt.GATT_SUCCESS", device);
                        connect_failed_count++;
                        // With the default limit of 3, the first and second failed reports
                        // reconnect after 100 ms, and the third goes to the else branch; the
                        // connect timeout adds to the same counter.
                        if (connect_failed_count < getConnectRetry()) {
                            fastBluetooth.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    notifyConnectStart();
                                }
                            }, getConnectRetryWriteTime());
                        } else {//连接失败
                            // The counter resets on giving up, so the next connect call starts
                            // with a full retry budget.
                            connect_failed_count = 0;
                            fastBluetooth.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        try {
                                            callback.onConnectError("连接失败: status != BluetoothGatt.GATT_SUCCES");
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {//断开连接
                // Cleanup runs only on a transition from another state, so repeated disconnect
                // reports are ignored.
                if (state != BLUETOOTH_STATE.STATE_DISCONNECTED) {
                    fastBluetooth.removeCallbacks(null);
                    // The static count drops on every transition into DISCONNECTED from another
                    // state.
                    connect_num--;
                    state = BLUETOOTH_STATE.STATE_DISCONNECTED;
                    // The task controller is reinitialised before the handle is refreshed and
                    // closed and before the callback is told.
                    taskController.initialize();
                    fastBluetooth.writeLog("设备断开连接", device);
                    // The device cache is refreshed before close, so the next connection
                    // rediscovers services instead of reusing cached ones.
                    refreshDeviceCache();
                    try {
                        // Closing releases this handle; a later connect opens a fresh one in
                        // notifyConnectStart.
                        bluetoothGatt.close();
                    } catch (Exception e) {
                    }

                    fastBluetooth.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                try {
                                    callback.onDisconnect();
                                } catch (Exception e) {
                                }
                            }
                        }
                    });
                }
            } else if (newState == BluetoothProfile.STATE_CONNECTING) {//连接中
                // CONNECTING reports always overwrite the state, which makes connect refuse new
                // requests until another state arrives.
                state = BLUETOOTH_STATE.STATE_CONNECTING;
                fastBluetooth.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            try {
                                callback.onConnecting();
                            } catch (Exception e) {
                            }
                        }
                    }
                });
            }
        }

        /**
         * 发现服务
         */
        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, int status) {
            // The handle delivered with the event replaces the stored one before any lookups use
            // it.
            bluetoothGatt = gatt;
            fastBluetooth.writeLog("获取蓝牙服务  status: " + status, device);
            //蓝牙服务发现成功
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The full service list is reported before any filtering by UUID.
                fastBluetooth.runOnMainThread(() -> {
                    if (callback != null) {
                        try {
                            callback.getServicesDiscoveredList(gatt.getServices());
                        } catch (Exception e) {

                        }
                    }
                });

                // A blank service UUID skips the service and write characteristic lookups
                // entirely, and discovery still counts as successful below.
                if (!CustomTextUtils.isBlank(UUID_SERVICE)) {
                    UUID uuid_service = UUID.fromString(UUID_SERVICE);
                    service = gatt.getService(UUID.fromString(UUID_SERVICE));

                    // When the configured service is missing, the method returns without changing
                    // the state or removing the discovery timeout, so that timeout later reruns
                    // discovery or gives up.
                    if (service == null) {
                        fastBluetooth.writeLog("BluetoothGattService获取失败");
                        return;
                    }

                    fastBluetooth.runOnMainThread(() -> {
                        if (callback != null) {
                            try {
                                callback.getCharacteristicDiscoveredList(service.getCharacteristics());
                            } catch (Exception e) {
                            }
                        }
                    });

                    if (UUID_CHARACTERISTIC_WRITE != null) {
                        // WRITE_TYPE_DEFAULT asks for a write with response, which arrives in
                        // onCharacteristicWrite and cancels the write timeout.
                        writeCharacteristic = service.getCharacteristic(UUID.fromString(UUID_CHARACTERISTIC_WRITE));
                        writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);

                        fastBluetooth.runOnMainThread(() -> {
                            if (callback != null) {
                                try {
                                    callback.getDescriptorDiscoveredList(writeCharacteristic.getDescriptors());
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                }

                // Success is reported before the state changes and before notifications are set
                // up, so the callback may see this before connection().
                fastBluetooth.runOnMainThread(() -> {
                    if (callback != null) {
                        try {
                            callback.onServicesDiscoveredSuccess();
                        } catch (Exception e) {
                        }
                    }
                });

                // From here on isConnected and isServiceDiscovered both return true.
                state = BLUETOOTH_STATE.STATE_SERVICES_DISCOVERED;

                fastBluetooth.writeLog("获取蓝牙服务成功", device);
                fastBluetooth.removeCallbacks(discoverServicesTimeoutTask);

                // Without notifications to enable, setup ends now; otherwise the discovery counter
                // is reset only once a notification write is confirmed in onDescriptorWrite.
                if (!notificationEnable || UUID_CHARACTERISTIC_NOTIFICATION.size() == 0) {
                    discover_services_failed_count = 0;
                    fastBluetooth.removeCallbacks(discoverServicesTimeoutTask);
                    connection();
                } else {
                    // The confirmation count is cleared before the delayed setup so
                    // onDescriptorWrite counts only this round.
                    notificationSuccess = 0;
                    // Notification setup is delayed by 200 ms after discovery.
                    fastBluetooth.postDelayed(() -> {
                        // A false result, from a missing notify property, a descriptor write that
                        // did not start or an exception, tears the link down and reports the
                        // failure.
                        if (!setCharacteristicNotification(true)) {
                            disconnect();
                            fastBluetooth.runOnMainThread(() -> {
                                if (callback != null) {
                                    try {
                                        callback.onServicesDiscoveredError("开启通知失败");
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        }
                    }, 200);
                }

            }

        }

        /**
         * 端返回的数据
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            // The value is read once into data, so the log, the callback and the task controller
            // all see the same bytes.
            final byte[] data = characteristic.getValue();
            String log = "onCharacteristicChanged:" + characteristic.getUuid() + ",data:" + DigitalUtils.bytesToDecString(data) + " ,hex: " + DigitalUtils.bytesToHexString(data);
            fastBluetooth.writeLog(log, device);
            fastBluetooth.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        try {
                            callback.onCharacteristicChanged(characteristic.getUuid().toString(), data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            // Besides the callback, every notification payload also goes to the task controller;
            // this call runs on the thread delivering the GATT event, not through runOnMainThread.
            taskController.notifyTaskResult(data);
        }

        /**
         * 数据发送成功
         */
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, int status) {
            // Any completion cancels the pending write timeout, but only GATT_SUCCESS clears the
            // failure count, so earlier failures still count after a failed completion.
            fastBluetooth.removeCallbacks(writeCharacteristicDataTimeoutTask);
            if (status == BluetoothGatt.GATT_SUCCESS) write_characteristic_failed_count = 0;
            fastBluetooth.writeLog("onCharacteristicWrite:" + characteristic.getUuid() + ",data:" + Arrays.toString(characteristic.getValue()) + " ,hex: " + DigitalUtils.bytesToHexString(characteristic.getValue()), device);
            fastBluetooth.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        try {
                            callback.onCharacteristicWrite(characteristic.getValue());
                        } catch (Exception e) {
                        }
                    }
                }
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, int status) {
            fastBluetooth.writeLog("onCharacteristicRead:" + characteristic.getUuid() + ",data:" + Arrays.toString(characteristic.getValue()) + " ,hex: " + DigitalUtils.bytesToHexString(characteristic.getValue()), device);
            fastBluetooth.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        try {
                            callback.onCharacteristicRead(characteristic.getValue());
                        } catch (Exception e) {
                        }
                    }
                }
            });

        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, int status) {
            // Any descriptor completion cancels the descriptor write timeout, whatever its status.
            fastBluetooth.removeCallbacks(writeDescriptorDataTimeoutTask);
            fastBluetooth.writeLog("onDescriptorWrite:" + descriptor.getUuid() + ",data:" + Arrays.toString(descriptor.getValue()) + " ,hex: " + DigitalUtils.bytesToHexString(descriptor.getValue()), device);
            fastBluetooth.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        try {
                            callback.onDescriptorWrite(descriptor.getValue());
                        } catch (Exception e) {
                        }
                    }
                }
            });

            byte[] bytes = descriptor.getValue();

            // Only the enable value, bytes 1 then 0, as written by
            // enableCharacteristicNotification, counts toward setup; a disable write is forwarded
            // to the callback but not counted.
            if (bytes[0] == 1 && bytes[1] == 0) {
                // Confirmed notification setup ends the discovery stage, so its failure counter is
                // reset here rather than when the services arrived.
                discover_services_failed_count = 0;
                fastBluetooth.removeCallbacks(discoverServicesTimeoutTask);

                fastBluetooth.writeLog("Notification成功:", device);
                fastBluetooth.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            callback.onCharacteristicNotificationSuccess();
                        } catch (Exception e) {
                        }
                    }
                });

                // Each confirmed enable write adds one toward the size of the notification list.
                notificationSuccess += 1;
                // Example: with two notification UUIDs, the first confirmation makes the count 1
                // and nothing happens; the second makes it 2, equal to the list size, so
                // connection() runs once.
                if (notificationSuccess == UUID_CHARACTERISTIC_NOTIFICATION.size()) {
                    connection();
                }
            }
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, int status) {
            fastBluetooth.writeLog("onDescriptorRead:" + descriptor.getUuid() + ",data:" + Arrays.toString(descriptor.getValue()) + " ,hex: " + DigitalUtils.bytesToHexString(descriptor.getValue()), device);
            fastBluetooth.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        try {
                            callback.onDescriptorRead(descriptor.getValue());
                        } catch (Exception e) {
                        }
                    }
                }
            });
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            fastBluetooth.writeLog("onReliableWriteCompleted", device);
        }
    };


    //连接数量
    private static int connect_num = 0;

    /**
     * Number of links counted as connected across all controllers; it rises on each new CONNECTED
     * report and falls on each transition into DISCONNECTED.
     */
    public static int getCount() {
        return connect_num;
    }

    /**
     * Private, so instances come only from newInstance, which registers each one under its key.
     */
    private LiteBluetoothDeviceController() {
        fastBluetooth = FastBluetooth.getFastBluetooth();
        // The task controller is built with this controller, whose overriding
        // writeCharacteristic(byte[]), connect(Runnable) and isDisconnected let it send data and
        // reconnect.
        taskController = new BluetoothDeviceTaskController(this);
        UUID_CHARACTERISTIC_NOTIFICATION = new ArrayList<>();
        UUID_DESCRIPTOR = new ArrayList<>();
    }

    /**
     * Last step of setup, reached from onServicesDiscovered when no notifications are needed or
     * from onDescriptorWrite when the last one is confirmed; any exception here is swallowed.
     */
    private synchronized void connection() {
        try {
            fastBluetooth.writeLog("设备配置完成:", device);
            fastBluetooth.removeCallbacks(discoverServicesTimeoutTask);
            // The pending task runs inline while this controller's lock is held, so the
            // synchronized writes it makes re-enter the lock.
            if (connectTask != null) {
                // A MyRunnable first receives the write characteristic found during discovery;
                // this is how a write made before connecting gets its target.
                if (connectTask instanceof MyRunnable) {
                    ((MyRunnable) connectTask).setCharacteristic(writeCharacteristic);
                }
                connectTask.run();
            }

            // The handle passed to callback.connection is read when the posted runnable executes.
            fastBluetooth.runOnMainThread(() -> {
                if (callback != null) {
                    try {
                        callback.connection(bluetoothGatt);
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 连接设备，该方法不会阻塞，连接成功回调在 {@call: callback} 下
     */
    private synchronized void notifyConnectStart() {
        // Retries come back into this method, so the previous attempt's timeout is cancelled
        // before a new one is armed.
        try {
            fastBluetooth.removeCallbacks(connectTimeoutTask);
            if (device != null) {
                try {
                    // Any previous handle is closed before a new one is opened, so each retry
                    // starts from a fresh GATT object.
                    if (bluetoothGatt != null) bluetoothGatt.close();
                } catch (Exception e) {
                    e.getMessage();
                }
                // connectGatt returns at once; the outcome arrives in onConnectionStateChange on
                // bluetoothGattCallback, using the application context from BaseApp.
                bluetoothGatt = device.connectGatt(BaseApp.getApp(), autoConnect, bluetoothGattCallback);
                // Lists whatever services the new handle already holds, to the system log only.
                List<BluetoothGattService> serviceList = bluetoothGatt.getServices();
                for (BluetoothGattService s : serviceList) {
                    Log.e("hld==", "BluetoothGattService: " + s.getUuid().toString());
                    List<BluetoothGattCharacteristic> charList = s.getCharacteristics();
                    for (BluetoothGattCharacteristic c : charList) {
                        Log.i("hld==", "特征值id: " + c.getUuid().toString());
                    }
                }
                // The timeout shares connect_failed_count with failed state reports; below the
                // limit it reconnects at once, without the retry delay, and calls onConnectTimeout
                // directly rather than through runOnMainThread.
                connectTimeoutTask = new TimerTask() {
                    @Override
                    public void run() {
                        fastBluetooth.writeLog("连接失败:蓝牙连接超时", device);
                        connect_failed_count++;
                        if (connect_failed_count < getConnectRetry()) {
                            notifyConnectStart();
                            if (callback != null) {
                                try {
                                    callback.onConnectTimeout();
                                } catch (Exception e) {
                                    e.getMessage();
                                }
                            }
                        } else {//连接失败
                            // The counter resets on giving up, so a later connect starts with a
                            // full retry budget.
                            connect_failed_count = 0;
                            disconnect();
                            // disconnect only calls gatt.disconnect when the state is not
                            // DISCONNECTED, so a link that never connected is closed here instead.
                            if (state == BLUETOOTH_STATE.STATE_DISCONNECTED && bluetoothGatt != null) {
                                bluetoothGatt.close();
                            }
                            fastBluetooth.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        try {
                                            callback.onConnectError("连接失败:连接超时");
                                        } catch (Exception e) {
                                            e.getMessage();
                                        }
                                    }
                                }
                            });
                        }
                    }
                };

                // Each attempt gets a full connectTimeout, 10 000 ms by default; a device that
                // never answers times out at 10 s and 20 s with a retry each time, and is
                // abandoned at 30 s.
                fastBluetooth.postDelayed(connectTimeoutTask, this.getConnectTimeout());
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * 开始发现服务
     */
    private synchronized void notifyDiscoverServicesStart() {
        // Any earlier discovery timeout is cancelled so only one is pending at a time.
        try {
            fastBluetooth.removeCallbacks(discoverServicesTimeoutTask);
            // The result comes back in onServicesDiscovered; the timeout below is armed after the
            // request is made.
            bluetoothGatt.discoverServices();

            discoverServicesTimeoutTask = new TimerTask() {
                @Override
                public void run() {
                    fastBluetooth.writeLog("连接失败:蓝牙发现服务超时", device);
                    discover_services_failed_count++;

                    // With the defaults, timeouts at 5 s and 10 s rerun discovery and call
                    // onServicesDiscoverTimeout directly; the third, at 15 s, disconnects and
                    // reports onServicesDiscoveredError.
                    if (discover_services_failed_count < getDiscoverServicesRetry()) {
                        notifyDiscoverServicesStart();
                        if (callback != null) {
                            try {
                                callback.onServicesDiscoverTimeout();
                            } catch (Exception e) {
                            }
                        }
                    } else {//连接失败
                        discover_services_failed_count = 0;
                        disconnect();
                        fastBluetooth.runOnMainThread(() -> {
                            if (callback != null) {
                                try {
                                    callback.onServicesDiscoveredError("BluetoothGattService获取失败");
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                }
            };

            fastBluetooth.postDelayed(discoverServicesTimeoutTask, this.getDiscoverServicesTimeout());
        } catch (Exception e) {
        }
    }

    /**
     * 写数据到蓝牙模块
     */
    private synchronized void notifyWriteCharacteristicStart(final BluetoothGattCharacteristic characteristic, final byte[] data) {
        // Retries re-enter here with the same bytes, so the previous write timeout is cancelled
        // first.
        try {
            fastBluetooth.removeCallbacks(writeCharacteristicDataTimeoutTask);
            // The value is stored on the characteristic object itself, and onCharacteristicWrite
            // later reads it back from that object for logging and the callback.
            characteristic.setValue(data);

            String log = "writeCharacteristic发送数据:" + characteristic.getUuid() + ",data:" + Arrays.toString(characteristic.getValue()) + " ,hex: " + DigitalUtils.bytesToHexString(data);
            fastBluetooth.writeLog(log, device);
            // false means the write could not be started; completion of a started write is
            // reported separately in onCharacteristicWrite.
            boolean isSuccess = bluetoothGatt.writeCharacteristic(characteristic);
            if (!isSuccess) {
                log = "writeCharacteristic发生错误:Initiated Exception Occurred";
                fastBluetooth.writeLog(log);
                write_characteristic_failed_count++;

                // Example with a limit of 3: a first refused start makes the count 1 and the
                // timeout below is still armed; only once the count reaches 3 does it disconnect
                // and report without arming one.
                if (write_characteristic_failed_count >= this.getWriteRetry()) {
                    disconnect();
                    fastBluetooth.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                try {
                                    callback.onCharacteristicWriteError("数据发送失败", data);
                                } catch (Exception e) {
                                }
                            }
                        }
                    });
                    return;
                }
            }

            // Refused starts and timeouts add to the same counter, and onCharacteristicWrite
            // clears it only on GATT_SUCCESS.
            writeCharacteristicDataTimeoutTask = new TimerTask() {
                @Override
                public void run() {
                    fastBluetooth.writeLog("writeCharacteristic发生错误:数据发送超时", device);
                    write_characteristic_failed_count++;
                    // With the defaults, no reply within 5000 ms makes the count 1, the same bytes
                    // are resent after 100 ms and onCharacteristicWriteTimeout follows; the third
                    // miss disconnects and reports onCharacteristicWriteError.
                    if (write_characteristic_failed_count < getWriteRetry()) {
                        fastBluetooth.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                notifyWriteCharacteristicStart(characteristic, data);
                                if (callback != null) {
                                    try {
                                        callback.onCharacteristicWriteTimeout(data);
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }, getWriteRetryWriteTime());
                    } else {//连接失败
                        // The counter resets on giving up, so writes after a reconnect start with
                        // a full retry budget.
                        write_characteristic_failed_count = 0;
                        disconnect();
                        fastBluetooth.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    try {
                                        callback.onCharacteristicWriteError("数据发送失败", data);
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        });
                    }
                }
            };

            // Each attempt gets its own writeDataTimeout, 5000 ms by default.
            fastBluetooth.postDelayed(writeCharacteristicDataTimeoutTask, this.getWriteDataTimeout());
        } catch (Exception e) {
        }
    }

    /**
     * 写数据到蓝牙模块
     */
    private synchronized void notifyWriteDescriptorStart(final BluetoothGattDescriptor descriptor, final byte[] data) {
        // Same retry scheme as the characteristic write, but with its own counter and timeout, and
        // the same writeRetry limit and delays.
        try {
            fastBluetooth.removeCallbacks(writeDescriptorDataTimeoutTask);
            descriptor.setValue(data);
            String log = "writeDescriptor发送数据:" + descriptor.getUuid() + ",data:" + Arrays.toString(descriptor.getValue()) + " ,hex: " + DigitalUtils.bytesToHexString(data);
            fastBluetooth.writeLog(log, device);
            // false means the descriptor write could not be started; completion arrives in
            // onDescriptorWrite, which cancels the timeout armed below.
            boolean isSuccess = bluetoothGatt.writeDescriptor(descriptor);
            if (!isSuccess) {
                log = "writeDescriptor发生错误:Initiated Exception Occurred";
                fastBluetooth.writeLog(log);
                write_descriptor_failed_count++;
                // Once refused starts and timeouts together reach the write retry limit, the link
                // is dropped and onDescriptorWriteError is reported with the data.
                if (write_descriptor_failed_count >= this.getWriteRetry()) {
                    disconnect();
                    fastBluetooth.runOnMainThread(() -> {
                        if (callback != null) {
                            try {
                                callback.onDescriptorWriteError("数据发送失败", data);
                            } catch (Exception e) {
                            }
                        }
                    });
                    return;
                }
            }

            // A timeout resends the same descriptor value after getWriteRetryWriteTime until the
            // shared counter reaches the limit.
            writeDescriptorDataTimeoutTask = new TimerTask() {
                @Override
                public void run() {
                    fastBluetooth.writeLog("writeDescriptor发送数据:数据发送超时", device);
                    write_descriptor_failed_count++;
                    if (write_descriptor_failed_count < getWriteRetry()) {
                        fastBluetooth.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                notifyWriteDescriptorStart(descriptor, data);
                                if (callback != null) {
                                    try {
                                        callback.onDescriptorWriteTimeout(data);
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }, getWriteRetryWriteTime());
                    } else {//连接失败
                        write_descriptor_failed_count = 0;
                        disconnect();
                        fastBluetooth.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    try {
                                        callback.onDescriptorWriteError("数据发送失败", data);
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        });
                    }
                }
            };

            fastBluetooth.postDelayed(writeDescriptorDataTimeoutTask, this.getWriteDataTimeout());
        } catch (Exception e) {
        }
    }

    /**
     * Returns true only when every configured characteristic accepted the notification change, or
     * when the list is null.
     */
    private boolean setCharacteristicNotification(boolean enable) {
        try {
            if (UUID_CHARACTERISTIC_NOTIFICATION != null) {
                // The confirmation count is reset before any writes, so onDescriptorWrite compares
                // against this round only.
                notificationSuccess = 0;
                for (int index = 0; index < UUID_CHARACTERISTIC_NOTIFICATION.size(); index++) {
                    UUID CHARACTERISTIC_NOTIFICATION = UUID.fromString(UUID_CHARACTERISTIC_NOTIFICATION.get(index));
                    // Looks characteristics up in the service found during discovery, so it needs
                    // discovery to have found the configured service.
                    BluetoothGattCharacteristic characteristicNotification = service.getCharacteristic(CHARACTERISTIC_NOTIFICATION);
                    characteristicNotification.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                    // Descriptors are paired by index: entry i of UUID_DESCRIPTOR belongs to entry
                    // i of UUID_CHARACTERISTIC_NOTIFICATION.
                    BluetoothGattDescriptor descriptor1 = characteristicNotification.getDescriptor(UUID.fromString(UUID_DESCRIPTOR.get(index)));
                    // Stops at the first characteristic that fails; earlier ones keep whatever
                    // change was already sent.
                    if (!enableCharacteristicNotification(characteristicNotification, descriptor1, enable)) {
                        return false;
                    }
                    // Blocks the calling thread for 200 ms between descriptor writes, so the
                    // writes are spaced out rather than sent back to back.
                    Thread.sleep(200);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * 获取 key 对应的实例，不存在时创建
     *
     * @param key controller key
     */
    public static LiteBluetoothDeviceController newInstance(@NonNull String key) {
        // Looks up first, so two calls with the same key return the same controller with its
        // state; the key is stored so deleteInstance can remove the entry.
        LiteBluetoothDeviceController controller = getInstance(key);
        if (controller == null) {
            controller = new LiteBluetoothDeviceController();
            controller.key = key;
            controllers.put(key, controller);
        }
        return controller;
    }

    public static LiteBluetoothDeviceController getInstance(@NonNull String key) {
        return controllers.get(key);
    }

    /**
     * Unbinds before removing, so the controller's callback is cleared and its link disconnected
     * before it leaves the registry.
     */
    public static void deleteInstance(LiteBluetoothDeviceController controller) {
        if (controller != null) {
            controller.unbind();
            controllers.remove(controller.getKey());
        }
    }

    /**
     * Static registry shared by all callers; entries stay until deleteInstance removes them.
     */
    private static HashMap<String, LiteBluetoothDeviceController> controllers = new HashMap<>();
    /**
     * Registry key of this controller, set once by newInstance.
     */
    private String key;

    public String getKey() {
        return key;
    }

    /***  ================================= public method ======================================= ***/

    /**
     * 获取当前连接状态
     */
    public BLUETOOTH_STATE getConnectionState() {
        return state;
    }

    /**
     * 外层调用方法，心跳包等数据传输无需写入Task指令
     *
     * @param characteristic 蓝牙gatt通道
     * @param data           数据
     */
    public synchronized void writeCharacteristic(BluetoothGattCharacteristic characteristic, final byte[] data) {
        String message = null;
        // While not connected, the write is deferred: a MyRunnable replaces any earlier pending
        // connectTask and a connect starts; on this path the passed characteristic is not used.
        if (!isConnected()) {
            Logger.d("writeCharacteristic发生错误：蓝牙未连接，正在连接...");
            connectTask = new MyRunnable() {
                @Override
                public void run() {
                    connectTask = null;
                    // Clearing connectTask first means a later connection() will not resend these
                    // bytes; the characteristic comes from connection(), which sets it just before
                    // running this.
                    writeCharacteristic(getCharacteristic(), data);
                }
            };

            connect();
            return;
        }

        // Checks run in order, so a null characteristic is reported even when the adapter is off.
        if (characteristic == null) {
            message = "writeCharacteristic发生错误:BluetoothGattCharacteristic为空";
        } else if (data == null) {
            message = "writeCharacteristic发生错误:data为空";
        } else if (!fastBluetooth.isBluetoothEnabled()) {
            // With the adapter off, enabling is requested and the write is parked in
            // enableBluetoothTask; update() runs it on STATE_ON, and a later connect or a
            // CONNECTED report drops it.
            Logger.d("writeCharacteristic发生错误：蓝牙未开启，正在启动...");
            fastBluetooth.enableBluetoothIfDisabled();
            enableBluetoothTask = new Runnable() {
                @Override
                public void run() {
                    enableBluetoothTask = null;
                    writeCharacteristic(characteristic, data);
                }
            };

            return;
        }

        // Invalid input cancels any pending write timeout and is reported through
        // onCharacteristicWriteError together with the data.
        if (!CustomTextUtils.isBlank(message)) {
            fastBluetooth.removeCallbacks(writeCharacteristicDataTimeoutTask);
            fastBluetooth.writeLog(message, device);

            final String finalMessage = message;
            fastBluetooth.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        try {
                            callback.onCharacteristicWriteError(finalMessage, data);
                        } catch (Exception e) {
                        }
                    }
                }
            });

        } else {
            notifyWriteCharacteristicStart(characteristic, data);
        }
    }

    /**
     * 外层调用方法，心跳包等数据传输无需写入Task指令
     *
     * @param data 数据
     */
    @Override
    public synchronized void writeCharacteristic(final byte[] data) {
        // Uses the write characteristic found during discovery; if it is still null while
        // connected, the two-argument form reports an error, and while disconnected the write is
        // deferred.
        writeCharacteristic(writeCharacteristic, data);
    }

    /**
     * 外层调用方法，心跳包等数据传输无需写入Task指令
     *
     * @param descriptor 蓝牙gatt通道
     * @param data       数据
     */
    public synchronized void writeDescriptor(final BluetoothGattDescriptor descriptor, final byte[] data) {
        String message = null;
        // Unlike writeCharacteristic, a write made while disconnected is not kept: only a connect
        // is started and these bytes are not sent.
        if (!isConnected()) {
            Logger.d("writeCharacteristic发生错误：蓝牙未连接，正在连接...");
            connect();
            return;
        }

        if (descriptor == null) {
            message = "writeCharacteristic发生错误:BluetoothGattCharacteristic为空";
        } else if (data == null) {
            message = "writeCharacteristic发生错误:data为空";
        } else if (!fastBluetooth.isBluetoothEnabled()) {
            Logger.d("writeCharacteristic发生错误：蓝牙未开启，正在启动...");
            fastBluetooth.enableBluetoothIfDisabled();
            // With the adapter off, the write is parked and resumed by update() once the adapter
            // reports STATE_ON.
            enableBluetoothTask = new Runnable() {
                @Override
                public void run() {
                    enableBluetoothTask = null;
                    writeDescriptor(descriptor, data);
                }
            };
            return;
        }

        // Invalid input cancels any pending descriptor timeout and is reported through
        // onDescriptorWriteError together with the data.
        if (!CustomTextUtils.isBlank(message)) {
            fastBluetooth.removeCallbacks(writeDescriptorDataTimeoutTask);
            fastBluetooth.writeLog(message, device);
            final String finalMessage = message;
            fastBluetooth.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        try {
                            callback.onDescriptorWriteError(finalMessage, data);
                        } catch (Exception e) {
                        }
                    }
                }
            });
        } else {
            notifyWriteDescriptorStart(descriptor, data);
        }
    }

    /**
     * 连接
     *
     * @param address 设备 mac 地址
     */
    public synchronized void connect(@NonNull String address, @NonNull Activity activity) {
        // checkBluetoothAddress accepts only colon-separated upper-case hex, so a lower-case
        // address is rejected; this is logged only, and the callback is not told.
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            Logger.e("mac地址格式错误：" + address);
            return;
        }

        // Uses the autoConnect and notificationEnable flags remembered from the last connect.
        BluetoothDevice device = fastBluetooth.getBluetoothAdapter().getRemoteDevice(address);
        connect(device, autoConnect, notificationEnable, activity);
    }

    /**
     * 连接
     *
     * @param address 设备 mac 地址
     */
    public synchronized void connect(@NonNull String address, @NonNull Fragment fragment) {
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            Logger.e("mac地址格式错误：" + address);
            return;
        }

        BluetoothDevice device = fastBluetooth.getBluetoothAdapter().getRemoteDevice(address);
        connect(device, autoConnect, notificationEnable, fragment);
    }

    /**
     * 连接
     *
     * @param address 设备 mac 地址
     */
    public synchronized void connect(@NonNull String address, @NonNull LiteBluetoothGattCallback callback) {
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            Logger.e("mac地址格式错误：" + address);
            return;
        }

        BluetoothDevice device = fastBluetooth.getBluetoothAdapter().getRemoteDevice(address);
        connect(device, autoConnect, notificationEnable, callback);
    }

    /**
     * 连接
     */
    public synchronized void connect(@NonNull BluetoothDevice device, @NonNull Activity activity) {
        connect(device, autoConnect, notificationEnable, activity);
    }

    /**
     * 连接
     */
    public synchronized void connect(@NonNull BluetoothDevice device, @NonNull Fragment fragment) {
        connect(device, autoConnect, notificationEnable, fragment);
    }

    /**
     * 连接
     */
    public synchronized void connect(@NonNull BluetoothDevice device, @NonNull LiteBluetoothGattCallback callback) {
        connect(device, autoConnect, notificationEnable, callback);
    }

    /**
     * 连接
     */
    public synchronized void connect(@NonNull Activity activity) {
        // Connects to the device remembered from an earlier connect or setDevice; if there is
        // none, connect reports the empty-device error.
        connect(device, autoConnect, notificationEnable, activity);
    }

    /**
     * 连接
     */
    public synchronized void connect(@NonNull Fragment fragment) {
        connect(device, autoConnect, notificationEnable, fragment);
    }

    /**
     * 连接
     */
    public synchronized void connect(@NonNull LiteBluetoothGattCallback callback) {
        connect(device, autoConnect, notificationEnable, callback);
    }

    /**
     * 用于gatt连接时触发事件
     * 注意这里没阻塞
     *
     * @param connectTask 连接配置完成后执行的任务
     */
    @Override
    public synchronized void connect(Runnable connectTask) {
        // The connect starts first and the task is stored afterwards; connection() takes the same
        // lock, so it cannot run before this returns and still finds the task. The task is stored
        // even when connect refuses.
        connect(device, autoConnect, notificationEnable, callback);
        this.connectTask = connectTask;
    }

    /**
     * 连接
     */
    public synchronized void connect() {
        // Reuses the stored device, flags and callback, which is how deferred writes reconnect.
        connect(device, autoConnect, notificationEnable, callback);
    }

    public synchronized boolean connect(BluetoothDevice device, boolean autoConnect, boolean notificationEnable, Activity activity) {
        // The callback is looked up for the activity through BluetoothInjectController; if that
        // yields null, the core connect keeps the current callback.
        return connect(device, autoConnect, notificationEnable, (LiteBluetoothGattCallback) BluetoothInjectController.getController().getCallBack(activity, LiteBluetoothGattCallback.class));
    }

    public synchronized boolean connect(BluetoothDevice device, boolean autoConnect, boolean notificationEnable, Fragment fragment) {
        return connect(device, autoConnect, notificationEnable, (LiteBluetoothGattCallback) BluetoothInjectController.getController().getCallBack(fragment, LiteBluetoothGattCallback.class));
    }

    public synchronized boolean connect(BluetoothDevice device, boolean autoConnect, boolean notificationEnable, LiteBluetoothGattCallback callback) {
        String message = null;
        // Any parked enable-and-retry request is dropped, so only the latest connect request
        // resumes when the adapter turns on.
        enableBluetoothTask = null;
        // A null device leaves the stored device unchanged, and the request is then rejected below
        // as an empty device.
        if (device != null) {
            this.device = device;
        }

        this.autoConnect = autoConnect;
        // Notifications are set up only when requested, a service UUID is set and at least one
        // notification UUID is configured; otherwise discovery goes straight to connection().
        this.notificationEnable = notificationEnable && !CustomTextUtils.isBlank(UUID_SERVICE) && UUID_CHARACTERISTIC_NOTIFICATION.size() != 0;

        // A null callback keeps the existing one, so the parameterless overloads reuse it.
        if (callback != null) {
            this.callback = callback;
        }

        // Checks run in order and the first match wins; for example, while CONNECTING the request
        // fails with the connecting message even if the cap is reached as well. The cap refuses a
        // new link once the static count reaches GATT_MAX_PHY_CHANNEL.
        if (fastBluetooth.getBluetoothAdapter() == null) {
            message = "不支持蓝牙";
        } else if (!fastBluetooth.isBluetoothSupported()) {
            message = "连接失败:手机不支持蓝牙4.0";
        } else if (device == null) {
            message = "连接失败:连接设备为空";
        } else if (isConnecting()) {
            message = "连接失败:蓝牙连接中";
        } else if (isConnected()) {
            message = "连接失败:蓝牙已连接";
        } else if (getCount() >= GATT_MAX_PHY_CHANNEL) {
            message = "连接失败：已到达最大连接数";
        }

        // Failures are logged and reported through onConnectError on the callback passed in, so a
        // null argument means no report even when a stored callback exists.
        if (!CustomTextUtils.isBlank(message)) {
            fastBluetooth.writeLog(message, device);
            final String finalMessage = message;
            fastBluetooth.runOnMainThread(new Runnable() {
                public void run() {
                    if (callback != null) {
                        try {
                            callback.onConnectError(finalMessage);
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                }
            });

            // This is the only path that returns false; a request parked for the adapter still
            // returns true.
            return false;
        } else if (!fastBluetooth.isBluetoothEnabled()) {
            Logger.d("连接蓝牙：蓝牙未开启，正在启动...");
            fastBluetooth.enableBluetoothIfDisabled();
            // The parked request runs from update() on STATE_ON and calls back into this method,
            // which clears enableBluetoothTask at its start.
            enableBluetoothTask = new Runnable() {
                @Override
                public void run() {
                    connect(device, autoConnect, notificationEnable, callback);
                }
            };
        } else {
            fastBluetooth.writeLog("连接设备", device);
            // Only starts the attempt; the outcome arrives asynchronously in the GATT callback.
            notifyConnectStart();
        }

        return true;
    }

    /**
     * Timeouts are cancelled first so none of them fires after a deliberate disconnect.
     */
    public synchronized void disconnect() {
        try {
            // This controller's pending timeouts are cleared first, so none of them fires after a
            // deliberate disconnect.
            fastBluetooth.removeCallbacks(connectTimeoutTask);
            fastBluetooth.removeCallbacks(discoverServicesTimeoutTask);
            fastBluetooth.removeCallbacks(writeCharacteristicDataTimeoutTask);
            fastBluetooth.removeCallbacks(writeDescriptorDataTimeoutTask);
            // Only a link not already DISCONNECTED is asked to disconnect; the state change, count
            // decrement, task reset and close happen later in onConnectionStateChange.
            if ((bluetoothGatt != null) && getBluetoothState() != BLUETOOTH_STATE.STATE_DISCONNECTED) {
                fastBluetooth.writeLog("断开连接", device);
                bluetoothGatt.disconnect();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * The callback is cleared first, so the onDisconnect that follows is not delivered; the task
     * controller is then reset and the link disconnected.
     */
    public void exit() {
        callback = null;
        taskController.initialize();
        disconnect();
    }

    /**
     * Returns whether the request started; the value arrives in onReadRemoteRssi.
     */
    public synchronized boolean readRemoteRssi() {
        if (bluetoothGatt != null) {
            return bluetoothGatt.readRemoteRssi();
        } else {
            return false;
        }
    }

    /**
     * Needs a handle from a prior connect; the value arrives in onCharacteristicRead.
     */
    public synchronized boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        return bluetoothGatt.readCharacteristic(characteristic);
    }

    /**
     * Needs a handle from a prior connect; the value arrives in onDescriptorRead.
     */
    public synchronized boolean readDescriptor(BluetoothGattDescriptor descriptor) {
        return bluetoothGatt.readDescriptor(descriptor);
    }

    public synchronized boolean enableCharacteristicNotification(BluetoothGattCharacteristic characteristic, BluetoothGattDescriptor descriptor, boolean enable) {
        try {
            if (characteristic != null) {
                final int charaProp = characteristic.getProperties();
                // Only characteristics with PROPERTY_NOTIFY are handled; others are logged and
                // give false.
                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                    // Turns local delivery of notifications on or off; the descriptor write below
                    // carries the change to the remote device.
                    bluetoothGatt.setCharacteristicNotification(characteristic, enable);
                    // Without a descriptor, the characteristic's first descriptor is used; an
                    // empty list throws, and the catch returns false.
                    if (descriptor == null) {
                        List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();
                        descriptor = descriptors.get(0);
                    }

                    if (descriptor != null) {
                        if (enable) {
                            fastBluetooth.writeLog("开启通知 readCharacteristic", device);
                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        } else {
                            fastBluetooth.writeLog("关闭通知 readCharacteristic", device);
                            descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                        }

                        // Returns whether the write started; confirmation arrives in
                        // onDescriptorWrite, where an enable value counts toward setup.
                        return bluetoothGatt.writeDescriptor(descriptor);
                    } else {
                        Logger.e("descriptor为空");
                        // Returns true with only the local notification setting changed.
                        return true;
                    }
                } else {
                    fastBluetooth.writeLog("开启通知失败：该通道无内容读取 uuid:" + characteristic.getUuid(), device);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached for a null characteristic, a missing notify property or any exception.
        return false;
    }

    /**
     * Re-resolves the service and write characteristic from the current handle before enabling or
     * disabling every configured notification, so it needs discovered services and both UUIDs set.
     */
    public synchronized boolean enableNotification(boolean enable) {
        service = bluetoothGatt.getService(UUID.fromString(UUID_SERVICE));
        writeCharacteristic = service.getCharacteristic(UUID.fromString(UUID_CHARACTERISTIC_WRITE));
        writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        return setCharacteristicNotification(enable);
    }

    /**
     * 刷新设备缓存
     */
    public synchronized boolean refreshDeviceCache() {
        try {
            // refresh is looked up by reflection because it is not in BluetoothGatt's public API;
            // any failure, such as a missing method or a null handle, is logged and yields false.
            Method localMethod = BluetoothGatt.class.getMethod("refresh");
            if (localMethod != null) {
                // The method's own boolean result is passed back to the caller.
                boolean b = (Boolean) localMethod.invoke(bluetoothGatt);
                String log = "刷新设备缓存";
                fastBluetooth.writeLog(log, device);
                return b;
            }
        } catch (Exception e) {
            String log = "刷新设备时出现错误";
            fastBluetooth.writeLog(log + " device", device);
        }

        return false;
    }

    /**
     * 设置回调
     *
     * @param callback 回调对象
     */
    public synchronized void setCallback(@NonNull LiteBluetoothGattCallback callback) {
        this.callback = callback;
    }

    public synchronized void setCallback(@NonNull Fragment fragment) {
        // If BluetoothInjectController returns null, the callback is cleared, whereas connect
        // keeps the old one in that case.
        this.callback = (LiteBluetoothGattCallback) BluetoothInjectController.getController().getCallBack(fragment, LiteBluetoothGattCallback.class);
    }

    public synchronized void setCallback(@NonNull Activity activity) {
        this.callback = (LiteBluetoothGattCallback) BluetoothInjectController.getController().getCallBack(activity, LiteBluetoothGattCallback.class);
    }

    /***  ================================= get method ======================================= ***/

    /**
     * 获取当前操作的蓝牙状态
     *
     * @return 当前蓝牙状态
     */
    public BLUETOOTH_STATE getBluetoothState() {
        return state;
    }

    /**
     * 蓝牙外设
     */
    public BluetoothDevice getDevice() {
        return device;
    }

    /**
     * 获取已连接的蓝牙对象
     */
    public BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }

    /**
     * 获取BluetoothGattCharacteristic
     */
    public BluetoothGattCharacteristic getBluetoothGattCharacteristic(String UUID) {
        // Searches the service found during discovery, so it returns null before a successful
        // discovery.
        return getBluetoothGattCharacteristic(service, UUID);
    }

    /**
     * 获取BluetoothGattCharacteristic
     */
    public BluetoothGattCharacteristic getBluetoothGattCharacteristic(BluetoothGattService service, String UUID) {
        if (service != null && !CustomTextUtils.isBlank(UUID)) {
            List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                // UUID.toString() gives lower-case hex and equals is case-sensitive, so the UUID
                // must be passed in lower case; the upper-case form of a present UUID returns
                // null.
                if (characteristic.getUuid().toString().equals(UUID)) {
                    return characteristic;
                }
            }
        }

        return null;
    }

    /**
     * 获取BluetoothGattDescriptor
     */
    public BluetoothGattDescriptor getBluetoothGattDescriptor(BluetoothGattCharacteristic characteristic, String UUID) {
        // Returns null when this controller has no discovered service or the UUID is blank;
        // otherwise it matches by lower-case UUID string, as for characteristics.
        if (service != null && !CustomTextUtils.isBlank(UUID)) {
            List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();
            for (BluetoothGattDescriptor descriptor : descriptors) {
                if (descriptor.getUuid().toString().equals(UUID)) {
                    return descriptor;
                }
            }
        }

        return null;
    }

    /**
     * 是否连接status状态还是断线状态
     *
     * @return true or false
     */
    @Override
    public boolean isDisconnected() {
        // True only for DISCONNECTED; CONNECTING and the discovered state both count as not
        // disconnected.
        return state == BLUETOOTH_STATE.STATE_DISCONNECTED;
    }

    /**
     * 是否连接status连接中
     *
     * @return true or false
     */
    public boolean isConnecting() {
        return state == BLUETOOTH_STATE.STATE_CONNECTING;
    }

    /**
     * 是否连接status状态还是连接状态
     *
     * @return true or false
     */
    public boolean isConnected() {
        // CONNECTED and SERVICES_DISCOVERED both count, so writes and connect's checks treat a
        // link still in setup as connected.
        return state == BLUETOOTH_STATE.STATE_CONNECTED || state == BLUETOOTH_STATE.STATE_SERVICES_DISCOVERED;
    }

    /**
     * 是否连接status状连接中或者已连接状态
     *
     * @return true or false
     */
    public boolean isConnectingOrConnected() {
        return state == BLUETOOTH_STATE.STATE_CONNECTING || state == BLUETOOTH_STATE.STATE_CONNECTED || state == BLUETOOTH_STATE.STATE_SERVICES_DISCOVERED;
    }

    /**
     * 是否正在扫描蓝牙设备
     *
     * @return true or false
     */
    public boolean isInScanning() {
        return state == BLUETOOTH_STATE.STATE_SCANNING;
    }

    /**
     * 是否发现服务
     *
     * @return true or false
     */
    public boolean isServiceDiscovered() {
        return state == BLUETOOTH_STATE.STATE_SERVICES_DISCOVERED;
    }

    /**
     * These getters are read each time a timeout or retry is scheduled, so setter changes affect
     * only later scheduling.
     */
    public long getConnectTimeout() {
        return connectTimeout;
    }

    public int getConnectRetry() {
        return connectRetry;
    }

    public int getConnectRetryWriteTime() {
        return connectRetryWriteTime;
    }

    public long getDiscoverServicesTimeout() {
        return discoverServicesTimeout;
    }

    public int getDiscoverServicesRetry() {
        return discoverServicesRetry;
    }

    public int getDiscoverServicesRetryWriteTime() {
        return discoverServicesRetryWriteTime;
    }

    public long getWriteDataTimeout() {
        return writeDataTimeout;
    }

    public int getWriteRetry() {
        return writeRetry;
    }

    public int getWriteRetryWriteTime() {
        return writeRetryWriteTime;
    }

    /***  ================================= set method ======================================= ***/


    public void setDevice(String address) {
        // Invalid addresses are logged and the current device is kept.
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            Logger.e("mac地址格式错误：" + address);
            return;
        }

        // Only replaces the target; an existing link stays on the old device until it is
        // disconnected and connect is called again.
        this.device = fastBluetooth.getBluetoothAdapter().getRemoteDevice(address);
    }

    public void setDevice(BluetoothDevice mDevice) {
        this.device = mDevice;
    }

    /**
     * Non-positive values are ignored and the previous timeout is kept.
     */
    protected void setConnectTimeout(long connectTimeout) {
        if (connectTimeout > 0) {
            this.connectTimeout = connectTimeout;
        }
    }

    /**
     * The limit is compared as count < limit after each failure, so 1 or 0 means no retry: the
     * first failure reports onConnectError.
     */
    public void setConnectRetry(int connectRetry) {
        this.connectRetry = connectRetry;
    }

    public void setConnectRetryWriteTime(int connectRetryWriteTime) {
        this.connectRetryWriteTime = connectRetryWriteTime;
    }

    protected void setDiscoverServicesTimeout(long discoverServicesTimeout) {
        if (discoverServicesTimeout > 0) {
            this.discoverServicesTimeout = discoverServicesTimeout;
        }
    }

    public void setDiscoverServicesRetry(int discoverServicesRetry) {
        this.discoverServicesRetry = discoverServicesRetry;
    }

    public void setDiscoverServicesRetryWriteTime(int discoverServicesRetryWriteTime) {
        this.discoverServicesRetryWriteTime = discoverServicesRetryWriteTime;
    }

    /**
     * No check here: the value is passed straight to postDelayed as the write timeout.
     */
    public void setWriteDataTimeout(long writeDataTimeout) {
        this.writeDataTimeout = writeDataTimeout;
    }

    public void setWriteRetry(int writeRetry) {
        this.writeRetry = writeRetry;
    }

    public void setWriteRetryWriteTime(int writeRetryWriteTime) {
        this.writeRetryWriteTime = writeRetryWriteTime;
    }

    /**
     * Takes effect at the next connect, which recomputes notificationEnable, and at the next
     * discovery.
     */
    public void setUuid(@NonNull String UUID_SERVICE) {
        this.UUID_SERVICE = UUID_SERVICE;
    }

    public void setUuid(@NonNull String UUID_SERVICE, @NonNull String UUID_CHARACTERISTIC_WRITE) {
        this.UUID_SERVICE = UUID_SERVICE;
        this.UUID_CHARACTERISTIC_WRITE = UUID_CHARACTERISTIC_WRITE;
    }

    /**
     * Sets fixed service and write UUIDs and uses the same characteristic UUID for notifications,
     * so one characteristic both takes writes and sends notifications.
     */
    public void setCc2341Uuid() {
        setUuid("0000fff0-0000-1000-8000-00805f9b34fb", "0000fff1-0000-1000-8000-00805f9b34fb");
        setNotificationUuid("0000fff1-0000-1000-8000-00805f9b34fb");
    }

    /**
     * The lists are stored as given and must be the same length because
     * setCharacteristicNotification pairs them by index; unequal lengths throw before anything
     * changes.
     */
    public void setNotificationUuid(@NonNull List<String> UUID_CHARACTERISTIC_NOTIFICATION, @NonNull List<String> UUID_DESCRIPTOR) {
        if (UUID_CHARACTERISTIC_NOTIFICATION.size() != UUID_DESCRIPTOR.size()) {
            throw new RuntimeException("长度不一致");
        }

        this.UUID_CHARACTERISTIC_NOTIFICATION = UUID_CHARACTERISTIC_NOTIFICATION;
        this.UUID_DESCRIPTOR = UUID_DESCRIPTOR;
    }

    /**
     * Each notification characteristic gets the same fixed descriptor UUID, so the two lists
     * always end up the same length.
     */
    public void setNotificationUuid(@NonNull List<String> UUID_CHARACTERISTIC_NOTIFICATION) {
        this.UUID_CHARACTERISTIC_NOTIFICATION = UUID_CHARACTERISTIC_NOTIFICATION;
        this.UUID_DESCRIPTOR = new ArrayList<>();
        for (String temp : UUID_CHARACTERISTIC_NOTIFICATION) {
            this.UUID_DESCRIPTOR.add("00002902-0000-1000-8000-00805f9b34fb");
        }
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the varargs array.
     */
    public void setNotificationUuid(@NonNull String... UUID_CHARACTERISTIC_NOTIFICATION) {
        this.UUID_CHARACTERISTIC_NOTIFICATION = Arrays.asList(UUID_CHARACTERISTIC_NOTIFICATION);
        this.UUID_DESCRIPTOR = new ArrayList<>();
        for (String temp : UUID_CHARACTERISTIC_NOTIFICATION) {
            this.UUID_DESCRIPTOR.add("00002902-0000-1000-8000-00805f9b34fb");
        }
    }


    /***  ================================= 任务队列绑定 ======================================= ***/

    /**
     * 添加一条任务
     */
    public synchronized boolean addTask(BluetoothTask task) {
        // Adds through the task controller; true or false is its result.
        return taskController.addTask(task);
    }

    /**
     * 添加一条任务
     *
     * @param front 放入队列头部
     */
    public synchronized boolean addTask(@NonNull BluetoothTask task, boolean front, boolean verify, @NonNull Activity activity) {
        // A task callback is resolved for the activity through BluetoothInjectController and
        // passed with the front and verify flags.
        LiteBluetoothTaskCallback mCallback = (LiteBluetoothTaskCallback) BluetoothInjectController.getController().getCallBack(activity, LiteBluetoothTaskCallback.class);
        return taskController.addTask(task, front, verify, mCallback);
    }

    /**
     * 添加一条任务
     *
     * @param front 放入队列头部
     */
    public synchronized boolean addTask(@NonNull BluetoothTask task, boolean front, boolean verify, @NonNull Fragment fragment) {
        LiteBluetoothTaskCallback mCallback = (LiteBluetoothTaskCallback) BluetoothInjectController.getController().getCallBack(fragment, LiteBluetoothTaskCallback.class);
        return taskController.addTask(task, front, verify, mCallback);
    }

    /**
     * 添加一条任务
     *
     * @param front 放入队列头部
     */
    public synchronized boolean addTask(@NonNull BluetoothTask task, boolean front, boolean verify, LiteBluetoothTaskCallback callback) {
        return taskController.addTask(task, front, verify, callback);
    }

    /**
     * 添加一条任务
     */
    public synchronized boolean addTask(BluetoothTask task, @NonNull Activity activity) {
        // Adds to the back of the queue without verification and passes the activity on to the
        // task controller.
        return taskController.addTask(task, false, false, activity);
    }

    /**
     * 添加一条任务
     */
    public synchronized boolean addTask(BluetoothTask task, @NonNull Fragment fragment) {
        return taskController.addTask(task, false, false, fragment);
    }

    /**
     * 添加一条任务
     */
    public synchronized boolean addTask(BluetoothTask task, LiteBluetoothTaskCallback callback) {
        return taskController.addTask(task, false, false, callback);
    }

    /**
     * 添加一条任务
     */
    public synchronized boolean addTask(BluetoothParam param, @NonNull Activity activity) {
        // Wraps the parameters in a new BluetoothTask and follows the activity overload.
        BluetoothTask task = new BluetoothTask(param);
        return addTask(task, activity);
    }

    /**
     * 添加一条任务
     */
    public synchronized boolean addTask(BluetoothParam param, @NonNull Fragment fragment) {
        BluetoothTask task = new BluetoothTask(param);
        return addTask(task, fragment);
    }

    /**
     * 添加一条任务
     */
    public synchronized boolean addTask(BluetoothParam param, LiteBluetoothTaskCallback mCallback) {
        BluetoothTask task = new BluetoothTask(param);
        return addTask(task, mCallback);
    }

    /**
     * 添加一条任务
     */
    public synchronized boolean addTask(BluetoothParam param) {
        // Wraps the parameters in a new BluetoothTask and adds it through the task controller's
        // single-argument addTask.
        BluetoothTask task = new BluetoothTask(param);
        return addTask(task);
    }

    /**
     * 设置任务回调
     *
     * @param activity
     */
    public synchronized void setTaskCallback(@NonNull Activity activity) {
        taskController.setCallback(activity);
    }

    /**
     * 设置任务回调
     *
     * @param fragment
     */
    public synchronized void setTaskCallback(@NonNull Fragment fragment) {
        taskController.setCallback(fragment);
    }

    /**
     * 设置任务回调
     *
     * @param callback
     */
    public synchronized void setTaskCallback(LiteBluetoothTaskCallback callback) {
        taskController.setCallback(callback);
    }

    /**
     * 加入一条验证任务
     */
    public synchronized void addVerifyTask(BluetoothTask task) {
        taskController.addVerifyTask(task);
    }

    /**
     * 开始读写调度，这里可以根据业务做修改
     */
    public synchronized void doSchedule() {
        // Scheduling itself is done by the task controller, which sends data through this
        // controller as its listener.
        taskController.doSchedule();
    }

    /**
     * 加入一条任务，并且开始读写调度
     */
    public synchronized void doSchedule(BluetoothTask task) {
        // Adding and scheduling happen under one hold of the lock, so no other synchronized call
        // on this controller runs between the two steps.
        addTask(task);
        doSchedule();
    }

    /**
     * 加入一条任务，并且开始读写调度
     */
    public synchronized void doSchedule(BluetoothParam param) {
        addTask(param);
        doSchedule();
    }


    /**
     * 开始读写调度，这里可以根据业务做修改
     */
    public synchronized void doSchedule(@NonNull Activity activity) {
        taskController.doSchedule(activity);
    }

    /**
     * 开始读写调度，这里可以根据业务做修改
     */
    public synchronized void doSchedule(@NonNull Fragment fragment) {
        taskController.doSchedule(fragment);
    }


    /**
     * 开始读写调度，这里可以根据业务做修改
     */
    public synchronized void doSchedule(LiteBluetoothTaskCallback callback) {
        taskController.doSchedule(callback);
    }

    /**
     * 初始化读写队列
     */
    public void initializeTask() {
        // Unlike exit, this resets the task queue without touching the callback or the link.
        taskController.initialize();
    }

    /**
     * 删除所有任务
     */
    public void removeAllTasks() {
        taskController.removeAllTasks();
    }

    /**
     * 删除验证队列
     */
    public void removeVerifyTasks() {
        taskController.removeVerifyTasks();
    }


    /**
     * The device is cleared first, so a later parameterless connect is refused until setDevice or
     * a device-taking connect; verify tasks are then dropped and exit runs.
     */
    public void unbind() {
        device = null;
        taskController.removeVerifyTasks();
        exit();
    }


    @Override
    public void update(Observable o, Object arg) {
        // Nothing to resume unless a connect or write parked itself while the adapter was off.
        if (enableBluetoothTask == null) return;
        // STATE_ON resumes the parked request, which usually clears itself, or the connect it
        // starts clears it; other states do nothing here.
        if (fastBluetooth.getBluetoothState() == BluetoothAdapter.STATE_ON) {
            enableBluetoothTask.run();
        } else if (fastBluetooth.getBluetoothState() == BluetoothAdapter.STATE_OFF) {
            // STATE_OFF resets the task controller but leaves the parked request in place, so a
            // later STATE_ON still resumes it.
            taskController.initialize();
        }
    }

    /**
     * A Runnable that carries a characteristic; connection() sets it just before run, so a
     * deferred write learns the write characteristic found during discovery.
     */
    private abstract class MyRunnable implements Runnable {
        private BluetoothGattCharacteristic characteristic;

        BluetoothGattCharacteristic getCharacteristic() {
            return characteristic;
        }

        void setCharacteristic(BluetoothGattCharacteristic characteristic) {
            this.characteristic = characteristic;
        }
    }
}
