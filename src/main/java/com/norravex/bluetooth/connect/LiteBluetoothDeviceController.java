/*
 * Manages one Bluetooth LE GATT link per device address, stored in a static registry keyed by that
 * address. A connection runs as a chain of asynchronous steps. connect opens the link with a
 * connect timeout. onConnectionStateChange starts service discovery with a discover timeout.
 * onServicesDiscovered resolves the configured service and write characteristic, then may enable
 * notifications one characteristic at a time. Each enable confirmation arrives in
 * onDescriptorWrite, and once every configured notification is confirmed, connection() runs a
 * pending action and reports the link as ready. Writes go through the notify*Start methods, which
 * arm a timeout and retry up to a limit. Shared counters, the state field and four timeout
 * runnables posted on the fastBluetooth handler tie these steps together, and most events reach
 * the callback through runOnMainThread. update() replays a deferred action once the adapter
 * reports it is on, and task queuing is delegated to taskController.
 */
package com.norravex.bluetooth.connect;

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
import com.norravex.bluetooth.BLUETOOTH_STATE;
import com.norravex.bluetooth.FastBluetooth;
import com.norravex.bluetooth.callback.LiteBluetoothGattCallback;
import com.norravex.bluetooth.callback.LiteBluetoothTaskCallback;
import com.norravex.bluetooth.task.BluetoothParam;
import com.norravex.bluetooth.task.BluetoothTask;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.CustomTextUtils;
import com.norravex.kits.utils.DigitalUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.TimerTask;
import java.util.UUID;

import static com.norravex.kits.utils.DigitalUtils.bytesToHexString;

