/*
 * Connects a uric-acid test screen to a Bluetooth meter through the LanYaSDK singleton, turning
 * scan results, connection changes and meter commands into voice prompts and calls on
 * DeviceUaActivity. The constructor registers this object with the SDK as device-change,
 * connect-state and command listener, and onDestroy removes those listeners and disconnects.
 * startScan asks for location and Bluetooth permissions and then scans for up to ten seconds.
 * onScan ends the scan once a device is collected, and onStop either reports that nothing was
 * found or connects to the first device. Every prompt is spoken only when TTSHelp.getSound() is
 * true, while the matching screen update always runs.
 */
package com.norravex.business.health.device.activity.ua;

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

class LanYaThreeMixOneUAImp implements IThreeMixOne, LanYaDeviceScanner.LaYaDeviceScannerListener,
                                       OnLanYaDeviceChangeListener, OnLanYaDeviceConnectStateChangeListener, OnReceiveLanYaCommandListener {
    LanYaSDK                mLaYaSDK;
    DeviceUaActivity         mContext;
    LanYaDeviceScanner      mLaYaDeviceScanner;
    BluetoothDevice mBluetoothDevice;

    LanYaThreeMixOneUAImp(DeviceUaActivity context, BluetoothDevice bluetoothDevice) {
        this.mContext = context;
        this.mBluetoothDevice = bluetoothDevice;
        // The SDK is initialised with the application context before the instance is kept, and
        // this runs again on every construction.
        LanYaSDK.getInstance().init(BaseApp.getApp());
        mLaYaSDK = LanYaSDK.getInstance();
        mLaYaDeviceScanner = new LanYaDeviceScanner(context, this);


        mLaYaSDK.addOnLaYaDeviceChangeListener(this);
        mLaYaSDK.addOnLaYaDeviceConnectStateChangeListener(this);
        mLaYaSDK.setOnReceiveLaYaCommandListener(this);
    }


    @Override
    public void onDestroy() {
        // Stops scanning and drops each SDK listener added in the constructor, then disconnects
        // from the meter.
        mLaYaDeviceScanner.stopScan();
        mContext = null;
        mLaYaSDK.removeOnLaYaDeviceChangeListener(this);
        mLaYaSDK.removeOnLaYaDeviceConnectStateChangeListener(this);
        // This clears the command listener, so the SDK holds no reference after mContext has been
        // set to null.
        mLaYaSDK.setOnReceiveLaYaCommandListener(null);
        mLaYaSDK.disconnect();

    }

    @Override
    public void onLaYaDeviceChange() {
        Log.d("tql", "onLaYaDeviceChange() called");
    }

    @Override
    public void onLaYaDeviceConnectStateChange(LanYaDeviceConnectState laYaDeviceConnectState) {
        Log.d("tql", "onLaYaDeviceConnectStateChange() called with: laYaDeviceConnectState = [" + laYaDeviceConnectState + "]");

        switch (laYaDeviceConnectState) {
            case CONNECTED:
                if (TTSHelp.getSound()) {
                    TTSHelp.play(mContext, "尿酸检测设备连接成功,请插入尿酸试纸");
                }
                // The UI update runs whatever the sound setting, so the screen changes on connect.
                mContext.showInsertBloodSugarPaperStatu();

                break;
            case DISCONNECTED:
                Logger.i("断开连接");
                if (TTSHelp.getSound()) {
                    TTSHelp.play(mContext, "设备已断开连接,请打开设备开关");
                }
                mContext.showDisconnect();
                // The device is forgotten on disconnect, and onStop sets it again from the next
                // scan.
                mBluetoothDevice = null;
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceiveLaYaCommand(@NonNull LanYaCommand laYaCommand, @Nullable String value) {
        Log.d("tql", "onReceiveLaYaCommand() called with: laYaCommand = [" + laYaCommand + "], value = [" + value + "]");
        switch (laYaCommand) {
            case TEXT_OVER:
                if (!TextUtils.isEmpty(value)) {

                    // The reading is the raw value divided by 0.01680999994277954 and then by 10,
                    // so "1" becomes about 59.49 / 10 ≈ 5.95. A null or empty value is skipped and
                    // nothing is passed to processData.
                    double float_value = Double.parseDouble(value)/0.01680999994277954/10;
                    mContext.processData(float_value, CustomTimeUtils.getInstance(System.currentTimeMillis()));
                }
                break;
            // The strip-in, drop-liquid and strip-out cases speak the command's own description
            // and then move the screen to the matching step.
            case TEXT_PAPER_IN:

                if (TTSHelp.getSound()) {
                    TTSHelp.play(mContext, laYaCommand.getDesc());
                }
                mContext.showInBollodSetp(true);
                break;
            case DROP_LIQUID:
                if (TTSHelp.getSound()) {
                    TTSHelp.play(mContext, laYaCommand.getDesc());
                }
                mContext.showInBloodStep();
                break;
            case TEXT_PAPER_OUT:
                if (TTSHelp.getSound()) {
                    TTSHelp.play(mContext, laYaCommand.getDesc());
                }
                mContext.showInBollodSetp(false);
                break;
            // For ERR2, only the expired-strip description gets a longer spoken message and a
            // paperStateChange call. Any other ERR2 description is only spoken.
            case ERR2:
                if (TTSHelp.getSound()) {
                    TTSHelp.play(mContext, laYaCommand.getDesc().equals("试纸过期") ? "试纸已过期，请更换试纸" : laYaCommand.getDesc());
                }
                if (laYaCommand.getDesc().equals("试纸过期")) {
                    mContext.paperStateChange();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onScan(LanYaDeviceScanner scanner) {
        // Ends the scan as soon as at least one device has been collected, rather than waiting for
        // the timeout set in startScan.
        if (mLaYaDeviceScanner.getLaYaDevices().size() > 0) {
            mLaYaDeviceScanner.stopScan();
        }
    }

    @Override
    public void onStop(LanYaDeviceScanner scanner) {
        List<BluetoothDevice> laYaDevices = mLaYaDeviceScanner.getLaYaDevices();


        // An empty device list shows the detection dialog and can play the timeout prompt. No
        // connection is attempted.
        if (laYaDevices.size()==0){
            DetectionDialog.show(mContext);
            if (TTSHelp.getSound()) {
                TTSHelp.play(mContext, mContext.getString(R.string.blood_sugar_timeout));
            }
        } else {

            // Only the first collected device is used, and any others are ignored.
            mBluetoothDevice = laYaDevices.get(0);
            // A connection is started only when the SDK reports DISCONNECTED. Any other state is
            // only logged. An exception from connectDevice is printed and swallowed, so the screen
            // gets no error.
            if (LanYaSDK.getInstance().getDeviceConnectState() == LanYaDeviceConnectState.DISCONNECTED) {
                try {
                    LanYaSDK.getInstance().connectDevice(mBluetoothDevice.getAddress());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Logger.i("已连接");
            }
        }

    }


    @Override
    public void startScan() {
        new RxPermissions(mContext)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH)
                .subscribe(granted -> {
                    if (granted) {
                        // 10 * 1000L gives a 10000 ms scan limit.
                        mLaYaDeviceScanner.startScan(10 * 1000L, mContext);
                    } else {
                        // When a permission is refused, a message dialog is shown instead of a
                        // scan.
                        IntentUtils.showMessageOKCancel(mContext, "权限授权失败，请进入设置打开相应权限", false);
                    }
                });

    }


    @Override
    public void stopScan() {
        mLaYaDeviceScanner.stopScan();
    }
}
