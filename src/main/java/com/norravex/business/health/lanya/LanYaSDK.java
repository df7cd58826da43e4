/*
 * Keeps one Bluetooth LE link to a device that sends text commands, and turns those commands into
 * an updated device record. connectDevice opens a GATT connection. The callback reposts each event
 * to a main-thread handler, which creates a fresh record on connect, runs service discovery, turns
 * on notifications for one characteristic and feeds every notified string to the protocol filter.
 * Each command the filter reports goes to the single command listener and to a parser that works
 * on a copy of the record; if the parsed copy differs, it replaces the record and device-change
 * listeners are told. init must receive the Application before connectDevice or
 * checkBluetoothState runs.
 */
package com.norravex.business.health.lanya;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class LanYaSDK {
    private static final String TAG = "LaYaSDK";
    /**
     * The device must expose this service and this characteristic; if either is absent after
     * discovery, onServicesDiscovered disconnects.
     */
    private static final UUID RX_SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private static final UUID TX_CHAR_UUID = UUID.fromString("0000ffe4-0000-1000-8000-00805f9b34fb");
    /**
     * Standard Client Characteristic Configuration descriptor; writing ENABLE_NOTIFICATION_VALUE
     * to it makes the peripheral start sending notifications.
     */
    private static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Created lazily on the first getInstance call and shared by every caller afterwards.
     */
    private static LanYaSDK sInstance;

    private Application mContext;
    private BluetoothGatt mBluetoothGatt;
    /**
     * GATT callbacks arrive on a Bluetooth thread; posting them here means state fields, the
     * filter and all listener calls are used from the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * connectDevice throws unless this is DISCONNECTED, so at most one connection is open or
     * pending.
     */
    private LanYaDeviceConnectState mLanYaDeviceConnectState = LanYaDeviceConnectState.DISCONNECTED;
    private LanYaDevice mLanYaDevice;
    private OnReceiveLanYaCommandListener mOnReceiveLanYaCommandListener;
    private List<OnLanYaDeviceConnectStateChangeListener> mOnLanYaDeviceConnectStateChangeListeners = new ArrayList<>();
    private List<OnLanYaDeviceChangeListener> mOnLanYaDeviceChangeListeners = new ArrayList<>();
    /**
     * Raw notified strings go in through newCommand, and the filter reports parsed commands to
     * this inner listener.
     */
    private LanYaProtocolFilter mLanYaProtocolFilter = new LanYaProtocolFilter(new OnReceiveLanYaCommandListener() {
        @Override
        public void onReceiveLaYaCommand(@NonNull LanYaCommand command, @Nullable String s) {
            log("接收到命令:" + command + ", arg = " + s);
            if (mOnReceiveLanYaCommandListener != null) {
                mOnReceiveLanYaCommandListener.onReceiveLaYaCommand(command, s);
            }
            // The parser mutates a copy, so mLanYaDevice stays as it was until the equals check
            // below decides whether anything changed.
            LanYaCommandParser commandParser = new LanYaCommandParser(mLanYaDevice.copy());
            commandParser.onReceiveLaYaCommand(command, s);
            LanYaDevice commandParserLanYaDevice = commandParser.getLanYaDevice();
            if (!mLanYaDevice.equals(commandParserLanYaDevice)) {
                String mLanYaDeviceJson = String.valueOf(mLanYaDevice);
                String commandParserLanYaDeviceJson = String.valueOf(commandParserLanYaDevice);
                log("设备测量状态变化了, old = " + mLanYaDeviceJson + " , new = " + commandParserLanYaDeviceJson);
                mLanYaDevice = commandParserLanYaDevice;
                // A snapshot is iterated so that a listener may add or remove listeners during its
                // callback without a ConcurrentModificationException.
                for (OnLanYaDeviceChangeListener onLanYaDeviceChangeListener : new ArrayList<>(mOnLanYaDeviceChangeListeners)) {
                    onLanYaDeviceChangeListener.onLaYaDeviceChange();
                }
            }
        }
    });

    private BluetoothGattCallback mBluetoothGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            mHandler.post(() -> {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    // A fresh device record with unknown type and idle state is created on every
                    // connect, before listeners hear CONNECTED, so getLaYaDevice works inside their
                    // callback.
                    mLanYaDevice = new LanYaDevice();
                    mLanYaDevice.setType(LanYaDevice.TYPE_UNKNOWN);
                    mLanYaDevice.setState(LanYaDevice.STATE_IDLE);
                    changeDeviceConnectState(LanYaDeviceConnectState.CONNECTED);
                    // Filter contents from an earlier connection are cleared before new
                    // notifications can arrive.
                    mLanYaProtocolFilter.clear();
                    // The result comes back in onServicesDiscovered.
                    mBluetoothGatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // Listeners hear DISCONNECTED before the record is cleared; the GATT client is
                    // then closed and nulled, so the next connectDevice builds a new one.
                    changeDeviceConnectState(LanYaDeviceConnectState.DISCONNECTED);
                    mLanYaDevice = null;
                    mBluetoothGatt.close();
                    mBluetoothGatt = null;
                } else if (newState == BluetoothProfile.STATE_DISCONNECTING) {
                    changeDeviceConnectState(LanYaDeviceConnectState.DISCONNECTING);
                } else {
                    // Any other newState, such as STATE_CONNECTING, throws on the main thread.
                    throw new RuntimeException("程序异常，遇上未解析的蓝牙连接状态！");
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            mHandler.post(() -> {
                log("onServicesDiscovered, state = " + status);
                // Services are only logged on success; the lookup below runs either way, and a
                // failed discovery ends with a null service and a disconnect.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    for (BluetoothGattService service : gatt.getServices()) {
                        String serviceUUID = String.valueOf(service.getUuid());
                        log("设备特征:" + serviceUUID);
                    }
                }
                BluetoothGattService service = gatt.getService(RX_SERVICE_UUID);
                if (service == null) {
                    // disconnect acts only in the CONNECTED state, which was set when the link
                    // came up.
                    disconnect();
                } else {
                    BluetoothGattCharacteristic characteristic = service.getCharacteristic(TX_CHAR_UUID);
                    if (characteristic == null) {
                        disconnect();
                    } else {
                        // The local notification flag is set and the client configuration
                        // descriptor is written; incoming values then reach onCharacteristicChanged.
                        gatt.setCharacteristicNotification(characteristic, true);
                        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG_UUID);
                        if (descriptor != null) {
                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            gatt.writeDescriptor(descriptor);
                        }
                    }
                }
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Reads are only logged here; nothing in this class calls readCharacteristic.
                Log.e("蓝牙读取数据", new String(characteristic.getValue()));
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            // The bytes are decoded with the platform default charset into a String on the
            // callback thread, so the posted task works with the value from this notification.
            String newValue = new String(characteristic.getValue());
            mHandler.post(() -> mLanYaProtocolFilter.newCommand(newValue));
        }
    };

    private LanYaSDK() {
        mLanYaDeviceConnectState = LanYaDeviceConnectState.DISCONNECTED;
    }

    /**
     * A state that equals the current one is not announced again; for example, after disconnect()
     * sets DISCONNECTING, a later STATE_DISCONNECTING callback notifies nobody.
     */
    private void changeDeviceConnectState(LanYaDeviceConnectState newState) {
        if (mLanYaDeviceConnectState != newState) {
            mLanYaDeviceConnectState = newState;
            for (OnLanYaDeviceConnectStateChangeListener listener : new ArrayList<>(mOnLanYaDeviceConnectStateChangeListeners)) {
                listener.onLaYaDeviceConnectStateChange(newState);
            }
        }
    }

    public static LanYaSDK getInstance() {
        if (sInstance == null) {
            sInstance = new LanYaSDK();
        }
        return sInstance;
    }

    private void log(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * 设置产生数据状态变化的监听
     */
    public void addOnLaYaDeviceChangeListener(OnLanYaDeviceChangeListener listener) {
        this.mOnLanYaDeviceChangeListeners.add(listener);
    }

    /**
     * 设置设备连接状态变化的监听
     */
    public void addOnLaYaDeviceConnectStateChangeListener(OnLanYaDeviceConnectStateChangeListener listener) {
        this.mOnLanYaDeviceConnectStateChangeListeners.add(listener);
    }

    /**
     * Checks run in a fixed order, and the first one that fails decides the code: location
     * permission on API 23 and up, then the BLE feature with API 18, then an enabled adapter.
     * mContext must be set by init first.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public int checkBluetoothState() {
        //高版本的蓝牙需要ACCESS_FINE_LOCATION权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                return LanYaResultCode.CODE_PERMISSION_ERROR;
            }
        }

        if (mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
            if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                return LanYaResultCode.CODE_OK;
            } else {
                return LanYaResultCode.CODE_BLUETOOTH_DISABLE;
            }
        } else {
            return LanYaResultCode.CODE_NOT_SUPPORT_BLE;
        }
    }

    /**
     * 连接设备，会先调用checkBluetoothState()进行检查，不为0时直接返回其结果
     *
     * @param deviceHardwareAddress 设备的MAC地址
     * @return 0表示开始连接，-4表示找不到设备
     */
    public int connectDevice(String deviceHardwareAddress) {
        // A missing init throws, and an open or pending connection throws, before any Bluetooth
        // check runs; check failures are returned, not thrown.
        if (mContext == null) {
            throw new NullPointerException("程序未初始化，请在Application入口方法中初始化！");
        }
        if (mLanYaDeviceConnectState != LanYaDeviceConnectState.DISCONNECTED) {
            throw new RuntimeException("设备已连接或者是正在连接，请勿调用本方法！");
        }
        int bluetoothCheckResult = checkBluetoothState();
        if (bluetoothCheckResult != LanYaResultCode.CODE_OK) {
            return bluetoothCheckResult;
        }
        BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        // getRemoteDevice throws IllegalArgumentException for a malformed address instead of
        // returning null.
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(deviceHardwareAddress);
        if (device == null) return LanYaResultCode.CODE_DEVICE_ERROR;
        // CONNECTING is set before connectGatt, so a second connectDevice call throws until the
        // link drops back to DISCONNECTED.
        changeDeviceConnectState(LanYaDeviceConnectState.CONNECTING);
        // autoConnect false asks for a direct connection attempt; all further progress arrives
        // through mBluetoothGattCallback.
        mBluetoothGatt = device.connectGatt(mContext, false, mBluetoothGattCallback);
        return LanYaResultCode.CODE_OK;
    }

    /**
     * 断开设备
     *
     * @return 是否断开成功（前置条件是必须在已连接上成功时才有意义，否则将返回false）
     */
    public boolean disconnect() {
        // Only a CONNECTED link can be dropped; while still CONNECTING this returns false and the
        // pending attempt continues.
        if (mLanYaDeviceConnectState == LanYaDeviceConnectState.CONNECTED) {
            changeDeviceConnectState(LanYaDeviceConnectState.DISCONNECTING);
            // The GATT client is closed and the record cleared later, in the STATE_DISCONNECTED
            // callback.
            mBluetoothGatt.disconnect();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取设备连接的状态
     */
    public LanYaDeviceConnectState getDeviceConnectState() {
        return mLanYaDeviceConnectState;
    }

    /**
     * 获取拉雅设备信息（返回的是原对象的副本！）
     */
    @NonNull
    public LanYaDevice getLaYaDevice() {
        // A copy is returned, so callers cannot change the record that the parser comparison
        // relies on.
        if (mLanYaDeviceConnectState == LanYaDeviceConnectState.CONNECTED) {
            return mLanYaDevice.copy();
        } else {
            throw new RuntimeException("获取拉雅设备信息，只能在设备连接成功后调用（只能在getDeviceConnectState()方法返回CONNECTED时有效）");
        }
    }

    /**
     * The Application is kept for the singleton's whole life and is used for permission checks,
     * system services and connectGatt.
     */
    public void init(Application context) {
        mContext = context;
    }

    public void removeOnLaYaDeviceChangeListener(OnLanYaDeviceChangeListener listener) {
        this.mOnLanYaDeviceChangeListeners.remove(listener);
    }

    public void removeOnLaYaDeviceConnectStateChangeListener(OnLanYaDeviceConnectStateChangeListener listener) {
        this.mOnLanYaDeviceConnectStateChangeListeners.remove(listener);
    }

    /**
     * Only one command listener is held, and a new one replaces the old; null is allowed because
     * the call site checks it first.
     */
    public void setOnReceiveLaYaCommandListener(OnReceiveLanYaCommandListener onReceiveLaYaCommandListener) {
        this.mOnReceiveLanYaCommandListener = onReceiveLaYaCommandListener;
    }
}
