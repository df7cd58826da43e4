/*
 * Wraps the FastBle BleManager as one shared controller that scans for, connects to and exchanges
 * bytes with a Bluetooth LE device. Callers first choose a device with setDevice and set the
 * service, write and notification UUIDs. After that, connect, disconnect, setNotify and
 * writeCharacteristic all act on that current device and those UUIDs. deviceConfigs keeps one
 * device per integer type, so isConnected can ask about a type even after the current device has
 * changed.
 */
package com.ixrarel.user.bluetooth;

import com.ixrarel.user.UserApp;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.bluetooth.callback.BluetoothGatt;
import com.ixrarel.user.bluetooth.callback.BluetoothNotify;
import com.ixrarel.user.bluetooth.callback.BluetoothScan;
import com.ixrarel.user.bluetooth.callback.BluetoothWrite;
import com.ixrarel.user.bluetooth.config.DeviceConfig;
import com.ixrarel.user.utils.cardread.CommandFactory;
import com.ixrarel.user.utils.lx.HexUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BluetoothController {
    /**
     * Service UUID used by every notify and write; set by either setUuid overload and null until
     * one of them runs.
     */
    private String UUID_SERVICE;
    private String UUID_CHARACTERISTIC_WRITE;
    private List<String> UUID_CHARACTERISTIC_NOTIFICATION;

    /**
     * Holds one descriptor UUID per notification characteristic; setNotificationUuid rebuilds it.
     */
    private List<String> UUID_DESCRIPTOR;
    /**
     * The device that connect, disconnect, notify and write all target: the last one passed to
     * setDevice.
     */
    private BleDevice device;
    //单例

    private static BluetoothController controller;

    /**
     * Remembers the latest device registered per type; a later device of the same type replaces
     * the earlier one.
     */
    private List<DeviceConfig> deviceConfigs = new ArrayList<>();

    private BluetoothController() {
        // Initialises the library with the application context. It then allows one reconnect
        // attempt after 5000 ms, sends split writes in 20-byte packets, and sets a 10 s connect
        // timeout and a 5 s timeout per operation.
        BleManager.getInstance().init(UserApp.getApp());
        BleManager.getInstance().enableLog(true)
                .setReConnectCount(1, 5000)
                .setSplitWriteNum(20)
                .setConnectOverTime(10000)
                .setOperateTimeout(5000);
    }

    /**
     * @return BluetoothController 的单例
     */
    public static BluetoothController getInstance() {
        // The check and the creation both happen under the class lock, so concurrent first calls
        // build only one controller and initialise BleManager only once.
        synchronized (BluetoothController.class) {
            if (controller == null) {
                controller = new BluetoothController();
            }
        }
        return controller;
    }

    /**
     * 扫描回调
     */
    public void startScan(BluetoothScan.ScanDeviceBle scanDeviceBle) {
        // Each scan gets a fresh callback, and found devices reach scanDeviceBle as they arrive,
        // filtered by whatever rule initScanRule last set.
        BluetoothScan bluetoothScan = new BluetoothScan(scanDeviceBle);
        BleManager.getInstance().scan(bluetoothScan);
    }

    /**
     * 根据设备名过滤特定的蓝牙设备
     */
    public void initScanRule(String... keys) {
        // Only devices whose advertised name matches one of keys are reported, and each scan stops
        // after 10 s; call this before startScan so the rule applies.
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setDeviceName(true, keys)   // 只扫描指定广播名的设备
                .setAutoConnect(false)      // 连接时的autoConnect参数
                .setScanTimeOut(10000)              // 扫描超时时间
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    /**
     * 连接蓝牙设备回调
     */
    public void connect(BluetoothGatt connect) {
        // setDevice must run first, because device is read here for the log and then handed to the
        // library, which reports the outcome through connect.
        Log.e("蓝牙连接成功", "蓝牙连接成功  " + device.getName() + "  " + device.getRssi() + "  " + device.getKey() + "  ");
        BleManager.getInstance().connect(device, connect);
    }

    /**
     * 断开连接蓝牙
     */
    public void disconnect() {
        BleManager.getInstance().disconnect(device);
    }

    /**
     * @return 是否已经连接蓝牙设备
     */
    public boolean isConnected(int type) {
        // Returns false when no device was registered for type. Otherwise it asks the library
        // about the stored device of that type, which may not be the current device.
        boolean isConnected = false;
        for (int i = 0; i < deviceConfigs.size(); i++) {
            if(deviceConfigs.get(i).getType() == type){
                isConnected = BleManager.getInstance().isConnected(deviceConfigs.get(i).getDevice());
                return  isConnected;
            }
        }
        return isConnected;
    }

    /**
     * @return 是否打开蓝牙
     */
    public boolean isOpenBluetooth() {
        return BleManager.getInstance().isBlueEnable();
    }

    public boolean isSupportBluetooth() {
        return BleManager.getInstance().isSupportBle();
    }


    /**
     * 发送数据
     */
    public synchronized void writeCharacteristic(byte[] bytes, BluetoothWrite.WriteDataBluetooth writeDataBluetooth, BluetoothNotify.NotifyDataBluetooth notifyDataBluetooth, boolean isRemoveCallback) {
        Log.e("蓝牙发送数据", HexUtil.formatHexString(bytes, true));
        // Subscribes to the first notification UUID before writing, so the device's reply reaches
        // notifyDataBluetooth. setUuid and setNotificationUuid must have run before this.
        BleManager.getInstance().notify(
                device,
                UUID_SERVICE,
                UUID_CHARACTERISTIC_NOTIFICATION.get(0),
                new BluetoothNotify(notifyDataBluetooth));
        // Handler binds to the calling thread's Looper, so this must be called on a thread that
        // has one. The write runs on that thread 1000 ms after the subscription request, outside
        // this method's lock.
        new Handler().postDelayed(() -> {
            BleManager.getInstance().write(device, UUID_SERVICE, UUID_CHARACTERISTIC_WRITE, bytes,
                    new BluetoothWrite(writeDataBluetooth,isRemoveCallback));
        }, 1000);
    }

    /**
     * 接收数据
     */
    public synchronized void setNotify( BluetoothNotify.NotifyDataBluetooth notifyDataBluetooth) {
        BleManager.getInstance().notify(
                device,
                UUID_SERVICE,
                UUID_CHARACTERISTIC_NOTIFICATION.get(0),
                new BluetoothNotify(notifyDataBluetooth));
    }

    /**
     * 同步时间
     */
    public synchronized void setCurrentTime( BluetoothNotify.NotifyDataBluetooth call) {
        Log.e("蓝牙时间同步数据", HexUtil.formatHexString(CommandFactory.getCurrentTimeCmd(), true));
        // Passing false for isRemoveCallback keeps the write callback active, so a toast reports
        // write success or failure; any reply from the device goes to call.
        BluetoothController.getInstance()
                .writeCharacteristic(CommandFactory.getCurrentTimeCmd(),
                        new BluetoothWrite.WriteDataBluetooth() {
                            @Override
                            public void writeFail(BleException e) {
                                ToastUtil.showMessage("时间同步失败");
                            }

                            @Override
                            public void writeSuccess(int current, int total, byte[] justWrite) {
                                ToastUtil.showMessage("时间同步成功");
                            }
                        }, call,false);
    }

    /**
     * Always makes bleDevice the current device and stores it in deviceConfigs for its type,
     * replacing any earlier device of that type, so isConnected checks the latest one.
     */
    public void setDevice(int type, BleDevice bleDevice){
        // Looks for an entry of the same type. For example, with entries of types 1 and 2,
        // setDevice(2, d) replaces the second entry and the list keeps two entries, while
        // setDevice(3, d) appends a third.
        boolean find = false;
        for (int i = 0; i < deviceConfigs.size(); i++) {
            if(deviceConfigs.get(i).getType() == type){
                deviceConfigs.set(i, new DeviceConfig(type,bleDevice));
                find = true;
                break;
            }
        }
        if(!find){
            deviceConfigs.add(new DeviceConfig(type,bleDevice));
        }
        this.device = bleDevice;
    }

    /**
     * 设置蓝牙的uuid
     */
    public void setUuid(@NonNull String uuid_service, @NonNull String uuid_characteristic_write) {
        this.UUID_SERVICE = uuid_service;
        this.UUID_CHARACTERISTIC_WRITE = uuid_characteristic_write;
    }

    /**
     * Changes only the service UUID and keeps any write UUID from an earlier call.
     */
    public void setUuid(@NonNull String uuid_service) {
        this.UUID_SERVICE = uuid_service;
    }

    public void setNotificationUuid(@NonNull String... uuid_characteristic_notification) {
        // Arrays.asList returns a fixed-size list backed by the varargs array, and only its first
        // element is used for notify and write.
        this.UUID_CHARACTERISTIC_NOTIFICATION = Arrays.asList(uuid_characteristic_notification);
        UUID_DESCRIPTOR = new ArrayList<>();
        for (String s : uuid_characteristic_notification) {
            // Adds the same fixed descriptor UUID once per notification characteristic, so both
            // lists end up the same length.
            UUID_DESCRIPTOR.add("00002902-0000-1000-8000-00805f9b34fb");
        }
    }

    public BleDevice getDevice() {
        return device;
    }

    public String getUUID_SERVICE() {
        return UUID_SERVICE;
    }

    public List<String> getUUID_CHARACTERISTIC_NOTIFICATION() {
        return UUID_CHARACTERISTIC_NOTIFICATION;
    }
    public String getUUID_CHARACTERISTIC_WRITE() {
        return UUID_CHARACTERISTIC_WRITE;
    }
}
