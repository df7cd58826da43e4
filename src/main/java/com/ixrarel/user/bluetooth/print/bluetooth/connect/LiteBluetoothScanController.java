/*
 * Runs a Bluetooth Low Energy scan through BluetoothAdapter.startLeScan and passes filtered
 * results to a LiteBluetoothScanCallback on the main thread. startLeScan checks the adapter,
 * registers as an Observer of adapter on/off changes, asks for coarse location on Android M and
 * later, then calls scan. A successful start sets STATE_SCANNING and arms the optional timeout and
 * the stop/restart interval cycle. onLeScan filters each result by MAC address and name fragments
 * before delivering it. stopScan can be reached from the caller, the timeout or the adapter
 * turning off; it ends the scan and sets STATE_SCAN_FINISH.
 */
package com.ixrarel.user.bluetooth.print.bluetooth.connect;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Build;
import android.support.annotation.NonNull;

import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norravex.kits.utils.BluetoothUtils;
import com.norravex.kits.utils.CustomTextUtils;
import com.ixrarel.user.R;
import com.ixrarel.user.bluetooth.print.bluetooth.BLUETOOTH_STATE;
import com.ixrarel.user.bluetooth.print.bluetooth.FastBluetooth;
import com.ixrarel.user.bluetooth.print.bluetooth.callback.LiteBluetoothScanCallback;

import java.util.Observable;
import java.util.Observer;
import java.util.UUID;

/**
 * Description: 蓝牙4.0扫描相关
 */
