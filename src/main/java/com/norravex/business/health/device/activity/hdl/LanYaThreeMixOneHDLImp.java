/*
 * Drives a Bluetooth test device for one DeviceHdlActivity. It asks for permissions and scans,
 * then connects to the first device found. It turns the device's connection changes and commands
 * into voice prompts and screen steps on the activity. The constructor registers this object with
 * the shared LanYaSDK instance, and onDestroy undoes those registrations and disconnects. Scanner
 * callbacks lead to the connect step, and SDK callbacks then report connection state and
 * measurement commands.
 */
package com.norravex.business.health.device.activity.hdl;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norravex.R;
import com.norravex.business.health.device.activity.IThreeMixOne;
import com.norravex.business.health.device.dialog.DetectionDialog;
import com.norravex.business.health.lanya.LanYaCommand;
import com.norravex.business.health.lanya.LanYaDeviceConnectState;
import com.norravex.business.health.lanya.LanYaDeviceScanner;
import com.norravex.business.health.lanya.LanYaSDK;
import com.norravex.business.health.lanya.OnLanYaDeviceChangeListener;
import com.norravex.business.health.lanya.OnLanYaDeviceConnectStateChangeListener;
import com.norravex.business.health.lanya.OnReceiveLanYaCommandListener;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.CustomTimeUtils;
import com.norravex.kits.utils.IntentUtils;
import com.norravex.tts.TTSHelp;

import java.util.List;

/**
 * Description: 蓝牙智能设备 使用蓝牙协议
 **/
