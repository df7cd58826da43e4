/*
 * Runs one heart-rate measurement over Bluetooth LE and hands the reading to the results screen.
 * Pressing the round button calls start, which scans first and then connects once a device is
 * found. Incoming frames are parsed into a HeartRateBean and shown live. When the button is
 * pressed again or the link drops, stop opens DeviceHeartRateResultsActivity with that bean and
 * finishes this screen. The sync, device and bean fields carry the session state between the scan
 * callback, the GATT callback and start/stop, and stop clears sync and device so the next start
 * begins with a fresh scan.
 */
package com.norravex.business.health.device.activity;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.bluetooth.FastBluetooth;
import com.norravex.bluetooth.callback.LiteBluetoothGattCallback;
import com.norravex.bluetooth.callback.LiteBluetoothScanCallback;
import com.norravex.bluetooth.connect.LiteBluetoothDeviceController;
import com.norravex.business.health.device.DeviceConfig;
import com.norravex.business.health.device.DeviceNameConstant;
import com.norravex.business.health.device.dialog.DetectionDialog;
import com.norravex.common.MemberConfig;
import com.norravex.entity.DeviceBean;
import com.norravex.entity.HeartRateBean;
import com.norravex.kits.utils.DigitalUtils;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.tts.TTSHelp;

public class DeviceHeartRateActivity extends BaseTitlebarActivity implements View.OnClickListener {

    ImageView sound;
    TextView refreshHint;
    ImageView button;
    TextView state;
    TextView supplement;

    TextView heartRate;
    TextView hint;

    /**
     * Holds the latest valid reading of the current session. onCreate nulls it after showing a
     * passed-in result, so stop saves only a reading that arrived since this screen opened.
     */
    private HeartRateBean bean;
    /**
     * True while a measurement is running; start and connection set it, stop clears it, and
     * incoming frames update the display only while it is true.
     */
    private boolean sync = false;
    /**
     * Keeps saveData from launching the results screen twice if stop runs again, for example from
     * onDisconnect after the button already stopped it.
     */
    private boolean isForword = false;

    /**
     * Null means start must scan; once set, a second call to start connects to it instead.
     */
    protected BluetoothDevice device;

    /**
     * 扫描蓝牙
     */
    private LiteBluetoothScanCallback scanCallback = new LiteBluetoothScanCallback(DeviceNameConstant.BLOODO_XYGEN_RATES_NAMES) {
        // Keeps only the first matching device and calls start again, which now takes the connect
        // branch.
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (DeviceHeartRateActivity.this.device == null) {
                DeviceHeartRateActivity.this.device = device;
                start();
            }
        }