@SuppressWarnings("deprecation")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class LiteBluetoothScanController implements BluetoothAdapter.LeScanCallback, Observer {
    private static final String TAG = LiteBluetoothScanController.class.getName();
    /**
     * Helper obtained from getFastBluetooth; every adapter call, delayed task, main-thread post
     * and log line goes through it.
     */
    private FastBluetooth fastBluetooth;
    /**
     * Null until the first scan, so the first startLeScan is never refused as busy; scan sets
     * STATE_SCANNING and stopScan sets STATE_SCAN_FINISH.
     */
    private BLUETOOTH_STATE state;
    /**
     * Restart stored while Bluetooth is being switched on; update runs it when the adapter reports
     * STATE_ON, and each startLeScan call clears it first.
     */
    private Runnable enableBluetoothTask;

    /**
     * Settings and listener of the current scan; its filters (mac, names, uuid) and its timeout
     * and interval fields are read throughout, so most methods assume startLeScan has set it.
     */
    private LiteBluetoothScanCallback callback;

    public LiteBluetoothScanController() {
        fastBluetooth = FastBluetooth.getFastBluetooth();
    }

    /**
     * Matches when any non-empty entry of callback.names is a substring of name; blank entries are
     * skipped and a null name never matches. Example: names {"PT", ""} accepts "PT-210" but
     * rejects "XP-58", and names holding only blanks rejects every device.
     */
    private boolean isContain(String name) {
        for (String n : callback.names) {
            if (n != null && n.length() > 0)
                if (name != null && name.contains(n)) return true;
        }
        return false;
    }

    /**
     * Starts the scan, filtered by service when callback.uuid has entries; UUID.fromString throws
     * IllegalArgumentException on a malformed string. On success it records STATE_SCANNING and
     * arms the timeout and interval tasks through notifyScanStarted.
     */
    private boolean scan() {
        boolean scanResult;
        if (callback.uuid != null && callback.uuid.length != 0) {
            UUID[] uuids = new UUID[callback.uuid.length];
            for (int i = 0; i < callback.uuid.length; ++i) {
                uuids[i] = UUID.fromString(callback.uuid[i]);
            }
            scanResult = fastBluetooth.getBluetoothAdapter().startLeScan(uuids, this);
        } else {
            scanResult = fastBluetooth.getBluetoothAdapter().startLeScan(this);
        }
        if (scanResult) {
            state = BLUETOOTH_STATE.STATE_SCANNING;
            notifyScanStarted();
            return true;
        }

        fastBluetooth.writeLog("启动扫描失败");
        // Stops any half-started scan bound to this callback before the retry starts a fresh one.
        fastBluetooth.getBluetoothAdapter().stopLeScan(this);
        // State becomes STATE_SCANNING on the first failure, so onError is reported once per run
        // of retries and later retries skip it; startLeScan also refuses new calls while these
        // retries go on.
        if (state != BLUETOOTH_STATE.STATE_SCANNING) {
            state = BLUETOOTH_STATE.STATE_SCANNING;
            onError("启动扫描失败");
        }
        // The retry result is ignored; retries go on until a scan starts or stopScan runs.
        fastBluetooth.postDelayed(() -> this.scan(), 10);
        return false;
    }

    /**
     * Same UUID handling as scan but without state changes or callbacks; only the interval restart
     * uses it.
     */
    private boolean startFilteredLeScan() {
        if (callback.uuid == null || callback.uuid.length == 0)
            return fastBluetooth.getBluetoothAdapter().startLeScan(this);
        UUID[] uuids = new UUID[callback.uuid.length];
        for (int i = 0; i < uuids.length; ++i) uuids[i] = UUID.fromString(callback.uuid[i]);
        return fastBluetooth.getBluetoothAdapter().startLeScan(uuids, this);
    }

    /**
     * The restart passes the callback's UUIDs, so after each interval the scan stays filtered by
     * service.
     */
    private void spaceStartScan() {
        fastBluetooth.postDelayed(() -> {
            if (startFilteredLeScan()) {
                Logger.e("开始————————————————————————————————");
                spaceStopScan();
            } else {
                spaceStartScan();
            }
        }, 10);
    }

    /**
     * Does nothing unless spaceScanEnable is set and spaceScanTime is non-zero. Otherwise it stops
     * the scan after spaceScanTime, and spaceStartScan restarts it about 10 later and calls back
     * here on success. With spaceScanTime 5000, the scan therefore runs in 5000-long windows with
     * short gaps between them.
     */
    private void spaceStopScan() {
        if (callback.spaceScanTime != 0 && callback.spaceScanEnable) {
            fastBluetooth.postDelayed(() -> {
                Logger.e("间隔停止————————————————————————————————");
                fastBluetooth.getBluetoothAdapter().stopLeScan(this);
                spaceStartScan();
            }, callback.spaceScanTime);
        }
    }

    /**
     * removeHandlerMsg runs before the timeout and interval tasks are posted, so it cannot drop
     * them. With timeoutEnable set and timeout 10000, stopScan runs 10000 after the start.
     */
    public void notifyScanStarted() {
        onScanStart();
        removeHandlerMsg();
        if (callback.timeoutEnable)
            fastBluetooth.postDelayed(() -> stopScan(), callback.timeout);
        spaceStopScan();
    }

    /**
     * Logs the error and posts onScanError to the main thread; with no callback only the log is
     * written, and exceptions from posting are swallowed.
     */
    public void onError(String error) {
        fastBluetooth.writeLog("启动扫描失败：" + error);
        if (callback != null) {
            try {
                fastBluetooth.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onScanError(error);
                    }
                });
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        String name = device.getName();
        if (name == null) {
            name = BluetoothUtils.parseAdertisedData(scanRecord).getName();
        }

        fastBluetooth.writeLog("扫描结果:" + name + ":" + device.getAddress() + "--rssi:" + rssi);
        if (callback != null) {
            try {
                // A blank mac turns this filter off; otherwise the address must match ignoring
                // case, so "aa:bb:cc:dd:ee:ff" accepts "AA:BB:CC:DD:EE:FF".
                if (!CustomTextUtils.isBlank(callback.mac)) {
                    if (!callback.mac.equalsIgnoreCase(device.getAddress())) {
                        return;
                    }
                }

                if (callback.names != null && callback.names.length != 0) {
                    if (!isContain(name)) return;
                }

                // Both filters have passed, so the result is handed to the main thread; nothing
                // here drops repeats of the same device.
                fastBluetooth.runOnMainThread(() -> callback.onLeScan(device, rssi, scanRecord));
            } catch (Exception ignored) {
            }
        }
    }

    public void onScanStart() {
        fastBluetooth.writeLog("开始扫描");
        // The controller keeps listening for adapter on/off changes while the scan runs, so a
        // later Bluetooth-off event calls stopScan for it.
        if (callback != null) {
            try {
                fastBluetooth.runOnMainThread(() -> callback.onScanStart());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Logs and posts onSanStop to the main thread; stopScan calls it only when leaving a state
     * other than STATE_SCAN_FINISH.
     */
    public void onScanStop() {
        fastBluetooth.writeLog("停止扫描");
        if (callback != null) {
            try {
                fastBluetooth.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSanStop();
                    }
                });
            } catch (Exception ignored) {
            }
        }
    }

    public void removeHandlerMsg() {
        fastBluetooth.removeCallbacksAndMessages();
    }

    /**
     * 通过注解开始
     */
    public void startLeScan(@NonNull Activity activity, @NonNull Object object) {
        // Resolves the annotated callback from object through BluetoothInjectController and casts
        // it, so a result of another type throws ClassCastException.
        startLeScan(activity, (LiteBluetoothScanCallback) BluetoothInjectController.getController().getCallBack(object, LiteBluetoothScanCallback.class));
    }

    /**
     * It always stops listening for adapter changes. The rest acts only when the state is not
     * already finished, so the stop callback fires at most once per scan. The null check guards
     * against devices with no adapter.
     */
    public void stopScan() {
        fastBluetooth.deleteObserver(this);
        if (state != BLUETOOTH_STATE.STATE_SCAN_FINISH) {
            removeHandlerMsg();
            if (fastBluetooth.getBluetoothAdapter() != null)
                fastBluetooth.getBluetoothAdapter().stopLeScan(this);
            state = BLUETOOTH_STATE.STATE_SCAN_FINISH;
            onScanStop();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (fastBluetooth.getBluetoothState() == BluetoothAdapter.STATE_ON) {
            if (enableBluetoothTask != null)
                enableBluetoothTask.run();
        } else if (fastBluetooth.getBluetoothState() == BluetoothAdapter.STATE_OFF) {
            stopScan();
        }
    }

    /**
     * It registers as an observer once the adapter checks pass, so a later adapter change still
     * reaches update. A call refused as already scanning keeps the running scan's callback.
     */
    public void startLeScan(@NonNull Activity activity, @NonNull LiteBluetoothScanCallback callback) {
        if (state == BLUETOOTH_STATE.STATE_SCANNING) {
            fastBluetooth.writeLog("启动扫描失败：搜索中");
            try {
                fastBluetooth.runOnMainThread(() -> callback.onScanError("搜索中"));
            } catch (Exception ignored) {
            }
            return;
        }

        this.enableBluetoothTask = null;
        this.callback = callback;

        // A null adapter means the device has no Bluetooth at all; isBluetoothSupported then
        // decides the Bluetooth 4.0 check reported below.
        if (fastBluetooth.getBluetoothAdapter() == null) {
            onError("不支持蓝牙");
            return;
        }

        if (!fastBluetooth.isBluetoothSupported()) {
            onError("不支持蓝牙4.0");
            return;
        }

        fastBluetooth.addObserver(this);

        // With Bluetooth off, the caller first gets onScanError, then enabling is requested. The
        // whole start is replayed from update once the adapter reports STATE_ON, which works only
        // because of the observer added just above.
        if (!fastBluetooth.isBluetoothEnabled()) {
            onError("蓝牙未开启");
            fastBluetooth.enableBluetoothIfDisabled();
            enableBluetoothTask = () -> startLeScan(activity, callback);
        } else {
            // Before Android M location is granted at install time; from M onward BLE scan results
            // need a runtime location permission, which is requested here through RxPermissions.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                scan();
            } else {
                RxPermissions rxPermissions = new RxPermissions(activity);
                rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .subscribe(b -> {
                            if (b) {
                                scan();
                            } else {
                                // A refusal shows an explanation dialog whose confirm button asks
                                // once more. A second refusal, or an error from that request,
                                // stops observing adapter changes and reports onPermissionsDenied
                                // or onPermissionsNeverAskAgain instead of scanning.
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setMessage(R.string.dialog_permission_scan);
                                builder.setPositiveButton(R.string.dialog_confirm, (dialog, which) ->
                                        new RxPermissions(activity)
                                                .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                                                .subscribe(b1 -> {
                                                    if (b1) {
                                                        scan();
                                                    } else {
                                                        fastBluetooth.deleteObserver(this);
                                                        callback.onPermissionsDenied();
                                                    }
                                                }, throwable -> {
                                                    fastBluetooth.deleteObserver(this);
                                                    callback.onPermissionsNeverAskAgain();
                                                    throwable.printStackTrace();
                                                }));
                                builder.create().show();
                            }
                        });
            }
        }
    }
}
