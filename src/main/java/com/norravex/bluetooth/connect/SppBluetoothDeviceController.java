/*
 * Keeps one Bluetooth SPP (RFCOMM) link per caller-chosen string key in a static map, and reports
 * connection events, received bytes and write results to a SppBluetoothGattCallback. A connect
 * call validates the adapter, device and state, then turns Bluetooth on, starts bonding, or calls
 * notifyConnectStart, which opens the socket on a worker thread and passes control to connection()
 * to start the reader thread. Bond broadcasts passed to setBluetoothBondState resume a connection
 * once pairing ends. update() reruns a connect or write that was waiting for the adapter to turn
 * on. The state field is volatile so the reader loop sees a disconnect made on another thread.
 */
package com.norravex.bluetooth.connect;

import android.app.Activity;
import android.app.Fragment;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.support.annotation.NonNull;

import com.orhanobut.logger.Logger;
import com.norravex.bluetooth.BLUETOOTH_STATE;
import com.norravex.bluetooth.FastBluetooth;
import com.norravex.bluetooth.callback.LiteBluetoothTaskCallback;
import com.norravex.bluetooth.callback.SppBluetoothGattCallback;
import com.norravex.bluetooth.task.BluetoothParam;
import com.norravex.bluetooth.task.BluetoothTask;
import com.norravex.kits.utils.BluetoothSppUtils;
import com.norravex.kits.utils.CustomTextUtils;
import com.norravex.kits.utils.DigitalUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;
import java.util.UUID;

public class SppBluetoothDeviceController extends Observable implements Observer, BluetoothDeviceListener {
    private static final String TAG = SppBluetoothDeviceController.class.getName();
    /**
     * Registry of controllers by key, filled by newInstance and emptied by deleteInstance; the
     * static bond and pairing handlers search its values by device address.
     */
    private static HashMap<String, SppBluetoothDeviceController> controllers = new HashMap<>();
    private BluetoothDevice device;
    /**
     * An empty PIN makes setBluetoothPairingRequest leave the pairing request alone.
     */
    private String pin = "";

    /**
     * When true, a device that is not bonded is paired with createBond before connecting; when
     * false, the socket is opened without pairing.
     */
    private boolean needPairs = true;
    /**
     * Service UUID string used for both the outgoing client socket and the listening server
     * socket, so setUuid must come before connect or createService; a null value makes
     * UUID.fromString throw, which notifyConnectStart reports as a connect error.
     */
    private String UUID_SERVICE = null;

    /**
     * Read by the reader thread on every loop pass; setting it to anything other than
     * STATE_CONNECTED ends that loop.
     */
    private volatile BLUETOOTH_STATE state = BLUETOOTH_STATE.STATE_DISCONNECTED;
    /**
     * One-shot action that connection() runs once the streams are open; writeCharacteristic uses
     * it to retry a write after an automatic connect.
     */
    private Runnable connectTask;
    /**
     * Pending retry that update() runs when the adapter reports STATE_ON.
     */
    private Runnable enableBluetoothTask;

    private BluetoothServerSocket serverSocket = null;  //声明一个蓝牙服务器端接口对象。
    private BluetoothSocket btSocket = null; // 蓝牙通讯的Socket
    private InputStream mmInStream;
    private OutputStream mmOutStream;

    private SppBluetoothGattCallback callback;
    private FastBluetooth fastBluetooth = FastBluetooth.getFastBluetooth();
    /**
     * The task controller receives this object as its BluetoothDeviceListener.
     */
    private BluetoothDeviceTaskController taskController = new BluetoothDeviceTaskController(this);

    private String key;

    /**
     * Instances come only from newInstance, so every controller is registered under a key.
     */
    private SppBluetoothDeviceController() {
    }

