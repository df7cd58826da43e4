/*
 * Runs one blood-oxygen measurement over Bluetooth LE and hands the finished reading to
 * DeviceBloodOxygenResultsActivity. The round button calls start(), which scans for devices
 * matching DeviceNameConstant.BLOODO_XYGEN_RATES_NAMES. The scan callback stores the first hit and
 * calls start() again, which then stops scanning and connects through the controller from
 * DeviceConfig. After connecting, a Reminder shows the elapsed seconds and notifications are
 * parsed into the OxygenBean held in bean. stop() resets the UI and, if bean holds a reading,
 * forwards it once; stop() runs on a button press, a scan timeout, a disconnect and on destroy.
 */
package com.norravex.business.health.device.activity;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.graphics.Color;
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
import com.norravex.entity.OxygenBean;
import com.norravex.kits.utils.DigitalUtils;
import com.norravex.kits.utils.StyledText;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.tts.TTSHelp;

import java.util.Timer;
import java.util.TimerTask;

public class DeviceBloodOxygenActivity extends BaseTitlebarActivity implements View.OnClickListener {

    ImageView sound;
    TextView refreshHint;
    ImageView button;
    TextView state;
    TextView supplement;
    TextView oxygen;
    TextView hint;
    TextView mTvTitleMsg;

    private OxygenBean bean;
    private Reminder reminder;

    /**
     * True while a measurement session runs. start() uses it so startUi runs only once, and
     * notifications update the screen only while it is set.
     */
    private boolean sync = false;
    /**
     * Guards saveData so the results screen opens at most once, because stop() can be reached from
     * several callbacks.
     */
    private boolean isForward = false;

    private void headOn() {
        DeviceConfig.selectBloodOximeter(DeviceBloodOxygenActivity.class.getName()).writeCharacteristic(new byte[]{});
    }

    private void initView() {
        sound = (ImageView) findViewById(R.id.sound);
        refreshHint = (TextView) findViewById(R.id.refresh_hint);
        button = (ImageView) findViewById(R.id.button);
        state = (TextView) findViewById(R.id.state);
        supplement = (TextView) findViewById(R.id.supplement);
        oxygen = (TextView) findViewById(R.id.oxygen);
        hint = (TextView) findViewById(R.id.hint);
        mTvTitleMsg = (TextView) findViewById(R.id.tv_title_msg);

        findViewById(R.id.refresh_layout).setOnClickListener(this);
        findViewById(R.id.button).setOnClickListener(this);
    }

    private void replyData() {
        DeviceConfig.selectBloodOximeter(DeviceBloodOxygenActivity.class.getName()).writeCharacteristic(new byte[]{});
    }

    private void saveData() {
        if (isForward) {
            return;
        }
        isForward = true;
        Intent intent = new Intent(this, DeviceBloodOxygenResultsActivity.class);
        intent.putExtra("data", bean);
        startActivity(intent);
        finish();
    }

