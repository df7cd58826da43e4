/*
 * Runs a single-lead ECG measurement over Bluetooth. A button press asks for location permission,
 * then scans for the device, connects, and starts measuring one second later. Samples then stream
 * into a waveform view while a per-second timer shows elapsed time. The `sync` flag records
 * whether the user still wants a session, and SDK callbacks check it so a measurement that starts
 * after the user pressed stop is disconnected again. Stopping disconnects the device, and the
 * DISCONNECTED state callback clears the device, connection flag, UI and timer. A final result
 * longer than 30 seconds is uploaded and, on success, handed to the chart screen.
 */
package com.norravex.business.health.device.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elrinex.sdk.DfthSDKManager;
import com.elrinex.sdk.Others.Constant.DfthDeviceState;
import com.elrinex.sdk.Others.Utils.BluetoothUtils;
import com.elrinex.sdk.device.DfthSingleECGDevice;
import com.elrinex.sdk.listener.DfthDeviceDataListener;
import com.elrinex.sdk.listener.DfthDeviceStateListener;
import com.elrinex.sdk.listener.DfthSingleDeviceDataListener;
import com.elrinex.sdk.model.ecg.ECGResult;
import com.elrinex.sdk.model.ecg.EcgDataTransmitted;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.dialog.DetectionDialog;
import com.norravex.common.MemberConfig;
import com.norravex.common.ResponseCallback;
import com.norravex.entity.DeviceBean;
import com.norravex.entity.DeviceTkEcgBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.utils.IntentUtils;
import com.norravex.kits.utils.StyledText;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.tts.TTSHelp;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.WaveView;

import java.util.Timer;
import java.util.TimerTask;

