/*
 * Acts as one process-wide entry point that holds the Bluetooth adapter, a main-thread Handler and
 * the scan and device controllers. init must run first, because it stores the application context
 * and picks the adapter, and most other methods read those fields. Controllers are created on
 * demand and registered as observers of this object, so setBluetoothState reaches every scanner
 * and device controller with one notification. Device controllers are looked up and removed by
 * their mac key through static registries on their own classes. Delayed and cross-thread work goes
 * through the main-looper Handler.
 */
package com.ixrarel.user.bluetooth.print.bluetooth;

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
import com.norravex.kits.utils.CustomTextUtils;
import com.ixrarel.user.bluetooth.print.bluetooth.callback.LiteBluetoothScanCallback;
import com.ixrarel.user.bluetooth.print.bluetooth.callback.SppBluetoothScanCallback;
import com.ixrarel.user.bluetooth.print.bluetooth.connect.BluetoothDebugController;
import com.ixrarel.user.bluetooth.print.bluetooth.connect.LiteBluetoothDeviceController;
import com.ixrarel.user.bluetooth.print.bluetooth.connect.LiteBluetoothScanController;
import com.ixrarel.user.bluetooth.print.bluetooth.connect.SppBluetoothDeviceController;
import com.ixrarel.user.bluetooth.print.bluetooth.connect.SppBluetoothScanController;

import java.util.Observable;

/**
 * The annotation only quiets lint about API 18 calls; isBluetoothSupported still checks the
 * running version at runtime.
 */
@TargetApi(18)
public class FastBluetooth extends Observable {

    /**
     * Application context set by init; isBluetoothSupported dereferences it, so calling that check
     * before init throws a NullPointerException.
     */
    private Context context;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Set only when BLE is supported; on the fallback path in init it stays null, so
     * getBluetoothManager may return null.
     */
    private BluetoothManager bluetoothManager;
    /**
     * Bound to the main looper, so every runnable posted through postDelayed, runOnMainThread and
     * the removal helpers belongs to the UI thread.
     */
    private Handler handler;
    /**
     * Null until enableDebug; writeLog treats it as the switch for writing log files.
     */
    private BluetoothDebugController debugController;

    /**
     * Created by the first LE scan and reused afterwards, so it is registered as an observer once.
     */
    private LiteBluetoothScanController leScanController;
    /**
     * Shared by startSppScan and setBluetoothDeviceFount, so devices reported through the latter
     * reach the same controller that runs the SPP scan.
     */
    private SppBluetoothScanController sppScanController;

