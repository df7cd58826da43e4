/*
 * Scans for oximeters, connects to the first one found, and opens notifications on one
 * characteristic. Each step is reported as a broadcast for screens registered with
 * makeGattUpdateIntentFilter. The flow is: scanLeDevice(true), then onLeScan matches a name and
 * connects, then onConnectionStateChange starts service discovery. onServicesDiscovered then
 * enables notifications, and the descriptor write or its absence calls notificationReady. After
 * that, the static mBleHelper buffers incoming data until a disconnect or closeService clears it.
 * A timeout on the main-thread handler stops a scan that finds nothing within SCAN_PERIOD.
 */
package com.norravex.oxy;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.norravex.business.health.device.DeviceNameConstant;

import java.util.UUID;

/**
 * 血氧仪 (PC-60NW 等) 的扫描和 BLE 连接. 各步的结果以广播发出 (页面用 makeGattUpdateIntentFilter 注册):
 * 找到设备 find_device, 扫描超时 search_timeout, 已连接/已断开/发现服务/收到数据, 打开通知成功后
 * mBleHelper 可用于读写
 */
public class BLEManager {
    public static final String ACTION_GATT_CONNECTED = "com.example.bluetooth.le.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_AVAILABLE = "com.example.bluetooth.le.ACTION_DATA_AVAILABLE";
    public static final String ACTION_SPO2_DATA_AVAILABLE = "com.example.bluetooth.le.ACTION_SPO2_DATA_AVAILABLE";
    public static final String ACTION_NOTIFICATION_SUCCESS = "com.example.bluetooth.le.notification.success";
    public static final String ACTION_FIND_DEVICE = "find_device";
    /**
     * These two actions are plain names, unlike the GATT actions above.
     */
    public static final String ACTION_SEARCH_TIMEOUT = "search_timeout";

    /** 血氧仪的服务和读写特征值 */
    private static final UUID UUID_SERVICE = UUID.fromString("0000FFB0-0000-1000-8000-00805f9b34fb");
    private static final UUID UUID_CHARACTERISTIC = UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb");
    /**
     * The descriptor on the characteristic that is written with ENABLE_NOTIFICATION_VALUE to turn
     * notifications on.
     */
    private static final UUID UUID_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** 最长扫描 10 秒 */
    private static final long SCAN_PERIOD = 10000;

    /**
     * 打开通知后才有, 断开后清空
     */
    public static BLEHelper mBleHelper;

    private final Context mContext;
    private final BluetoothAdapter mBluetoothAdapter;
    /**
     * Posts the scan timeout on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BluetoothGatt mBluetoothGatt;
    /**
     * Lets late scan callbacks be ignored once stopScan has run.
     */
    private boolean mScanning;

    private final Runnable mScanTimeout = new Runnable() {
        @Override
        public void run() {
            stopScan();
            broadcast(ACTION_SEARCH_TIMEOUT);
        }
    };

    private final BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Only devices whose names start with a listed oximeter prefix are accepted. The first
            // match wins.
            if (!mScanning || !isOximeter(device.getName())) {
                return;
            }
            stopScan();
            // The timeout is cancelled so ACTION_SEARCH_TIMEOUT is not sent after a device has
            // been found.
            mHandler.removeCallbacks(mScanTimeout);
            broadcast(ACTION_FIND_DEVICE);
            // autoConnect is false, so this is a direct connection attempt to this device.
            mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback);
        }
    };

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                broadcast(ACTION_GATT_CONNECTED);
                // Discovery is started only after the connection is up. Its result arrives in
                // onServicesDiscovered.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Clearing the helper stops data from being buffered for a link that is gone.
                mBleHelper = null;
                broadcast(ACTION_GATT_DISCONNECTED);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // When discovery fails, nothing is broadcast and notifications are never enabled.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                return;
            }
            // This is broadcast before the service is checked, so receivers get it even when the
            // oximeter service is missing.
            broadcast(ACTION_GATT_SERVICES_DISCOVERED);
            BluetoothGattService service = gatt.getService(UUID_SERVICE);
            if (service == null) {
                return;
            }
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID_CHARACTERISTIC);
            if (characteristic == null) {
                return;
            }
            // This enables notifications only on the phone side. The device is told by writing the
            // descriptor.
            gatt.setCharacteristicNotification(characteristic, true);
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID_DESCRIPTOR);
            if (descriptor == null) {
                // Without the descriptor, there is nothing to write, so the link is treated as
                // ready at once.
                notificationReady(gatt, characteristic);
                return;
            }
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            // Readiness then waits for onDescriptorWrite to report success.
            gatt.writeDescriptor(descriptor);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // A failed write leaves mBleHelper null, so no data is buffered.
                notificationReady(gatt, descriptor.getCharacteristic());
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // The static field is read once into a local, so a disconnect that clears it cannot
            // take effect between the check and the use.
            BLEHelper helper = mBleHelper;
            if (helper != null) {
                helper.onReceive(characteristic.getValue());
            }
            // The broadcast goes out even when no helper exists, so the data is not buffered then.
            broadcast(ACTION_DATA_AVAILABLE);
        }
    };

    public BLEManager(Context context, BluetoothAdapter bluetoothAdapter) {
        mContext = context.getApplicationContext();
        mBluetoothAdapter = bluetoothAdapter;
    }

    public static IntentFilter makeGattUpdateIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_GATT_CONNECTED);
        filter.addAction(ACTION_GATT_DISCONNECTED);
        filter.addAction(ACTION_GATT_SERVICES_DISCOVERED);
        filter.addAction(ACTION_DATA_AVAILABLE);
        filter.addAction(ACTION_SPO2_DATA_AVAILABLE);
        filter.addAction(ACTION_NOTIFICATION_SUCCESS);
        filter.addAction(ACTION_FIND_DEVICE);
        filter.addAction(ACTION_SEARCH_TIMEOUT);
        return filter;
    }

    public void scanLeDevice(boolean enable) {
        if (enable) {
            // The timeout is posted before scanning starts, so every started scan ends by a match,
            // a stop or the timeout.
            mHandler.postDelayed(mScanTimeout, SCAN_PERIOD);
            mScanning = true;
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        } else {
            mHandler.removeCallbacks(mScanTimeout);
            stopScan();
        }
    }

    public void disconnect() {
        // Disconnecting first stops any scan that is still running. The GATT object is kept until
        // closeService.
        scanLeDevice(false);
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
        }
    }

    public void closeService() {
        mBleHelper = null;
        if (mBluetoothGatt != null) {
            // Closing releases the GATT client, and the field is nulled so a second call does
            // nothing.
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
    }

    private void notificationReady(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        mBleHelper = new BLEHelper(gatt, characteristic);
        broadcast(ACTION_NOTIFICATION_SUCCESS);
    }

    private void stopScan() {
        // The flag makes stopScan safe to call more than once.
        if (mScanning) {
            mScanning = false;
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    private static boolean isOximeter(String name) {
        if (name == null) {
            return false;
        }
        // Matching is by prefix. For example, a name that begins with a listed entry matches,
        // whatever comes after it.
        for (String item : DeviceNameConstant.BLOODO_XYGEN_RATES_NAMES) {
            if (name.startsWith(item)) {
                return true;
            }
        }
        return false;
    }

    private void broadcast(String action) {
        mContext.sendBroadcast(new Intent(action));
    }
}