class LanYaThreeMixOneHDLImp implements
        IThreeMixOne,
        LanYaDeviceScanner.LaYaDeviceScannerListener,
        OnLanYaDeviceChangeListener,
        OnLanYaDeviceConnectStateChangeListener,
        OnReceiveLanYaCommandListener {

    //混合智能设备
    LanYaSDK lanYaSDK;
    //扫描各类设备 蓝牙
    LanYaDeviceScanner lanYaDeviceScanner;
    //扫描到的混合智能设备
    BluetoothDevice device;

    /**
     * Host screen that every prompt and status update goes to; cleared in onDestroy once the scan
     * is stopped.
     */
    DeviceHdlActivity mContext;

    /**
     * Initializes the SDK instance with the application context before reading it, then adds this
     * object as a device-change and connect-state listener. It is set, not added, as the command
     * receiver. The device passed in may be null; onStop replaces it with the first scan result.
     */
    LanYaThreeMixOneHDLImp(DeviceHdlActivity atx, BluetoothDevice device) {
        this.mContext = atx;
        this.device = device;
        LanYaSDK.getInstance().init(BaseApp.getApp());
        lanYaSDK = LanYaSDK.getInstance();
        lanYaDeviceScanner = new LanYaDeviceScanner(atx, this);
        lanYaSDK.addOnLaYaDeviceChangeListener(this);
        lanYaSDK.addOnLaYaDeviceConnectStateChangeListener(this);
        lanYaSDK.setOnReceiveLaYaCommandListener(this);
    }

    /**
     * Releases what the constructor set up: the scan is stopped, the three SDK registrations are
     * removed and the SDK connection is dropped.
     */
    public void onDestroy() {
        lanYaDeviceScanner.stopScan();
        this.mContext = null;
        lanYaSDK.removeOnLaYaDeviceChangeListener(this);
        lanYaSDK.removeOnLaYaDeviceConnectStateChangeListener(this);
        lanYaSDK.setOnReceiveLaYaCommandListener(null);
        lanYaSDK.disconnect();
    }


    @Override
    public void onLaYaDeviceChange() {
        Log.d("tql", "onLaYaDeviceChange() called");
    }

    /**
     * 蓝牙设备的连接状态
     */
    @Override
    public void onLaYaDeviceConnectStateChange(LanYaDeviceConnectState laYaDeviceConnectState) {
        Log.d("tql", "onLaYaDeviceConnectStateChange() called with: laYaDeviceConnectState = [" + laYaDeviceConnectState + "]");

        // The voice prompt runs only when TTSHelp.getSound() is true; the matching screen update
        // always runs on connect or disconnect.
        switch (laYaDeviceConnectState) {
            case CONNECTED:
                if (TTSHelp.getSound()) {
                    TTSHelp.play(mContext, "胆固醇检测设备连接成功,请插入胆固醇试纸");
                }
                mContext.showInsertBloodSugarPaperStatu();
                break;
            case DISCONNECTED:
                Logger.i("断开连接");
                if (TTSHelp.getSound()) {
                    TTSHelp.play(mContext, "设备已断开连接,请打开设备开关");
                }
                mContext.showDisconnect();
                // Forgets the device once the link drops, so the next onStop sets it from a new
                // scan.
                device = null;
                break;
        }
    }

    /**
     * 接收到胆固醇设备返回的指令，根据指令提示检测步骤
     */
    @Override
    public void onReceiveLaYaCommand(@NonNull LanYaCommand laYaCommand, @Nullable String s) {
        Log.d("tql", "onReceiveLaYaCommand() called with: laYaCommand = [" + laYaCommand + "], value = [" + s + "]");
        switch (laYaCommand) {
            case TEXT_PAPER_OUT:
                if (TTSHelp.getSound()) {
                    TTSHelp.play(mContext, laYaCommand.getDesc());
                }
                // A paper-out command does not run the ERR2 handling
                // below.
                mContext.showInBollodSetp(false);
                break;
            case ERR2:
                if (TTSHelp.getSound()) {
                    // For ERR2 only the expired-paper description is spoken differently and
                    // refreshes the paper state; any other ERR2 description is spoken as is and
                    // changes nothing on screen.
                    TTSHelp.play(mContext, laYaCommand.getDesc().equals("试纸过期")?"试纸已过期，请更换试纸":laYaCommand.getDesc());
                }
                if (laYaCommand.getDesc().equals("试纸过期")) {
                    mContext.paperStateChange();
                }
                break;
            case DROP_LIQUID:
                if (TTSHelp.getSound()) {
                    TTSHelp.play(mContext, laYaCommand.getDesc());
                }
                mContext.showInBloodStep();
                break;
            case TEXT_OVER:
                // Null or empty values are skipped, and a non-numeric value makes parseDouble
                // throw NumberFormatException. The reading is divided by 38.66999816894531 before
                // it goes to processData with the current time, so "77.34" becomes about 2.0.
                if (!TextUtils.isEmpty(s)) {
                    mContext.processData(Double.parseDouble(s) / 38.66999816894531, CustomTimeUtils.getInstance(System.currentTimeMillis()));
                }
                break;
            case TEXT_PAPER_IN:
                if (TTSHelp.getSound()) {
                    TTSHelp.play(mContext, laYaCommand.getDesc());
                }
                mContext.showInBollodSetp(true);
                break;
        }
    }


    //搜索到设备
    @Override
    public void onScan(LanYaDeviceScanner laYaDeviceScanner) {
        // Stops as soon as the list holds at least one device, so scanning does not run its full
        // length once something is found. The field scanner is read, not the one passed in.
        if (lanYaDeviceScanner.getLaYaDevices().size() > 0) {
            lanYaDeviceScanner.stopScan();
        }
    }

    /**
     * 当混合智能设备停止扫描
     */
    @Override
    public void onStop(LanYaDeviceScanner laYaDeviceScanner) {
        // With no device found it shows the detection dialog and the timeout prompt. Otherwise it
        // keeps the first device and connects only when the SDK reports DISCONNECTED; any other
        // state leaves the link as it is.
        List<BluetoothDevice> devices = lanYaDeviceScanner.getLaYaDevices();
        if (devices.size() == 0) {
            DetectionDialog.show(mContext);
            if (TTSHelp.getSound()) {
                TTSHelp.play(mContext, mContext.getString(R.string.blood_sugar_timeout));
            }
        } else {
            device = devices.get(0);
            //准备连接蓝牙
            LanYaDeviceConnectState laYaDeviceConnectState = LanYaSDK.getInstance().getDeviceConnectState();
            if (laYaDeviceConnectState != LanYaDeviceConnectState.DISCONNECTED) {
                //设备已连接则不再重复连接，否则连接该设备
                Logger.i("已连接");
            } else {
                try {
                    LanYaSDK.getInstance().connectDevice(device.getAddress());
                } catch (Exception e) {
                    // A failed connect is only printed; device still holds the chosen device and
                    // no prompt is played.
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void startScan() {
        // Scanning starts only when both permissions are granted; the lambda gets one combined
        // result, so a single denial takes the else branch.
        RxPermissions rxPermissions = new RxPermissions(mContext);
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH)
                .subscribe(granted -> {
                    if (granted) {
                        // 10000L is the scan length handed to the scanner; onStop handles the
                        // result when scanning ends.
                        lanYaDeviceScanner.startScan(10000L, mContext);
                    } else {
                        // At least one permission is denied
                        IntentUtils.showMessageOKCancel(mContext, "权限授权失败，请进入设置打开相应权限", false);
                    }
                });
    }

    @Override
    public void stopScan() {
        lanYaDeviceScanner.stopScan();
    }

}