        // Scan ended with no device while the button still shows a running measurement, so the
        // attempt is treated as a timeout.
        @Override
        public void onSanStop() {
            if (device == null && button.isSelected()) {
                DetectionDialog.show(getActivity());
                stop();
                if (TTSHelp.getSound()) {
                    TTSHelp.play(getActivity(), getString(R.string.blood_oxygen_timeout));
                }
            }
        }
    };

    /**
     * 蓝牙连接
     */
    private LiteBluetoothGattCallback connectCallback = new LiteBluetoothGattCallback() {
        // Marks the session active, then sends the first write after a 100 ms delay through
        // replyData.
        @Override
        public void connection(BluetoothGatt gatt) {
            sync = true;
            if (TTSHelp.getSound()) {
                TTSHelp.play(getActivity(), getString(R.string.blood_oxygen_ing));
            }
            new Handler().postDelayed(() -> replyData(), 100);
        }

        // Reads fixed byte positions; a frame shorter than 11 bytes throws
        // ArrayIndexOutOfBoundsException, which the catch below swallows, so that frame is
        // dropped.
        @Override
        public void onCharacteristicChanged(String uuid, byte[] data) {
            try {

                int head = DigitalUtils.byteArrayToInt(data[3]);
                int type = DigitalUtils.byteArrayToInt(data[4]);
                // Only frames whose byte 4 equals 0x01 are read; all others are ignored.
                if (type == 0x01) {
                    int status = DigitalUtils.byteArrayToInt(data[5]);
                    int pulse = DigitalUtils.byteArrayToInt(new byte[]{data[6], data[7]});
                    int percent = DigitalUtils.byteArrayToInt(data[8]);
                    int bloodOxygen = DigitalUtils.byteArrayToInt(data[10]);
                    if (sync) {
                        // Out-of-range values show dashes and leave bean as it was. For example,
                        // pulse 300 shows "--" but keeps an earlier 72, while pulse 72 with status
                        // 0 replaces bean with "72".
                        if (pulse > 255 || status > 127 || pulse == 0) {
                            heartRate.setText("--");
                            hint.setText("--");
                        } else {
                            bean = new HeartRateBean(String.valueOf(pulse));
                            heartRate.setText(bean.hRValue);
                            hint.setText(bean.getStateRes());
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        // Only plays a prompt; the button and sync stay as they were, so the user must stop by
        // hand.
        @Override
        public void onConnectError(String message) {
            if (TTSHelp.getSound()) {
                TTSHelp.play(getActivity(), getString(R.string.blood_sugar_timeout));
            }
        }

        // A dropped link ends the session, and stop moves on to the results screen if a valid
        // reading was captured.
        @Override
        public void onDisconnect() {
            stop();
        }
    };


    private void headOn() {
        DeviceConfig.selectBloodOximeter(DeviceBloodOxygenActivity.class.getName()).writeCharacteristic(new byte[]{});
    }

    /**
     * 初始化View
     */
    private void initView() {
        sound             =    findViewById(R.id.sound);
        refreshHint       =    findViewById(R.id.refresh_hint);
        button            =    findViewById(R.id.button);
        state             =    findViewById(R.id.state);
        supplement        =    findViewById(R.id.supplement);
        heartRate         =    findViewById(R.id.heart_rate);
        hint              =    findViewById(R.id.hint);

        findViewById(R.id.refresh_layout).setOnClickListener(this);
        findViewById(R.id.button)        .setOnClickListener(this);
    }

    /**
     * 回复数据
     */
    private void replyData() {
        // Writes an empty payload through the controller looked up with the same key start uses
        // for connecting.
        DeviceConfig.selectBloodOximeter(DeviceBloodOxygenActivity.class.getName()).writeCharacteristic(new byte[]{});
    }

    /**
     * 保存数据
     */
    private void saveData() {
        // Returns early if the results screen has already been launched.
        if (isForword)
            return;
        isForword = true;
        Intent intent = new Intent(DeviceHeartRateActivity.this, DeviceHeartRateResultsActivity.class);
        intent.putExtra("data", bean);
        startActivity(intent);
        // Closes this screen; the results screen opens DeviceHeartRateActivity again on its own
        // and passes the reading back.
        finish();
    }

    public void stopUi() {
        button.setSelected(false);
        state.setText(R.string.device_detection_start);
        button.clearAnimation();
    }

    private void startUi() {
        state.setText(R.string.device_detection_ing);
        button.setSelected(true);
        Animation rotate = AnimationUtils.loadAnimation(getActivity(), R.anim.round_rotate_main_home_button);
        rotate.setInterpolator(new LinearInterpolator());
        button.startAnimation(rotate);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.refresh_layout) {
            TTSHelp.setSound();
            sound.setImageResource(TTSHelp.getSound() ? R.mipmap.ic_device_detection_sound_open : R.mipmap.ic_device_detection_sound_close);
            if (!TTSHelp.getSound()) {
                TTSHelp.stop();
            } else {
                TTSHelp.play(getActivity(), getString(R.string.device_detection_open_sound));
            }
        } else if (id == R.id.button) {
            // The button's selected state tells whether a measurement is running, so one tap
            // toggles between start and stop.
            if (!button.isSelected()) {
                start();
            } else {
                stop();
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_device_heart_rate);
        initView();

        setTitle("");
        sound.setImageResource(TTSHelp.getSound() ? R.mipmap.ic_device_detection_sound_open : R.mipmap.ic_device_detection_sound_close);
        // The "sound" extra defaults to true; the results screen passes false so the entry prompt
        // is not spoken again on return.
        if (TTSHelp.getSound() && getIntent().getBooleanExtra("sound", true)) {
            TTSHelp.play(getActivity(), getString(R.string.blood_sugar_into));
        }

        // A bean passed back from the results screen is shown as the last reading.
        bean = getIntent().getParcelableExtra("data");
        if (bean == null) {
            heartRate.setText("--");
            hint.setTextColor(getResources().getColor(R.color.doctor_info_title_font));
            hint.setText(R.string.device_detection_hint_empty);
            refreshHint.setText(R.string.device_detection_refresh_empty);
        } else {
            heartRate.setText(bean.hRValue);
            hint.setTextColor(getResources().getColor(R.color.device_detection_hint_font));
            hint.setText(bean.getStateRes());
            refreshHint.setText(getString(R.string.device_detection_refresh_format, bean.getDateTime()));
            // Cleared after display so stop does not resave the old reading unless a new frame
            // arrives.
            bean = null;
        }

        mNavigationBar.setRightText("");
        mNavigationBar.setRightButtonOnClickListener(view -> {
            // Leaving for the health report is blocked while a measurement runs.
            if (!button.isSelected()) {
                ARouter.getInstance().build("/common/health/health_paper").withInt("position", DeviceBean.HEART_RATE).withParcelable("member", MemberConfig.getCurrentBean()).navigation();
            } else {
                ToastUtil.showMessage("检测中，请勿跳转页面");
            }
        });
    }

    @Override
    protected void onDestroy() {
        TTSHelp.release();
        super.onDestroy();
        // Runs stop so scanning and the UI state are reset; if bean holds a reading, this also
        // launches the results screen.
        stop();
        DeviceConfig.selectBloodOximeter(DeviceBloodOxygenActivity.class.getName()).disconnect();
        FastBluetooth.getFastBluetooth().stopScan();
    }

    protected void start() {
        // Guards the UI and flag setup, so the second call from onLeScan does not restart the
        // animation.
        if (!sync) {
            startUi();
            sync = true;
            button.setSelected(true);
        }
        // First call scans; after onLeScan sets device, the repeated call stops the scan and
        // connects.
        if (device == null) {
            if (TTSHelp.getSound()) {
                TTSHelp.play(getActivity(), getString(R.string.blood_oxygen_begin));
            }
            FastBluetooth.getFastBluetooth().startLeScan(getActivity(), scanCallback);
        } else {
            FastBluetooth.getFastBluetooth().stopScan();
            LiteBluetoothDeviceController controller = DeviceConfig.selectBloodOximeter(DeviceBloodOxygenActivity.class.getName());
            controller.setDevice(device);
            controller.connect(device, connectCallback);
        }

        // Each start clears the shown value until a valid frame arrives.
        heartRate.setText("--");
        hint.setText("--");
    }

    protected void stop() {
        stopUi();
        button.setSelected(false);
        sync = false;
        // Forgets the device so the next start scans again.
        device = null;
        // With a reading, the display shows it and saveData opens the results screen; without one,
        // only the scan is stopped.
        if (bean != null) {
            refreshHint.setText(getString(R.string.device_detection_refresh_format, bean.getDateTime()));
            heartRate.setText(bean.hRValue);
            hint.setText(bean.getStateRes());
            saveData();
        } else {
            FastBluetooth.getFastBluetooth().stopScan();
        }

    }

}
