/*
 * Runs a blood-pressure measurement over Bluetooth LE and shows the result. The round button calls
 * start(), which scans when no device is known. The scan callback keeps the first device it
 * reports and calls start() again, which then connects through the controller that DeviceConfig
 * selects under this class's name. The GATT callback writes fixed commands, rebuilds split
 * notifications and parses them. A 0x0F packet builds the result bean and calls stop(state), which
 * can forward to DeviceBloodPressureResultsActivity. The fields device, pressure and count are
 * shared by the callbacks, start() and stop().
 */
package com.norravex.business.health.device.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.Logger;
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
import com.norravex.entity.DeviceBloodPressureDataBean;
import com.norravex.kits.utils.DigitalUtils;
import com.norravex.kits.utils.StyledText;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.tts.TTSHelp;

/**
 * <p>
 * 设备血压检测详情页 (血压)
 *
 */
@SuppressLint("StringFormatMatches")
@Route(path = "/common/health/blood_pressure")
public class DeviceBloodPressureActivity extends BaseTitlebarActivity implements View.OnClickListener {

    private static final String TAG = DeviceBloodPressureActivity.class.getName();

    ImageView sound;
    TextView mTvTitleMsg;
    TextView refreshHint;
    ImageView button;
    TextView state;
    TextView supplement;
    TextView sbp;
    TextView dbp;
    TextView heartRate;
    TextView hint;

    /**
     * Counts results since the last connect in start() whose state was -1. start() resets it to 0,
     * and the second such result is forwarded instead of only shown.
     */
    private int count = 0;
    /**
     * Holds the first device the scan found, or null. While it is null, start() scans instead of
     * connecting, and onDisconnect sets it back to null.
     */
    protected BluetoothDevice device;
    /**
     * Set once saveData() has launched the results page, so later calls on this instance return at
     * once and the page is never opened twice.
     */
    private boolean isForward = false;

    /**
     * Holds the latest parsed result. When it is non-null, stop() sends no stop command and may
     * forward to the results page. onCreate clears the bean it was handed so that bean is not
     * taken for a new measurement.
     */
    private DeviceBloodPressureDataBean pressure;

    /**
     * Binds the views. refresh_layout (the sound toggle) and button (start/stop) both go to
     * onClick.
     */
    private void initView() {


        sound = findViewById(R.id.sound);
        refreshHint = findViewById(R.id.refresh_hint);

        button = findViewById(R.id.button);
        state = findViewById(R.id.state);
        supplement = findViewById(R.id.supplement);
        sbp = findViewById(R.id.sbp);
        dbp = findViewById(R.id.dbp);
        heartRate = findViewById(R.id.heart_rate);
        hint = findViewById(R.id.hint);
        mTvTitleMsg = (TextView) findViewById(R.id.tv_title_msg);
        findViewById(R.id.refresh_layout).setOnClickListener(this);
        findViewById(R.id.button).setOnClickListener(this);
    }

    /**
     * 蓝牙扫描回调
     */
    private LiteBluetoothScanCallback scanCallback = new LiteBluetoothScanCallback(DeviceNameConstant.BLOOD_PRESSURE) {
        // Only the first device reported while device is null is kept, and later hits are ignored.
        // Re-entering start() with device set stops the scan and connects.
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (DeviceBloodPressureActivity.this.device == null) {
                DeviceBloodPressureActivity.this.device = device;
                start();
            }
        }