public class DeviceTkEcgActivity extends BaseTitlebarActivity implements DfthSingleDeviceDataListener, DfthDeviceStateListener,
        DfthDeviceDataListener<EcgDataTransmitted, ECGResult>, View.OnClickListener {

    ImageView sound;
    TextView refreshHint;
    FrameLayout refreshLayout;
    ImageView button;

    TextView state;
    TextView time;
    TextView heart;
    WaveView waveView;
    TextView mTvTitleMsg;

    /**
     * True from the press that starts a session until stop(); startMeasureEcg reads it to cancel a
     * measurement that began after the user stopped.
     */
    private boolean sync = false;
    /**
     * Null until a scan returns a device; set back to null when Bluetooth is off, when connecting
     * or measuring fails, and on disconnect, so the next start scans again.
     */
    private DfthSingleECGDevice mEcgDevice = null;
    /**
     * Set to 1 only after a measurement has started and to 0 on DISCONNECTED; stop() sends a
     * disconnect only while it is 1.
     */
    private int connectState;//设备连接状态
    /**
     * Reused across onDataChanged calls and overwritten by each sample block; the upload in
     * onResultData builds its own bean.
     */
    private DeviceTkEcgBean bean;
    private Reminder reminder;

    /**
     * Counts elapsed seconds on a Timer thread and writes them to the time view through
     * runOnUiThread, because views may only be changed on the UI thread. Each session creates a
     * new Reminder, and stop() nulls both fields, so repeated calls do nothing.
     */
    private class Reminder {

        private Timer timer;
        private TimerTask task;

        private int second;

        public void start() {
            timer = new Timer();
            task = new TimerTask() {
                @Override
                public void run() {
                    second++;
                    runOnUiThread(() -> time.setText(secToTime(second)));
                }
            };

            // With a delay of 0 the first tick runs at once, so the display shows 00:01 right
            // after start.
            second = 0;
            timer.schedule(task, 0, 1000);
        }

        void stop() {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (task != null) {
                task.cancel();
                task = null;
            }
        }

    }

    private void initView(){
        sound = findViewById(R.id.sound);
        refreshHint = findViewById(R.id.refresh_hint);
        refreshLayout = findViewById(R.id.refresh_layout);
        button = findViewById(R.id.button);
        state = findViewById(R.id.state);
        time = findViewById(R.id.time);
        heart = findViewById(R.id.heart_rate);
        waveView = findViewById(R.id.electrocardiogram);
        mTvTitleMsg = findViewById(R.id.tv_title_msg);

        refreshLayout.setOnClickListener(this);
        button.setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_device_tk_ecg);
        setTitle(R.string.tk_ecg_title);

        initView();

        StyledText styledText = new StyledText();

        styledText.append("点击");
        styledText.appendForeground("\"开始检测\"", Color.parseColor("#FBA446"));
        styledText.append("前请确认已打开手机蓝牙,并已打开");
        styledText.appendForeground("\"东方泰华单导心电记录仪\"", Color.parseColor("#FBA446"));

        mTvTitleMsg.setText(styledText);


        mNavigationBar.setRightText("自测报告");
        // Opens the report page only while the button is unselected, that is, while no measurement
        // is running.
        mNavigationBar.setRightButtonOnClickListener(v -> {
            if (!button.isSelected()) {
                ARouter.getInstance().build("/common/health/health_paper").withInt("position", DeviceBean.TK_ECG).withParcelable("member", MemberConfig.getCurrentBean()).navigation();
            } else {
                ToastUtil.showMessage("检测中，请勿跳转页面");
            }
        });

        sound.setImageResource(TTSHelp.getSound() ? R.mipmap.ic_device_detection_sound_open : R.mipmap.ic_device_detection_sound_close);
        // The intro prompt plays when sound is on and the launching intent has no "sound" extra or
        // sets it to true.
        if (TTSHelp.getSound() && getIntent().getBooleanExtra("sound",true)) {
            TTSHelp.play(getActivity(), getString(R.string.blood_sugar_into));
        }
        heart.setText("--");
        refreshHint.setText(R.string.device_detection_refresh_empty);

    }

    @Override
    protected void onDestroy() {
        sync = false;
        disconnect();
        if (reminder != null){
            reminder.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onStateChange(int state) {
        switch (state){
            // Of the states the device listener reports, only DISCONNECTED changes anything here.
            case DfthDeviceState.CONNECTED:
                Logger.i("连接成功");
                break;
            // The try block keeps a failure in this cleanup from escaping into the SDK callback.
            // mIsEnd is set by either disconnect path, so the waveform is ended only after a
            // requested disconnect.
            case DfthDeviceState.DISCONNECTED:
                try {
                    connectState = 0;
                    mEcgDevice = null;
                    stop();
                    reminder.stop();
                    if (mIsEnd){
                        waveView.endDraw();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case DfthDeviceState.MEASURING:
                Logger.i("设备测量中");
                break;
        }
    }

    /**
     * The first call in a session starts the spinner and sets sync. Without a device it scans, and
     * connect() then starts measuring; with a device it measures directly.
     */
    protected void start() {
        if (!sync) {
            startUi();
            sync = true;
            button.setSelected(true);
        }

        if (mEcgDevice == null){
            if (TTSHelp.getSound()) {
                TTSHelp.play(getActivity(), getString(R.string.tk_ecg_begin));
            }
            scan();
        }else {
            startMeasureEcg();
        }
        heart.setText("--");
    }

    /**
     * sync is cleared before the device is touched, so a startMeasure callback still in flight
     * sees false and disconnects instead of drawing.
     */
    protected void stop() {
        stopUi();
        button.setSelected(false);
        sync = false;
        if (mEcgDevice != null && connectState == 1){
            stopMeasureEcg();
        }
    }

    public void stopUi() {
        button.setSelected(false);
        state.setText(R.string.device_detection_start);
        button.clearAnimation();
    }

    private void startUi() {
        state.setText(R.string.device_detection_ing);
        button.setSelected(true);
        Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.round_rotate_main_home_button);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        button.startAnimation(operatingAnim);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.refresh_layout) {
            TTSHelp.setSound();
            sound.setImageResource(TTSHelp.getSound() ? R.mipmap.ic_device_detection_sound_open : R.mipmap.ic_device_detection_sound_close);
            if (!TTSHelp.getSound()){
                TTSHelp.stop();
            }else {
                TTSHelp.play(getActivity(), getString(R.string.device_detection_open_sound));
            }
        } else if (id == R.id.button) {
            // Measuring requires the SDK's authorization check to have succeeded.
            if (!DfthSDKManager.getManager().isOauthSuccess()){
                showToast("应用验证不成功");
                return;
            }
            // The button's selected state doubles as the running flag.
            if (!button.isSelected()){
                start();
            }else {
                stop();
            }
        }
    }

    /**
     * 秒转时分秒
     */
    private String secToTime(int time) {
        // Example: 125 gives minute 2 and "02:05". 3725 gives minute 62, so hour 1, minute 2 and
        // second 3725 - 3600 - 120 = 5, giving "01:02:05". Anything past 99 hours is capped at
        // "99:59:59".
        if (time <= 0)
            return "00:00";
        else {
            int minute = time / 60;
            if (minute < 60) {
                int second = time % 60;
                return unitFormat(minute) + ":" + unitFormat(second);
            } else {
                int hour = minute / 60;
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                int second = time - hour * 3600 - minute * 60;
                return unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
    }

    /**
     * Pads 0 to 9 to two digits; 10 and above, and negatives, print as they are.
     */
    private String unitFormat(int i) {
        String retStr;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    /**
     * Lead-off, battery and result-processing events are ignored by this screen.
     */
    @Override
    public void onLeaderOut(boolean b) {

    }

    @Override
    public void onBatteryChanged(float v) {

    }

    @Override
    public void startProcessECGResult() {

    }

    @Override
    public void onDataChanged(EcgDataTransmitted ecgDataTransmitted) {
        // Each sample block replaces the stored data and heart rate and shows the device-reported
        // rate. Drawing errors are caught so later blocks still arrive.
        if (bean == null){
            bean = new DeviceTkEcgBean();
        }
        bean.data = ecgDataTransmitted.getEcgData().datas();
        int hr = ecgDataTransmitted.getHeartRate();
        bean.bpm = hr;
        heart.setText(String.valueOf(hr));
        try {
            waveView.drawWave(ecgDataTransmitted);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResultData(ECGResult result) {
        waveView.endDraw();
        // Durations are in milliseconds. A 25 000 ms recording gives the error toast, while a 45
        // 000 ms one is uploaded with average rate, PVC count and SP count. On success the result
        // goes to the chart screen as extra "data" and this screen finishes.
        if (result.getMeasureEndTime() - result.getMeasureStartTime() > 30 * 1000){
            ProgressDialogUtil.showProgressDialog(this);
            DeviceTkEcgBean bean = new DeviceTkEcgBean();
            bean.bpm = result.getAverHr();
            bean.vpb = result.getPvcCount();
            bean.spb = result.getSpCount();
            bean.beanJson = result;
            Handler_Http.enqueue(HealthHealthNetAdapter.DEVICE.uploadEcg(bean), new ResponseCallback() {
                @Override
                public void onResponse(HttpResponse response) {
                    super.onResponse(response);
                    ProgressDialogUtil.closeProgressDialog();
                    if (response.isSuccess()){
                        Intent intent = new Intent(getActivity(),DeviceTkEcgChartActivity.class);
                        intent.putExtra("data",result);
                        startActivity(intent);
                        finish();
                    }else {
                        showToast(response.getInfo());
                    }

                }
            });
        }else {
            showToast(R.string.device_tk_ecg_chart_error);
        }


    }

    private void scan() {
       new RxPermissions(this).request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(granted -> {
           // The scan runs only when permission is granted.
           if (!granted) {
               stop();
               IntentUtils.showMessageOKCancel((Activity) mContext,"权限授权失败，请进入设置打开相应权限",false);
               return;
           }
           // The SDK reply arrives asynchronously. Bluetooth is checked only after a device is
           // returned, so with Bluetooth off the result is discarded.
           DfthSDKManager.getManager().getDeviceFactory().getSingleEcgDevice("").asyncExecute(result -> {
               mEcgDevice = result.getReturnData();
               // The device is dropped when Bluetooth is off; the user is sent to enable it, and the
               // next press scans again.
               if (!BluetoothAdapter.getDefaultAdapter().isEnabled()){
                   mEcgDevice = null;
                   stop();
                   BluetoothUtils.startActivityBluetooth((Activity) mContext);
               }else {
                   if (mEcgDevice == null){
                       showToast(result.getErrorMessage());
                       stop();
                   }else {
                       // The user id and state listener are bound before connecting, so the
                       // DISCONNECTED callback reaches onStateChange.
                       mEcgDevice.bindUserId(String.valueOf(HealthDataInjector.getInstance().getCurrentUserId()));
                       mEcgDevice.bindStateListener(this);
                       connect();
                       Logger.i(String.format("名称:%s,地址:%s",mEcgDevice.getDeviceName(),mEcgDevice.getMacAddress()));
                   }
               }
           });

       }, error -> {
           error.printStackTrace();
           IntentUtils.showMessageOKCancel((Activity) mContext,"权限授权失败，请进入设置打开相应权限",false);
       });
    }

    /**
     * On success the data listener is bound, and measuring starts 1000 ms later through a Handler.
     * On failure the dialog and timeout prompt are shown and the device is dropped, so the next
     * press rescans.
     */
    private void connect(){
        if (mEcgDevice != null){
            mEcgDevice.connect().asyncExecute(result -> {
                if (result.getReturnData()) {
                    mEcgDevice.bindDataListener(this);
                    new Handler().postDelayed(this::startMeasureEcg, 1000);
                } else {
                    DetectionDialog.show(getActivity());
                    stop();
                    if (TTSHelp.getSound()) {
                        TTSHelp.play(getActivity(), getString(R.string.tk_ecg_timeout));
                    }
                    mEcgDevice = null;
                }
            });
        }
    }

    /**
     * Called from onDestroy. Setting mIsEnd first lets the DISCONNECTED callback also end the
     * waveform.
     */
    private void disconnect(){
        if (mEcgDevice != null){
            mIsEnd = true;
            mEcgDevice.disconnect().asyncExecute(result -> {
                if (result.getReturnData()) {
                    try {
                        waveView.endDraw();
                        mEcgDevice = null;
                        reminder.stop();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * startMeasure is called with 0. On success, if sync is false the device is disconnected at
     * once; otherwise connectState becomes 1, drawing starts and the elapsed timer restarts from
     * zero. A failed start drops the device.
     */
    private void startMeasureEcg() {
        if (mEcgDevice != null){
            mEcgDevice.startMeasure(0).asyncExecute(result -> {
                if (result.getReturnData()) {
                    if (!sync) {
                        stopMeasureEcg();
                        return;
                    }
                    connectState = 1;
                    if (TTSHelp.getSound()) {
                        TTSHelp.play(getActivity(), getString(R.string.tk_ecg_ing));
                    }
                    waveView.startDraw();
                    if (reminder != null) {
                        reminder.stop();
                    }
                    reminder = new Reminder();
                    reminder.start();
                } else {
                    mEcgDevice = null;
                }
            });
        }
    }

    /**
     * Set to true by both disconnect paths and read only by onStateChange.
     */
    private boolean mIsEnd;

    /**
     * Stopping the measurement disconnects the device; onStateChange(DISCONNECTED) then clears
     * the device and the timer.
     */
    private void stopMeasureEcg(){
        if (mEcgDevice != null){
            mIsEnd = true;
            mEcgDevice.disconnect().asyncExecute(result -> {
                // Drawing ends here when the disconnect reports success, as well as in the
                // DISCONNECTED callback.
                if (result.getReturnData()) {
                    waveView.endDraw();
                }
            });
        }
    }

}