/**
 * 蓝牙设备实例
 *
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class LiteBluetoothDeviceController extends Observable implements Observer, BluetoothDeviceListener {
    private static final String TAG = LiteBluetoothDeviceController.class.getName();
    /**
     * Ten seconds, in milliseconds, that notifyConnectStart waits before its timeout task counts a
     * connection failure.
     */
    private static final long DEFAULT_CONNECT_TIMEOUT = 10 * 1000;
    /**
     * With the default of 3, retrying stops when connect_failed_count reaches 3, so a device gets
     * three connection attempts in all.
     */
    private static final int DEFAULT_CONNECT_RETRY = 3;
    /**
     * Milliseconds to wait after a non-success connect status before notifyConnectStart is called
     * again.
     */
    private static final int DEFAULT_CONNECT_RETRY_WAIT_TIME = 100;
    /**
     * Five seconds per discoverServices attempt before the discovery timeout task counts a
     * failure.
     */
    private static final long DEFAULT_DISCOVER_TIMEOUT = 5 * 1000;
    private static final int DEFAULT_DISCOVER_RETRY = 3;
    private static final int DEFAULT_DISCOVER_RETRY_WAIT_TIME = 100;
    /**
     * Five seconds per write attempt; each new write cancels the previous write's timeout before
     * arming its own.
     */
    private static final long DEFAULT_WRITE_DATA_TIMEOUT = 5 * 1000;
    private static final int DEFAULT_WRITE_DATA_RETRY = 3;
    private static final int DEFAULT_WRITE_DATA_RETRY_WAIT_TIME = 100;
    /**
     * connect refuses a new link while the static connect_num, which is shared by every
     * controller, is at or above this value.
     */
    private static final int GATT_MAX_PHY_CHANNEL = 10;//最大连接数
    /**
     * Registry of controllers keyed by the address given to newInstance; deleteInstance removes
     * entries by the same key.
     */
    private static HashMap<String, LiteBluetoothDeviceController> controllers = new HashMap<>();

    private long connectTimeout = DEFAULT_CONNECT_TIMEOUT;//连接超时
    private int connectRetry = DEFAULT_CONNECT_RETRY;//连接重试
    private int connectRetryWriteTime = DEFAULT_CONNECT_RETRY_WAIT_TIME;//连接重试等待时间
    private long discoverServicesTimeout = DEFAULT_DISCOVER_TIMEOUT;//发现超时时间
    private int discoverServicesRetry = DEFAULT_DISCOVER_RETRY;//发现重试
    private int discoverServicesRetryWriteTime = DEFAULT_DISCOVER_RETRY_WAIT_TIME;//发现重试等待时间
    private long writeDataTimeout = DEFAULT_WRITE_DATA_TIMEOUT;//写数据超时时间
    private int writeRetry = DEFAULT_WRITE_DATA_RETRY;//写重试
    private int writeRetryWriteTime = DEFAULT_WRITE_DATA_RETRY_WAIT_TIME;//写重试等待时间
    /**
     * Consecutive failures of a connection attempt; reset on success and when retries run out.
     */
    private int connect_failed_count = 0;//连接失败次数
    /**
     * Consecutive discovery timeouts; reset when discovery completes, when a notification is
     * confirmed, or when retries run out.
     */
    private int discover_services_failed_count = 0;//发现服务失败次数
    /**
     * Counts both refused writes and write timeouts against writeRetry; a GATT_SUCCESS write
     * callback resets it.
     */
    private int write_characteristic_failed_count = 0;//写特征值失败次数
    private int write_descriptor_failed_count = 0;//写修饰符失败次数
    private String UUID_SERVICE = null;//蓝牙服务的UUID
    private String UUID_CHARACTERISTIC_WRITE = null; //蓝牙服务的可写特征值的UUID
    /**
     * Entry i of this list is paired with entry i of UUID_DESCRIPTOR, and
     * setCharacteristicNotification walks both lists by the same index.
     */
    private List<String> UUID_CHARACTERISTIC_NOTIFICATION = null;//蓝牙服务的可读并且接收通知情况的uuid集合
    /**
     * Descriptor UUIDs paired by index with UUID_CHARACTERISTIC_NOTIFICATION; the single-list
     * setters add the same fixed UUID once per characteristic.
     */
    private List<String> UUID_DESCRIPTOR = null;//通知特征值对应的修饰符uuid集合

    /**
     * Counts onDescriptorWrite confirmations that carry the enable value; when it equals the size
     * of the notification list, connection() runs.
     */
    private int notificationSuccess = 0;//已开启通知的数量
    private boolean autoConnect = false;//自动连接，默认不开启
    /**
     * Recomputed on each connect: it is false when the caller asked for none, when no service UUID
     * is set, or when the notification list is empty.
     */
    private boolean notificationEnable = true;//是否开启通知

    /**
     * Static, so it counts open links across all controllers: incremented on the first CONNECTED
     * report of a link and decremented on its DISCONNECTED report.
     */
    private static int connect_num = 0;//全局已连接数
    private BluetoothDevice device;//连接的蓝牙设备
    /**
     * Changed only by the GATT callbacks: CONNECTING, then CONNECTED, then SERVICES_DISCOVERED,
     * and back to DISCONNECTED.
     */
    private BLUETOOTH_STATE state = BLUETOOTH_STATE.STATE_DISCONNECTED;//连接状态
    private FastBluetooth fastBluetooth = FastBluetooth.getFastBluetooth();
    private BluetoothGatt bluetoothGatt;//GATT连接服务
    /**
     * Resolved from UUID_SERVICE in onServicesDiscovered or enableNotification; stays null until
     * then.
     */
    private BluetoothGattService service;//连接到设备的某项服务粒位
    /**
     * Characteristic used by writeCharacteristic(byte[]); resolved from UUID_CHARACTERISTIC_WRITE
     * after discovery.
     */
    private BluetoothGattCharacteristic writeCharacteristic;//服务的可写粒位
    /**
     * The address under which newInstance registered this controller, used by deleteInstance to
     * remove it.
     */
    private String key;//当前的key值

    /**
     * Deferred action that update() runs once the adapter reports STATE_ON; connect clears it on
     * entry, and a successful connection clears it as well.
     */
    private Runnable enableBluetoothTask;//连接蓝牙时，如果蓝牙未开启则会等待开启后执行这个

    /**
     * Action run by connection() after setup finishes; writeCharacteristic and connect(Runnable)
     * set it while no link is open.
     */
    private Runnable connectTask;
    /**
     * The four timeout runnables are replaced on every attempt, and the previous instance is
     * removed first so that only the latest attempt can time out.
     */
    private Runnable connectTimeoutTask;//连接超时
    private Runnable discoverServicesTimeoutTask;//发现服务超时
    private Runnable writeCharacteristicDataTimeoutTask;//发送特征值数据超时
    private Runnable writeDescriptorDataTimeoutTask;//发送修饰符数据超时
    /**
     * Receiver of connection and data events; a connect call with a non-null callback replaces it,
     * and exit sets it to null.
     */
    private LiteBluetoothGattCallback callback;

    /**
     * Owns the task queue; it receives each notification value through notifyTaskResult and is
     * reset when the link drops or the adapter turns off.
     */
    private BluetoothDeviceTaskController taskController;

    /**
     * Returns the registered controller for this address, or creates and registers one, so
     * repeated calls with the same address share one object and its settings.
     */
    public static LiteBluetoothDeviceController newInstance(@NonNull String address) {
        LiteBluetoothDeviceController deviceController = getInstance(address);
        if (deviceController == null) {
            deviceController = new LiteBluetoothDeviceController();
            deviceController.key = address;
            controllers.put(address, deviceController);
        }
        return deviceController;
    }

    public static LiteBluetoothDeviceController getInstance(@NonNull String address) {
        return controllers.get(address);
    }

    /**
     * Unbinds first, which drops the link and clears the callback, then removes the registry entry
     * by key; a null argument does nothing.
     */
    public static void deleteInstance(LiteBluetoothDeviceController instance) {
        if (instance != null) {
            instance.unbind();
            controllers.remove(instance.getKey());
        }
    }

    /**
     * Counts open links across all controllers, not the number of registered controllers.
     */
    public static int getCount() {
        return connect_num;
    }

    /**
     * Only newInstance calls this; the notification lists start empty, so notifications stay off
     * until a setNotificationUuid call fills them.
     */
    private LiteBluetoothDeviceController() {
        taskController = new BluetoothDeviceTaskController(this);
        UUID_CHARACTERISTIC_NOTIFICATION = new ArrayList<>();
        UUID_DESCRIPTOR = new ArrayList<>();
    }

    /**
     * 发送通知，开始发起连接
     */
    private synchronized void notifyConnectStart() {
        // Does nothing when no device is set. Each call cancels the pending connect timeout,
        // replaces the GATT handle and arms a fresh timeout, so every retry gets the full
        // connectTimeout.
        try {
            this.fastBluetooth.removeCallbacks(connectTimeoutTask);
            if (device != null) {
                try {
                    // Each attempt creates a new BluetoothGatt, so the previous handle is closed
                    // first to release it before the next one opens.
                    if (bluetoothGatt != null) bluetoothGatt.close();
                } catch (Exception e) {
                    e.getMessage();
                }
                // connectGatt returns at once; the outcome arrives later in
                // bluetoothGattCallback.onConnectionStateChange.
                bluetoothGatt = device.connectGatt(BaseApp.getApp(), autoConnect, bluetoothGattCallback);
                // Logs whatever services the new handle lists at this moment, for diagnosis only.
                List<BluetoothGattService> gattServiceList = bluetoothGatt.getServices();
                for (BluetoothGattService gattService : gattServiceList) {
                    Log.e("hld==", "BluetoothGattService: " + gattService.getUuid().toString());
                    List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
                    for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                        Log.i("hld==", "特征值id: " + gattCharacteristic.getUuid().toString());
                    }
                }
                // Posted through fastBluetooth.postDelayed like any Runnable; a matching CONNECTED
                // report removes it before it fires.
                connectTimeoutTask = new TimerTask() {
                    @Override
                    public void run() {
                        fastBluetooth.writeLog("连接失败:蓝牙连接超时", device);
                        connect_failed_count++;
                        // Trace with the default retry of 3: the first timeout makes the count 1,
                        // which is below 3, so it retries; the second makes it 2 and retries; the
                        // third makes it 3, which stops retrying and reports the error.
                        if (connect_failed_count < getConnectRetry()) {
                            notifyConnectStart();
                            if (callback != null)
                                try {
                                    callback.onConnectTimeout();
                                } catch (Exception e) {
                                    e.getMessage();
                                }
                        } else {
                            // Reset so that a later connect call starts counting from zero.
                            connect_failed_count = 0;
                            disconnect();
                            // disconnect only asks the stack to disconnect when state is not
                            // DISCONNECTED; when no link ever came up, no disconnect report will
                            // close the handle, so it is closed here instead.
                            if (state == BLUETOOTH_STATE.STATE_DISCONNECTED && bluetoothGatt != null) {
                                bluetoothGatt.close();
                            }
                            fastBluetooth.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null)
                                        try {
                                            callback.onConnectError("连接失败:连接超时");
                                        } catch (Exception e) {
                                            e.getMessage();
                                        }
                                }
                            });
                        }
                    }
                };
                fastBluetooth.postDelayed(connectTimeoutTask, getConnectTimeout());
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * 发起发现服务
     */
    private synchronized void notifyDiscoverServicesStart() {
        // Called one discoverServicesRetryWriteTime after CONNECTED. The result arrives in
        // onServicesDiscovered; this timeout is removed there, in onDescriptorWrite and in
        // connection(). A null handle throws into the empty catch.
        try {
            this.fastBluetooth.removeCallbacks(discoverServicesTimeoutTask);
            bluetoothGatt.discoverServices();
            discoverServicesTimeoutTask = new TimerTask() {
                @Override
                public void run() {
                    fastBluetooth.writeLog("连接失败:蓝牙发现服务超时", device);
                    // Each timeout calls discoverServices again on the same handle at once; with
                    // the default of 3, the third timeout gives up.
                    discover_services_failed_count++;
                    if (discover_services_failed_count < getDiscoverServicesRetry()) {
                        notifyDiscoverServicesStart();
                        if (callback != null)
                            try {
                                callback.onServicesDiscoverTimeout();
                            } catch (Exception e) {
                            }
                    } else {
                        discover_services_failed_count = 0;
                        // Giving up goes through disconnect; the DISCONNECTED report that follows
                        // closes the handle and resets the task queue.
                        disconnect();
                        fastBluetooth.runOnMainThread(() -> {
                            if (callback != null)
                                try {
                                    callback.onServicesDiscoveredError("BluetoothGattService获取失败");
                                } catch (Exception e1) {
                                }
                        });
                    }
                }
            };
            fastBluetooth.postDelayed(discoverServicesTimeoutTask, getDiscoverServicesTimeout());
        } catch (Exception ignored) {
        }
    }

    /**
     * Sets the value and asks the stack to start the write; completion arrives in
     * onCharacteristicWrite, which removes this timeout.
     */
    private synchronized void notifyWriteCharacteristicStart(final BluetoothGattCharacteristic characteristic, final byte[] data) {
        try {
            this.fastBluetooth.removeCallbacks(writeCharacteristicDataTimeoutTask);
            characteristic.setValue(data);
            fastBluetooth.writeLog("writeCharacteristic发送数据:" + characteristic.getUuid() + ",data:" + Arrays.toString(characteristic.getValue()) + " ,hex: " + bytesToHexString(data), device);
            // A false return means the stack did not start the write. Below the limit, the code
            // falls through and still arms the timeout, so the retry comes from the timeout path.
            if (!bluetoothGatt.writeCharacteristic(characteristic)) {
                fastBluetooth.writeLog("writeCharacteristic发生错误:Initiated Exception Occurred");
                write_characteristic_failed_count++;
                // Trace with writeRetry 3: a refusal makes the count 1 and the timeout is armed;
                // the timeout makes it 2 and retries after the wait; a second refusal makes it 3,
                // which reaches the limit, so the link is dropped and the error is reported.
                if (write_characteristic_failed_count >= getWriteRetry()) {
                    disconnect();
                    fastBluetooth.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null)
                                try {
                                    callback.onCharacteristicWriteError("数据发送失败", data);
                                } catch (Exception e) {
                                }
                        }
                    });
                    return;
                }
            }
            // Retries with the same characteristic and data after writeRetryWriteTime, then
            // reports the timeout from that delayed runnable.
            writeCharacteristicDataTimeoutTask = new TimerTask() {
                @Override
                public void run() {
                    fastBluetooth.writeLog("writeCharacteristic发生错误:数据发送超时", device);
                    write_characteristic_failed_count++;
                    if (write_characteristic_failed_count < getWriteRetry()) {
                        fastBluetooth.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                notifyWriteCharacteristicStart(characteristic, data);
                                if (callback != null)
                                    try {
                                        callback.onCharacteristicWriteTimeout(data);
                                    } catch (Exception e) {
                                    }
                            }
                        }, getWriteRetryWriteTime());
                    } else {
                        // Reset before giving up so that the next write to a new link starts
                        // counting from zero.
                        write_characteristic_failed_count = 0;
                        disconnect();
                        fastBluetooth.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null)
                                    try {
                                        callback.onCharacteristicWriteError("数据发送失败", data);
                                    } catch (Exception e) {
                                    }
                            }
                        });
                    }
                }
            };
            fastBluetooth.postDelayed(writeCharacteristicDataTimeoutTask, getWriteDataTimeout());
        } catch (Exception ignored) {
        }
    }

    /**
     * Same flow as notifyWriteCharacteristicStart, applied to a descriptor and counted in
     * write_descriptor_failed_count; onDescriptorWrite removes its timeout.
     */
    private synchronized void notifyWriteDescriptorStart(final BluetoothGattDescriptor descriptor, final byte[] data) {
        try {
            this.fastBluetooth.removeCallbacks(writeDescriptorDataTimeoutTask);
            descriptor.setValue(data);
            fastBluetooth.writeLog("writeDescriptor发送数据:" + descriptor.getUuid() + ",data:" + Arrays.toString(descriptor.getValue()) + " ,hex: " + bytesToHexString(data), device);
            // A refused descriptor write also falls through below the limit, leaving the timeout
            // to drive the retry.
            if (!bluetoothGatt.writeDescriptor(descriptor)) {
                fastBluetooth.writeLog("writeDescriptor发生错误:Initiated Exception Occurred");
                write_descriptor_failed_count++;
                if (write_descriptor_failed_count >= getWriteRetry()) {
                    disconnect();
                    fastBluetooth.runOnMainThread(() -> {
                        if (callback != null)
                            try {
                                callback.onDescriptorWriteError("数据发送失败", data);
                            } catch (Exception e) {
                            }
                    });
                    return;
                }
            }
            writeDescriptorDataTimeoutTask = new TimerTask() {
                @Override
                public void run() {
                    fastBluetooth.writeLog("writeDescriptor发送数据:数据发送超时", device);
                    write_descriptor_failed_count++;
                    // With writeRetry 3, the first two timeouts each schedule a resend after
                    // writeRetryWriteTime, and the third drops the link.
                    if (write_descriptor_failed_count < getWriteRetry()) {
                        fastBluetooth.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                notifyWriteDescriptorStart(descriptor, data);
                                if (callback != null)
                                    try {
                                        callback.onDescriptorWriteTimeout(data);
                                    } catch (Exception e) {
                                    }
                            }
                        }, getWriteRetryWriteTime());
                    } else {
                        write_descriptor_failed_count = 0;
                        disconnect();
                        fastBluetooth.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null)
                                    try {
                                        callback.onDescriptorWriteError("数据发送失败", data);
                                    } catch (Exception e) {
                                    }
                            }
                        });
                    }
                }
            };
            fastBluetooth.postDelayed(writeDescriptorDataTimeoutTask, getWriteDataTimeout());
        } catch (Exception ignored) {
        }
    }

    /**
     * 允许/禁止  蓝牙模块不需要数据的可读通知
     *
     * @param enable 允许/禁止
     * @return 是否成功
     */
    private boolean setCharacteristicNotification(boolean enable) {
        // Enables or disables each notification pair in list order; the first failure returns
        // false and skips the rest, and an empty list returns true. Any exception, such as a
        // missing characteristic, also yields false.
        try {
            if (UUID_CHARACTERISTIC_NOTIFICATION != null) {
                // Reset so that onDescriptorWrite counts only the confirmations of this round.
                notificationSuccess = 0;
                for (int i = 0; i < UUID_CHARACTERISTIC_NOTIFICATION.size(); i++) {
                    // service must already be resolved; if it is null or the characteristic is
                    // absent, the exception lands in the catch below.
                    BluetoothGattCharacteristic notificationCharacteristic = service.getCharacteristic(UUID.fromString(UUID_CHARACTERISTIC_NOTIFICATION.get(i)));
                    notificationCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                    if (!enableCharacteristicNotification(notificationCharacteristic, notificationCharacteristic.getDescriptor(UUID.fromString(UUID_DESCRIPTOR.get(i))), enable)) {
                        return false;
                    }
                    // Spaces the descriptor writes by 200 ms on the calling thread; with two
                    // notification UUIDs, that thread is held for about 400 ms.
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
     * Resolves the task callback from the activity through BluetoothInjectController, then
     * delegates to the task queue.
     */
    public synchronized boolean addTask(@NonNull BluetoothTask task, boolean isInsertAtFirst, boolean isDoSchedule, @NonNull Activity activity) {
        return taskController.addTask(task, isInsertAtFirst, isDoSchedule, BluetoothInjectController.getController().getCallBack(activity, LiteBluetoothTaskCallback.class));
    }

    public synchronized void addVerifyTask(BluetoothTask task) {
        taskController.addVerifyTask(task);
    }

    /**
     * 蓝牙连接
     *
     * @param device              连接设备
     * @param autoConnect         是否自动连接
     * @param notificationEnabled 是否开启通知
     * @return 是否发起连接
     */
    public synchronized boolean connect(BluetoothDevice device, boolean autoConnect, boolean notificationEnabled, LiteBluetoothGattCallback callback) {
        // Checks run in order and the first one that fails decides the message; a failure is
        // reported on the main thread and returns false. A true return means only that an attempt
        // started or was deferred until the adapter turns on.
        String error = null;
        enableBluetoothTask = null;

        if (device != null) this.device = device;
        this.autoConnect = autoConnect;
        // Notifications are requested only when the caller asks and both a service UUID and at
        // least one notification UUID are set.
        this.notificationEnable =
                notificationEnabled
                        && !CustomTextUtils.isBlank(UUID_SERVICE)
                        && UUID_CHARACTERISTIC_NOTIFICATION.size() != 0;
        // A null callback keeps the current one, which lets the connect() overloads reuse it.
        if (callback != null) this.callback = callback;

        if (fastBluetooth.getBluetoothAdapter() == null) {
            error = "不支持蓝牙";
        } else if (!fastBluetooth.isBluetoothSupported()) {
            error = "连接失败:手机不支持蓝牙4.0";
        } else if (device == null) {
            error = "连接失败:连接设备为空";
        } else if (isConnecting()) {
            error = "连接失败:蓝牙连接中";
        } else if (isConnected()) {
            error = "连接失败:蓝牙已连接";
        } else if (connect_num >= GATT_MAX_PHY_CHANNEL) {
            error = "连接失败：已到达最大连接数";
        }
        if (!CustomTextUtils.isBlank(error)) {
            fastBluetooth.writeLog(error, device);
            String finalError = error;
            fastBluetooth.runOnMainThread(() -> {
                if (callback != null)
                    try {
                        callback.onConnectError(finalError);
                    } catch (Exception e) {
                        e.getMessage();
                    }
            });
            return false;
        }

        // When the adapter is off, the call is replayed by update() with the same arguments once
        // the adapter reports STATE_ON.
        if (!this.fastBluetooth.isBluetoothEnabled()) {//蓝牙未开启
            Logger.d("连接蓝牙：蓝牙未开启，正在启动...");
            this.fastBluetooth.enableBluetoothIfDisabled();
            this.enableBluetoothTask = () -> connect(device, autoConnect, notificationEnabled, callback);
        } else {
            this.fastBluetooth.writeLog("连接设备", device);
            // state is not changed here; it moves to CONNECTING only when the stack reports it.
            notifyConnectStart();//开启连接
        }
        return true;
    }

    /**
     * 蓝牙取消连接
     */
    public synchronized void disconnect() {
        // Only asks the stack to disconnect when state is not already DISCONNECTED; the handle is
        // closed later, in the DISCONNECTED branch of onConnectionStateChange.
        try {
            // Cancels this controller's pending timeouts on the shared fastBluetooth handler.
            fastBluetooth.removeCallbacks(connectTimeoutTask);
            fastBluetooth.removeCallbacks(discoverServicesTimeoutTask);
            fastBluetooth.removeCallbacks(writeCharacteristicDataTimeoutTask);
            fastBluetooth.removeCallbacks(writeDescriptorDataTimeoutTask);
            if (bluetoothGatt != null && getBluetoothState() != BLUETOOTH_STATE.STATE_DISCONNECTED) {
                fastBluetooth.writeLog("断开连接", device);
                bluetoothGatt.disconnect();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public synchronized void doSchedule() {
        taskController.doSchedule();
    }

    /**
     * Returns false when the characteristic is null, when it lacks the NOTIFY property, or on an
     * exception. Returns true when the descriptor write starts, or when no descriptor exists to
     * write.
     */
    public synchronized boolean enableCharacteristicNotification(BluetoothGattCharacteristic characteristic, BluetoothGattDescriptor descriptor, boolean enabled) {
        try {
            if (characteristic != null) {
                final int charaProp = characteristic.getProperties();
                //判断是否开启了notify
                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                    // This only changes delivery on the local side; the descriptor write below is
                    // what tells the remote device to send notifications.
                    bluetoothGatt.setCharacteristicNotification(characteristic, enabled);
                    //未指定修饰符时取第一个
                    if (descriptor == null) {
                        // An empty descriptor list makes get(0) throw, which the catch turns into
                        // a false result.
                        descriptor = characteristic.getDescriptors().get(0);
                    }
                    if (descriptor != null) {
                        if (enabled) {
                            fastBluetooth.writeLog("开启通知 readCharacteristic", device);
                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        } else {
                            fastBluetooth.writeLog("关闭通知 readCharacteristic", device);
                            descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                        }
                        // true means only that the write was started; the confirmation comes
                        // through onDescriptorWrite.
                        return bluetoothGatt.writeDescriptor(descriptor);
                    } else {
                        Logger.e("descriptor为空");
                        return true;
                    }
                } else {
                    fastBluetooth.writeLog("开启通知失败：该通道无内容读取 uuid:" + characteristic.getUuid(), device);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Resolves the service and write characteristic again from the current handle, then switches
     * all configured notifications. There is no try block here, so services must be discovered and
     * both UUIDs set.
     */
    public synchronized boolean enableNotification(boolean enable) {
        //获取目标服务
        service = bluetoothGatt.getService(UUID.fromString(UUID_SERVICE));
        //获取呢目标Characteristic
        writeCharacteristic = service.getCharacteristic(UUID.fromString(UUID_CHARACTERISTIC_WRITE));
        writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        return setCharacteristicNotification(enable);
    }

    /**
     * The callback is cleared before disconnecting, so the disconnect events that follow are not
     * reported to it.
     */
    public void exit() {
        this.callback = null;
        this.taskController.initialize();
        //断开蓝牙连接
        disconnect();
    }

    public BluetoothGatt getBluetoothGatt() {
        return this.bluetoothGatt;
    }

    /**
     * Compares against UUID.toString(), which is lowercase, so the uuid argument must be lowercase
     * to match.
     */
    public BluetoothGattCharacteristic getBluetoothGattCharacteristic(BluetoothGattService service, String uuid_characteristic) {
        if (service != null && !CustomTextUtils.isBlank(uuid_characteristic)) {
            //通过UUID获取可写的Characteristic
            List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                if (characteristic.getUuid().toString().equals(uuid_characteristic)) {
                    return characteristic;
                }
            }
        }
        return null;
    }

    /**
     * Returns null when the uuid is blank or when the service field has not been resolved yet,
     * even if a characteristic is given.
     */
    public BluetoothGattDescriptor getBluetoothGattDescriptor(BluetoothGattCharacteristic characteristic, String uuid_descriptor) {
        if (service != null && !CustomTextUtils.isBlank(uuid_descriptor)) {
            //通过UUID获取Descriptor
            List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();
            for (BluetoothGattDescriptor descriptor : descriptors) {
                if (descriptor.getUuid().toString().equals(uuid_descriptor)) {
                    return descriptor;
                }
            }
        }
        return null;
    }

    public BLUETOOTH_STATE getBluetoothState() {
        return state;
    }

    public int getConnectRetry() {
        return connectRetry;
    }

    public int getConnectRetryWriteTime() {
        return connectRetryWriteTime;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public BLUETOOTH_STATE getConnectionState() {
        return state;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getDiscoverServicesRetry() {
        return discoverServicesRetry;
    }

    public int getDiscoverServicesRetryWriteTime() {
        return discoverServicesRetryWriteTime;
    }

    public long getDiscoverServicesTimeout() {
        return discoverServicesTimeout;
    }

    public String getKey() {
        return key;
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

    public void initializeTask() {
        taskController.initialize();
    }

    /**
     * 是否已连接
     */
    public boolean isConnected() {
        // SERVICES_DISCOVERED also counts as connected, so the write paths accept a link that has
        // finished discovery.
        return state == BLUETOOTH_STATE.STATE_CONNECTED || state == BLUETOOTH_STATE.STATE_SERVICES_DISCOVERED;
    }

    public boolean isConnecting() {
        return state == BLUETOOTH_STATE.STATE_CONNECTING;
    }

    public boolean isConnectingOrConnected() {
        return state == BLUETOOTH_STATE.STATE_CONNECTING || state == BLUETOOTH_STATE.STATE_CONNECTED || state == BLUETOOTH_STATE.STATE_SERVICES_DISCOVERED;
    }

    @Override
    public boolean isDisconnected() {
        return state == BLUETOOTH_STATE.STATE_DISCONNECTED;
    }

    public boolean isInScanning() {
        return state == BLUETOOTH_STATE.STATE_SCANNING;
    }

    /**
     * 是否已发现蓝牙 services
     */
    public boolean isServiceDiscovered() {
        return state == BLUETOOTH_STATE.STATE_SERVICES_DISCOVERED;
    }

    /**
     * Request a read on a given {@code BluetoothGattCharacteristic}. The read result is reported
     * asynchronously through the  {BluetoothGattCallback#onCharacteristicRead(BluetoothGatt,
     * BluetoothGattCharacteristic, int)}
     * callback.
     *
     * @param characteristic The characteristic to read from.
     * @return true, if the read operation was initiated successfully
     */
    public synchronized boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        return bluetoothGatt.readCharacteristic(characteristic);
    }

    /**
     * Reads the requested descriptor from the associated remote device.
     *
     * @param descriptor The descriptor to read from.
     * @return true, if the read operation was initiated successfully
     */
    public synchronized boolean readDescriptor(BluetoothGattDescriptor descriptor) {
        return bluetoothGatt.readDescriptor(descriptor);
    }

    /**
     * Read the RSSI for a connected remote device. The Read result is reported asynchronously
     * through the {BluetoothGattCallback#onReadRemoteRssi(BluetoothGatt, int, int)}
     * callback method.
     */
    public synchronized boolean readRemoteRssi() {
        return bluetoothGatt != null && bluetoothGatt.readRemoteRssi();
    }

    /**
     * Calls BluetoothGatt's refresh method through reflection. getMethod throws rather than
     * returning null when the method is missing, so that case, like a null handle, ends in the
     * catch and returns false.
     */
    public synchronized boolean refreshDeviceCache() {
        try {
            //反射来调用BluetoothGatt的refresh方法
            final Method refresh = BluetoothGatt.class.getMethod("refresh");
            if (refresh != null) {
                boolean success = (Boolean) refresh.invoke(bluetoothGatt);
                fastBluetooth.writeLog("刷新设备缓存", device);
                return success;
            }
        } catch (Exception e) {
            fastBluetooth.writeLog("刷新设备时出现错误" + " device", device);
        }
        return false;
    }

    public void removeAllTasks() {
        taskController.removeAllTasks();
    }

    public void removeVerifyTasks() {
        taskController.removeVerifyTasks();
    }

    /**
     * 获取连接对象的回调监听回调(连接会自动设置为当前回调)
     *
     * @param activity
     */
    public synchronized void setCallback(@NonNull Activity activity) {
        // Looks up the gatt callback bound to the activity; the next connect call that passes a
        // non-null callback replaces it.
        this.callback = BluetoothInjectController.getController().getCallBack(activity, LiteBluetoothGattCallback.class);
    }

    /**
     * Sets the service and write UUIDs, then registers the write characteristic for notifications
     * with the default descriptor.
     */
    public void setCc2341Uuid() {
        setUuid("0000fff0-0000-1000-8000-00805f9b34fb", "0000fff1-0000-1000-8000-00805f9b34fb");
        setNotificationUuid("0000fff1-0000-1000-8000-00805f9b34fb");
    }

    public void setConnectRetry(int connectRetry) {
        this.connectRetry = connectRetry;
    }

    public void setConnectRetryWriteTime(int connectRetryWriteTime) {
        this.connectRetryWriteTime = connectRetryWriteTime;
    }

    /**
     * Non-positive values are ignored and the previous timeout is kept.
     */
    protected void setConnectTimeout(long connectTimeout) {
        if (connectTimeout > 0) this.connectTimeout = connectTimeout;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public void setDiscoverServicesRetry(int discoverServicesRetry) {
        this.discoverServicesRetry = discoverServicesRetry;
    }

    public void setDiscoverServicesRetryWriteTime(int discoverServicesRetryWriteTime) {
        this.discoverServicesRetryWriteTime = discoverServicesRetryWriteTime;
    }

    protected void setDiscoverServicesTimeout(long discoverServicesTimeout) {
        if (discoverServicesTimeout > 0) this.discoverServicesTimeout = discoverServicesTimeout;
    }

    /**
     * Both lists are paired by index, so their sizes must match; they are stored as given.
     */
    public void setNotificationUuid(@NonNull List<String> UUID_NOTIFICATION, @NonNull List<String> UUID_DESCRIPTOR) {
        if (UUID_NOTIFICATION.size() != UUID_DESCRIPTOR.size()) {
            throw new RuntimeException("长度不一致");
        }
        this.UUID_CHARACTERISTIC_NOTIFICATION = UUID_NOTIFICATION;
        this.UUID_DESCRIPTOR = UUID_DESCRIPTOR;
    }

    public synchronized void setTaskCallback(@NonNull Activity activity) {
        taskController.setCallback(activity);
    }

    public void setUuid(@NonNull String UUID_SERVICE) {
        this.UUID_SERVICE = UUID_SERVICE;
    }

    public void setUuid(@NonNull String UUID_SERVICE, @NonNull String UUID_CHARACTERISTIC_WRITE) {
        this.UUID_SERVICE = UUID_SERVICE;
        this.UUID_CHARACTERISTIC_WRITE = UUID_CHARACTERISTIC_WRITE;
    }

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
     * 只是等于删除对象的效果，并没有真正删除对象
     */
    public void unbind() {
        this.device = null;
        taskController.removeVerifyTasks();
        exit();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (this.enableBluetoothTask != null) {
            if (this.fastBluetooth.getBluetoothState() == BluetoothAdapter.STATE_ON) {
                this.enableBluetoothTask.run();
            } else if (this.fastBluetooth.getBluetoothState() == BluetoothAdapter.STATE_OFF) {
                taskController.initialize();
            }
        }
    }

    @Override
    public synchronized void writeCharacteristic(byte[] data) {
        writeCharacteristic(writeCharacteristic, data);
    }

    /**
     * When no link is open, this only starts connect() and returns without queuing the data, so
     * the caller has to write again once connected.
     */
    public synchronized void writeDescriptor(final BluetoothGattDescriptor descriptor, final byte[] data) {
        String message = null;
        if (!isConnected()) {
            Logger.d("writeCharacteristic发生错误：蓝牙未连接，正在连接...");
            connect();
            return;
        } else if (descriptor == null) {
            message = "writeCharacteristic发生错误:BluetoothGattCharacteristic为空";
        } else if (data == null) {
            message = "writeCharacteristic发生错误:data为空";
        } else if (!this.fastBluetooth.isBluetoothEnabled()) {//蓝牙未开启
            Logger.d("writeCharacteristic发生错误：蓝牙未开启，正在启动...");
            this.fastBluetooth.enableBluetoothIfDisabled();
            // The deferred action clears itself before replaying, so a later adapter-on event does
            // not send the same data twice.
            this.enableBluetoothTask = new Runnable() {
                @Override
                public void run() {
                    enableBluetoothTask = null;
                    writeDescriptor(descriptor, data);
                }
            };
            return;
        }
        if (!CustomTextUtils.isBlank(message)) {
            // Removes the previous write's timeout so that a rejected request does not leave an
            // older attempt timing out.
            this.fastBluetooth.removeCallbacks(writeDescriptorDataTimeoutTask);
            this.fastBluetooth.writeLog(message, this.device);
            String finalMessage = message;
            this.fastBluetooth.runOnMainThread(new Runnable() {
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

    public synchronized boolean addTask(@NonNull BluetoothTask task, boolean isInsertAtFirst, boolean isDoSchedule, Fragment fragment) {
        return taskController.addTask(task, isInsertAtFirst, isDoSchedule, BluetoothInjectController.getController().getCallBack(fragment, LiteBluetoothTaskCallback.class));
    }

    /**
     * The stack calls these methods off the main thread; each one logs, then forwards to the
     * callback through runOnMainThread.
     */
    private BluetoothGattCallback bluetoothGattCallback = new BluetoothGattCallback() {
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            // Read once here; the same array goes both to the callback and to the task queue.
            final byte[] data = characteristic.getValue();
            fastBluetooth.writeLog("onCharacteristicChanged:" + characteristic.getUuid() + ",data:" + DigitalUtils.bytesToDecString(data) + " ,hex: " + bytesToHexString(data), device);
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

            // The task queue gets the value on the stack's thread, whether or not a callback is
            // set.
            taskController.notifyTaskResult(data);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, int status) {
            fastBluetooth.writeLog("onCharacteristicRead:" + characteristic.getUuid() + ",data:" + Arrays.toString(characteristic.getValue()) + " ,hex: " + bytesToHexString(characteristic.getValue()), device);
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
        public void onCharacteristicWrite(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, int status) {
            // The timeout is removed for any status, but only GATT_SUCCESS resets the counter, so
            // a failed status keeps its count toward writeRetry.
            fastBluetooth.removeCallbacks(writeCharacteristicDataTimeoutTask);
            if (status == BluetoothGatt.GATT_SUCCESS) write_characteristic_failed_count = 0;
            fastBluetooth.writeLog("onCharacteristicWrite:" + characteristic.getUuid() + ",data:" + Arrays.toString(characteristic.getValue()) + " ,hex: " + bytesToHexString(characteristic.getValue()), device);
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
        public void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {
            fastBluetooth.writeLog("设备状态变更" + "  " + "status: " + status + " ,newState: " + newState, device);
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                enableBluetoothTask = null;
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // Guards against a repeated CONNECTED report, so connect_num rises once per
                    // link.
                    if (state != BLUETOOTH_STATE.STATE_CONNECTED) {
                        state = BLUETOOTH_STATE.STATE_CONNECTED;
                        connect_num++;
                        connect_failed_count = 0;
                        fastBluetooth.removeCallbacks(connectTimeoutTask);
                        fastBluetooth.writeLog("连接成功", device);
                        // Discovery starts after discoverServicesRetryWriteTime (100 ms by
                        // default) rather than inside this callback.
                        fastBluetooth.postDelayed(() -> notifyDiscoverServicesStart(), getDiscoverServicesRetryWriteTime());//发现服务
                        fastBluetooth.runOnMainThread(() -> {
                            if (callback != null)
                                try {
                                    callback.onConnectSuccess();
                                } catch (Exception e) {
                                }
                        });
                    }
                } else {//连接失败
                    // Setting DISCONNECTED here means a later DISCONNECTED report is ignored, so
                    // connect_num is not decremented for a link that never counted.
                    if (state != BLUETOOTH_STATE.STATE_DISCONNECTED) {
                        state = BLUETOOTH_STATE.STATE_DISCONNECTED;
                        fastBluetooth.writeLog("连接失败: status != BluetoothGatt.GATT_SUCCESS", device);
                        connect_failed_count++;
                        if (connect_failed_count < getConnectRetry()) {
                            fastBluetooth.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // notifyConnectStart closes the failed handle before it opens
                                    // the next one.
                                    notifyConnectStart();
                                }
                            }, getConnectRetryWriteTime());
                        } else {
                            connect_failed_count = 0;
                            fastBluetooth.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null)
                                        try {
                                            callback.onConnectError("连接失败: status != BluetoothGatt.GATT_SUCCES");
                                        } catch (Exception e) {
                                        }
                                }
                            });
                        }
                    }
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {//连接断开
                // This guard keeps the decrement to one per counted link.
                if (state != BLUETOOTH_STATE.STATE_DISCONNECTED) {
                    fastBluetooth.removeCallbacks(null);
                    connect_num--;
                    state = BLUETOOTH_STATE.STATE_DISCONNECTED;
                    taskController.initialize();
                    fastBluetooth.writeLog("设备断开连接", device);
                    // Clears the cached service table before close, so the next discovery reads
                    // fresh services from the device.
                    refreshDeviceCache();
                    try {
                        // The closed handle is not reused; the next notifyConnectStart creates a
                        // new one.
                        bluetoothGatt.close();
                    } catch (Exception e) {
                    }
                    fastBluetooth.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null)
                                try {
                                    callback.onDisconnect();
                                } catch (Exception e) {
                                }
                        }
                    });
                }
            } else if (newState == BluetoothProfile.STATE_CONNECTING) {//连接中
                // Set here from the stack's report; connect itself rejects new requests while this
                // state holds.
                state = BLUETOOTH_STATE.STATE_CONNECTING;
                fastBluetooth.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null)
                            try {
                                callback.onConnecting();
                            } catch (Exception e) {
                            }
                    }
                });
            }
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, int status) {
            fastBluetooth.writeLog("onDescriptorRead:" + descriptor.getUuid() + ",data:" + Arrays.toString(descriptor.getValue()) + " ,hex: " + bytesToHexString(descriptor.getValue()), device);
            fastBluetooth.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null)
                        try {
                            callback.onDescriptorRead(descriptor.getValue());
                        } catch (Exception e) {
                        }
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, int status) {
            fastBluetooth.removeCallbacks(writeDescriptorDataTimeoutTask);
            fastBluetooth.writeLog("onDescriptorWrite:" + descriptor.getUuid() + ",data:" + Arrays.toString(descriptor.getValue()) + " ,hex: " + bytesToHexString(descriptor.getValue()), device);
            fastBluetooth.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null)
                        try {
                            callback.onDescriptorWrite(descriptor.getValue());
                        } catch (Exception e) {
                        }
                }
            });
            //通知操作
            byte[] descriptorCharacteristic = descriptor.getValue();
            // Only writes of the bytes 1,0, which is what ENABLE_NOTIFICATION_VALUE holds, count
            // as enables; disable writes are reported to the callback but not counted.
            if (descriptorCharacteristic[0] == 1 && descriptorCharacteristic[1] == 0) {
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
                notificationSuccess++;
                // Example: with two notification UUIDs, the first confirmation makes the count 1
                // and the second makes it 2, which matches the list size and runs connection().
                if (notificationSuccess == UUID_CHARACTERISTIC_NOTIFICATION.size()) {
                    connection();
                }
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, final int rssi, int status) {
            fastBluetooth.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null)
                        try {
                            callback.onReadRemoteRssi(rssi);
                        } catch (Exception e) {
                        }
                }
            });
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            fastBluetooth.writeLog("onReliableWriteCompleted", device);
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, int status) {
            // Takes the handle passed by the stack as the current one.
            bluetoothGatt = gatt;
            fastBluetooth.writeLog("获取蓝牙服务" + "  " + "status: " + status, device);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                fastBluetooth.runOnMainThread(() -> {
                    if (callback != null)
                        try {
                            callback.getServicesDiscoveredList(gatt.getServices());
                        } catch (Exception e) {
                        }
                });
                //得到目标特征值
                if (!CustomTextUtils.isBlank(UUID_SERVICE)) {
                    UUID uuid = UUID.fromString(UUID_SERVICE);
                    service = gatt.getService(UUID.fromString(UUID_SERVICE));
                    // Returning here leaves state at CONNECTED and the discovery timeout armed, so
                    // that timeout fires and retries discovery.
                    if (service == null) {
                        fastBluetooth.writeLog("BluetoothGattService获取失败");
                        return;
                    }
                    fastBluetooth.runOnMainThread(() -> {
                        if (callback != null)
                            try {
                                callback.getCharacteristicDiscoveredList(service.getCharacteristics());
                            } catch (Exception e) {
                            }
                    });

                    if (UUID_CHARACTERISTIC_WRITE != null) {
                        // Stored for writeCharacteristic(byte[]) and for the deferred write that
                        // connection() runs.
                        writeCharacteristic = service.getCharacteristic(UUID.fromString(UUID_CHARACTERISTIC_WRITE));
                        writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                        fastBluetooth.runOnMainThread(() -> {
                            if (callback != null)
                                try {
                                    callback.getDescriptorDiscoveredList(writeCharacteristic.getDescriptors());
                                } catch (Exception e) {
                                }
                        });
                    }
                }
                fastBluetooth.runOnMainThread(() -> {
                    if (callback != null)
                        try {
                            callback.onServicesDiscoveredSuccess();
                        } catch (Exception e) {
                        }
                });

                // The link counts as discovered even before notifications are enabled; setup
                // completes later, in connection().
                state = BLUETOOTH_STATE.STATE_SERVICES_DISCOVERED;
                fastBluetooth.writeLog("获取蓝牙服务成功", device);
                fastBluetooth.removeCallbacks(discoverServicesTimeoutTask);

                // Without notifications, setup finishes at once.
                if (!notificationEnable || UUID_CHARACTERISTIC_NOTIFICATION.size() == 0) {
                    discover_services_failed_count = 0;
                    fastBluetooth.removeCallbacks(discoverServicesTimeoutTask);
                    connection();
                } else {
                    notificationSuccess = 0;
                    // After 200 ms, notifications are enabled on the handler's thread; if any
                    // fails, the link is dropped and a discovery error is reported.
                    fastBluetooth.postDelayed(() -> {
                        if (!setCharacteristicNotification(true)) {
                            disconnect();
                            fastBluetooth.runOnMainThread(() -> {
                                if (callback != null)
                                    try {
                                        callback.onServicesDiscoveredError("开启通知失败");
                                    } catch (Exception e) {
                                    }
                            });
                        }
                    }, 200);
                }
            }
        }
    };

    /**
     * Final setup step: it removes the discovery timeout, runs any pending connectTask on the
     * calling thread, then reports the ready handle on the main thread.
     */
    private synchronized void connection() {
        try {
            fastBluetooth.writeLog("设备配置完成:", device);
            fastBluetooth.removeCallbacks(discoverServicesTimeoutTask);
            if (connectTask != null) {
                // A deferred write receives the characteristic resolved for this link, since the
                // one available when the write was requested may be null or belong to an earlier
                // link.
                if (connectTask instanceof MyRunnable) {
                    ((MyRunnable) connectTask).setCharacteristic(writeCharacteristic);
                }
                // The task created by writeCharacteristic clears connectTask itself; a runnable
                // from connect(Runnable) is not cleared, so it runs again after each later setup.
                connectTask.run();
            }
            fastBluetooth.runOnMainThread(() -> {
                if (callback != null)
                    try {
                        callback.connection(bluetoothGatt);
                    } catch (Exception e) {
                    }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 分发任务
     *
     * @param task             蓝牙任务包
     * @param isInsertAtFirst  是否插入到第一个
     * @param isDoSchedule     是否马上分发
     * @param taskCallback     任务会调的任务
     * @return 是否分发成功
     */
    public synchronized boolean addTask(@NonNull BluetoothTask task, boolean isInsertAtFirst, boolean isDoSchedule, LiteBluetoothTaskCallback taskCallback) {
        return taskController.addTask(task, isInsertAtFirst, isDoSchedule, taskCallback);
    }

    public synchronized void doSchedule(BluetoothParam param) {
        // Wraps the param in a BluetoothTask, queues it, then starts scheduling.
        addTask(param);
        taskController.doSchedule();
    }

    public synchronized void setCallback(@NonNull Fragment fragment) {
        this.callback = BluetoothInjectController.getController().getCallBack(fragment, LiteBluetoothGattCallback.class);
    }

    public synchronized void setTaskCallback(@NonNull Fragment fragment) {
        this.taskController.setCallback(fragment);
    }

    /**
     * When no link is open, the write is stored as connectTask and a connection starts; a newer
     * write made before setup finishes replaces the stored one. Rejected input is reported through
     * onCharacteristicWriteError.
     */
    public synchronized void writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] data) {
        String message = null;
        if (!isConnected()) {
            Logger.d("writeCharacteristic发生错误：蓝牙未连接，正在连接...");
            this.connectTask = new MyRunnable() {
                @Override
                public void run() {
                    // Cleared before the write runs, so the deferred write runs only once.
                    connectTask = null;
                    writeCharacteristic(getCharacteristic(), data);
                }
            };
            connect();
            return;
        } else if (characteristic == null) {
            message = "writeCharacteristic发生错误:BluetoothGattCharacteristic为空";
        } else if (data == null) {
            message = "writeCharacteristic发生错误:data为空";
        } else if (!this.fastBluetooth.isBluetoothEnabled()) {//蓝牙未开启
            Logger.d("writeCharacteristic发生错误：蓝牙未开启，正在启动...");
            this.fastBluetooth.enableBluetoothIfDisabled();
            this.enableBluetoothTask = new Runnable() {
                @Override
                public void run() {
                    enableBluetoothTask = null;
                    writeCharacteristic(characteristic, data);
                }
            };
            return;
        }
        if (!CustomTextUtils.isBlank(message)) {
            // Removes the previous write's timeout so that a rejected request does not leave an
            // older attempt timing out.
            this.fastBluetooth.removeCallbacks(writeCharacteristicDataTimeoutTask);
            this.fastBluetooth.writeLog(message, this.device);
            String finalMessage = message;
            this.fastBluetooth.runOnMainThread(new Runnable() {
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

    public synchronized boolean addTask(BluetoothTask task, @NonNull Activity activity) {
        // Neither inserted at the front nor scheduled at once.
        return taskController.addTask(task, false, false, activity);
    }

    public synchronized boolean addTask(BluetoothTask task, @NonNull Fragment fragment) {
        return taskController.addTask(task, false, false, fragment);
    }

    public BluetoothGattCharacteristic getBluetoothGattCharacteristic(String uuid_characteristic) {
        return getBluetoothGattCharacteristic(service, uuid_characteristic);
    }

    /**
     * 获取连接对象的回调监听回调(连接会自动设置为当前回调)
     */
    public synchronized void setCallback(@NonNull LiteBluetoothGattCallback callback) {
        this.callback = callback;
    }

    public void setDevice(String mac_address) {
        // An invalid address is logged and leaves the current device unchanged.
        if (!BluetoothAdapter.checkBluetoothAddress(mac_address)) {
            Logger.e("mac地址格式错误：" + mac_address);
            return;
        }
        this.device = fastBluetooth.getBluetoothAdapter().getRemoteDevice(mac_address);
    }

    public void setNotificationUuid(@NonNull List<String> UUID_NOTIFICATION) {
        // Stores the caller's list and pairs every entry with the same fixed descriptor UUID.
        UUID_CHARACTERISTIC_NOTIFICATION = UUID_NOTIFICATION;
        UUID_DESCRIPTOR = new ArrayList<>();
        for (String s : UUID_CHARACTERISTIC_NOTIFICATION) {
            UUID_DESCRIPTOR.add("00002902-0000-1000-8000-00805f9b34fb");
        }
    }

    public synchronized void setTaskCallback(LiteBluetoothTaskCallback taskCallback) {
        this.taskController.setCallback(taskCallback);
    }

    public synchronized boolean addTask(BluetoothTask task, LiteBluetoothTaskCallback taskCallback) {
        return taskController.addTask(task, false, false, taskCallback);
    }

    public synchronized void doSchedule(BluetoothTask task) {
        addTask(task);
        taskController.doSchedule();
    }

    public synchronized boolean addTask(BluetoothTask bluetoothTask) {
        return taskController.addTask(bluetoothTask);
    }

    public synchronized boolean addTask(BluetoothParam param, @NonNull Activity activity) {
        return this.addTask(new BluetoothTask(param), activity);
    }

    public synchronized boolean addTask(BluetoothParam param, @NonNull Fragment fragment) {
        return this.addTask(new BluetoothTask(param), fragment);
    }

    /**
     * 设置回调连接需要开启通知的UUID
     *
     * @param UUID_NOTIFICATION
     */
    public void setNotificationUuid(@NonNull String... UUID_NOTIFICATION) {//设置回调连接需要开启通知的UUID
        // Arrays.asList gives a fixed-size list backed by the varargs array.
        UUID_CHARACTERISTIC_NOTIFICATION = Arrays.asList(UUID_NOTIFICATION);
        UUID_DESCRIPTOR = new ArrayList<>();
        for (String s : UUID_NOTIFICATION) {
            UUID_DESCRIPTOR.add("00002902-0000-1000-8000-00805f9b34fb");
        }
    }

    public synchronized void doSchedule(@NonNull Activity activity) {
        taskController.doSchedule(activity);
    }

    public synchronized boolean addTask(BluetoothParam param, LiteBluetoothTaskCallback taskCallback) {
        return addTask(new BluetoothTask(param), taskCallback);
    }

    public synchronized boolean addTask(BluetoothParam param) {
        return addTask(new BluetoothTask(param));
    }

    public synchronized void doSchedule(@NonNull Fragment fragment) {
        taskController.doSchedule(fragment);
    }

    public synchronized void doSchedule(LiteBluetoothTaskCallback taskCallback) {
        taskController.doSchedule(taskCallback);
    }

    public synchronized boolean connect(BluetoothDevice device, boolean autoConnect, boolean notificationEnabled, Activity activity) {
        return connect(device, autoConnect, notificationEnabled, BluetoothInjectController.getController().getCallBack(activity, LiteBluetoothGattCallback.class));
    }

    /**
     * 蓝牙连接(使用当前的自动连接和通知设置）
     */
    public synchronized void connect(@NonNull Activity activity) {
        // Reuses the stored device, auto-connect flag and the notificationEnable value computed by
        // the last connect.
        connect(device, autoConnect, notificationEnable, activity);
    }

    /**
     * 蓝牙连接
     *
     * @param autoConnect         是否自动连接
     * @param notificationEnabled 是否开启通知
     * @return 是否发起连接
     */
    public synchronized boolean connect(BluetoothDevice device, boolean autoConnect, boolean notificationEnabled, Fragment fragment) {
        return connect(device, autoConnect, notificationEnabled, BluetoothInjectController.getController().getCallBack(fragment, LiteBluetoothGattCallback.class));
    }

    public synchronized void connect(@NonNull Fragment fragment) {
        connect(device, autoConnect, notificationEnable, fragment);
    }

    public synchronized void connect(@NonNull LiteBluetoothGattCallback callback) {
        connect(device, autoConnect, notificationEnable, callback);
    }

    public synchronized void connect(@NonNull BluetoothDevice device, @NonNull Activity activity) {
        connect(device, autoConnect, notificationEnable, activity);
    }

    public synchronized void connect(@NonNull BluetoothDevice device, @NonNull Fragment fragment) {
        connect(device, autoConnect, notificationEnable, fragment);
    }

    public synchronized void connect(@NonNull BluetoothDevice device, @NonNull LiteBluetoothGattCallback callback) {
        connect(device, autoConnect, notificationEnable, callback);
    }

    public synchronized void connect(@NonNull String mac_address, @NonNull Activity activity) {
        // An invalid address is only logged; no connection is attempted and no callback is called.
        if (!BluetoothAdapter.checkBluetoothAddress(mac_address)) {
            Logger.e("mac地址格式错误：" + mac_address);
            return;
        }
        connect(fastBluetooth.getBluetoothAdapter().getRemoteDevice(mac_address), autoConnect, notificationEnable, activity);
    }

    public synchronized void connect(@NonNull String mac_address, @NonNull Fragment fragment) {
        if (!BluetoothAdapter.checkBluetoothAddress(mac_address)) {
            Logger.e("mac地址格式错误：" + mac_address);
            return;
        }
        connect(fastBluetooth.getBluetoothAdapter().getRemoteDevice(mac_address), autoConnect, notificationEnable, fragment);
    }

    public synchronized void connect(@NonNull String mac_address, @NonNull LiteBluetoothGattCallback callback) {
        if (!BluetoothAdapter.checkBluetoothAddress(mac_address)) {
            Logger.e("mac地址格式错误：" + mac_address);
            return;
        }
        connect(fastBluetooth.getBluetoothAdapter().getRemoteDevice(mac_address), autoConnect, notificationEnable, callback);
    }

    @Override
    public synchronized void connect(Runnable runnable) {
        connect(device, autoConnect, notificationEnable, callback);
        this.connectTask = runnable;
    }

    public synchronized void connect() {
        connect(device, autoConnect, notificationEnable, callback);
    }

    /**
     * Deferred action whose characteristic is filled in by connection() just before it runs.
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
