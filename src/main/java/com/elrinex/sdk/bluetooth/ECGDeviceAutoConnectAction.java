/*
 * Keeps trying to reconnect a disconnected ECG device and restart its measurement. It stops when
 * it succeeds, when the device is no longer disconnected, or when the configured continue time
 * drops to zero. Each cycle may restart the Bluetooth adapter, then scans for the device's MAC
 * address, falls back to a remote device built from that address, connects and starts measuring,
 * each step as a synchronous action. Between cycles it waits out the rest of an interval taken
 * from the reconnect config, and it ends with true on a started measurement or false when the loop
 * gives up.
 */
package com.elrinex.sdk.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.elrinex.sdk.Others.Constant.DfthDeviceState;
import com.elrinex.sdk.Others.Constant.SupportedDevice;
import com.elrinex.sdk.Others.Utils.ArrayUtils;
import com.elrinex.sdk.Others.Utils.Logger.Logger;
import com.elrinex.sdk.config.DfthConfig;
import com.elrinex.sdk.device.InnerDfthEcgDevice;
import com.elrinex.sdk.dispatch.DfthResult;
import com.elrinex.sdk.dispatch.DispatchUtils;
import com.elrinex.sdk.model.ecg.EcgConfig;

public class ECGDeviceAutoConnectAction extends Action<InnerDfthEcgDevice, Boolean> {
    /**
     * Attempt counter that indexes the reconnect interval list; only sleepTime advances it.
     */
    private int mIndex;
    private EcgConfig mConfig;

    public ECGDeviceAutoConnectAction(long continueTime, InnerDfthEcgDevice device, EcgConfig config) {
        super("心电设备自动连接", continueTime, device);
        this.mConfig = config;
    }

    /**
     * This check runs again between the long synchronous steps, because the device state and the
     * continue time can change while those steps run.
     */
    private boolean check() {
        return mInputData.getDeviceState() == DfthDeviceState.DISCONNECTED && mConfig.getContinueTime() > 0;
    }

    private long sleepTime() {
        long time = ArrayUtils.getTime(mIndex, DfthConfig.getConfig().deviceConfig.disconnectReconnectDeviceTimes);
        mIndex++;
        return time;
    }

    @Override
    protected void perform() {
        while (check()) {
            Logger.e("dfth_sdk", "启动自动连接");
            //第一次失败，开始重启蓝牙适配器
            boolean b = true;
            // Adapter restarts happen only from the second cycle on; a failed restart skips
            // scanning for this cycle but still waits.
            if (mIndex >= 1 && (SupportedDevice.isNeedRestartBluetoothAdapter())) {
                DfthResult result = DispatchUtils.perfromSyncAction(new BluetoothAdapterRestartAction(BluetoothAdapter.getDefaultAdapter()));
                b = (Boolean) result.getReturnData();
            }
            long time = System.currentTimeMillis();
            if (check()) {
                if (b) {
                    // Copying the MAC into the scan info makes the scan accept only this device.
                    mInputData.getDeviceInfo().setMacAddress(mInputData.getMacAddress());
                    DfthResult result = DispatchUtils.perfromSyncAction(new BluetoothScanAction(mInputData.getDeviceInfo()));
                    Logger.e("dfth_sdk", "扫描到设备" + (result.getReturnData() == null ? "null" : ((BluetoothDevice) result.getReturnData()).getAddress()));
                    BluetoothDevice device = null;
                    if (result.getReturnData() != null)
                        device = (BluetoothDevice) result.getReturnData();
                    else
                        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mInputData.getMacAddress());
                    if (check()) {
                        if (device != null && mConfig.getContinueTime() > 0) {
                            Logger.e("dfth_sdk", "开始连接");
                            mInputData.setBluetoothDevice(device);
                            boolean connected = (Boolean) mInputData.connect().syncExecute().getReturnData();
                            if (connected && mConfig.getContinueTime() > 0) {
                                Logger.e("dfth_sdk", "连接成功");
                                DfthResult startSync = mInputData.startMeasure(mConfig.getContinueTime()).syncExecute();
                                boolean started = (boolean) startSync.getReturnData();
                                // A start that is refused because the device is already measuring
                                // also counts as success.
                                if (started || "设备已经开始测量".equals(startSync.getErrorMessage())) {
                                    Logger.e("dfth_sdk", "开始成功");
                                    callBackData(true, "");
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            // Once the condition has failed, the while test ends the loop without waiting.
            if (!check())
                continue;
            //一个周期没跑完，则等待下一个周期开始
            long end = System.currentTimeMillis();
            // Example: a 10000 ms interval and a 4000 ms cycle give a 6000 ms wait, while a cycle
            // longer than its interval starts the next one at once.
            long waitTime = sleepTime() - (end - time);
            if (waitTime > 0) {
                try {
                    Thread.sleep(waitTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        callBackData(false, "");
        stop();
    }
}
