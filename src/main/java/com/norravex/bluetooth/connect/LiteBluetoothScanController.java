/*
 * Runs a Bluetooth Low Energy scan through the adapter's startLeScan/stopLeScan calls. Results can
 * be filtered by service UUID, by MAC address and by name substring, and the scan can have a
 * timeout and an optional stop/restart cycle. startLeScan checks the current state, adapter
 * presence, BLE support, whether Bluetooth is on and, from Android M, the coarse location
 * permission, then calls scan. The adapter delivers each device to onLeScan, which filters it and
 * passes it to the callback on the main thread. The controller also observes adapter on/off
 * changes, replaying a start that was deferred while Bluetooth was off and stopping the scan when
 * Bluetooth turns off.
 */
package com.norravex.bluetooth.connect;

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
import com.norravex.R;
import com.norravex.bluetooth.BLUETOOTH_STATE;
import com.norravex.bluetooth.FastBluetooth;
import com.norravex.bluetooth.callback.LiteBluetoothScanCallback;
import com.norravex.kits.utils.BluetoothUtils;
import com.norravex.kits.utils.CustomTextUtils;

import java.util.Observable;
import java.util.Observer;
import java.util.UUID;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class LiteBluetoothScanController implements BluetoothAdapter.LeScanCallback, Observer {
    private static final String TAG = LiteBluetoothScanController.class.getName();
    private FastBluetooth fastBluetooth;
    private LiteBluetoothScanCallback callback;
    /**
     * Start request saved while Bluetooth was disabled. update runs it on STATE_ON, and every
     * startLeScan call first clears it so an older request cannot replay.
     */
    private Runnable enableBluetoothTask;
    /**
     * Starts as null, becomes STATE_SCANNING in scan and STATE_SCAN_FINISH in stopScan. It rejects
     * a second start and keeps stopScan from notifying twice.
     */
    private BLUETOOTH_STATE state;

    public LiteBluetoothScanController() {
        fastBluetooth = FastBluetooth.getFastBluetooth();
    }

    /**
     * 名称匹配
     * @param name
     * @return
     */
    private boolean isContain(String name) {
        // Substring match: with names {"HR"}, a device named "HR-120" matches. Null or empty
        // entries are skipped and a null name never matches. The caller checks that callback.names
        // is non-null before calling.
        for (String item : callback.names) {
            if (item != null && item.length() > 0 && name != null && name.contains(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 开始扫描
     */
    private boolean scan() {
        boolean scan;
        // With UUID strings present, the adapter reports only devices advertising one of them. A
        // malformed string makes UUID.fromString throw IllegalArgumentException out of this
        // method.
        if (callback.uuid != null && callback.uuid.length != 0) {
            UUID[] uuid = new UUID[callback.uuid.length];
            for (int i = 0; i < callback.uuid.length; i++) {
                uuid[i] = UUID.fromString(callback.uuid[i]);
            }
            scan = fastBluetooth.getBluetoothAdapter().startLeScan(uuid, this);
        } else {
            scan = fastBluetooth.getBluetoothAdapter().startLeScan(this);
        }
        if (scan) {
            state = BLUETOOTH_STATE.STATE_SCANNING;
            notifyScanStarted();
            return true;
        }
        fastBluetooth.writeLog("启动扫描失败");
        fastBluetooth.getBluetoothAdapter().stopLeScan(this);
        // Only the first failure reports onError, because state is set to STATE_SCANNING here.
        // While retries continue, state still reads STATE_SCANNING, so startLeScan rejects new
        // requests with "搜索中".
        if (state != BLUETOOTH_STATE.STATE_SCANNING) {
            state = BLUETOOTH_STATE.STATE_SCANNING;
            onError("启动扫描失败");
        }

        // Retries every 10 ms until startLeScan succeeds or stopScan runs; nothing caps the number
        // of attempts.
        fastBluetooth.postDelayed(() -> {
            scan();
        }, 10);
        return false;
    }

    private boolean startFilteredLeScan() {
        // Chooses between the filtered and unfiltered start exactly as scan does, without changing
        // state or notifying the callback.
        if (callback.uuid == null || callback.uuid.length == 0) {
            return fastBluetooth.getBluetoothAdapter().startLeScan(this);
        }
        UUID[] uuid = new UUID[callback.uuid.length];
        for (int i = 0; i < callback.uuid.length; i++) {
            uuid[i] = UUID.fromString(callback.uuid[i]);
        }
        return fastBluetooth.getBluetoothAdapter().startLeScan(uuid, this);
    }

    /**
     * 间隔启动扫描
     */
    private void spaceStartScan() {
        // Retries the restart every 10 ms until the adapter accepts it, then schedules the next
        // pause through spaceStopScan.
        fastBluetooth.postDelayed(() -> {
            // Restarts with the same UUID filter, so scans after a pause keep reporting only
            // devices in the filter list.
            if (startFilteredLeScan()) {
                Logger.e("开始————————————————————————————————");
                spaceStopScan();
            } else {
                spaceStartScan();
            }
        }, 10);
    }

    /**
     * 间隔停止扫描
     */
    private void spaceStopScan() {
        // Pausing runs only when spaceScanTime is non-zero and spaceScanEnable is true. With
        // spaceScanTime 5000, each scan runs for 5000 before stopLeScan, then restarts about 10
        // later, and the cycle repeats.
        if (callback.spaceScanTime != 0 && callback.spaceScanEnable) {
            fastBluetooth.postDelayed(() -> {
                Logger.e("间隔停止————————————————————————————————");
                fastBluetooth.getBluetoothAdapter().stopLeScan(this);
                spaceStartScan();
            }, callback.spaceScanTime);
        }
    }

    /**
     * 通知外界，开始扫描
     */
    public void notifyScanStarted() {
        onScanStart();
        // Pending posts, such as earlier scan retries, are cleared before the timeout and spacing
        // tasks are posted, so these new tasks are not removed by this call.
        removeHandlerMsg();
        // 超时停止
        if (callback.timeoutEnable) {
            fastBluetooth.postDelayed(() -> {
                stopScan();
            }, callback.timeout);
        }
        spaceStopScan();
    }

    /**
     * 扫描失败
     * @param error
     */
    public void onError(final String error) {
        fastBluetooth.writeLog("启动扫描失败：" + error);
        // With no callback, the error is only logged. Any exception thrown while posting to the
        // main thread is swallowed.
        if (callback != null) {
            try {
                fastBluetooth.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onScanError(error);
                    }
                });
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        String name = device.getName();
        // Some devices report a null name, so the name is read from the advertisement bytes in
        // scanRecord instead.
        if (name == null) {
            name = BluetoothUtils.parseAdertisedData(scanRecord).getName();
        }

        fastBluetooth.writeLog("扫描结果:" + name + ":" + device.getAddress() + "--rssi:" + rssi);
        if (callback != null) {
            try {
                // Both filters must pass. A non-blank mac must equal the address ignoring case
                // ("aa:bb:…" matches "AA:BB:…"), and a non-empty names list needs a substring
                // match.
                if (!CustomTextUtils.isBlank(callback.mac) && !callback.mac.equalsIgnoreCase(device.getAddress())) {
                    return;
                }
                if (callback.names != null && callback.names.length != 0 && !isContain(name)) {
                    return;
                }
                // onLeScan arrives on the adapter's callback thread, so delivery to the callback
                // is posted to the main thread.
                fastBluetooth.runOnMainThread(() -> {
                    callback.onLeScan(device, rssi, scanRecord);
                });
            } catch (Exception e) {

            }
        }
    }

    /**
     * 扫描开始
     */
    public void onScanStart() {
        fastBluetooth.writeLog("开始扫描");
        // Adapter on/off changes stay observed while scanning, so the STATE_OFF branch of update
        // stops an active scan.
        if (callback != null) {
            try {
                fastBluetooth.runOnMainThread(() -> callback.onScanStart());
            } catch (Exception e) {

            }
        }
    }

    /**
     * 扫描停止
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
            } catch (Exception e) {

            }
        }
    }

    public void removeHandlerMsg() {
        fastBluetooth.removeCallbacksAndMessages();
    }


    public void startLeScan(@NonNull Activity activity, @NonNull Object object) {
        startLeScan(activity, BluetoothInjectController.getController().getCallBack(object, LiteBluetoothScanCallback.class));
    }

    /**
     * 停止扫描
     */
    public void stopScan() {
        // The observer is removed even when the scan is already finished, so no later adapter
        // state change restarts or stops anything.
        fastBluetooth.deleteObserver(this);
        // A repeated call does nothing more, so onScanStop fires once per scan. A fresh
        // controller's null state still passes this check.
        if (state != BLUETOOTH_STATE.STATE_SCAN_FINISH) {
            removeHandlerMsg();
            if (fastBluetooth.getBluetoothAdapter() != null) {
                fastBluetooth.getBluetoothAdapter().stopLeScan(this);
            }
            state = BLUETOOTH_STATE.STATE_SCAN_FINISH;
            onScanStop();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // On STATE_ON, the start request that found Bluetooth disabled is replayed. Observation then
        // continues until stopScan.
        if (fastBluetooth.getBluetoothState() == BluetoothAdapter.STATE_ON) {
            if (enableBluetoothTask != null) {
                enableBluetoothTask.run();
            }
        } else if (fastBluetooth.getBluetoothState() == BluetoothAdapter.STATE_OFF) {
            stopScan();
        }
    }

    public void startLeScan(@NonNull final Activity activity, @NonNull final LiteBluetoothScanCallback callback) {
        // A running scan keeps its own callback.
        if (state == BLUETOOTH_STATE.STATE_SCANNING) {
            fastBluetooth.writeLog("启动扫描失败：搜索中");
            try {
                fastBluetooth.runOnMainThread(() -> callback.onScanError("搜索中"));
            } catch (Exception e) {

            }
            return;
        }
        enableBluetoothTask = null;
        // The callback is stored before the support checks so that onError can reach it.
        this.callback = callback;
        if (fastBluetooth.getBluetoothAdapter() == null) {
            onError("不支持蓝牙");
            return;
        }
        if (!fastBluetooth.isBluetoothSupported()) {
            onError("不支持蓝牙4.0");
            return;
        }
        // Observer registration comes before the disabled branch below, so it is in place when
        // Bluetooth is switched on.
        fastBluetooth.addObserver(this);
        // The request ends here with an error. Asking to enable Bluetooth and saving this same
        // call lets update restart the whole sequence once the adapter reports STATE_ON.
        if (!fastBluetooth.isBluetoothEnabled()) {
            onError("蓝牙未开启");
            fastBluetooth.enableBluetoothIfDisabled();
            enableBluetoothTask = () -> {
                startLeScan(activity, callback);
            };
            return;
        }
        // Before Android M, no runtime permission is needed, so the scan starts at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            scan();
        } else {
            new RxPermissions(activity).request(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            scan();
                        } else {
                            // After a first denial, a dialog explains the need. Confirming asks
                            // again, and a second denial or an error from the request ends the
                            // attempt.
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setMessage(R.string.dialog_permission_scan);
                            builder.setPositiveButton(R.string.dialog_confirm, (dialog, which) -> {
                                new RxPermissions(activity).request(Manifest.permission.ACCESS_COARSE_LOCATION)
                                        .subscribe(aBoolean1 -> {
                                            if (aBoolean1) {
                                                scan();
                                            } else {
                                                // No scan started, so stopScan will not run to
                                                // remove the observer. It is removed here instead.
                                                fastBluetooth.deleteObserver(this);
                                                callback.onPermissionsDenied();
                                            }
                                        }, throwable -> {
                                            fastBluetooth.deleteObserver(this);
                                            callback.onPermissionsNeverAskAgain();
                                            throwable.printStackTrace();
                                        });
                            });
                            builder.create().show();
                        }
                    });
        }
    }


}
