/*
 * Keeps one classic Bluetooth serial (RFCOMM) link per string key, with each controller stored in
 * a static map. The connect overloads check the adapter, the device and the current state. If
 * Bluetooth is off they request it on and store a retry that update() runs once the adapter
 * reports on. Otherwise they bond first when needed, or call notifyConnectStart. That method opens
 * the socket on a background thread, either by accepting on the server socket made by
 * createService or by creating an insecure client socket for UUID_SERVICE. On success connection()
 * runs any pending connectTask and starts a reader thread that forwards incoming bytes while the
 * state stays connected. Writes go to the output stream, and callbacks are posted to the main
 * thread. Task queueing is handed to BluetoothDeviceTaskController.
 */
package com.ixrarel.user.bluetooth.print.bluetooth.connect;

import android.app.Activity;
import android.app.Fragment;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.support.annotation.NonNull;

import com.orhanobut.logger.Logger;
import com.norravex.kits.utils.BluetoothSppUtils;
import com.norravex.kits.utils.CustomTextUtils;
import com.norravex.kits.utils.DigitalUtils;
import com.ixrarel.user.bluetooth.print.bluetooth.BLUETOOTH_STATE;
import com.ixrarel.user.bluetooth.print.bluetooth.FastBluetooth;
import com.ixrarel.user.bluetooth.print.bluetooth.callback.LiteBluetoothTaskCallback;
import com.ixrarel.user.bluetooth.print.bluetooth.callback.SppBluetoothGattCallback;
import com.ixrarel.user.bluetooth.print.bluetooth.task.BluetoothParam;
import com.ixrarel.user.bluetooth.print.bluetooth.task.BluetoothTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.UUID;

/**
 * 蓝牙设备管理类：SPP连接状态管理，蓝牙服务是否开启管理。
 */
public class SppBluetoothDeviceController extends Observable implements Observer, BluetoothDeviceListener {
    private static final String TAG = SppBluetoothDeviceController.class.getName();
    /**
     * Registry used by newInstance, getInstance and deleteInstance, and scanned by the static bond
     * and pairing hooks to find the controller whose device address matches. Access to it is not
     * synchronized.
     */
    private static HashMap<String, SppBluetoothDeviceController> controllers = new HashMap<>();
    private InputStream mmInStream;
    private OutputStream mmOutStream;
    private SppBluetoothGattCallback callback;
    private BluetoothDeviceTaskController taskController;
    private String key;
    /**
     * An empty value means no PIN is supplied when setBluetoothPairingRequest fires for this
     * device.
     */
    private String pin = "";
    /**
     * When false, connect opens the socket without calling createBond, even for an unbonded
     * device.
     */
    private boolean needPairs = true;
    /**
     * Stays null until setUuid is called. UUID.fromString(null) then throws inside
     * notifyConnectStart or createService, and the failure comes back through onConnectError or
     * onCreateServiceError.
     */
    private String UUID_SERVICE = null;
    /**
     * Retry stored while Bluetooth is being switched on; update() runs it when the adapter reports
     * STATE_ON. The connect overloads clear it on entry.
     */
    private Runnable enableBluetoothTask;
    /**
     * Work that connection() runs once the socket streams are open, used to resume a write or task
     * that was waiting for a connection.
     */
    private Runnable connectTask;
    /**
     * Volatile because the connect thread, the reader thread and callers on other threads all read
     * and write it. The reader loop exits as soon as it is no longer STATE_CONNECTED.
     */
    private volatile BLUETOOTH_STATE state = BLUETOOTH_STATE.STATE_DISCONNECTED;
    /**
     * Non-null only after createService succeeds, and cleared again by notifyDisconnectStart.
     * While it is set, notifyConnectStart accepts an incoming connection instead of dialing out.
     */
    private BluetoothServerSocket serverSocket = null;
    private BluetoothSocket btSocket = null;
    private FastBluetooth fastBluetooth;
    private BluetoothDevice device;

    /**
     * Private so instances only come from newInstance, which also sets key and registers the
     * controller in controllers.
     */
    private SppBluetoothDeviceController() {
        fastBluetooth = FastBluetooth.getFastBluetooth();
        taskController = new BluetoothDeviceTaskController(this);
    }

