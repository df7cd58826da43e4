/*
 * Connects the blood-sugar activity to a meter through the LanYa SDK. startScan asks for location
 * and Bluetooth permission and then scans for up to 10 seconds. When the scan ends, the first
 * device found is connected unless the SDK already reports a connection state. Listeners
 * registered in the constructor turn connection changes and device commands into speech prompts,
 * UI steps and readings sent to the activity. onDestroy clears the activity reference, removes
 * every listener and disconnects.
 */
package com.norravex.business.health.device.activity.bloodsugar;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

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
 * Besides the three-in-one contract, the instance is itself the SDK's command listener, so device
 * messages arrive in onReceiveLaYaCommand.
 */
class LanYaThreeMixOneBloodSugarImp implements IThreeMixOne, OnReceiveLanYaCommandListener {

    /**
     * Starts as the device given to the constructor, is replaced by the first scanned device in
     * onStop, and is cleared when the device disconnects.
     */
    private BluetoothDevice mBluetoothDevice;
    private LanYaSDK mLanYaSDK;
    private static final String TAG = LanYaThreeMixOneBloodSugarImp.class.getSimpleName();
    private LanYaDeviceScanner mLanYaDeviceScanner;
    private DeviceBloodSugarActivity mContext;
    private LanYaDeviceScanner.LaYaDeviceScannerListener mScannerlistener = new LanYaDeviceScanner.LaYaDeviceScannerListener() {
        @Override
        public void onScan(LanYaDeviceScanner laYaDeviceScanner) {
            // Ends the scan as soon as the scanner holds at least one device, instead of waiting
            // out the full scan time.
            if (mLanYaDeviceScanner.getLaYaDevices().size() > 0) {
                mLanYaDeviceScanner.stopScan();
            }
        }

        @Override
        public void onStop(LanYaDeviceScanner laYaDeviceScanner) {
            // With an empty list the user gets the detection dialog and a spoken timeout message,
            // and no connection is attempted.
            List<BluetoothDevice> laYaDevices = mLanYaDeviceScanner.getLaYaDevices();
            //列表为空 提示检测设备
            if (laYaDevices.size() == 0) {
                //手动弹dialog
                DetectionDialog.show(mContext);
                if (mContext!=null && TTSHelp.getSound()) {
                    TTSHelp.play(mContext, mContext.getString(R.string.blood_sugar_timeout));
                }
                return;
            }
            //连接设备
            mBluetoothDevice = laYaDevices.get(0);
            //判读是否已连接,未连接调用连接蓝牙接口
            if (LanYaSDK.getInstance().getDeviceConnectState() != LanYaDeviceConnectState.DISCONNECTED) {
                Log.i(TAG, "已连接");
            } else {
                try {
                    // The returned status is only logged and exceptions are swallowed, so the UI
                    // moves on only when the state listener reports a change.
                    int status = LanYaSDK.getInstance().connectDevice(mBluetoothDevice.getAddress());
                    Log.d(TAG, "设备连接结果：" + status);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * 设备连接状态改变监听
     */
    private OnLanYaDeviceConnectStateChangeListener mStateChangeListener = new OnLanYaDeviceConnectStateChangeListener() {
        @Override
        public void onLaYaDeviceConnectStateChange(LanYaDeviceConnectState laYaDeviceConnectState) {
            Log.d(TAG, "onLaYaDeviceConnectStateChange() called with: laYaDeviceConnectState = [" + laYaDeviceConnectState + "]");
            // Only DISCONNECTED and CONNECTED change the UI; the two transitional states are just
            // logged.
            switch (laYaDeviceConnectState) {
                case DISCONNECTED:
                    Log.i(TAG, "断开连接");
                    if(TTSHelp.getSound()){
                        TTSHelp.play(mContext, "设备已断开连接,请打开设备开关");
                    }
                    mContext.showDisconnect();
                    // Forgetting the device here means onStop will take a fresh scan result on the
                    // next attempt.
                    mBluetoothDevice = null;
                    break;
                case CONNECTING:
                    Log.i(TAG, "连接中...");
                    break;
                case DISCONNECTING:
                    Log.i(TAG, "断开连接中...");
                    break;
                case CONNECTED:
                    Log.i(TAG, "连接成功");
                    if (TTSHelp.getSound()) {
                        TTSHelp.play(mContext, mContext.getString(R.string.blood_sugar_ing));
                    }
                    // Once connected, the screen switches to asking the user to insert a test
                    // strip.
                    mContext.showInsertBloodSugarPaperStatu();
                    break;
            }
        }
    };
    /**
     * 蓝牙设备连接变化监听
     */
    private OnLanYaDeviceChangeListener mDeviceChangeListener = new OnLanYaDeviceChangeListener() {
        @Override
        public void onLaYaDeviceChange() {
            Log.d(TAG, "onLaYaDeviceChange() called");
        }
    };

    /**
     * init runs on the application context before getInstance is stored and before the listeners
     * are added, so every registration goes to the initialised SDK.
     */
    LanYaThreeMixOneBloodSugarImp(DeviceBloodSugarActivity context,
                                  BluetoothDevice blueToothDevice) {
        this.mContext = context;
        this.mBluetoothDevice = blueToothDevice;

        //初始化蓝牙
        LanYaSDK.getInstance().init(BaseApp.getApp());
        mLanYaSDK = LanYaSDK.getInstance();
        //添加蓝牙扫描回调，用于处理蓝牙扫描结果
        mLanYaDeviceScanner = new LanYaDeviceScanner(context, mScannerlistener);
        //设置设备连接状态监听，用于监听设备连接状态变化
        mLanYaSDK.addOnLaYaDeviceConnectStateChangeListener(mStateChangeListener);
        // 设置蓝牙设备变化监听
        mLanYaSDK.addOnLaYaDeviceChangeListener(mDeviceChangeListener);
        // 设置命令监听
        mLanYaSDK.setOnReceiveLaYaCommandListener(this);

    }

    @Override
    public void onDestroy() {
        // The listeners are removed before disconnect, so the disconnect's own state change is not
        // delivered to this instance, whose activity reference is already null.
        stopScan();
        this.mContext = null;
        // 移除变化回调
        mLanYaSDK.removeOnLaYaDeviceChangeListener(mDeviceChangeListener);
        // 移除蓝牙状态回调
        mLanYaSDK.removeOnLaYaDeviceConnectStateChangeListener(mStateChangeListener);
        // 移除设备数据回调
        mLanYaSDK.setOnReceiveLaYaCommandListener(null);
        // 断开连接
        mLanYaSDK.disconnect();
    }

    /**
     * 监听设备返回的数据
     *
     * @param laYaCommand 命令
     * @param data        内容
     */
    @Override
    public void onReceiveLaYaCommand(@NonNull LanYaCommand laYaCommand, @Nullable String data) {
        Log.d(TAG, "onReceiveLaYaCommand() called with: laYaCommand = [" + laYaCommand + "], value = [" + data + "]");
        switch (laYaCommand) {
            case TEXT_OVER:
                if (!TextUtils.isEmpty(data)) {
                    // A non-empty reading is parsed as a double, divided by 18 and stamped with
                    // the current time. For example, "108" becomes 6.0. Text that is not numeric
                    // makes parseDouble throw.
                    mContext.processData(Double.parseDouble(data) / 18,CustomTimeUtils.getInstance(System.currentTimeMillis()));
                }
                break;
            case TEXT_PAPER_IN:
                if (TTSHelp.getSound()) {
                    TTSHelp.play(mContext, laYaCommand.getDesc());
                }
                // 试纸插入动画
                mContext.showInBollodSetp(true);
                break;

            case DROP_LIQUID:
                if (TTSHelp.getSound()) {
                    TTSHelp.play(mContext, laYaCommand.getDesc());
                }
                // 滴血动画
                mContext.showInBloodStep();
                break;

            case TEXT_PAPER_OUT:
                if (TTSHelp.getSound()) {
                    TTSHelp.play(mContext, laYaCommand.getDesc());
                }
                // 试纸拔出动画
                mContext.showInBollodSetp(false);
                break;


            case ERR2:
                if (TTSHelp.getSound()) {
                    // Only the "试纸过期" description is reworded before it is spoken. Only that case
                    // calls paperStateChange; any other ERR2 description is just spoken.
                    TTSHelp.play(mContext, laYaCommand.getDesc().equals("试纸过期") ? "试纸已过期，请更换试纸" : laYaCommand.getDesc());
                }
                if (laYaCommand.getDesc().equals("试纸过期"))
                mContext.paperStateChange();
                break;
            default:
                break;
        }
    }

    @Override
    public void startScan() {
        // RxPermissions emits true only when both permissions are granted. In that case a 10000 ms
        // scan starts; otherwise a message asks the user to enable the permissions in settings.
        new RxPermissions(mContext)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.BLUETOOTH)
                .subscribe(aBoolean -> {
                    if(aBoolean)
                        mLanYaDeviceScanner.startScan(10000, mContext);
                    else
                        IntentUtils.showMessageOKCancel(mContext, "权限授权失败，请进入设置打开相应权限",false);
                });
    }

    @Override
    public void stopScan() {
        // Also called from onDestroy, so scanning stops before the listeners are removed.
        mLanYaDeviceScanner.stopScan();
    }
}