    private FastBluetooth() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The JVM initialises the holder class on first access, so the instance is created lazily and
     * once, under class-initialisation locking.
     */
    public static FastBluetooth getFastBluetooth() {
        return LazyHolder.INSTANCE;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Registers a controller that has no device yet; setDevice receives null here.
     */
    public LiteBluetoothDeviceController addLeDeviceController(@NonNull String mac) {
        return addLeDeviceController(mac, null);
    }

    /**
     * Whatever newInstance returns for this mac gets the device and is added as an observer;
     * Observable ignores a second add of the same object, so repeated calls do not double its
     * notifications.
     */
    public LiteBluetoothDeviceController addLeDeviceController(@NonNull String mac, BluetoothDevice device) {
        LiteBluetoothDeviceController liteBluetoothDeviceController = LiteBluetoothDeviceController.newInstance(mac);
        liteBluetoothDeviceController.setDevice(device);
        this.addObserver(liteBluetoothDeviceController);
        return liteBluetoothDeviceController;
    }

    /**
     * mac is only the registry key; deviceAddress is the hardware address given to
     * getRemoteDevice, which throws IllegalArgumentException for a malformed address. The adapter
     * comes from init, so init must have run.
     */
    public LiteBluetoothDeviceController addLiteDeviceControllerByMac(@NonNull String mac, @NonNull String deviceAddress) {
        BluetoothDevice device = getBluetoothAdapter().getRemoteDevice(deviceAddress);
        return addLeDeviceController(mac, device);
    }

    public SppBluetoothDeviceController addSppDeviceController(@NonNull String mac, BluetoothDevice device) {
        SppBluetoothDeviceController controller = SppBluetoothDeviceController.newInstance(mac);
        controller.setDevice(device);
        this.addObserver(controller);
        return controller;
    }

    public SppBluetoothDeviceController addSppDeviceControllerByMac(@NonNull String mac, @NonNull String deviceAddress) {
        BluetoothDevice device = getBluetoothAdapter().getRemoteDevice(deviceAddress);
        return addSppDeviceController(mac, device);
    }

    /**
     * Looks the controller up by key, then removes it both from this observable and from the
     * class-level registry.
     */
    public void deleteLiteDeviceController(@NonNull String mac) {
        deleteLiteDeviceController(getLiteDeviceController(mac));
    }

    public void deleteLiteDeviceController(LiteBluetoothDeviceController liteBluetoothDeviceController) {
        this.deleteObserver(liteBluetoothDeviceController);
        LiteBluetoothDeviceController.deleteInstance(liteBluetoothDeviceController);
    }

    public void deleteSppDeviceController(SppBluetoothDeviceController controller) {
        this.deleteObserver(controller);
        SppBluetoothDeviceController.deleteInstance(controller);
    }

    public void deleteSppDeviceController(@NonNull String mac) {
        deleteSppDeviceController(getSppDeviceController(mac));
    }

    /**
     * Both toggles read the adapter field set by init and act only when the state differs.
     */
    public void disableBluetoothIfEnable() {
        if (bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.disable();
        }
    }

    public void enableBluetoothIfDisabled() {
        if (!bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.enable();
        }
    }

    public void enableDebug() {
        if (debugController == null) {
            debugController = BluetoothDebugController.getInstance();
            debugController.init();
        }
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    public BluetoothManager getBluetoothManager() {
        return bluetoothManager;
    }

    /**
     * Returns the adapter's int constants, for example BluetoothAdapter.STATE_ON, not a
     * BLUETOOTH_STATE value.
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

    /**
     * The context is stored before isBluetoothSupported runs because that check reads it. With BLE
     * available the adapter comes from BluetoothManager; otherwise the default adapter is used.
     * Returns this so the call can be chained after getFastBluetooth().
     */
    public FastBluetooth init(Context context) {
        this.context = context.getApplicationContext();
        if (isBluetoothSupported()) {
            bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            this.bluetoothAdapter = bluetoothManager.getAdapter();
        } else {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (!isBluetoothSupported()) {
            Logger.e("该设备不支持蓝牙!");
        }
        return this;
    }

    public boolean isBluetoothEnabled() {
        return getBluetoothAdapter().isEnabled();
    }

    /**
     * Supported means BLE here: false below API 18, else the FEATURE_BLUETOOTH_LE system feature.
     * A device on API 17, for example, takes the default-adapter path in init.
     */
    public boolean isBluetoothSupported() {
        if (Build.VERSION.SDK_INT < 18) return false;
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    public void removeCallbacksAndMessages() {
        removeCallbacksAndMessages(null);
    }

    public void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }

    /**
     * On the main thread the task runs inline and finishes before this call returns; from any
     * other thread it is queued and runs later.
     */
    public void runOnMainThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public void setBluetoothBondState(BluetoothDevice device) {
        SppBluetoothDeviceController.setBluetoothBondState(device);
    }

    /**
     * Null devices are ignored; the first non-null device creates and registers the SPP scan
     * controller if no scan has already done so.
     */
    public void setBluetoothDeviceFount(BluetoothDevice device) {
        if (device != null) {
            if (sppScanController == null) {
                sppScanController = new SppBluetoothScanController();
                addObserver(sppScanController);
            }
            // 将bluetooth设备传递给扫描控制器
            sppScanController.onScan(device);
        }
    }

    public void setBluetoothPairingRequest(BluetoothDevice device) {
        SppBluetoothDeviceController.setBluetoothPairingRequest(device);
    }

    /**
     * notifyObservers only reaches observers when setChanged was called first. This method calls
     * it before notifying.
     */
    public void setBluetoothState() {
        // Nothing is sent while the adapter is off; when it is on, each observer's update receives
        // a null argument.
        if (isBluetoothEnabled()) {
            setChanged();
            notifyObservers();
        }
    }

    /**
     * Activity is not statically a LiteBluetoothScanCallback, so this call resolves to the private
     * Object overload and passes the activity itself to the scan controller.
     */
    public void startLeScan(@NonNull Activity activity) {
        startLeScan(activity, activity);
    }

    public void startLeScan(@NonNull Activity activity, @NonNull LiteBluetoothScanCallback callback) {
        if (leScanController == null) {
            leScanController = new LiteBluetoothScanController();
            addObserver(leScanController);
        }
        leScanController.startLeScan(activity, callback);
    }

    /**
     * The fragment must be attached; otherwise getActivity returns null and that null is passed on
     * as the activity.
     */
    public void startLeScan(@NonNull Fragment fragment) {
        startLeScan(fragment.getActivity(), fragment);
    }

    public void startSppScan(@NonNull Activity activity) {
        startSppScan(activity, activity);
    }

    public void startSppScan(@NonNull Activity activity, @NonNull SppBluetoothScanCallback callback) {
        if (sppScanController == null) {
            sppScanController = new SppBluetoothScanController();
            addObserver(sppScanController);
        }
        sppScanController.startSppScan(activity, callback);
    }

    public void startSppScan(@NonNull Fragment fragment) {
        startSppScan(fragment.getActivity(), fragment);
    }

    /**
     * Stops only controllers that already exist, so calling this before any scan does nothing.
     */
    public void stopScan() {
        if (leScanController != null) {
            leScanController.stopScan();
        }
        if (sppScanController != null) {
            sppScanController.stopScan();
        }
    }

    public void writeLog(String log) {
        writeLog(log, null);
    }

    /**
     * The file write needs enableDebug and a non-blank message, while the logcat line is written
     * on every call.
     */
    public void writeLog(String log, BluetoothDevice device) {
        if (debugController != null && !CustomTextUtils.isBlank(log)) {
            debugController.writeFile(log, device);
        }
        Log.e("hld==print==", log);
    }

    /**
     * Same lazy setup as the public overload, but the callback target is typed Object so Activity
     * and Fragment callers can pass themselves.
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

    public SppBluetoothDeviceController addSppDeviceController(@NonNull String mac) {
        return addSppDeviceController(mac, null);
    }

    private static class LazyHolder {
        private static final FastBluetooth INSTANCE = new FastBluetooth();
    }
}