    /**
     * The lock is held only while the thread is started. The socket work runs outside it, and the
     * thread takes the lock again only when it calls connection().
     */
    private synchronized void notifyConnectStart() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (device != null) {
                        if (serverSocket != null) {
                            //服务端等待连接
                            btSocket = serverSocket.accept(10 * 1000);// 限时连接
                        } else {
                            // Insecure RFCOMM does not require an authenticated link key. This is
                            // the client path, used whenever no server socket exists.
                            btSocket = device.createInsecureRfcommSocketToServiceRecord(UUID.fromString(UUID_SERVICE));
                        }
                        btSocket.connect();
                        mmInStream = btSocket.getInputStream(); //接收
                        mmOutStream = btSocket.getOutputStream(); //发送
                        // Set before connection() starts the reader, because the reader loop only
                        // runs while the state is STATE_CONNECTED.
                        state = BLUETOOTH_STATE.STATE_CONNECTED;
                        fastBluetooth.writeLog("连接成功", device);
                        fastBluetooth.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    try {
                                        callback.onConnectSuccess(btSocket);
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        });
                        //-------------开启读取数据---------
                        connection();
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                    // Any failure while accepting, creating the socket or connecting returns the
                    // controller to STATE_DISCONNECTED and drops the streams, so a later connect
                    // passes the state checks again.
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
                    fastBluetooth.writeLog("连接失败:" + e.getMessage(), device);
                    fastBluetooth.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                try {
                                    // getMessage() can be null, in which case the text starts with
                                    // "null".
                                    callback.onConnectError(e.getMessage() + "连接失败");
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    });
                }
            }
        }).start();
    }


    /**
     * Setting the state first makes the reader loop stop at its next state check, and initialize()
     * clears the task controller. If one close throws, the closes after it are skipped, but
     * finally still nulls all four references.
     */
    private synchronized void notifyDisconnectStart() {
        state = BLUETOOTH_STATE.STATE_DISCONNECTED;
        taskController.initialize();
        fastBluetooth.writeLog("设备断开连接", device);
        try {
            if (mmInStream != null) {
                mmInStream.close();
            }
            if (mmOutStream != null) {
                mmOutStream.close();
            }
            if (serverSocket != null) {
                serverSocket.close();
            }
            if (btSocket != null) {
                btSocket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            mmInStream = null;
            mmOutStream = null;
            serverSocket = null;
            btSocket = null;
        }

        // onDisconnect is posted after the references are cleared. If exit() has already nulled
        // callback, the check inside the posted runnable skips the call.
        fastBluetooth.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    try {
                        callback.onDisconnect();
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    /**
     * Any write failure, including a null output stream, is reported through onWriteError.
     * writeCharacteristic checks the stream for null before calling this.
     */
    private synchronized void notifyWriteCharacteristicStart(final byte[] data) {
        try {
            mmOutStream.write(data);
            fastBluetooth.writeLog("发送: " + " data:" + Arrays.toString(data) + " ,hex: " + DigitalUtils.bytesToHexString(data), device);
            // onWrite is posted only after write() returns without an exception, and it receives
            // the same array that was written.
            fastBluetooth.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        try {
                            callback.onWrite(data);
                        } catch (Exception ignored) {
                        }
                    }
                }
            });
        } catch (final Exception e) {
            fastBluetooth.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        try {
                            callback.onWriteError(e.getMessage(), data);
                        } catch (Exception ignored) {
                        }
                    }
                }
            });
        }
    }

    /**
     * Runs on the connect thread while holding this controller's lock. A pending connectTask
     * therefore runs before the reader thread starts.
     */
    private synchronized void connection() {
        try {
            fastBluetooth.writeLog("设备配置完成:", device);
            if (connectTask != null) {
                connectTask.run();
            }
            // The reader keeps its own reference. If a later connection replaces mmInStream, the
            // identity check in the catch lets the old reader end without closing the new link.
            final InputStream in = mmInStream;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Each read returns at most 1024 bytes, so a longer burst reaches onRead split
                    // across several calls.
                    byte[] buffer = new byte[1024];  // buffer store for the stream
                    while (state == BLUETOOTH_STATE.STATE_CONNECTED) {
                        try {
                            // Read from the InputStream
                            final int available = in.read(buffer);
                            // read returns -1 at end of stream. The loop then sleeps 100 ms and
                            // tries again for as long as the state stays connected.
                            if (available < 1) {
                                Thread.sleep(100);
                                continue;
                            }
                            // Copying exactly the bytes read means onRead gets a correctly sized
                            // array. For example, a read of 5 bytes yields a 5-byte packet, and
                            // the rest of the buffer is not included.
                            final byte[] nPacket = new byte[available];
                            System.arraycopy(buffer, 0, nPacket, 0, available);
                            fastBluetooth.writeLog("获取数据" + ":data:" + Arrays.toString(nPacket) + " ," + "hex: " + DigitalUtils.bytesToHexString(nPacket), device);
                            fastBluetooth.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        try {
                                            callback.onRead(nPacket);
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                            });
                            // This pause limits the pace of callbacks. Bytes that arrive during
                            // the 100 ms are returned together by the next read.
                            Thread.sleep(100);
                        } catch (Exception e) {
                            // Any read error ends the loop. The connection is torn down only if
                            // this stream has not already been closed or replaced.
                            synchronized (SppBluetoothDeviceController.this) {
                                if (in == mmInStream) {
                                    notifyDisconnectStart(); //IOException IllegalThreadStateException
                                }
                            }
                            break;
                        }
                    }
                }
            }).start();
        } catch (Exception ignored) {

        }
    }


    /**
     * unbind() clears the device, the tasks and the callback and then disconnects. After that the
     * controller is removed from the map under its key.
     */
    public static void deleteInstance(SppBluetoothDeviceController controller) {
        if (controller != null) {
            controller.unbind();
            controllers.remove(controller.getKey());
        }
    }

    /**
     * Returns null when no controller was registered under the key.
     */
    public static SppBluetoothDeviceController getInstance(@NonNull String key) {
        return controllers.get(key);
    }

    /**
     * 获取一个连接控制器，如果存在则直接返回，如果不存在则新创建控制器。
     */
    public static SppBluetoothDeviceController newInstance(@NonNull String key) {
        // The key field is set only here, so getKey() always matches the map entry created for
        // this controller.
        SppBluetoothDeviceController controller = getInstance(key);
        if (controller == null) {
            controller = new SppBluetoothDeviceController();
            controller.key = key;
            controllers.put(key, controller);
        }
        return controller;
    }


    /**
     * Meant to be given a device whose bond state changed. Only the first controller with the same
     * address is acted on, because the loop returns after it.
     */
    public static void setBluetoothBondState(BluetoothDevice device) {
        if (device != null && controllers != null && controllers.size() > 0) {
            Iterator<SppBluetoothDeviceController> iterator = controllers.values().iterator();
            while (iterator.hasNext()) {
                SppBluetoothDeviceController controller = iterator.next();

                // 这里是否靠谱？需要看下是 是否会有 派对成功之后 接受不到的状况
                if (controller.getDevice() != null && controller.getDevice().getAddress().equals(device.getAddress())) {

                    // 设备蓝牙配对状态
                    switch (device.getBondState()) {
                        case BluetoothDevice.BOND_NONE:
                            //取消配对
                            controller.fastBluetooth.writeLog("取消配对", device);
                            // A removed bond tears down any live link through disconnect(), which
                            // does nothing while the state is already disconnected.
                            controller.disconnect();
                            break;
                        case BluetoothDevice.BOND_BONDING:
                            //正在配对
                            controller.fastBluetooth.writeLog("正在配对......", device);
                            break;
                        case BluetoothDevice.BOND_BONDED:
                            //完成配对
                            controller.fastBluetooth.writeLog("完成配对", device);
                            Logger.d("完成配对");
                            // A connection attempt starts here only when the controller is not
                            // already connected.
                            if (controller.getConnectionState() != BLUETOOTH_STATE.STATE_CONNECTED) {
                                controller.fastBluetooth.writeLog("开始连接设备", device);
                                // This continues a connect that called createBond. The state is
                                // already STATE_CONNECTING at that point, so the guard above lets
                                // the socket be opened here.
                                controller.notifyConnectStart();
                            }
                            break;
                    }
                    return;
                }
            }
        }
    }

    /**
     * Supplies this controller's PIN for the matching device. If setPin throws, the loop moves on
     * to any other controller with the same address.
     */
    public static void setBluetoothPairingRequest(BluetoothDevice device) {
        Logger.e("setBluetoothPairingRequest");
        if (device != null && controllers != null && controllers.size() > 0) {
            Iterator<SppBluetoothDeviceController> iterator = controllers.values().iterator();
            while (iterator.hasNext()) {
                SppBluetoothDeviceController controller = iterator.next();

                // 这里是否靠谱？需要看下是 是否会有 派对成功之后 接受不到的状况
                if (controller.getDevice() == null || !controller.getDevice().getAddress().equals(device.getAddress())) {
                    continue;
                }

                try {
                    if (controller.pin != null && !controller.pin.equals("")) {
                        BluetoothSppUtils.setPin(device, controller.pin);
                    }
                    // Returns after the first match even when no PIN is set, so later controllers
                    // for the same address are not tried.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 添加任务
     *
     * @param injectCallBackPoll 注入的对象，会根据类型在回调中返回
     */
    public synchronized boolean addTask(final @NonNull
                                                BluetoothTask task, boolean isFront, boolean isVerifyTask, final @NonNull Activity injectCallBackPoll) {
        // The Activity is turned into a LiteBluetoothTaskCallback by BluetoothInjectController
        // before the task is queued.
        return taskController.addTask(task, isFront, isVerifyTask, BluetoothInjectController.getController().getCallBack(injectCallBackPoll, LiteBluetoothTaskCallback.class));
    }


    /**
     * 添加验证任务
     */
    public synchronized void addVerifyTask(BluetoothTask task) {
        taskController.addVerifyTask(task);
    }

    /**
     * 连接蓝牙设备，指定device
     *
     * @param device   蓝牙设备
     * @param callback 连接回调，如果为null则使用默认。
     * @return 是否连接成功
     */
    public synchronized boolean connect(BluetoothDevice device, SppBluetoothGattCallback callback) {

        //connect不可能二次连接，所以任务置空
        enableBluetoothTask = null;
        // Null arguments keep the device and callback set earlier, which is how the no-argument
        // connect() reuses them.
        if (device != null) {
            this.device = device;
        }
        if (callback != null) {
            this.callback = callback;
        }

        // The checks run in order and the first match wins. For example, with no adapter the
        // message is "不支持蓝牙" even when the device is also null.
        String errorMsg = null;

        if (fastBluetooth.getBluetoothAdapter() == null) {
            errorMsg = "不支持蓝牙";
        } else if (this.device == null) {
            errorMsg = "连接失败:连接设备为空";
        } else if (state == BLUETOOTH_STATE.STATE_CONNECTING) {
            errorMsg = "连接失败:蓝牙连接中";
        } else if (state == BLUETOOTH_STATE.STATE_CONNECTED) {
            errorMsg = "连接失败:蓝牙已连接";
        }

        if (!CustomTextUtils.isBlank(errorMsg)) {
            fastBluetooth.writeLog(errorMsg, device);
            final String finalErrorMsg = errorMsg;
            fastBluetooth.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (SppBluetoothDeviceController.this.callback != null) {
                        try {
                            SppBluetoothDeviceController.this.callback.onConnectError(finalErrorMsg);
                        } catch (Exception ignored) {
                        }
                    }

                }
            });
            // False is returned only for these validation errors. True below means an enable, a
            // bond or a socket attempt was started, not that the link is open.
            return false;
        }

        if (!fastBluetooth.isBluetoothEnabled()) {
            Logger.d("连接蓝牙：蓝牙未开启，正在启动...");
            fastBluetooth.enableBluetoothIfDisabled();
            // The state stays STATE_DISCONNECTED while Bluetooth turns on. When the retry
            // re-enters connect, it clears enableBluetoothTask first, so the retry runs only once.
            enableBluetoothTask = new Runnable() {
                @Override
                public void run() {
                    connect(device, callback);
                }
            };
        } else {
            fastBluetooth.writeLog("连接设备", device);
            // Setting STATE_CONNECTING before bonding or starting the socket thread makes any
            // overlapping connect fail with "蓝牙连接中".
            state = BLUETOOTH_STATE.STATE_CONNECTING;
            if (this.device.getBondState() != BluetoothDevice.BOND_BONDED && needPairs) {
                // The socket is not opened here. The link continues when setBluetoothBondState
                // sees BOND_BONDED for this address.
                BluetoothSppUtils.createBond(this.device);
            } else {
                notifyConnectStart();
            }
        }
        return true;
    }


    /**
     * 建立服务端
     */
    public synchronized void createService() {
        // Creates the listening socket whose presence switches notifyConnectStart to accepting.
        // setUuid must have been called first; otherwise the UUID parse fails and
        // onCreateServiceError is posted.
        new Thread(new Runnable() {
            BluetoothServerSocket tmp = null;

            public void run() {
                try {
                    //服务端监听
                    tmp = fastBluetooth.getBluetoothAdapter().listenUsingRfcommWithServiceRecord("SppBluetoothApp", UUID.fromString(UUID_SERVICE));
                    // Stored for notifyConnectStart. notifyDisconnectStart closes and clears it,
                    // so the connect after a disconnect dials out again unless createService is
                    // called again.
                    serverSocket = tmp;
                    fastBluetooth.writeLog("服务端建立成功", device);
                    fastBluetooth.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                try {
                                    callback.onCreateServiceSuccess();
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    fastBluetooth.writeLog("服务端建立失败:" + e.getMessage(), device);
                    fastBluetooth.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                try {
                                    callback.onCreateServiceError(e.getLocalizedMessage() + "服务端建立失败");
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * removeCallbacksAndMessages runs even when already disconnected. The teardown only runs for a
     * connecting or connected state, and any exception is ignored.
     */
    public synchronized void disconnect() {
        try {
            fastBluetooth.removeCallbacksAndMessages();
            if (state != BLUETOOTH_STATE.STATE_DISCONNECTED) {
                fastBluetooth.writeLog("断开连接", device);
                notifyDisconnectStart();
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * 执行任务计划表
     */
    public synchronized void doSchedule() {
        taskController.doSchedule();
    }


    /**
     * 退出
     */
    public void exit() {
        // Clearing callback first means the onDisconnect posted by the disconnect below finds null
        // and is not delivered. This method is not synchronized.
        callback = null;
        taskController.initialize();
        disconnect();
    }


    public BLUETOOTH_STATE getBluetoothState() {
        return state;
    }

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
     * writeCharacteristic uses this check to decide whether it must connect before writing.
     */
    public boolean isConnected() {
        return state == BLUETOOTH_STATE.STATE_CONNECTED
                || state == BLUETOOTH_STATE.STATE_SERVICES_DISCOVERED;
    }


    /**
     * True from the start of a connect until the socket attempt succeeds or fails.
     */
    public boolean isConnecting() {
        return state == BLUETOOTH_STATE.STATE_CONNECTING;
    }

    public boolean isConnectingOrConnected() {
        return state == BLUETOOTH_STATE.STATE_CONNECTING
                || state == BLUETOOTH_STATE.STATE_CONNECTED
                || state == BLUETOOTH_STATE.STATE_SERVICES_DISCOVERED;

    }

    @Override
    public boolean isDisconnected() {
        return state == BLUETOOTH_STATE.STATE_DISCONNECTED;
    }

    public boolean isInScanning() {
        return state == BLUETOOTH_STATE.STATE_SCANNING;
    }

    public boolean isServiceDiscovered() {
        return state == BLUETOOTH_STATE.STATE_SERVICES_DISCOVERED;
    }

    public void removeAllTasks() {
        taskController.removeAllTasks();
    }

    /**
     * 移除验证任务队列
     */
    public void removeVerifyTasks() {
        taskController.removeVerifyTasks();
    }


    /**
     * 设置回调,activity，将执行这里面的方法对应的注解方法
     *
     * @param injectCallBackPoll 回调对象，可以是Fragment，Activity
     */
    public synchronized void setCallback(@NonNull final Activity injectCallBackPoll) {
        // The Activity is resolved through BluetoothInjectController into the
        // SppBluetoothGattCallback that receives link events.
        callback = BluetoothInjectController.getController().getCallBack(injectCallBackPoll, SppBluetoothGattCallback.class);
        ;
    }

    public void setDevice(BluetoothDevice device) {
        // Replaces the device used by the argument-free connect overloads. A live connection is
        // not closed.
        this.device = device;
    }


    public void setNeedPairs(boolean need) {
        needPairs = need;
    }

    /**
     * 设置pin值
     */
    public void setPin(@NonNull String pin) {
        this.pin = pin;
    }

    /**
     * 设置回调,activity，将执行这里面的方法对应的注解方法
     *
     * @param injectCallBackPoll 回调对象，可以是Fragment，Activity
     */
    public synchronized void setTaskCallback(@NonNull Activity injectCallBackPoll) {
        taskController.setCallback(injectCallBackPoll);
    }


    public void setUuid(@NonNull String uuid) {
        // Required before the client path of a connect and before createService, since both parse
        // this string with UUID.fromString.
        this.UUID_SERVICE = uuid;
    }

    /**
     * 解除绑定，只是解除与蓝牙的绑定。
     */
    public void unbind() {
        // The device is cleared before exit(), so a later connect() without a device fails with
        // "连接设备为空" until a new device is set.
        device = null;
        taskController.removeVerifyTasks();
        exit();
    }


    /**
     * 监听蓝牙是否开始，已开启则建立连接
     */
    @Override
    public void update(Observable o, Object arg) {
        // Only acts while a retry is pending. STATE_ON runs it, and STATE_OFF resets the task
        // queue but leaves the retry in place for the next time the adapter turns on.
        if (enableBluetoothTask != null) {
            if (fastBluetooth.getBluetoothState() == BluetoothAdapter.STATE_ON) {
                enableBluetoothTask.run();
            } else if (fastBluetooth.getBluetoothState() == BluetoothAdapter.STATE_OFF) {
                taskController.initialize();
            }
        }
    }


    @Override
    public synchronized void writeCharacteristic(final byte[] data) {
        String errorMessage = null;

        if (!isConnected()) {
            Logger.d("writeCharacteristic发生错误：蓝牙未连接，正在连接...");

            // connection() runs this after the socket opens, and it clears itself so it runs once.
            // It then retries the write after 1000 ms. A second write made before the link opens
            // replaces this runnable, so only the latest data is retried.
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
            // If connect rejects the call, for example because a connection is already in
            // progress, the stored runnable stays pending and runs when that connection opens.
            connect();
            return;
        }


        // The checks run in order: null data, then a missing output stream, then an adapter that
        // is off while the state still reads connected.
        if (data == null) {
            errorMessage = "writeCharacteristic发生错误:data为空";
        } else if (mmOutStream == null) {
            errorMessage = "发送接口为空";
        } else if (!fastBluetooth.isBluetoothEnabled()) {
            Logger.d("writeCharacteristic发生错误：蓝牙未开启，正在启动...");
            fastBluetooth.enableBluetoothIfDisabled();
            // Clears itself when update() runs it on STATE_ON, then retries the write after 1000
            // ms.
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

        if (!CustomTextUtils.isBlank(errorMessage)) {
            fastBluetooth.writeLog(errorMessage, device);
            final String finalErrorMessage = errorMessage;
            fastBluetooth.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        try {
                            // The original array, which may be null, is passed back with the
                            // message.
                            callback.onWriteError(finalErrorMessage, data);
                        } catch (Exception ignored) {
                        }
                    }
                }
            });
            return;
        }

        notifyWriteCharacteristicStart(data);

    }

    /**
     * 添加任务
     *
     * @param injectCallBackPoll 注入的对象
     */
    public synchronized boolean addTask(final @NonNull BluetoothTask task, boolean isFront, boolean isVerifyTask, final @NonNull Fragment injectCallBackPoll) {
        // The Fragment is turned into a LiteBluetoothTaskCallback before the task is queued, in
        // the same way as the Activity overload.
        return taskController.addTask(task, isFront, isVerifyTask, BluetoothInjectController.getController().getCallBack(injectCallBackPoll, LiteBluetoothTaskCallback.class));
    }


    /**
     * A blank address leaves the current device unchanged. A badly formed one is logged and also
     * ignored.
     */
    public void setDevice(String deviceAddress) {
        if (!CustomTextUtils.isBlank(deviceAddress)) {
            if (!BluetoothAdapter.checkBluetoothAddress(deviceAddress)) {
                Logger.e("mac地址格式错误：" + deviceAddress);
                return;
            }
            device = fastBluetooth.getBluetoothAdapter().getRemoteDevice(deviceAddress);
        }
    }


    /**
     * Queues the task with an explicit callback and no injection step.
     */
    public synchronized boolean addTask(@NonNull BluetoothTask task, boolean isFront, boolean isVerifyTask, LiteBluetoothTaskCallback callback) {
        return taskController.addTask(task, isFront, isVerifyTask, callback);
    }

    /**
     * 执行任务
     *
     * @param param 指令
     */
    public synchronized void doSchedule(BluetoothParam param) {
        // Wraps the parameter in a task through addTask(BluetoothParam) and then runs the
        // schedule.
        addTask(param);
        taskController.doSchedule();
    }

    /**
     * 设置回调,activity，将执行这里面的方法对应的注解方法
     *
     * @param injectCallBackPoll 注入的对象，会根据类型在回调中返回
     */
    public synchronized void setCallback(@NonNull Fragment injectCallBackPoll) {
        callback = BluetoothInjectController.getController().getCallBack(injectCallBackPoll, SppBluetoothGattCallback.class);
    }


    /**
     * 设置回调,activity，将执行这里面的方法对应的注解方法
     *
     * @param injectCallBackPoll 注入的对象
     */
    public synchronized void setTaskCallback(@NonNull Fragment injectCallBackPoll) {
        taskController.setCallback(injectCallBackPoll);
    }

    public synchronized boolean addTask(BluetoothTask task, @NonNull Activity injectCallbackPool) {
        // The Activity goes to the task controller as it is, with the task queued at the back and
        // not as a verify task.
        return taskController.addTask(task, false, false, injectCallbackPool);
    }


    public synchronized boolean addTask(BluetoothTask task, @NonNull Fragment injectCallbackPool) {
        // Same defaults as the Activity form: queued at the back and not as a verify task.
        return taskController.addTask(task, false, false, injectCallbackPool);
    }


    /**
     * 设置回调,activity，将执行这里面的方法对应的注解方法
     *
     * @param injectCallBackPoll 注入的对象 (意思是次对象的注解方法可以在 操作回调的时候被执行，写入数据时的时候
     *                           一般使用postTask的时候使用通过 字节数据容器类type，找到相应的回调并执行)
     */
    public synchronized void setCallback(@NonNull SppBluetoothGattCallback injectCallBackPoll) {
        // Used as is, with no injection step, unlike the Activity and Fragment overloads.
        callback = injectCallBackPoll;
    }


    /**
     * 设置回调, 将执行这里面的方法对应的注解方法·
     */
    public synchronized void setTaskCallback(final LiteBluetoothTaskCallback injectCallBackPoll) {
        taskController.setCallback(injectCallBackPoll);
    }


    /**
     * 添加任务
     *
     * @param task               任务
     * @param injectCallBackPoll 注入的对象，会根据类型在回调中返回
     */
    public synchronized boolean addTask(final BluetoothTask task, LiteBluetoothTaskCallback injectCallBackPoll) {
        return taskController.addTask(task, false, false, injectCallBackPoll);
    }

    /**
     * 执行任务
     *
     * @param task 指令
     */
    public synchronized void doSchedule(BluetoothTask task) {
        // Queues the task with the task controller's default callback handling and then runs the
        // schedule.
        addTask(task);
        taskController.doSchedule();
    }


    /**
     * 添加任务
     */
    public synchronized boolean addTask(final BluetoothTask task) {
        return taskController.addTask(task);
    }

    /**
     * 添加任务
     *
     * @param injectCallBackPoll 注入的对象，会根据类型在回调中返回
     */
    public synchronized boolean addTask(BluetoothParam task, @NonNull Activity injectCallBackPoll) {
        // Wraps the parameter in a BluetoothTask and reuses the Activity overload, so the task is
        // queued at the back and not as a verify task.
        return addTask(new BluetoothTask(task), injectCallBackPoll);
    }


    /**
     * 添加任务
     *
     * @param injectCallBackPoll 注入的对象
     */
    public synchronized boolean addTask(BluetoothParam task, @NonNull Fragment injectCallBackPoll) {
        // Wraps the parameter and reuses the Fragment overload with the same defaults.
        return addTask(new BluetoothTask(task), injectCallBackPoll);
    }

    public synchronized void doSchedule(@NonNull Activity injectCallBackPoll) {
        taskController.doSchedule(injectCallBackPoll);
    }


    /**
     * 添加任务
     *
     * @param task               任务
     * @param injectCallBackPoll 注入的对象
     */
    public synchronized boolean addTask(BluetoothParam task, LiteBluetoothTaskCallback injectCallBackPoll) {
        // Wraps the parameter and passes the callback through unchanged.
        return addTask(new BluetoothTask(task), injectCallBackPoll);
    }

    /**
     * 添加任务
     */
    public synchronized boolean addTask(BluetoothParam task) {
        // Wraps the parameter and queues it without a callback argument.
        return addTask(new BluetoothTask(task));
    }


    /**
     * @param injectCallBackPoll 注入的对象，会根据类型在回调中返回
     */
    public synchronized void doSchedule(@NonNull Fragment injectCallBackPoll) {
        taskController.doSchedule(injectCallBackPoll);
    }


    public synchronized void doSchedule(LiteBluetoothTaskCallback injectCallBackPoll) {
        taskController.doSchedule(injectCallBackPoll);
    }


    /**
     * 连接蓝牙设备，指定device,默认使用之前的回调,
     *
     * @param needBondFixedPinFlag 针对个别蓝牙需要固定pin码使用 默认相同的方式:
     */
    public synchronized boolean connect(BluetoothDevice device, SppBluetoothGattCallback callback, boolean needBondFixedPinFlag) {

        // Differs from the two-argument connect in two ways. An existing link is closed and
        // reopened instead of rejected, and an unbonded device can be given the fixed PIN string
        // and connected directly.
        String errorMsg = null;

        //connect不可能二次连接，所以任务置空
        enableBluetoothTask = null;
        if (device != null) {
            this.device = device;
        }

        if (callback != null) {
            this.callback = callback;
        }

        if (fastBluetooth.getBluetoothAdapter() == null) {
            errorMsg = "不支持蓝牙";
        } else if (this.device == null) {
            errorMsg = "连接失败:连接设备为空";
        } else if (state == BLUETOOTH_STATE.STATE_CONNECTING) {
            errorMsg = "连接失败:蓝牙连接中";
        } else if (state == BLUETOOTH_STATE.STATE_CONNECTED) {
            // A live connection is closed before connecting again, so its socket and reader end.
            notifyDisconnectStart();
        }

        if (!CustomTextUtils.isBlank(errorMsg)) {
            fastBluetooth.writeLog(errorMsg, device);
            final String finalErrorMsg = errorMsg;
            fastBluetooth.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (SppBluetoothDeviceController.this.callback != null) {
                        try {
                            SppBluetoothDeviceController.this.callback.onConnectError(finalErrorMsg);
                        } catch (Exception ignored) {
                        }
                    }

                }
            });
            return false;
        }

        if (!fastBluetooth.isBluetoothEnabled()) {
            Logger.d("连接蓝牙：蓝牙未开启，正在启动...");
            fastBluetooth.enableBluetoothIfDisabled();
            enableBluetoothTask = new Runnable() {
                @Override
                public void run() {
                    // The retry uses the two-argument connect, so the fixed-PIN choice and the
                    // reconnect-when-connected behavior do not carry over once Bluetooth turns on.
                    connect(device, callback);
                }
            };
        } else {
            fastBluetooth.writeLog("连接设备", device);
            state = BLUETOOTH_STATE.STATE_CONNECTING;
            if (this.device.getBondState() != BluetoothDevice.BOND_BONDED && needPairs) {
                // TODO  :此处是否可以设置 默认==需要配对 的规则
                if (needBondFixedPinFlag) {

                    try {
                        // The PIN is set on the device and the socket is opened at once, without
                        // waiting for a bond event. Only an encoding failure falls back to
                        // createBond.
                        this.device.setPin("0000".getBytes("GBK"));
                        notifyConnectStart();
                    } catch (UnsupportedEncodingException e) {
                        BluetoothSppUtils.createBond(this.device);
                    }
                } else {
                    BluetoothSppUtils.createBond(this.device); //可以在蓝牙配置页面显示待配对设备
                }
            } else {
                // 配对成功，开始 连接到设备
                notifyConnectStart();
            }
        }
        return true;
    }


    /**
     * 连接蓝牙设备，指定device,指定Activity
     *
     * @return 是否连接成功
     */
    public synchronized boolean connect(BluetoothDevice device, Activity injectCallBackPoll) {
        // The Activity is resolved into an SppBluetoothGattCallback and passed to the two-argument
        // connect.
        return connect(device, BluetoothInjectController.getController().getCallBack(injectCallBackPoll, SppBluetoothGattCallback.class));
    }

    /**
     * 连接蓝牙设备，指定device,指定Fragment
     *
     * @return 是否连接成功
     */
    public synchronized boolean connect(BluetoothDevice device, Fragment injectCallBackPoll) {
        return connect(device, BluetoothInjectController.getController().getCallBack(injectCallBackPoll, SppBluetoothGattCallback.class));
    }

    /**
     * @param injectCallBackPoll 回调
     */
    public synchronized void connect(@NonNull Activity injectCallBackPoll) {
        // Uses the stored device, so setDevice must have been called first; otherwise
        // onConnectError reports an empty device.
        connect(device, injectCallBackPoll);
    }

    /**
     * @param injectCallBackPoll 回调
     */
    public synchronized void connect(@NonNull Fragment injectCallBackPoll) {
        connect(device, injectCallBackPoll);
    }

    /**
     * @param callback 回调
     */
    public synchronized void connect(@NonNull SppBluetoothGattCallback callback) {
        connect(device, callback);
    }

    /**
     * 连接蓝牙设备
     *
     * @param deviceAddress      蓝牙的Mac地址
     * @param injectCallBackPoll 回调
     */
    public synchronized void connect(@NonNull String deviceAddress, @NonNull Activity injectCallBackPoll) {
        // A badly formed address is logged and nothing else happens, so no connect error callback
        // is posted.
        if (!BluetoothAdapter.checkBluetoothAddress(deviceAddress)) {
            Logger.e("mac地址格式错误：" + deviceAddress);
            return;
        }
        connect(fastBluetooth.getBluetoothAdapter().getRemoteDevice(deviceAddress), injectCallBackPoll);
    }


    /**
     * 连接蓝牙设备
     *
     * @param deviceAddress      蓝牙的Mac地址
     * @param injectCallBackPoll 回调
     */
    public synchronized void connect(@NonNull String deviceAddress, @NonNull Fragment injectCallBackPoll) {
        if (!BluetoothAdapter.checkBluetoothAddress(deviceAddress)) {
            Logger.e("mac地址格式错误：" + deviceAddress);
            return;
        }
        connect(fastBluetooth.getBluetoothAdapter().getRemoteDevice(deviceAddress), injectCallBackPoll);
    }

    /**
     * 连接蓝牙设备
     *
     * @param deviceAddress 蓝牙的Mac地址
     * @param callback      回调
     */
    public synchronized void connect(@NonNull String deviceAddress, @NonNull SppBluetoothGattCallback callback) {
        if (!BluetoothAdapter.checkBluetoothAddress(deviceAddress)) {
            Logger.e("mac地址格式错误：" + deviceAddress);
            return;
        }
        connect(fastBluetooth.getBluetoothAdapter().getRemoteDevice(deviceAddress), callback);
    }

    /**
     * 连接蓝牙设备，执行这个方法后将在蓝牙服务找到之后执行任务，所以这里不需要自行判断发现服务了
     */
    @Override
    public synchronized void connect(Runnable connectTask) {
        // connect runs first and the task is assigned afterwards. Both happen under this lock, and
        // connection() needs the same lock, so the connect thread cannot reach connectTask before
        // it is set. If connect is rejected, the task waits for the next successful connection.
        connect(device, callback);
        this.connectTask = connectTask;
    }

    /**
     * 连接蓝牙设备
     */
    public synchronized void connect() {
        // Reuses the device and callback stored by earlier calls.
        connect(device, callback);
    }


}
