/*
 * Process-wide Bluetooth entry point: a lazily created singleton that holds the adapter, creates
 * scan and device controllers, and broadcasts adapter changes to them as a java.util.Observable.
 * init must run first, since it stores the application context and picks the adapter that most
 * other methods read. Scan controllers are created on first use and observed once, while device
 * controllers are created per mac key and observed until deleted. setBluetoothState notifies every
 * observer, but only while the adapter is on. A main-looper Handler lets callers post work to the
 * UI thread, and an optional debug controller copies log messages to a file.
 */
package com.norravex.bluetooth;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.norravex.bluetooth.callback.LiteBluetoothScanCallback;
import com.norravex.bluetooth.callback.SppBluetoothScanCallback;
import com.norravex.bluetooth.connect.BluetoothDebugController;
import com.norravex.bluetooth.connect.LiteBluetoothDeviceController;
import com.norravex.bluetooth.connect.LiteBluetoothScanController;
import com.norravex.bluetooth.connect.SppBluetoothDeviceController;
import com.norravex.bluetooth.connect.SppBluetoothScanController;
import com.norravex.kits.utils.CustomTextUtils;

import java.util.Observable;

/**
 * 蓝牙工具类
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class FastBluetooth extends Observable {


    /**
     * Application context only; init sets it, isBluetoothSupported reads it, and it is null until
     * init runs.
     */
    private Context context;

    //blueServer
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;

    /**
     * Created by the first scan call or reported device and then reused, so each one is added as
     * an observer exactly once.
     */
    private LiteBluetoothScanController leScanController;
    private SppBluetoothScanController sppScanController;

    //debug
    private BluetoothDebugController debugController;

    /**
     * Bound to the main looper, so every posted task runs on the UI thread, whichever thread
     * posted it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The nested holder class loads on the first call, which gives one lazily built instance
     * without explicit locking.
     */
    public static FastBluetooth getFastBluetooth() {
        return Builder.INSTANCE;
    }

    private FastBluetooth() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Creates the controller for the given key, attaches the device (the one-argument overload
     * passes null) and subscribes it to adapter notifications until deleteLiteDeviceController is
     * called.
     */
    public LiteBluetoothDeviceController addLeDeviceController(@NonNull String mac, BluetoothDevice device) {
        LiteBluetoothDeviceController leDeviceController = LiteBluetoothDeviceController.newInstance(mac);
        leDeviceController.setDevice(device);
        addObserver(leDeviceController);
        return leDeviceController;
    }

    public LiteBluetoothDeviceController addLeDeviceController(@NonNull String mac) {
        return addLeDeviceController(mac, null);
    }

    /**
     * Builds the BluetoothDevice from a hardware address through the adapter, so init must have
     * run first.
     */
    public LiteBluetoothDeviceController addLiteDeviceControllerByMac(@NonNull String mac, @NonNull String deviceMac) {
        BluetoothDevice remoteDevice = getBluetoothAdapter().getRemoteDevice(deviceMac);
        return addLeDeviceController(mac, remoteDevice);
    }

    public SppBluetoothDeviceController addSppDeviceController(@NonNull String mac, BluetoothDevice device) {
        SppBluetoothDeviceController sppDeviceController = SppBluetoothDeviceController.newInstance(mac);
        sppDeviceController.setDevice(device);
        addObserver(sppDeviceController);
        return sppDeviceController;
    }

    public SppBluetoothDeviceController addSppDeviceController(@NonNull String mac) {
        return addSppDeviceController(mac, null);
    }

    public SppBluetoothDeviceController addSppDeviceControllerByMac(@NonNull String mac, @NonNull String deviceMac) {
        BluetoothDevice remoteDevice = getBluetoothAdapter().getRemoteDevice(deviceMac);
        return addSppDeviceController(mac, remoteDevice);
    }

    public void deleteLiteDeviceController(@NonNull String tag) {
        deleteLiteDeviceController(getLiteDeviceController(tag));
    }

    /**
     * Stops notifications to the controller before its stored instance is removed.
     */
    public void deleteLiteDeviceController(LiteBluetoothDeviceController bleController) {
        deleteObserver(bleController);
        LiteBluetoothDeviceController.deleteInstance(bleController);
    }

    public void deleteSppDeviceController(@NonNull String tag) {
        deleteSppDeviceController(getSppDeviceController(tag));
    }

    public void deleteSppDeviceController(SppBluetoothDeviceController bleController) {
        deleteObserver(bleController);
        SppBluetoothDeviceController.deleteInstance(bleController);
    }

    /**
     * A null token makes the Handler drop every pending task and message.
     */
    public void removeCallbacksAndMessages() {
        removeCallbacksAndMessages(null);
    }

    public void startLeScan(@NonNull Fragment fragment) {
        startLeScan(fragment.getActivity(), fragment);
    }

    public void startLeScan(@NonNull Activity activity) {
        startLeScan(activity, activity);
    }

    public void startSppScan(@NonNull Fragment fragment) {
        startSppScan(fragment.getActivity(), fragment);
    }

    public void startSppScan(@NonNull Activity activity) {
        startSppScan(activity, activity);
    }

    /**
     * The Fragment and Activity overloads route here; the second argument goes to the scan
     * controller together with the activity.
     */
    private void startLeScan(@NonNull Activity activity, @NonNull Object object) {
        if (leScanController == null) {
            leScanController = new LiteBluetoothScanController();
            addObserver(leScanController);
        }
        leScanController.startLeScan(activity, object);
    }

    private void startSppScan(@NonNull Activity activity, @NonNull Object object) {
        if (sppScanController == null) {
            sppScanController = new SppBluetoothScanController();
            addObserver(sppScanController);
        }
        sppScanController.startSppScan(activity, object);
    }

    public void startLeScan(@NonNull Activity activity, @NonNull LiteBluetoothScanCallback callback) {
        if (leScanController == null) {
            leScanController = new LiteBluetoothScanController();
            addObserver(leScanController);
        }
        leScanController.startLeScan(activity, callback);
    }

    public void startSppScan(@NonNull Activity activity, @NonNull SppBluetoothScanCallback callback) {
        if (sppScanController == null) {
            sppScanController = new SppBluetoothScanController();
            addObserver(sppScanController);
        }
        sppScanController.startSppScan(activity, callback);
    }

    /**
     * Stops only controllers that already exist, so calling this before any scan does nothing.
     */
    public void stopScan() {
        if (leScanController != null)
            leScanController.stopScan();
        if (sppScanController != null)
            sppScanController.stopScan();
    }

    /**
     * Observable delivers nothing unless setChanged comes first; observers receive a null
     * argument, and nothing is sent while the adapter is off.
     */
    public void setBluetoothState() {
        if (isBluetoothEnabled()) {
            setChanged();
            notifyObservers();
        }
    }

    public void setBluetoothBondState(BluetoothDevice device) {
        SppBluetoothDeviceController.setBluetoothBondState(device);
    }

    /**
     * A null device is ignored; otherwise the device goes to the SPP scan controller's onScan, and
     * that controller is created first if no SPP scan has run yet.
     */
    public void setBluetoothDeviceFount(BluetoothDevice device) {
        if (device != null) {
            if (sppScanController == null) {
                sppScanController = new SppBluetoothScanController();
                addObserver(sppScanController);
            }
            sppScanController.onScan(device);
        }
    }

    public void setBluetoothPairingRequest(BluetoothDevice device) {
        SppBluetoothDeviceController.setBluetoothPairingRequest(device);
    }

    /**
     * Both toggles act only when the state differs, so repeated calls in the same state do
     * nothing; they need init to have set the adapter.
     */
    public void enableBluetoothIfDisabled() {
        if (!bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.enable();
        }
    }

    public void disableBluetoothIfEnable() {
        if (bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.disable();
        }
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    public BluetoothManager getBluetoothManager() {
        return bluetoothManager;
    }

    /**
     * Returns the adapter's raw state code as BluetoothAdapter defines it.
     */
    public int getBluetoothState() {
        return bluetoothAdapter.getState();
    }

    public LiteBluetoothDeviceController getLiteDeviceController(@NonNull String mac) {
        return LiteBluetoothDeviceController.getInstance(mac);
    }

    public int getLiteDeviceCount() {
        return LiteBluetoothDeviceController.getCount();
    }

    public SppBluetoothDeviceController getSppDeviceController(@NonNull String mac) {
        return SppBluetoothDeviceController.getInstance(mac);
    }

    public boolean isBluetoothEnabled() {
        return getBluetoothAdapter().isEnabled();
    }

    public void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    public void removeCallbacks(Runnable task) {
        handler.removeCallbacks(task);
    }

    public void removeCallbacksAndMessages(Object o) {
        handler.removeCallbacksAndMessages(o);
    }

    /**
     * Runs the task inline on the main thread; otherwise it posts the task to the handler, so it
     * may run after this call returns.
     */
    public void runOnMainThread(Runnable task) {
        if (isMainThread()) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    public FastBluetooth init(Context context) {
        // Keeping only the application context means the singleton holds no Activity; it is set
        // before isBluetoothSupported runs, because that method reads it.
        this.context = context.getApplicationContext();
        // With BLE support (API 18 or later plus the feature flag) the adapter comes from
        // BluetoothManager; otherwise the default adapter is used and bluetoothManager stays null.
        if (isBluetoothSupported()) {
            bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager.getAdapter();
        } else {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (!isBluetoothSupported()) {
            Logger.e("该设备不支持蓝牙!");
        }
        return this;
    }

    public boolean isBluetoothSupported() {
        // Below API 18 this returns false without touching context; on API 18 or later the answer
        // is whether the device reports the BLE feature.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // 低于18最低要求
            return false;
        }
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    //扩展

    /**
     * 使能调试
     */
    public void enableDebug() {
        // Creates and initialises the debug controller only once; later calls do nothing.
        if (debugController == null) {
            debugController = BluetoothDebugController.getInstance();
            debugController.init();
        }
    }

    /**
     * 写入Log
     */
    public void writeLog(@NonNull String msg) {
        writeLog(msg, null);
    }

    /**
     * 写入Log
     */
    public void writeLog(String msg, BluetoothDevice bluetoothDevice) {
        // File logging happens only after enableDebug and only for non-blank text; the logcat line
        // is written either way.
        if (debugController != null && !CustomTextUtils.isBlank(msg))
            debugController.writeFile(msg, bluetoothDevice);
        Log.e("hld==print==", msg);
    }

    private static class Builder {
        private static final FastBluetooth INSTANCE = new FastBluetooth();
    }
}
