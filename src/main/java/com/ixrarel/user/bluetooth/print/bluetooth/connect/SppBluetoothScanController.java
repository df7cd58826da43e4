/*
 * Runs classic Bluetooth discovery through BluetoothAdapter.startDiscovery and passes devices to
 * an SppBluetoothScanCallback on the main thread. startSppScan registers as an Observer of adapter
 * changes, reports already bonded devices through onScanBound, asks for coarse location on Android
 * M and later, then calls scan. A successful start sets STATE_SCANNING and arms the optional
 * timeout and the stop/restart interval cycle. Found devices enter through the public onScan,
 * which applies the MAC and name filters. stopScan can be reached from the caller, the timeout or
 * the adapter turning off; it cancels discovery and sets STATE_SCAN_FINISH.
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
import com.norravex.kits.utils.CustomTextUtils;
import com.ixrarel.user.R;
import com.ixrarel.user.bluetooth.print.bluetooth.BLUETOOTH_STATE;
import com.ixrarel.user.bluetooth.print.bluetooth.FastBluetooth;
import com.ixrarel.user.bluetooth.print.bluetooth.callback.SppBluetoothScanCallback;

import java.util.Observable;
import java.util.Observer;
import java.util.Set;

/**
 * Description: spp相关
 */
@SuppressWarnings("deprecation")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class SppBluetoothScanController implements Observer {
    private static final String TAG = SppBluetoothScanController.class.getName();

    /**
     * Helper obtained from getFastBluetooth; adapter access, delayed tasks, main-thread posts and
     * logging all pass through it.
     */
    private FastBluetooth fastBluetooth;
    /**
     * Null until the first scan; scan sets STATE_SCANNING and stopScan sets STATE_SCAN_FINISH, and
     * startSppScan refuses to start while it is STATE_SCANNING.
     */
    private BLUETOOTH_STATE state;
    /**
     * Restart stored while Bluetooth is being switched on; update runs it on STATE_ON, and
     * startSppScan clears it on every call.
     */
    private Runnable enableBluetoothTask;

    private SppBluetoothScanCallback callback;

    public SppBluetoothScanController() {
        fastBluetooth = FastBluetooth.getFastBluetooth();
    }

    /**
     * True when any non-empty entry of callback.names occurs inside name; blank entries are
     * skipped and a null name never matches, so an unnamed device is dropped whenever a names
     * filter is set. Example: names {"BT"} accepts "BT-Printer".
     */
    private boolean isContain(String name) {
        for (String n : callback.names) {
            if (n != null && n.length() > 0)
                if (name != null && name.contains(n)) return true;
        }
        return false;
    }

    /**
     * Unlike the Low Energy controller, a failed start reports no error and leaves state
     * unchanged; it cancels discovery and posts another attempt about 10 later, and each further
     * failure does the same.
     */
    private boolean scan() {
        boolean scanResult = fastBluetooth.getBluetoothAdapter().startDiscovery();

        if (scanResult) {
            state = BLUETOOTH_STATE.STATE_SCANNING;
            notifyScanStarted();
            return true;
        }

        fastBluetooth.writeLog("启动扫描失败");
        fastBluetooth.getBluetoothAdapter().cancelDiscovery();
        fastBluetooth.postDelayed(new Runnable() {
            @Override
            public void run() {
                scan();
            }
        }, 10);
        return false;
    }

    /**
     * Restarts discovery about 10 after an interval stop and, on success, arms the next stop
     * through spaceStopScan; on failure it posts another attempt.
     */
    private void spaceStartScan() {
        fastBluetooth.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fastBluetooth.getBluetoothAdapter().startDiscovery()) {
                    Logger.e("开始————————————————————————————————");
                    spaceStopScan();
                } else {
                    spaceStartScan();
                }
            }
        }, 10);
    }

    /**
     * Active only with spaceScanEnable set and a non-zero spaceScanTime. After spaceScanTime it
     * cancels discovery and hands over to spaceStartScan, so with spaceScanTime 8000 discovery
     * runs in 8000-long windows with short restarts between them.
     */
    private void spaceStopScan() {
        if (callback.spaceScanTime != 0 && callback.spaceScanEnable) {
            fastBluetooth.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.e("间隔停止————————————————————————————————");
                    fastBluetooth.getBluetoothAdapter().cancelDiscovery();
                    spaceStartScan();
                }
            }, callback.spaceScanTime);
        }
    }

    /**
     * removeHandlerMsg runs before the timeout and interval tasks are posted, so it cannot drop
     * them. With timeoutEnable set and timeout 12000, stopScan runs 12000 after discovery starts.
     */
    private void notifyScanStarted() {
        onScanStart();
        removeHandlerMsg();
        if (callback.timeoutEnable)
            fastBluetooth.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopScan();
                }
            }, callback.timeout);
        spaceStopScan();
    }

    /**
     * Logs the error and posts onScanError to the main thread; with no callback only the log is
     * written, and exceptions thrown while posting are swallowed.
     */
    private void onError(String error) {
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

    /**
     * Public entry point for each discovered device. A blank mac skips the address check, which
     * otherwise compares ignoring case. The names filter then tests getName with no fallback, so
     * devices without a cached name fail it.
     */
    public void onScan(final BluetoothDevice device) {
        String name = device.getName();

        fastBluetooth.writeLog("扫描结果:" + name + ":" + device.getAddress());
        if (callback != null) {
            try {
                if (!CustomTextUtils.isBlank(callback.mac)) {
                    if (!callback.mac.equalsIgnoreCase(device.getAddress())) {
                        return;
                    }
                }

                if (callback.names != null && callback.names.length != 0) {
                    if (!isContain(name)) return;
                }

                fastBluetooth.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onScan(device);
                    }
                });
            } catch (Exception ignored) {
            }
        }
    }

    private void onScanStart() {
        fastBluetooth.writeLog("开始扫描");
        // Keeps observing adapter state while discovery runs, so turning Bluetooth off afterwards
        // reaches stopScan through update.
        fastBluetooth.addObserver(SppBluetoothScanController.this);
        if (callback != null) {
            try {
                fastBluetooth.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onScanStart();
                    }
                });
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Logs and posts onSanStop to the main thread; it is reached only through stopScan, once per
     * change into STATE_SCAN_FINISH.
     */
    private void onScanStop() {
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

    private void removeHandlerMsg() {
        fastBluetooth.removeCallbacksAndMessages();
    }

    /**
     * 通过注解开始
     */
    public void startSppScan(@NonNull Activity activity, @NonNull Object object) {
        startSppScan(activity, (SppBluetoothScanCallback) BluetoothInjectController.getController().getCallBack(object, SppBluetoothScanCallback.class));
    }

    /**
     * Acts only when state is not already STATE_SCAN_FINISH, so repeated calls report the stop
     * once, and the adapter null check covers devices without Bluetooth. Unlike the Low Energy
     * controller, it leaves the observer registered.
     */
    public void stopScan() {
        if (state != BLUETOOTH_STATE.STATE_SCAN_FINISH) {
            removeHandlerMsg();
            if (fastBluetooth.getBluetoothAdapter() != null)
                fastBluetooth.getBluetoothAdapter().cancelDiscovery();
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
     * Registers as observer and replaces callback before any check. A call refused as busy or
     * unsupported therefore still receives adapter changes, and it sends the running scan's later
     * results to the new callback.
     */
    public void startSppScan(@NonNull Activity activity, @NonNull SppBluetoothScanCallback callback) {
        fastBluetooth.addObserver(this);
        this.enableBluetoothTask = null;
        this.callback = callback;


        if (fastBluetooth.getBluetoothAdapter() == null) {
            onError("不支持蓝牙");
            return;
        }

        if (state == BLUETOOTH_STATE.STATE_SCANNING) {
            onError("搜索中");
            return;
        }

        // With Bluetooth off, onScanError is sent and enabling is requested; the stored task
        // re-enters startSppScan 2000 after update sees STATE_ON.
        if (!fastBluetooth.isBluetoothEnabled()) {
            onError("蓝牙未开启");
            fastBluetooth.enableBluetoothIfDisabled();
            enableBluetoothTask = new Runnable() {
                @Override
                public void run() {
                    fastBluetooth.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startSppScan(activity, callback);
                        }
                    }, 2000);
                }
            };
        } else {
            // Bonded devices are reported through onScanBound before discovery starts, whatever
            // the permission outcome below; a null or empty set is skipped.
            Set<BluetoothDevice> devices = fastBluetooth.getBluetoothAdapter().getBondedDevices();
            if (devices != null && devices.size() > 0) {
                try {
                    fastBluetooth.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            for (BluetoothDevice device : devices) {
                                callback.onScanBound(device);
                            }
                        }
                    });
                } catch (Exception ignored) {
                }
            }

            // Before Android M no runtime request is needed; from M onward discovery results need
            // the coarse location permission, which is requested here through RxPermissions.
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
                                // again. A second refusal reports onPermissionsDenied and a
                                // request error reports onPermissionsNeverAskAgain; neither
                                // removes the observer.
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setMessage(R.string.dialog_permission_scan);
                                builder.setPositiveButton(R.string.dialog_confirm, (dialog, which) ->
                                        new RxPermissions(activity)
                                                .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                                                .subscribe(b1 -> {
                                                    if (b1) {
                                                        scan();
                                                    } else {
                                                        callback.onPermissionsDenied();
                                                    }
                                                }, throwable -> {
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
