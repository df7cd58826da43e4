/*
 * Runs a Classic Bluetooth device discovery through the adapter's startDiscovery and
 * cancelDiscovery. startSppScan first reports the already bonded devices. It then checks that
 * Bluetooth is on and, from Android M, asks for coarse location permission before calling scan.
 * Discovered devices are fed in through the public onScan, which filters them by MAC and name and
 * hands them to the callback on the main thread. Timeout, optional stop/restart spacing and the
 * adapter-state observer work as in the BLE controller. A start deferred while Bluetooth was off
 * waits a further 2000 after STATE_ON.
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
import com.norravex.bluetooth.callback.SppBluetoothScanCallback;
import com.norravex.kits.utils.CustomTextUtils;

import java.util.Observable;
import java.util.Observer;
import java.util.Set;

/**
 * Spp蓝牙扫描控制类
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class SppBluetoothScanController implements Observer {
    private static final String TAG = SppBluetoothScanController.class.getName();
    private FastBluetooth fastBluetooth;
    private SppBluetoothScanCallback callback;
    private Runnable enableBluetoothTask;
    /**
     * Null at first, STATE_SCANNING once discovery starts, and STATE_SCAN_FINISH after stopScan.
     * It blocks a second start and a second stop notification.
     */
    private BLUETOOTH_STATE state;

    public SppBluetoothScanController() {
        fastBluetooth = FastBluetooth.getFastBluetooth();
    }

    /**
     * 名称匹配
     * @param name
     * @return
     */
    private boolean isContain(String name) {
        // Substring match, skipping null or empty entries. A null device name never matches, so a
        // name filter drops unnamed devices.
        for (String item : callback.names) {
            if (item != null && item.length() > 0 && name != null && name.contains(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 通知外界，开始扫描
     */
    private void notifyScanStarted() {
        onScanStart();
        // Earlier pending posts, such as discovery retries, are discarded before the timeout and
        // spacing tasks are posted.
        removeHandlerMsg();
        // 超时停止
        if (callback.timeoutEnable) {
            fastBluetooth.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopScan();
                }
            }, callback.timeout);
        }
        spaceStopScan();
    }

    /**
     * 扫描失败
     * @param error
     */
    private void onError(final String error) {
        fastBluetooth.writeLog("启动扫描失败：" + error);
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

    /**
     * 扫描开始
     */
    private void onScanStart() {
        fastBluetooth.writeLog("开始扫描");
        // While discovery runs, adapter state changes still reach update.
        fastBluetooth.addObserver(this);
        if (callback != null) {
            try {
                fastBluetooth.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onScanStart();
                    }
                });
            } catch (Exception e) {

            }
        }
    }

    /**
     * 扫描停止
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
            } catch (Exception e) {

            }
        }
    }

    private void removeHandlerMsg() {
        fastBluetooth.removeCallbacksAndMessages();
    }

    /**
     * 开始扫描
     */
    private boolean scan() {
        // On success, state moves to STATE_SCANNING and the timeout and spacing tasks are
        // scheduled.
        if (fastBluetooth.getBluetoothAdapter().startDiscovery()) {
            state = BLUETOOTH_STATE.STATE_SCANNING;
            notifyScanStarted();
            return true;
        }
        fastBluetooth.writeLog("启动扫描失败");
        fastBluetooth.getBluetoothAdapter().cancelDiscovery();

        // A failed start reports no error and leaves state unchanged. The start is retried every
        // 10 ms until the adapter accepts it.
        fastBluetooth.postDelayed(new Runnable() {
            @Override
            public void run() {
                scan();
            }
        }, 10);
        return false;
    }

    /**
     * 间隔启动扫描
     */
    private void spaceStartScan() {
        // Restarts discovery after a pause, retrying every 10 ms on failure. Once discovery starts
        // again, it schedules the next pause.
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
     * 间隔停止扫描
     */
    private void spaceStopScan() {
        // Spacing runs only when spaceScanTime is non-zero and spaceScanEnable is true. With
        // 12000, discovery is cancelled after 12000 and restarted about 10 later, repeatedly.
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

    public void onScan(final BluetoothDevice device) {
        // Unlike the BLE path, there is no advertisement data to fall back on, so the name may
        // stay null.
        String name = device.getName();

        fastBluetooth.writeLog(TAG + name + ":" + device.getAddress());
        if (callback != null) {
            try {
                // A non-blank mac must equal the address ignoring case, and a non-empty names list
                // needs a substring match. Only devices passing both checks are posted to the main
                // thread.
                if (!CustomTextUtils.isBlank(callback.mac) && !callback.mac.equalsIgnoreCase(device.getAddress())) {
                    return;
                }
                if (callback.names != null && callback.names.length != 0 && !isContain(name)) {
                    return;
                }
                fastBluetooth.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onScan(device);
                    }
                });
            } catch (Exception e) {

            }
        }
    }


    public void startSppScan(@NonNull Activity activity, @NonNull Object object) {
        startSppScan(activity, BluetoothInjectController.getController().getCallBack(object, SppBluetoothScanCallback.class));
    }

    /**
     * 停止扫描
     */
    public void stopScan() {
        // Can be called repeatedly: after the first call, state is STATE_SCAN_FINISH and nothing
        // more happens. The observer stays registered.
        if (state != BLUETOOTH_STATE.STATE_SCAN_FINISH) {
            removeHandlerMsg();
            if (fastBluetooth.getBluetoothAdapter() != null) {
                fastBluetooth.getBluetoothAdapter().cancelDiscovery();
            }
            state = BLUETOOTH_STATE.STATE_SCAN_FINISH;
            onScanStop();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (fastBluetooth.getBluetoothState() == BluetoothAdapter.STATE_ON) {
            if (enableBluetoothTask != null) {
                enableBluetoothTask.run();
            }
        } else if (fastBluetooth.getBluetoothState() == BluetoothAdapter.STATE_OFF) {
            stopScan();
        }
    }

    /**
     * Spp蓝牙搜索
     * @param activity
     * @param callback
     */
    public void startSppScan(@NonNull final Activity activity, @NonNull final SppBluetoothScanCallback callback) {
        // The observer is registered before any check, so even a request that fails below still
        // receives adapter state changes.
        fastBluetooth.addObserver(this);
        enableBluetoothTask = null;
        // The callback is replaced before the scanning check, so a rejected call still becomes the
        // receiver of the running scan's results.
        this.callback = callback;
        if (fastBluetooth.getBluetoothAdapter() == null) {
            onError("不支持蓝牙");
            return;
        }
        if (state == BLUETOOTH_STATE.STATE_SCANNING) {
            onError("搜索中");
            return;
        }
        if (!fastBluetooth.isBluetoothEnabled()) {
            onError("蓝牙未开启");
            fastBluetooth.enableBluetoothIfDisabled();
            // On STATE_ON, the request is replayed after 2000 rather than at once.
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
            return;
        }
        // Bonded devices are reported on every call, in one main-thread task. This happens before
        // the permission request and before discovery, so they arrive even if permission is then
        // denied.
        Set<BluetoothDevice> devices = fastBluetooth.getBluetoothAdapter().getBondedDevices();
        if(devices != null && devices.size() > 0) {
            try{
                fastBluetooth.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        for (BluetoothDevice device : devices) {
                            callback.onScanBound(device);
                        }
                    }
                });
            } catch (Exception e) {

            }

        }
        // Before Android M, discovery starts without a runtime permission request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            scan();
        } else {
            new RxPermissions(activity).request(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            scan();
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setMessage(R.string.dialog_permission_scan);
                            builder.setPositiveButton(R.string.dialog_confirm, (dialog, which) -> {
                                new RxPermissions(activity).request(Manifest.permission.ACCESS_COARSE_LOCATION)
                                        .subscribe(aBoolean1 -> {
                                            if (aBoolean1) {
                                                scan();
                                            } else {
                                                // A second denial, or an error from the request,
                                                // ends the attempt without starting discovery or
                                                // changing state.
                                                callback.onPermissionsDenied();
                                            }
                                        }, throwable -> {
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