    /**
     * Runs on the worker thread of notifyConnectStart after the streams are open and state is
     * CONNECTED. It runs any pending connectTask first, then starts a reader thread that delivers
     * each chunk it receives to callback.onRead.
     */
    private synchronized void connection() {
        // 连接建立后启动读取线程
        try {
            fastBluetooth.writeLog("设备配置完成:", device);
            if (connectTask != null) {
                connectTask.run();
            }

            // The reader keeps its own stream reference, so after a disconnect or reconnect it can
            // compare it with mmInStream and see that its stream is no longer the live one.
            final InputStream in = mmInStream;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Each read returns at most 1024 bytes, so a larger burst reaches onRead as
                    // several separate packets.
                    byte[] buffer = new byte[1024];
                    while (state == BLUETOOTH_STATE.STATE_CONNECTED) {
                        int size = 0;
                        try {
                            size = in.read(buffer);
                            // A return below 1, including -1 at end of stream, only sleeps 100 ms
                            // and reads again for as long as state stays CONNECTED.
                            if (size < 1) {
                                Thread.sleep(100);
                                continue;
                            } else {
                                // Example: a read of 7 bytes copies buffer[0..6] into a fresh
                                // 7-byte array, so the next read, which reuses buffer, cannot
                                // change a packet that is still waiting for delivery.
                                byte[] nPacket = new byte[size];
                                System.arraycopy(buffer, 0, nPacket, 0, size);
                                fastBluetooth.writeLog("获取数据:data:" + Arrays.toString(nPacket) + " ,hex: " + DigitalUtils.bytesToHexString(nPacket), device);
                                fastBluetooth.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // callback is read when the posted runnable runs, so after
                                        // exit() has cleared it the packet is dropped.
                                        if (callback != null) {
                                            try {
                                                callback.onRead(nPacket);
                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                                });

                            }
                            // The loop also pauses 100 ms after each packet, which paces reads to
                            // about ten per second.
                            Thread.sleep(100);
                        } catch (Exception e) {
                            // Torn down only if this stream has not already been closed or
                            // replaced.
                            synchronized (SppBluetoothDeviceController.this) {
                                // Closing the stream in notifyDisconnectStart makes read throw
                                // here, but mmInStream is already null at that point, so the
                                // teardown does not run a second time. A stream replaced by a
                                // reconnect also fails this check, and its old reader exits
                                // without touching the new link.
                                if (in == mmInStream) {
                                    notifyDisconnectStart();
                                }
                            }
                            return;
                        }

                    }
                }
            }).start();
        } catch (Exception e0) {

        }

    }

    /**
     * Runs unbind, which clears the device and tasks and disconnects, then removes the key, so a
     * later getInstance for the same key returns null.
     */
    public static void deleteInstance(SppBluetoothDeviceController controller) {
        if (controller != null) {
            controller.unbind();
            controllers.remove(controller.getKey());
        }
    }

    public static SppBluetoothDeviceController getInstance(@NonNull String key) {
        return controllers.get(key);
    }

    /**
     * Get-or-create: a second call with the same key returns the existing controller unchanged,
     * including its device, callback and UUID.
     */
    public static SppBluetoothDeviceController newInstance(@NonNull String key) {
        SppBluetoothDeviceController controller = getInstance(key);
        if (controller == null) {
            controller = new SppBluetoothDeviceController();
            controller.key = key;
            controllers.put(key, controller);
        }
        return controller;
    }

    /**
     * Does the blocking socket work on a new thread. The synchronized modifier covers only
     * starting that thread; the worker writes the socket, stream and state fields itself.
     */
    private synchronized void notifyConnectStart() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // With no device set, nothing is opened and no callback fires.
                    if (device != null) {
                        // 获取服务器连接
                        if (serverSocket != null) {
                            // Server mode, used once createService has set serverSocket: waits up
                            // to 10000 ms for a peer to connect, and a timeout throws into the
                            // failure branch below.
                            btSocket = serverSocket.accept(10000);
                        } else {
                            //蓝牙连接
                            btSocket = device.createInsecureRfcommSocketToServiceRecord(UUID.fromString(UUID_SERVICE));
                        }
                        // 开始连接
                        btSocket.connect();
                        // 获取连接流
                        mmInStream = btSocket.getInputStream();
                        // state becomes CONNECTED only after both streams exist, because the
                        // reader loop and writeCharacteristic depend on them.
                        mmOutStream = btSocket.getOutputStream();
                        state = BLUETOOTH_STATE.STATE_CONNECTED;
                        fastBluetooth.writeLog("连接成功", device);
                        // Unlike the other callbacks, onConnectSuccess is called directly on this
                        // worker thread, not through runOnMainThread.
                        if (callback != null) {
                            try {
                                callback.onConnectSuccess(btSocket);
                            } catch (Exception e) {

                            }
                        }
                        connection();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    // Failure path: resets state to DISCONNECTED so a new connect is accepted,
                    // drops both streams, closes and forgets the socket, then reports the
                    // exception message through onConnectError.
                    state = BLUETOOTH_STATE.STATE_DISCONNECTED;
                    mmInStream = null;
                    mmOutStream = null;
                    try {
                        if (btSocket != null) {
                            btSocket.close();
                        }
                    } catch (IOException ignored) {
                    }
                    btSocket = null;
                    fastBluetooth.writeLog("连接失败:" + e1.getMessage(), device);
                    fastBluetooth.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                try {
                                    callback.onConnectError(e1.getMessage() + "连接失败");
                                } catch (Exception e) {

                                }
                            }
                        }
                    });


                }
            }
        }).start();

    }

    /**
     * Shared teardown, called from disconnect(), from the reader thread when a read fails, and
     * from the usePin connect when a link already exists. It resets the task controller, closes
     * the streams and sockets, and reports onDisconnect.
     */
    private synchronized void notifyDisconnectStart() {
        // state changes first so the reader loop stops at its next check, even if a close below
        // throws.
        state = BLUETOOTH_STATE.STATE_DISCONNECTED;
        taskController.initialize();
        fastBluetooth.writeLog("设备断开连接", device);
        // An IOException from one close skips the closes after it, but the finally block still
        // nulls all four references. Closing serverSocket means server mode needs createService
        // again.
        try {
            // 断开通讯管道
            if (mmInStream != null) {
                mmInStream.close();
            }
            if (mmOutStream != null) {
                mmOutStream.close();
            }
            //关闭蓝牙服务
            if (serverSocket != null) {
                serverSocket.close();
            }
            if (btSocket != null) {
                btSocket.close();
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            mmInStream = null;
            mmOutStream = null;
            serverSocket = null;
            btSocket = null;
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

    /**
     * Writes synchronously on the calling thread while holding the monitor. Success goes to
     * onWrite; any exception, a null stream included, goes to onWriteError with the same data.
     */
    private synchronized void notifyWriteCharacteristicStart(byte[] data) {
        try {
            mmOutStream.write(data);
            fastBluetooth.writeLog("发送: " + " data:" + Arrays.toString(data) + " ,hex: " + DigitalUtils.bytesToHexString(data), device);
            fastBluetooth.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        try {
                            callback.onWrite(data);
                        } catch (Exception e) {

                        }
                    }
                }
            });
        } catch (Exception e) {
            fastBluetooth.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        try {
                            callback.onWriteError(e.getMessage(), data);
                        } catch (Exception e1) {

                        }
                    }
                }
            });
        }

    }

    /**
     * Static handler for bond-state changes. It acts on the first controller whose device has the
     * same address. BOND_NONE disconnects it, and BOND_BONDED starts the socket connection unless
     * it is already connected; this is how connect() continues after it calls createBond.
     */
    public static void setBluetoothBondState(BluetoothDevice device) {

        if (device != null && controllers != null && controllers.size() > 0) {
            for (SppBluetoothDeviceController controller : controllers.values()) {
                if (controller.getDevice() != null && controller.getDevice().getAddress().equals(device.getAddress())) {
                    switch (device.getBondState()) {
                        case BluetoothDevice.BOND_NONE:
                            controller.fastBluetooth.writeLog("取消配对", device);
                            controller.disconnect();
                            break;
                        case BluetoothDevice.BOND_BONDING:
                            controller.fastBluetooth.writeLog("正在配对......", device);
                            break;
                        case BluetoothDevice.BOND_BONDED:
                            controller.fastBluetooth.writeLog("完成配对", device);
                            Logger.d("完成配对");
                            // Only CONNECTED is excluded. A controller that connect() left in
                            // CONNECTING while bonding therefore goes on to notifyConnectStart
                            // here.
                            if (controller.getConnectionState() != BLUETOOTH_STATE.STATE_CONNECTED) {
                                controller.fastBluetooth.writeLog("开始连接设备", device);
                                controller.notifyConnectStart();
                            }
                            break;
                    }
                    // 只处理第一个匹配的设备
                    return;
                }
            }

        }
    }

    /**
     * Static pairing-request handler: supplies the PIN of the first controller with a matching
     * address. A match with an empty PIN still ends the search. If setPin throws, the loop goes on
     * to any other controller with the same address.
     */
    public static void setBluetoothPairingRequest(BluetoothDevice device) {
        Logger.e("setBluetoothPairingRequest");
        if (device != null && controllers != null && controllers.size() > 0) {
            for (SppBluetoothDeviceController controller : controllers.values()) {
                if (controller.getDevice() != null && controller.getDevice().getAddress().equals(device.getAddress())) {
                    try {
                        if (controller.pin != null && !controller.pin.equals("")) {
                            BluetoothSppUtils.setPin(device, controller.pin);
                        }

                        return;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * Resolves a LiteBluetoothTaskCallback for the activity through BluetoothInjectController; the
     * meaning of needVerify and onlyUnique lies in taskController.
     */
    public synchronized boolean addTask(@NonNull BluetoothTask task, boolean needVerify, boolean onlyUnique, @NonNull Activity activity) {
        return taskController.addTask(task, needVerify, onlyUnique, BluetoothInjectController.getController().getCallBack(activity, LiteBluetoothTaskCallback.class));
    }

    public synchronized void addVerifyTask(BluetoothTask task) {
        taskController.addVerifyTask(task);
    }

    /**
     * 连接
     */
    public synchronized boolean connect(BluetoothDevice device, SppBluetoothGattCallback callback) {
        // Non-null arguments replace the stored device and callback, and null ones keep the
        // earlier values, which is how connect() with no arguments reuses them. The checks run in
        // order and the first failure wins.
        String msg = null;
        // Drops any earlier enable-retry, so only the latest request resumes after the adapter
        // turns on.
        enableBluetoothTask = null;

        if (device != null) {
            this.device = device;
        }
        if (callback != null) {
            this.callback = callback;
        }
        //非法参数检查
        if (fastBluetooth.getBluetoothAdapter() == null) {
            msg = "不支持蓝牙";
        } else if (this.device == null) {
            msg = "连接失败:连接设备为空";
        } else if (state == BLUETOOTH_STATE.STATE_CONNECTING) {
            msg = "连接失败:蓝牙连接中";
        } else if (state == BLUETOOTH_STATE.STATE_CONNECTED) {
            msg = "连接失败:蓝牙已连接";
        }
        // Example: a second call while state is CONNECTING sets the "in progress" message, reports
        // it through onConnectError and returns false, so no second socket is opened.
        if (!CustomTextUtils.isBlank(msg)) {
            fastBluetooth.writeLog(msg, device);
            String finalMsg = msg;
            fastBluetooth.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (SppBluetoothDeviceController.this.callback != null) {
                        try {
                            SppBluetoothDeviceController.this.callback.onConnectError(finalMsg);
                        } catch (Exception e) {

                        }
                    }
                }
            });
            return false;
        }

        //启用检查
        if (!fastBluetooth.isBluetoothEnabled()) {
            // The retry captures this call's arguments; if they were null, the retry again falls
            // back to the stored device and callback. The method still returns true, which means
            // the request was accepted, not that the link is up.
            Logger.d("连接蓝牙：蓝牙未开启，正在启动...");
            fastBluetooth.enableBluetoothIfDisabled();
            enableBluetoothTask = new Runnable() {
                @Override
                public void run() {
                    connect(device, callback);
                }
            };
        } else {
            fastBluetooth.writeLog("连接设备", device);
            // CONNECTING is set before bonding, so connect calls made while pairing is under way
            // are rejected.
            state = BLUETOOTH_STATE.STATE_CONNECTING;
            if (this.device.getBondState() != BluetoothDevice.BOND_BONDED && needPairs) {
                // The connection itself starts later, when setBluetoothBondState sees BOND_BONDED
                // for this device.
                BluetoothSppUtils.createBond(this.device);
            } else {
                notifyConnectStart();
            }

        }

        return true;
    }

    /**
     * Opens a listening RFCOMM socket on a worker thread under the service name "SppBluetoothApp"
     * and UUID_SERVICE. Once serverSocket is set, notifyConnectStart accepts an incoming peer
     * instead of dialing out.
     */
    public synchronized void createService() {

        new Thread(new Runnable() {
            BluetoothServerSocket tmp = null;

            @Override
            public void run() {
                try {
                    tmp = fastBluetooth.getBluetoothAdapter().listenUsingRfcommWithServiceRecord("SppBluetoothApp", UUID.fromString(UUID_SERVICE));
                    serverSocket = tmp;   //赋值给socket对象
                    fastBluetooth.writeLog("服务端建立成功", device);
                    fastBluetooth.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                try {
                                    callback.onCreateServiceSuccess();
                                } catch (Exception e) {

                                }
                            }
                        }
                    });
                } catch (final Exception e) {
                    e.printStackTrace();
                    fastBluetooth.writeLog("服务端建立失败:" + e.getMessage(), device);
                    fastBluetooth.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                try {
                                    callback.onCreateServiceError(e.getLocalizedMessage() + "服务端建立失败");
                                } catch (Exception e) {

                                }
                            }
                        }
                    });

                }
            }
        }).start();
    }


    /**
     * 断开设备
     */
    public synchronized void disconnect() {
        try {
            fastBluetooth.removeCallbacksAndMessages();
            // Teardown runs only when not already DISCONNECTED, so repeated calls are harmless;
            // any exception is swallowed.
            if (state != BLUETOOTH_STATE.STATE_DISCONNECTED) {
                fastBluetooth.writeLog("断开连接", device);
                notifyDisconnectStart();
            }
        } catch (Exception e) {

        }
    }

    public synchronized void doSchedule() {
        taskController.doSchedule();
    }

    /**
     * callback is cleared before disconnect(), so the onDisconnect that the teardown posts finds
     * it null and is never delivered.
     */
    public void exit() {
        callback = null;
        taskController.initialize();
        disconnect();
    }

    public BLUETOOTH_STATE getBluetoothState() {
        return state;
    }

    /**
     * Returns the same field as getBluetoothState.
     */
    public BLUETOOTH_STATE getConnectionState() {
        return state;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getKey() {
        return key;
    }

    public void initializeTask() {
        taskController.initialize();
    }

    /**
     * Also counts STATE_SERVICES_DISCOVERED, although the methods here only ever set DISCONNECTED,
     * CONNECTING or CONNECTED.
     */
    public boolean isConnected() {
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

    /**
     * No method in this class sets STATE_SCANNING, so this is true only if some other code sets
     * that state.
     */
    public boolean isInScanning() {
        return state == BLUETOOTH_STATE.STATE_SCANNING;
    }

    public boolean isServiceDiscovered() {
        return state == BLUETOOTH_STATE.STATE_SERVICES_DISCOVERED;
    }

    /**
     * 移除所有的任务
     */
    public void removeAllTasks() {
        taskController.removeAllTasks();
    }

    public void removeVerifyTasks() {
        taskController.removeVerifyTasks();
    }

    public synchronized void setCallback(@NonNull Activity activity) {
        callback = BluetoothInjectController.getController().getCallBack(activity, SppBluetoothGattCallback.class);
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public void setNeedPairs(boolean needPairs) {
        this.needPairs = needPairs;
    }

    public void setPin(@NonNull String pin) {
        this.pin = pin;
    }

    public synchronized void setTaskCallback(@NonNull Activity activity) {
        taskController.setCallback(activity);
    }

    public void setUuid(@NonNull String uuid) {
        this.UUID_SERVICE = uuid;
    }

    /**
     * Clearing device first means a later connect() fails with the empty-device error, and the
     * static bond and pairing handlers no longer match this controller.
     */
    public void unbind() {
        device = null;
        taskController.removeVerifyTasks();
        exit();
    }


    /**
     * Acts only while a retry is pending. STATE_ON runs it, and STATE_OFF resets the tasks but
     * keeps the retry for the next STATE_ON; other adapter states are ignored.
     */
    @Override
    public void update(Observable observable, Object o) {
        if (enableBluetoothTask != null) {
            if (fastBluetooth.getBluetoothState() == BluetoothAdapter.STATE_ON) {
                enableBluetoothTask.run();
            } else if (fastBluetooth.getBluetoothState() == BluetoothAdapter.STATE_OFF) {
                taskController.initialize();
            }
        }
    }

    /**
     * Checks run in order: not connected, null data, missing stream, adapter off. A failed check
     * either arranges a retry or reports onWriteError; if all pass, the bytes are sent.
     */
    @Override
    public synchronized void writeCharacteristic(final byte[] data) {
        String msg = null;
        if (!isConnected()) {
            Logger.d("writeCharacteristic发生错误：蓝牙未连接，正在连接...");
            // Example: a write while disconnected stores this task and calls connect(). When the
            // link comes up, connection() runs the task, which clears itself and posts the same
            // write 1000 ms later; by then isConnected() is true and the write goes out.
            connectTask = new Runnable() {
                @Override
                public void run() {
                    connectTask = null;
                    fastBluetooth.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            writeCharacteristic(data);
                        }
                    }, 1000);
                }
            };
            connect();
            return;
        } else if (data == null) {
            msg = "writeCharacteristic发生错误:data为空";
        } else if (mmOutStream == null) {
            msg = "发送接口为空";
        } else if (!fastBluetooth.isBluetoothEnabled()) {
            Logger.d("writeCharacteristic发生错误：蓝牙未开启，正在启动...");
            // The write waits for update() to see STATE_ON; the retry clears itself, then repeats
            // the write 1000 ms later.
            fastBluetooth.enableBluetoothIfDisabled();
            enableBluetoothTask = new Runnable() {
                @Override
                public void run() {
                    enableBluetoothTask = null;
                    fastBluetooth.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            writeCharacteristic(data);
                        }
                    }, 1000);
                }
            };
            return;
        }
        if (!CustomTextUtils.isBlank(msg)) {
            fastBluetooth.writeLog(msg, device);
            String finalMsg = msg;
            fastBluetooth.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        try {
                            callback.onWriteError(finalMsg, data);
                        } catch (Exception e) {

                        }
                    }
                }
            });
        } else {
            notifyWriteCharacteristicStart(data);
        }


    }

    public synchronized boolean addTask(@NonNull BluetoothTask task, boolean needVerify, boolean onlyUnique, Fragment fragment) {
        return taskController.addTask(task, needVerify, onlyUnique, BluetoothInjectController.getController().getCallBack(fragment, LiteBluetoothTaskCallback.class));
    }

    /**
     * Blank or malformed addresses are ignored and the previous device is kept.
     * checkBluetoothAddress accepts only upper-case hex with colons, such as "00:11:22:AA:BB:CC".
     */
    public void setDevice(String address) {

        if (CustomTextUtils.isBlank(address)) {
            return;
        }

        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            Logger.e("mac地址格式错误：" + address);
            return;
        }
        BluetoothDevice device = fastBluetooth.getBluetoothAdapter().getRemoteDevice(address);
        this.device = device;
    }

    public synchronized boolean addTask(@NonNull BluetoothTask task, boolean needVerify, boolean onlyUnique, LiteBluetoothTaskCallback callback) {
        return taskController.addTask(task, needVerify, onlyUnique, callback);
    }

    /**
     * Wraps the parameter in a BluetoothTask, queues it, then runs the scheduler.
     */
    public synchronized void doSchedule(BluetoothParam param) {
        addTask(param);
        doSchedule();
    }

    public synchronized void setCallback(@NonNull Fragment fragment) {
        callback = BluetoothInjectController.getController().getCallBack(fragment, SppBluetoothGattCallback.class);
    }

    public synchronized void setTaskCallback(@NonNull Fragment fragment) {
        taskController.setCallback(fragment);
    }

    /**
     * Same as the four-argument form with needVerify and onlyUnique both false, passing the
     * activity itself to taskController.
     */
    public synchronized boolean addTask(BluetoothTask task, @NonNull Activity activity) {
        return taskController.addTask(task, false, false, activity);
    }

    public synchronized boolean addTask(BluetoothTask task, @NonNull Fragment fragment) {
        return taskController.addTask(task, false, false, fragment);
    }

    public synchronized void setCallback(@NonNull SppBluetoothGattCallback callback) {
        this.callback = callback;
    }

    public synchronized void setTaskCallback(LiteBluetoothTaskCallback callback) {
        taskController.setCallback(callback);
    }

    public synchronized boolean addTask(BluetoothTask task, LiteBluetoothTaskCallback callback) {
        return taskController.addTask(task, false, false, callback);
    }

    public synchronized void doSchedule(BluetoothTask task) {
        addTask(task);
        doSchedule();
    }

    public synchronized boolean addTask(BluetoothTask task) {
        return taskController.addTask(task);
    }

    public synchronized boolean addTask(BluetoothParam param, @NonNull Activity activity) {
        return addTask(new BluetoothTask(param), activity);
    }

    public synchronized boolean addTask(BluetoothParam param, @NonNull Fragment fragment) {
        return addTask(new BluetoothTask(param), fragment);
    }

    public synchronized void doSchedule(@NonNull Activity activity) {
        taskController.doSchedule(activity);
    }

    public synchronized boolean addTask(BluetoothParam param, LiteBluetoothTaskCallback callback) {
        return addTask(new BluetoothTask(param), callback);
    }

    public synchronized boolean addTask(BluetoothParam param) {
        return addTask(new BluetoothTask(param));
    }

    public synchronized void doSchedule(@NonNull Fragment fragment) {
        taskController.doSchedule(fragment);
    }

    public synchronized void doSchedule(LiteBluetoothTaskCallback callback) {
        taskController.doSchedule(callback);
    }

    /**
     * Differs from connect(device, callback) in two ways. An existing link is torn down and the
     * connection is opened again, not rejected. With usePin, an unbonded device gets PIN "0000"
     * and the socket is opened at once, without createBond. The enable-retry calls the
     * two-argument connect, so usePin is not carried into it.
     */
    public synchronized boolean connect(BluetoothDevice device, SppBluetoothGattCallback callback, final boolean usePin) {
        String msg = null;
        enableBluetoothTask = null;

        if (device != null) {
            this.device = device;
        }
        if (callback != null) {
            this.callback = callback;
        }
        //非法参数检查
        if (fastBluetooth.getBluetoothAdapter() == null) {
            msg = "不支持蓝牙";
        } else if (this.device == null) {
            msg = "连接失败:连接设备为空";
        } else if (this.state == BLUETOOTH_STATE.STATE_CONNECTING) {
            msg = "连接失败:蓝牙连接中";
        } else if (state == BLUETOOTH_STATE.STATE_CONNECTED) {
            // 已连接时允许重新连接; the live connection is closed first, so its socket and reader end
            notifyDisconnectStart();
        }
        if (!CustomTextUtils.isBlank(msg)) {
            fastBluetooth.writeLog(msg, device);
            String finalMsg = msg;
            fastBluetooth.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (SppBluetoothDeviceController.this.callback != null) {
                        try {
                            SppBluetoothDeviceController.this.callback.onConnectError(finalMsg);
                        } catch (Exception e) {

                        }
                    }
                }
            });
            return false;
        }

        //启用检查
        if (!fastBluetooth.isBluetoothEnabled()) {
            Logger.d("连接蓝牙：蓝牙未开启，正在启动...");
            fastBluetooth.enableBluetoothIfDisabled();
            enableBluetoothTask = new Runnable() {
                @Override
                public void run() {
                    connect(device, callback);
                }
            };
        } else {


            fastBluetooth.writeLog("连接设备", device);
            state = BLUETOOTH_STATE.STATE_CONNECTING;
            if (this.device.getBondState() != BluetoothDevice.BOND_BONDED && needPairs) {

                if (usePin) {
                    try {
                        // The PIN bytes are the GBK encoding of "0000"; if that charset is
                        // missing, the code falls back to createBond.
                        this.device.setPin("0000".getBytes("GBK"));
                        notifyConnectStart();
                    } catch (UnsupportedEncodingException e) {
                        BluetoothSppUtils.createBond(this.device);
                    }
                } else {
                    BluetoothSppUtils.createBond(this.device);
                }

            } else {
                notifyConnectStart();
            }

        }

        return true;
    }

    /**
     * The callback is looked up for the activity; a null result leaves the stored callback in
     * place, per the null check in connect.
     */
    public synchronized boolean connect(BluetoothDevice device, Activity activity) {
        return this.connect(device, BluetoothInjectController.getController().getCallBack(activity, SppBluetoothGattCallback.class));
    }

    public synchronized boolean connect(BluetoothDevice device, Fragment fragment) {
        return this.connect(device, BluetoothInjectController.getController().getCallBack(fragment, SppBluetoothGattCallback.class));
    }

    /**
     * Reconnects to the device already stored on this controller.
     */
    public synchronized void connect(@NonNull Activity activity) {
        connect(device, activity);
    }

    public synchronized void connect(@NonNull Fragment fragment) {
        connect(device, fragment);
    }

    public synchronized void connect(@NonNull SppBluetoothGattCallback gattCallback) {
        connect(device, gattCallback);
    }

    /**
     * A malformed address only logs and returns; no callback is notified.
     */
    public synchronized void connect(@NonNull String mac, @NonNull Activity activity) {
        if (!BluetoothAdapter.checkBluetoothAddress(mac)) {
            Logger.e("mac地址格式错误：" + mac);
            return;
        }
        BluetoothDevice device = fastBluetooth.getBluetoothAdapter().getRemoteDevice(mac);
        connect(device, activity);
    }

    public synchronized void connect(@NonNull String mac, @NonNull Fragment fragment) {
        if (!BluetoothAdapter.checkBluetoothAddress(mac)) {
            Logger.e("mac地址格式错误：" + mac);
            return;
        }
        BluetoothDevice device = fastBluetooth.getBluetoothAdapter().getRemoteDevice(mac);
        connect(device, fragment);
    }

    public synchronized void connect(@NonNull String mac, @NonNull SppBluetoothGattCallback callback) {
        if (!BluetoothAdapter.checkBluetoothAddress(mac)) {
            Logger.e("mac地址格式错误：" + mac);
            return;
        }
        BluetoothDevice device = fastBluetooth.getBluetoothAdapter().getRemoteDevice(mac);
        connect(device, callback);
    }


    /**
     * connect runs first and the task is stored afterwards; connection() reads connectTask only
     * when the link comes up on the worker thread. A null task clears any pending one.
     */
    @Override
    public synchronized void connect(Runnable task) {
        connect(device, callback);
        connectTask = task;
    }

    /**
     * Uses the stored device and callback; this is the form writeCharacteristic uses for its
     * automatic connect.
     */
    public synchronized void connect() {
        connect(device, callback);
    }


}
