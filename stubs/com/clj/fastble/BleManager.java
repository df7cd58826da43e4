/*
 * Stand-in for FastBle's com.clj.fastble.BleManager (2.3.x), over Android's BluetoothAdapter,
 * BluetoothLeScanner and BluetoothGatt: scans by the rule set in initScanRule, connects (with the
 * set timeout and reconnect count), switches notification on, and writes in packets of the split
 * size. The application hands it its context once with init(Application). Callbacks run on the
 * main thread.
 */
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BleManager {
    static final String TAG = "FastBle";

    private static final BleManager INSTANCE = new BleManager();

    final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    boolean mLog;
    int mReConnectCount;
    long mReConnectInterval;
    int mSplitWriteNum = 20;
    long mConnectOverTime = 10000;
    long mOperateTimeout = 5000;
    private BleScanRuleConfig mScanRule = new BleScanRuleConfig.Builder().build();

    /** Open connections by MAC address. */
    private final Map<String, BleConnection> mConnections = new HashMap<>();

    private ScanCallback mPlatformScanCallback;
    private BleScanCallback mScanCallback;
    private final List<BleDevice> mScanResults = new ArrayList<>();
    private final Runnable mScanTimeout = new Runnable() {
        @Override
        public void run() {
            cancelScan();
        }
    };

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        mContext = application;
    }

    Context getContext() {
        if (mContext == null) {
            throw new IllegalStateException("BleManager.getInstance().init(application) has not been called");
        }
        return mContext;
    }

    public BleManager enableLog(boolean enable) {
        mLog = enable;
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        // A negative count becomes 0 in this stub and there is no upper limit, whereas FastBle
        // caps the reconnect count at 10. A negative interval becomes 0 in both.
        mReConnectCount = Math.max(0, count);
        mReConnectInterval = Math.max(0, interval);
        return this;
    }

    public BleManager setSplitWriteNum(int num) {
        if (num > 0) {
            mSplitWriteNum = num;
        }
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        if (time > 0) {
            mConnectOverTime = time;
        }
        return this;
    }

    public BleManager setOperateTimeout(int timeout) {
        if (timeout > 0) {
            mOperateTimeout = timeout;
        }
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        mScanRule = config;
    }

    private BluetoothAdapter adapter() {
        if (mContext != null) {
            BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager != null) {
                return manager.getAdapter();
            }
        }
        return BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isSupportBle() {
        return getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    // ---- scanning ----

    public void scan(final BleScanCallback callback) {
        BluetoothAdapter adapter = adapter();
        BluetoothLeScanner scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null || mPlatformScanCallback != null) {
            log("scan not started: Bluetooth is off or a scan is running");
            callback.onScanStarted(false);
            return;
        }
        final BleScanRuleConfig rule = mScanRule;
        mScanCallback = callback;
        mScanResults.clear();
        mPlatformScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, final ScanResult result) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        found(rule, result);
                    }
                });
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                for (ScanResult result : results) {
                    onScanResult(0, result);
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                log("scan failed: " + errorCode);
                mMainHandler.post(mScanTimeout);
            }
        };
        scanner.startScan(mPlatformScanCallback);
        callback.onScanStarted(true);
        if (rule.getScanTimeOut() > 0) {
            mMainHandler.postDelayed(mScanTimeout, rule.getScanTimeOut());
        }
    }

    private void found(BleScanRuleConfig rule, ScanResult result) {
        if (mScanCallback == null || result.getDevice() == null) {
            return;
        }
        BleDevice device = new BleDevice(result.getDevice(), result.getRssi(),
                result.getScanRecord() != null ? result.getScanRecord().getBytes() : null,
                result.getTimestampNanos());
        if (!rule.accepts(device.getName())) {
            return;
        }
        for (BleDevice seen : mScanResults) {
            if (seen.getMac().equals(device.getMac())) {
                return;
            }
        }
        mScanResults.add(device);
        log("found " + device.getName() + " " + device.getMac());
        mScanCallback.onScanning(device);
    }

    /** Stops a running scan and reports what it found. */
    public void cancelScan() {
        mMainHandler.removeCallbacks(mScanTimeout);
        if (mPlatformScanCallback == null) {
            return;
        }
        BluetoothAdapter adapter = adapter();
        BluetoothLeScanner scanner = adapter != null ? adapter.getBluetoothLeScanner() : null;
        if (scanner != null && adapter.isEnabled()) {
            scanner.stopScan(mPlatformScanCallback);
        }
        mPlatformScanCallback = null;
        BleScanCallback callback = mScanCallback;
        mScanCallback = null;
        if (callback != null) {
            callback.onScanFinished(new ArrayList<>(mScanResults));
        }
    }

    // ---- connections ----

    public BluetoothGatt connect(BleDevice bleDevice, BleGattCallback callback) {
        if (bleDevice == null || bleDevice.getDevice() == null) {
            callback.onConnectFail(bleDevice, new BleException(BleException.ERROR_CODE_OTHER, "Not Found Device Exception Occurred!"));
            return null;
        }
        if (!isBlueEnable()) {
            callback.onConnectFail(bleDevice, new BleException(BleException.ERROR_CODE_OTHER, "Bluetooth not enable!"));
            return null;
        }
        BleConnection old = mConnections.get(bleDevice.getMac());
        if (old != null) {
            old.close();
        }
        BleConnection connection = new BleConnection(this, bleDevice, callback, mScanRule.isAutoConnect());
        mConnections.put(bleDevice.getMac(), connection);
        callback.onStartConnect();
        return connection.connect();
    }

    void removeConnection(BleConnection connection) {
        if (mConnections.get(connection.mDevice.getMac()) == connection) {
            mConnections.remove(connection.mDevice.getMac());
        }
    }

    public void disconnect(BleDevice bleDevice) {
        BleConnection connection = bleDevice == null ? null : mConnections.get(bleDevice.getMac());
        if (connection != null) {
            connection.disconnect();
        }
    }

    public boolean isConnected(BleDevice bleDevice) {
        BleConnection connection = bleDevice == null ? null : mConnections.get(bleDevice.getMac());
        return connection != null && connection.isConnected();
    }

    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, BleNotifyCallback callback) {
        BleConnection connection = bleDevice == null ? null : mConnections.get(bleDevice.getMac());
        if (connection == null || !connection.isConnected()) {
            callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!"));
            return;
        }
        connection.enableNotify(uuidService, uuidNotify, callback);
    }

    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, BleWriteCallback callback) {
        if (data == null || data.length == 0) {
            callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "the data to be written is empty"));
            return;
        }
        BleConnection connection = bleDevice == null ? null : mConnections.get(bleDevice.getMac());
        if (connection == null || !connection.isConnected()) {
            callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!"));
            return;
        }
        connection.write(uuidService, uuidWrite, data, callback);
    }

    void log(String message) {
        if (mLog) {
            Log.d(TAG, message);
        }
    }
}