        @Override
        public void onSanStop() {
            if (!(DeviceBloodPressureActivity.this.device != null || !button.isSelected())) {
                // 未扫描到数据
                DetectionDialog.show(DeviceBloodPressureActivity.this.getActivity());
                stop();
                if (TTSHelp.getSound()) {
                    TTSHelp.play(DeviceBloodPressureActivity.this.getActivity(), getString(R.string.blood_pressure_timeout));
                }
            }
        }
    };

    /**
     * GATT回调
     */
    private LiteBluetoothGattCallback connectCallback = new LiteBluetoothGattCallback() {

        // Holds the leading fragment of a notification that began with 0xAA but had fewer than 7
        // bytes. The next notification that does not start with 0xAA is appended to it and parsed
        // again. It is cleared whenever a full-length 0xAA packet is parsed.
        private byte[] errorData = null;

        // Runs once the GATT link is up. It speaks the measuring prompt, then writes the same
        // fixed command that start() writes when already connected.
        @Override
        public void connection(BluetoothGatt gatt) {
            if (TTSHelp.getSound()) {
                TTSHelp.play(getActivity(), getString(R.string.blood_pressure_ing));
            }
            //写入激活数据
            DeviceConfig.selectBloodPressure(DeviceBloodPressureActivity.class.getName())
                    .writeCharacteristic(DigitalUtils.hexStringToBytes("cc80020301010001"));
        }

        // Clearing both pressure and device means the next start() scans again and a later stop()
        // cannot forward an old result. Only the views are reset; no command is sent.
        @Override
        public void onDisconnect() {
            pressure = null;
            device = null;
            stopUi();
        }

        // Dispatches on byte 3 of a packet that starts with 0xAA and has at least 7 bytes. A
        // packet without 0xAA and with no stored fragment is dropped. Example: a 4-byte 0xAA
        // packet is stored, then a following 10-byte packet is joined to it into 14 bytes and fed
        // back through this method.
        @Override
        public void onCharacteristicChanged(String uuid, byte[] errorData) {
            if (errorData.length > 0 && errorData[0] == ((byte) 0xAA)) {
                if (errorData.length >= 7) {
                    this.errorData = null;
                    switch (errorData[3]) {
                        case 0x03:
                            // For type 0x03, byte 5 carries the device status.
                            switch (errorData[5]) {
                                case 0x01:
                                    Logger.e("血压计连接成功");
                                    // Status 0x01 answers the first command, and the second fixed
                                    // command is written in reply. Statuses 0x02 to 0x04 go only
                                    // to log().
                                    DeviceConfig.selectBloodPressure(DeviceBloodPressureActivity.class.getName())
                                        .writeCharacteristic(DigitalUtils.hexStringToBytes("cc80020301020002"));
                                    break;
                                case 0x02:
                                    log("血压计开始测量");
                                    break;
                                case 0x03:
                                    log("血压计停止测量");
                                    break;
                                case 0x04:
                                    log("血压计关机");
                                    break;
                                case 0x07:
                                    // time starts at 0, so the first error is handled. Any further
                                    // 0x07 or 0x0F packet within 5000 ms of the last handled one
                                    // only increments n and is logged. The window is shared, so a
                                    // result that arrives within 5 s of a handled error is skipped
                                    // as well.
                                    if ((System.currentTimeMillis() - time) > 5000) {
                                        time = System.currentTimeMillis();
                                        n = 0;
                                        // Byte 6 carries the error code that goes with state 0x07.
                                        switch (errorData[6]) {
                                            case 0x01:
                                                hint.setText(R.string.blood_pressure_error_01);
                                                break;
                                            case 0x02:
                                                hint.setText(R.string.blood_pressure_error_02);
                                                break;
                                            case 0x03:
                                                hint.setText(R.string.blood_pressure_error_03);
                                                break;
                                            case 0x04:
                                                hint.setText(R.string.blood_pressure_error_04);
                                                break;
                                            case 0x05:
                                                hint.setText(R.string.blood_pressure_error_05);
                                                break;
                                            case 0x06:
                                                hint.setText(R.string.blood_pressure_error_06);
                                                break;
                                            case 0x07:
                                                hint.setText(R.string.blood_pressure_error_07);
                                                break;
                                        }
                                        // Error codes outside 0x01 to 0x07 leave hint unchanged
                                        // but still stop. With pressure null and a live link,
                                        // stop() writes the stop command.
                                        stop();
                                    }else {
                                        n++;
                                        Logger.e("重复错误:"+n);
                                    }
                                    break;
                            }
                            break;
                        case 0x08:
                            // For a 26-byte packet, the last 13 bytes (from index 13) are parsed
                            // again as their own packet. For a 14-byte packet, the last 7 bytes
                            // (from index 7) are. In both cases the whole packet is then handled
                            // below as type 0x08.
                            if (errorData.length == 26) {
                                byte[] data = new byte[13];
                                System.arraycopy(errorData, 13, data, 0, 13);
                                onCharacteristicChanged(uuid, data);
                            }
                            if (errorData.length == 14) {
                                byte[] data = new byte[7];
                                System.arraycopy(errorData, 7, data, 0, 7);
                                onCharacteristicChanged(uuid, data);
                            }
                            pressure = null;
                            // 获得脉搏信号
                            if (errorData.length > 10) {
                                // This needs at least 11 bytes. The value is (byte7 * 256 +
                                // byte10) XOR byte7. With byte7 = 1 and byte10 = 2 it is 258 ^ 1 =
                                // 259, which is below 300 and so is shown in supplement; larger
                                // values leave supplement as it was.
                                int sighal = errorData[7] & 0xff;
                                int pulse = errorData[10] & 0xff;
                                int signalValue = ((sighal << 8) + pulse) ^ sighal;
                                if (signalValue < 300) {
                                    supplement.setText(getString(R.string.blood_pressure_hint, signalValue));
                                }
                            }
                            break;
                        case 0x0F:
                            if ((System.currentTimeMillis() - time) > 5000) {

                                time = System.currentTimeMillis();
                                // A packet shorter than 19 bytes makes the index reads throw. The
                                // catch below then shows a toast, calls stop() and logs the bytes
                                // as hex.
                                try {
                                    // Bytes 7 to 12 hold the date and time, with the year offset
                                    // by 2000, and are only logged.
                                    byte[] year = new byte[]{errorData[7]};
                                    byte[] month = new byte[]{errorData[8]};
                                    byte[] day = new byte[]{errorData[9]};
                                    byte[] hour = new byte[]{errorData[10]};
                                    byte[] minute = new byte[]{errorData[11]};
                                    byte[] second = new byte[]{errorData[12]};
                                    // Each reading spans two bytes, and the array puts the higher
                                    // index first. So byte 14 comes before 13 for systolic, 16
                                    // before 15 for diastolic and 18 before 17 for pulse.
                                    byte[] systolicPressure = new byte[]{errorData[14], errorData[13]};
                                    byte[] diastolicPressure = new byte[]{errorData[16], errorData[15]};
                                    byte[] pulseData = new byte[]{errorData[18], errorData[17]};
                                    Logger.e("血压计测量结果：" + (DigitalUtils.byteArrayToInt(year) + 2000) + " 年" + DigitalUtils.byteArrayToInt(month) + " 月"
                                        + DigitalUtils.byteArrayToInt(day) + " 日" + DigitalUtils.byteArrayToInt(hour) + " 时"
                                        + DigitalUtils.byteArrayToInt(minute) + " 分" + DigitalUtils.byteArrayToInt(second) + " 秒");
                                    pressure = new DeviceBloodPressureDataBean(
                                        DigitalUtils.byteArrayToInt(systolicPressure),
                                        DigitalUtils.byteArrayToInt(diastolicPressure),
                                        DigitalUtils.byteArrayToInt(pulseData));
                                    sbp.setText(String.valueOf(pressure.getSystolicPressure()));
                                    dbp.setText(String.valueOf(pressure.getDiastolicPressure()));
                                    heartRate.setText(String.valueOf(pressure.getHeartRate()));
                                    supplement.setText("");
                                    refreshHint.setText(getString(R.string.device_detection_refresh_format,
                                        pressure.getDateTime()));
                                    // A state other than -1 is shown as a string resource and
                                    // passed to stop(), which forwards if the link is still up.
                                    // For -1, the first occurrence since start() shows error1, and
                                    // stop(-1) does not forward. Later occurrences show error2 and
                                    // pass 0, which does forward.
                                    int state = pressure.getState();
                                    if (state != -1) {
                                        hint.setText(state);
                                    } else {
                                        count++;
                                        if (count == 1) {
                                            state = -1;
                                            hint.setText(R.string.blood_pressure_error1);
                                        } else {
                                            state = 0;
                                            hint.setText(R.string.blood_pressure_error2);
                                        }
                                    }
                                    stop(state);
                                } catch (Exception e) {
                                    showToast("返回结果异常");
                                    stop();
                                    Logger.e("数据异常:}" + DigitalUtils.bytesToHexString(errorData));
                                }
                            } else {
                                n++;
                                Logger.e("重复保存:"+n);
                            }
                            break;
                    }

                } else {
                    this.errorData = errorData;
                }
            } else if (this.errorData != null) {
                byte[] data = new byte[this.errorData.length + errorData.length];
                System.arraycopy(this.errorData, 0, data, 0, this.errorData.length);
                System.arraycopy(errorData, 0, data, this.errorData.length, errorData.length);
                onCharacteristicChanged(uuid, data);
            }
        }

        private long time;

        private int n;
        private void log(String msg) {
        }
    };

    /**
     * Hands the current pressure bean to the results page as the "data" extra and finishes this
     * page. The results page sends it back under the same key.
     */
    private void saveData() {
        if (isForward) {
            return;
        }
        isForward = true;
        Intent intent = new Intent(this, DeviceBloodPressureResultsActivity.class);
        intent.putExtra("data", pressure);
        startActivity(intent);
        finish();
    }

    /**
     * refresh_layout toggles the spoken prompts and swaps the icon, and turning sound off stops
     * any speech in progress. button starts or stops depending on its selected state, which marks
     * a running measurement.
     */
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
            if (!button.isSelected()) {
                start();
            } else {
                stop();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app2_activity_device_blood_pressure);
        initView();
        setTitle(R.string.blood_pressure_title);

        StyledText text = new StyledText();
        text.append("点击").appendForeground("\"开始检测\"", Color.parseColor("#FBA446"))
            .append("前请确认已打开手机蓝牙,并已打开")
            .appendForeground("\"脉搏波BP-88A血压计\"", Color.parseColor("#FBA446"));
        mTvTitleMsg.setText(text);
        // A bean here comes back from the results page. It is shown and then set to null below, so
        // stop() treats the session as having no result.
        pressure = getIntent().getParcelableExtra("data");
        sound.setImageResource(TTSHelp.getSound() ? R.mipmap.ic_device_detection_sound_open : R.mipmap.ic_device_detection_sound_close);
        // The "sound" extra defaults to true. The results page passes false so the intro prompt is
        // not spoken again on return.
        if (TTSHelp.getSound() && getIntent().getBooleanExtra("sound", true)) {
            TTSHelp.play(getActivity(), getString(R.string.blood_sugar_into));
        }

        if (pressure == null) {
            dbp.setText("--");
            sbp.setText("--");
            heartRate.setText("--");
            hint.setTextColor(getResources().getColor(R.color.doctor_info_title_font));
            hint.setText(R.string.device_detection_hint_empty);
            refreshHint.setText(getString(R.string.device_detection_refresh_empty));
        } else {
            sbp.setText(String.valueOf(pressure.getSystolicPressure()));
            dbp.setText(String.valueOf(pressure.getDiastolicPressure()));
            heartRate.setText(String.valueOf(pressure.getHeartRate()));
            hint.setTextColor(getResources().getColor(R.color.device_detection_hint_font));
            hint.setText(pressure.getState());
            refreshHint.setText(getString(R.string.device_detection_refresh_format, pressure.getDateTime()));
            pressure = null;
        }
        supplement.setText("");
        mNavigationBar.setRightText("自测报告");
        // The report page opens only while no measurement is running; otherwise a toast refuses.
        mNavigationBar.setRightButtonOnClickListener(view -> {
            if (!button.isSelected()) {
                ARouter.getInstance().build("/common/health/health_paper")
                    .withInt("position", DeviceBean.BLOOD_PRESSURE)
                    .withParcelable("member", MemberConfig.getCurrentBean())
                    .navigation();
            } else ToastUtil.showMessage("检测中，请勿跳转页面");
        });
    }

    /**
     * Releases speech and stops any scan still running when the page is destroyed.
     */
    @Override
    protected void onDestroy() {
        TTSHelp.release();
        super.onDestroy();

        FastBluetooth.getFastBluetooth().stopScan();
    }

    /**
     * 开始检测：未发现设备时扫描，否则连接设备
     */
    protected void start() {

        // startUi() runs only on the first entry, so the second call made from onLeScan does not
        // restart the animation.
        if (!button.isSelected()) {
            startUi();
            button.setSelected(true);
        }
        if (device == null) {
            if (TTSHelp.getSound()) {
                TTSHelp.play(getActivity(), getString(R.string.blood_pressure_begin));
            }
            FastBluetooth.getFastBluetooth().startLeScan(getActivity(), scanCallback);

        } else {
            // Resetting count here starts a new run of -1 states. If the controller is already
            // connecting or connected, the first command is written again instead of reconnecting.
            // Otherwise the device is set and connect() uses connectCallback.
            count = 0;
            FastBluetooth.getFastBluetooth().stopScan();
            LiteBluetoothDeviceController controller = DeviceConfig.selectBloodPressure(DeviceBloodPressureActivity.class.getName());
            if (controller.isConnectingOrConnected()) {
                controller.writeCharacteristic(DigitalUtils.hexStringToBytes("cc80020301010001"));
            } else {
                controller.setDevice(device);
                controller.connect(device, connectCallback);
            }
        }dbp.setText("--");
        sbp.setText("--");
        heartRate.setText("--");
        hint.setText("--");
    }

    /**
     * Marks the button selected and spins it with a linear rotation until stopUi() clears the
     * animation.
     */
    private void startUi() {
        state.setText(R.string.device_detection_ing);
        button.setSelected(true);
        Animation rotate = AnimationUtils.loadAnimation(getActivity(), R.anim.round_rotate_main_home_button);
        rotate.setInterpolator(new LinearInterpolator());
        button.startAnimation(rotate);
    }

    /**
     * With a live link and a result, this forwards only when a state is given and it is not -1, so
     * a plain stop() only resets the views. With a live link and no result, it writes the fixed
     * stop command. Without a link, it only stops the scan.
     */
    private void stop(int... state_i) {
        stopUi();
        supplement.setText("");
        button.setSelected(false);
        LiteBluetoothDeviceController controller = DeviceConfig.selectBloodPressure(DeviceBloodPressureActivity.class.getName());
        if (controller.isConnected()) {
            if (pressure != null) {
                if (state_i.length != 0) {
                    if (state_i[0] != -1) {
                        saveData();
                    }
                }
            } else {
                controller.writeCharacteristic(DigitalUtils.hexStringToBytes("cc80020301030003"));
            }
        } else {
            FastBluetooth.getFastBluetooth().stopScan();
        }
    }

    /**
     * Resets only the views and sends nothing to the device, which is why onDisconnect can call
     * it.
     */
    public void stopUi() {
        button.setSelected(false);
        state.setText(R.string.device_detection_start);
        button.clearAnimation();
        supplement.setText("");
    }
}