    /**
     * Formats seconds as mm:ss below one hour, otherwise as hh:mm:ss. Example: 125 gives minute 2
     * and second 5, so "02:05". 3725 gives minute 62, so hour 1, minute 2 and second 3725 − 3600 −
     * 120 = 5, so "01:02:05". Zero or negative input gives "00:00"; more than 99 hours gives an
     * empty string.
     */
    private String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                if (hour > 99)
                    return "";
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    private void startUi() {
        state.setText(R.string.device_detection_ing);
        button.setSelected(true);
        Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.round_rotate_main_home_button);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        button.startAnimation(operatingAnim);
    }

    /**
     * Pads 0 to 9 with a leading zero. Other values, negatives included, are printed as they are.
     */
    private String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.refresh_layout) {
            // After TTSHelp.setSound(), the icon and the choice between stopping speech and
            // speaking the confirmation both follow the new TTSHelp.getSound() value.
            TTSHelp.setSound();
            sound.setImageResource(TTSHelp.getSound() ? R.mipmap.ic_device_detection_sound_open : R.mipmap.ic_device_detection_sound_close);
            if (!TTSHelp.getSound()) {
                TTSHelp.stop();
            } else {
                TTSHelp.play(getActivity(),getString(R.string.device_detection_open_sound));
            }
        } else if (id == R.id.button) {
            // The button's selected state marks a running measurement, so the same button both
            // starts and stops it.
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
        setContentView(R.layout.app2_activity_device_blood_oxygen2);
        initView();

        setTitle(R.string.blood_oxygen_title);

        StyledText text = new StyledText();
        text.append("");
        text.appendForeground("", Color.parseColor("#FBA446")).append("前请确认已打开手机蓝牙,并把手指插入").appendForeground("",
                Color.parseColor("#FBA446"));

        mTvTitleMsg.setText(text);

        sound.setImageResource(TTSHelp.getSound() ? R.mipmap.ic_device_detection_sound_open : R.mipmap.ic_device_detection_sound_close);
        // The "sound" extra is false when this screen is reopened from the results screen, which
        // skips the spoken instructions.
        if (TTSHelp.getSound() && getIntent().getBooleanExtra("sound", true)) {
            TTSHelp.play(getActivity(), "开始检测前确认打开手机蓝牙，并将手指插入血氧仪中");
        }

        // A bean handed back from the results screen is shown as the last reading. A null one, as
        // sent after a retry, shows the empty state.
        bean = getIntent().getParcelableExtra("data");
        if (bean == null) {
            oxygen.setText("--");
            hint.setTextColor(getResources().getColor(R.color.doctor_info_title_font));
            hint.setText(R.string.device_detection_hint_empty);
            refreshHint.setText(R.string.device_detection_refresh_empty);
        } else {
            oxygen.setText(bean.bOValue);
            hint.setText(bean.getStateRes());
            hint.setTextColor(getResources().getColor(R.color.device_detection_hint_font));
            refreshHint.setText(getString(R.string.device_detection_refresh_format, bean.getDateTime()));
            // Cleared after display so that a later stop() without a new reading does not forward
            // this old reading to the results screen again.
            bean = null;
        }

        mNavigationBar.setRightText("");
        mNavigationBar.setRightButtonOnClickListener(v->{
            // Opening the health paper page is blocked while a measurement runs.
            if (!button.isSelected()) {
                ARouter.getInstance().build("/common/health/health_paper")
                        .withInt("position", DeviceBean.BLOOD_OXYGEN)
                        .withParcelable("member", MemberConfig.getCurrentBean())
                        .navigation();
            }else {
                ToastUtil.showMessage("检测中,请勿跳转页面");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The stop() call below still forwards a pending reading through saveData before the
        // device is disconnected and scanning is halted.
        TTSHelp.release();
        super.onDestroy();
        stop();
        if (reminder != null) {
            reminder.stop();
        }
        DeviceConfig.selectBloodOximeter(DeviceBloodOxygenActivity.class.getName()).disconnect();
        FastBluetooth.getFastBluetooth().stopScan();
    }

    protected void start() {
        // Runs twice per session: first with device null to begin scanning, then from onLeScan
        // once a device is known, this time to connect. The sync flag keeps startUi from running
        // again on the second call.
        if (!sync) {
            startUi();
            sync = true;
            button.setSelected(true);
        }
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
        oxygen.setText("--");
        hint.setText("--");
    }

    protected void stop() {
        stopUi();
        button.setSelected(false);
        sync = false;
        // Clearing device makes the next start() scan again instead of reconnecting to the last
        // device.
        device = null;
        if (bean != null) {
            refreshHint.setText(getString(R.string.device_detection_refresh_format, bean.getDateTime()));
            oxygen.setText(bean.bOValue);
            hint.setText(bean.getStateRes());
            // When a reading is present, its values are shown and the results screen is opened;
            // when none is present, only the scan is stopped.
            saveData();
        } else {
            FastBluetooth.getFastBluetooth().stopScan();
        }
    }

    protected BluetoothDevice device;
    private LiteBluetoothScanCallback scanCallback = new LiteBluetoothScanCallback(DeviceNameConstant.BLOODO_XYGEN_RATES_NAMES) {
        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice, int i, byte[] bytes) {
            // Only the first matching device is taken. Later scan results are ignored until stop()
            // clears device.
            if (device == null) {
                device = bluetoothDevice;
                start();
            }
        }
        @Override
        public void onSanStop() {
            // The scan ended without finding a device while the button still shows a running
            // measurement, so this is handled as a timeout.
            if (device == null && button.isSelected()) {
                DetectionDialog.show(getActivity());
                stop();
                if (TTSHelp.getSound()) {
                    TTSHelp.play(getActivity(), getString(R.string.blood_oxygen_timeout));
                }
            }
        }
    };

    private LiteBluetoothGattCallback connectCallback = new LiteBluetoothGattCallback() {
        @Override
        public void connection(BluetoothGatt gatt) {
            sync = true;
            if (TTSHelp.getSound()) {
                TTSHelp.play(getActivity(), getString(R.string.blood_oxygen_ing));
            }
            // A new Reminder starts on each connection and counts the elapsed seconds from zero.
            reminder = new Reminder();
            reminder.start();
            new Handler().postDelayed(()->{
                replyData();
            },100);
        }

        @Override
        public void onCharacteristicChanged(String uuid, byte[] bytes) {
            try {
                // Fields are read by fixed index: byte 3 as state, byte 4 as the end flag, byte 5
                // as the oxygen value, bytes 6 and 7 combined into the pulse, byte 8 as status and
                // byte 10 as battery. Only the oxygen value and the pulse affect the display. A
                // notification that is too short throws ArrayIndexOutOfBoundsException, which the
                // catch below only prints.
                int state = DigitalUtils.byteArrayToInt(bytes[3]);
                //判断是否结束（0 结束，1 未结束）
                int endState = DigitalUtils.byteArrayToInt(bytes[4]);
                if (endState == 1) {
                    int oxygenValue = DigitalUtils.byteArrayToInt(bytes[5]);
                    int pluse = DigitalUtils.byteArrayToInt(new byte[]{bytes[6], bytes[7]});
                    int status = DigitalUtils.byteArrayToInt(bytes[8]);

                    int battery = DigitalUtils.byteArrayToInt(bytes[10]);

                    // Each accepted notification replaces bean, so the reading that stop()
                    // forwards is the last one received.
                    if (sync) {
                        // out-of-range or zero readings are shown as empty
                        if (pluse > 255 || oxygenValue > 127 || pluse == 0) {
                            oxygen.setText("--");
                            hint.setText("--");
                        } else {
                            bean = new OxygenBean(String.valueOf(oxygenValue));
                            oxygen.setText(bean.bOValue);
                            hint.setText(bean.getStateRes());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onConnectError(String message) {
            // Speaks the timeout prompt and stops the elapsed-time counter.
            if (TTSHelp.getSound()) {
                TTSHelp.play(getActivity(), getString(R.string.blood_sugar_timeout));
            }
            if (reminder != null) {
                reminder.stop();
            }
        }

        @Override
        public void onDisconnect() {
            // A disconnect ends the session through stop(), which forwards the last accepted
            // reading, if there is one.
            stop();
            if (reminder != null) {
                reminder.stop();
            }
        }
    };

    public void stopUi() {
        button.setSelected(false);
        state.setText(R.string.device_detection_start);
        button.clearAnimation();
    }

    /**
     * Counts the elapsed seconds of a connected measurement and writes them to supplement through
     * secToTime.
     */
    private class Reminder {
        private int second;
        private Timer timer;
        private TimerTask task;

        public void start() {
            timer = new Timer();
            task = new TimerTask() {
                @Override
                public void run() {
                    second = second + 1;
                    // A TimerTask runs on the Timer's background thread, so the text is set on the
                    // UI thread.
                    runOnUiThread(()->{
                        supplement.setText(secToTime(second));
                    });
                }
            };
            // second is reset before scheduling. With zero delay, the first tick shows "00:01" at
            // once.
            second = 0;
            timer.schedule(task, 0, 1000);
        }

        /**
         * The null checks make repeated calls do nothing after the first one.
         */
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
}
