/*
 * Runs a time-limited Bluetooth LE scan and keeps a list of the devices seen. Each scan callback
 * is posted to a main-looper Handler, which records the device and notifies the listener's onScan;
 * the same Handler receives a delayed message that ends the scan and triggers onStop. The
 * mIsRunning flag guards both startScan and stopScan and makes callbacks arriving after a stop be
 * ignored. getLaYaDevices filters the collected list by advertised name.
 */
package com.norravex.business.health.lanya;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresApi;

import com.orhanobut.logger.Logger;
import com.norravex.tts.TTSHelp;
import com.norravex.uitls.DialogUtil;

import java.util.ArrayList;
import java.util.List;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class LanYaDeviceScanner {

    private BluetoothAdapter mAdapter;
    private LaYaDeviceScannerListener mListener;

    /**
     * The adapter may call this on any thread, so it only hands the device to the Handler; the
     * device list is touched only on the main thread.
     */
    private BluetoothAdapter.LeScanCallback mCallBack = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            mHandler.post(() -> runMethod(device));
        }
    };
    private List<BluetoothDevice> mDevices = new ArrayList<>();
    /**
     * Any message on this Handler stops the scan; startScan queues message 0 as the timeout.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), message -> {
        stopScan();
        return true;
    });
    private boolean mIsRunning = false;

    @SuppressLint("WrongConstant")
    public LanYaDeviceScanner(Context context, LaYaDeviceScannerListener listener) {
        BluetoothManager bm = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        mAdapter = bm.getAdapter();
        mListener = listener;
    }

    private List<BluetoothDevice> getDevices() {
        return mDevices;
    }

    private void runMethod(BluetoothDevice device) {
        // Callbacks already queued when the scan stopped arrive with mIsRunning false and are
        // dropped here.
        if (mIsRunning) {
            int index = -1;
            for (int i = 0; i < mDevices.size(); i++) {
                if (mDevices.get(i).equals(device)) {
                    index = i;
                    break;
                }
            }
            // A device seen again replaces its own entry at the same position, so order follows
            // first sighting and no duplicates build up.
            if (index >= 0) {
                mDevices.remove(index);
                mDevices.add(index, device);
            } else {
                mDevices.add(device);
            }
            mListener.onScan(this);
        }
    }

    public List<BluetoothDevice> getLaYaDevices() {
        List<BluetoothDevice> idleDevices = new ArrayList<>();
        for (BluetoothDevice device : getDevices()) {
            // Keeps only devices whose advertised name equals this fixed string exactly; a device
            // whose name is null fails the comparison and is skipped.
            if ("Laya Technology".equals(device.getName())) {
                idleDevices.add(device);
            }
        }
        return idleDevices;
    }

    /**
     * 开始扫描
     *
     * @param time 扫描时间, 单位: ms, 所有的方法必须运行在主线程
     */
    public void startScan(long time, Context context) {
        if (!mIsRunning) {
            // Context must be an Activity, since the failure branch casts it to show the dialog
            // and the speech prompt.
            int lycheckstate = LanYaSDK.getInstance().checkBluetoothState();
            if (lycheckstate != LanYaResultCode.CODE_OK) {
                DialogUtil.showMsgWithClick((Activity) context, "请打开蓝牙来允许连接到设备", null);
                TTSHelp.play((Activity) context, "请打开蓝牙来允许连接到设备");
                Logger.e("扫描拉雅设备状态错误，请对照LaYaResultCode中错误码:" + lycheckstate);
            } else {
                mIsRunning = true;
                // Schedules the automatic stop after time milliseconds; the flag is set before the
                // scan starts, so the first callback is already accepted.
                mHandler.sendEmptyMessageDelayed(0, time);
                mAdapter.startLeScan(mCallBack);
            }
        }
    }

    /**
     * 停止扫描
     */
    public void stopScan() {
        if (mIsRunning) {
            mIsRunning = false;
            // Removes the pending timeout so it does not fire after a manual stop.
            mHandler.removeMessages(0);
            mAdapter.stopLeScan(mCallBack);
            // Posted rather than called directly, so onStop runs after any device callbacks
            // already queued on the Handler.
            mHandler.post(() -> mListener.onStop(LanYaDeviceScanner.this));
        }
    }

    public interface LaYaDeviceScannerListener {

        /**
         * 扫描到设备, 能回调多次
         *
         * @param laYaDeviceScanner 扫描对象
         */
        void onScan(LanYaDeviceScanner laYaDeviceScanner);

        /**
         * 扫描结束时回调
         *
         * @param laYaDeviceScanner 扫描对象
         */
        void onStop(LanYaDeviceScanner laYaDeviceScanner);
    }

}
