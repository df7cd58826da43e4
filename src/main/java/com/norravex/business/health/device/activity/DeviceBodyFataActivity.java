/*
 * Runs one body-fat measurement over Bluetooth LE and shows the result. Pressing the button starts
 * a scan filtered to the body-fat device name. The first device found is kept, and start() then
 * stops the scan and connects through the controller that DeviceConfig.selectBody returns.
 * Notification packets are joined in mData and parsed into a BodyFatBean, and saveData shows it,
 * disconnects and opens the results screen. The selected state of the button is the shared flag
 * for whether a detection is running; stop, stopUi and onDisconnect reset it.
 */
package com.norravex.business.health.device.activity;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.norravex.business.health.device.activity.ua.DeviceBodyFatResultsActivity;
import com.norravex.business.health.device.dialog.DetectionDialog;
import com.norravex.common.MemberConfig;
import com.norravex.entity.BodyFatBean;
import com.norravex.entity.DeviceBean;
import com.norravex.kits.utils.DigitalUtils;
import com.norravex.kits.utils.StyledText;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.tts.TTSHelp;
import com.yuki.library.timeselector.utils.TextUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 脂肪仪检测界面
 */
public class DeviceBodyFataActivity extends BaseTitlebarActivity implements View.OnClickListener {
    private static final String TAG = DeviceBodyFataActivity.class.getName();

    ImageView sound;

    TextView refreshHint;

    ImageView button;

    TextView state;

    TextView hint;

    /**
     * Holds the decoded bytes of the current measurement as comma-separated text. It is null until
     * a 19-byte head packet arrives, and each button press resets it so a stale head from an
     * earlier attempt cannot pair with a new tail.
     */
    private StringBuilder mData = null;

    /**
     * Set once navigation to the results screen has happened, so a second saveData call only
     * refreshes the views and disconnects instead of starting the results activity again.
     */
    private boolean isForward;

    TextView mTvTitleMsg;
    TextView mTvFatContent;
    TextView mTvBasalMetabolism;
    TextView mTvBmi;
    TextView mTvShapeJudge;

    /**
     * The device picked from the scan; null means none has been found yet. onDisconnect clears it,
     * so the next start() scans again rather than reconnecting.
     */
    protected BluetoothDevice device;

    private LiteBluetoothScanCallback scanCallback = new LiteBluetoothScanCallback(DeviceNameConstant.BODYFAT) {

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Only the first scan result is used; later results are ignored because the field is
            // no longer null, and start() is re-entered to switch from scanning to connecting.
            if (DeviceBodyFataActivity.this.device == null) {
                DeviceBodyFataActivity.this.device = device;
                start();
            }
        }

        @Override
        public void onSanStop() {
            // A scan that ends with no device while a detection is still marked as running counts
            // as a timeout: the dialog is shown, everything is stopped and the spoken prompt plays
            // if sound is on.
            if (DeviceBodyFataActivity.this.device == null && button.isSelected()) {
                DetectionDialog.show(getActivity());
                stop();
                if (TTSHelp.getSound()) {
                    TTSHelp.play(getActivity(), getString(R.string.blood_pressure_timeout));
                }
            }
        }
    };

    /**
     * Works in two phases. With no device it starts scanning, and the scan callback calls back in
     * once a device is found. With a device it stops the scan and connects. startUi runs only when
     * the button is not already selected, so re-entering does not restart the animation.
     */
    protected void start() {
        if (!button.isSelected()) {
            startUi();
            button.setSelected(true);
        }
        if (device == null) {
            if (TTSHelp.getSound()) {
                TTSHelp.play(getActivity(), getString(R.string.body_fat_begin));
            }
            FastBluetooth.getFastBluetooth().startLeScan(getActivity(), scanCallback);
        } else {
            FastBluetooth.getFastBluetooth().stopScan();
            LiteBluetoothDeviceController controller = DeviceConfig.selectBody(DeviceBodyFataActivity.class.getName());
            device.getUuids();
            device.getName();
            // The controller is given the device before connect is called, and connect reports
            // back through connectCallback.
            controller.setDevice(device);
            controller.connect(device, connectCallback);
        }
    }

    private LiteBluetoothGattCallback connectCallback = new LiteBluetoothGattCallback() {
        @Override
        public void connection(BluetoothGatt bluetoothGatt) {
            if (TTSHelp.getSound()) {
                TTSHelp.play(getActivity(), "设备连接成功，请按说明书操作输入数据、按下“测量”按钮");
            }
        }

        @Override
        public void onCharacteristicChanged(String uuid, byte[] data) {
            // 一次测量数据分两包到达：19 字节的首包和 5 字节的尾包
            if (data.length == 19) {
                // A new head packet always replaces the builder, so an unfinished earlier
                // measurement is discarded.
                mData = new StringBuilder();
                for (int i = 0; i < data.length; i++) {
                    mData.append(DigitalUtils.byteArrayToInt(data[i])).append(",");
                }
            } else if (data.length == 5 && mData != null) {
                for (int i = 0; i < data.length; i++) {
                    mData.append(DigitalUtils.byteArrayToInt(data[i])).append(",");
                }
            } else {
                // A tail packet with no head before it also lands here, as does a packet of any
                // other length. After a head, an unexpected packet leaves the count off 24, so
                // nothing is parsed.
                ToastUtil.showMessage("请重新检测");
            }
            // The 19-byte head plus the 5-byte tail gives 24 comma-separated values, so only a
            // completed pair parses; a packet arriving before any head leaves mData null and is
            // ignored.
            if (mData == null) {
                return;
            }
            // String.split drops the trailing empty element left by the final comma, so head plus
            // tail yields exactly 24 entries.
            String[] bos = mData.toString().split(",");
            if (bos.length == 24) {
                int mHeaderOne = Integer.parseInt(bos[3]);
                int mHeaderTwo = Integer.parseInt(bos[4]);//身高
                // Two bytes, low byte first, in tenths: bos[5]=196 and bos[6]=2 give (196 +
                // 2*256)/10 = 70.8.
                float mWeight = (Integer.parseInt(bos[5]) + Integer.parseInt(bos[6]) * 256) / 10f; //体重
                int mAge = Integer.parseInt(bos[7]);//年龄
                int mSex = Integer.parseInt(bos[8]);//性别
                int mFat = Integer.parseInt(bos[14]); //脂肪
                int mHeaderTwelve = Integer.parseInt(bos[15]);
                // Same low-then-high layout in tenths: bos[14]=30 and bos[15]=1 give (30 + 256)/10
                // = 28.6.
                float mFatContent = (Integer.parseInt(bos[14]) + Integer.parseInt(bos[15]) * 256) / 10f; //脂肪含量

                float mbmi = Float.parseFloat(bos[16]);
                // bos[16]=220 and bos[17]=0 give (220 + 0)/10 = 22.0.
                float mbmiFloat = (mbmi + (Integer.parseInt(bos[17]) * 256)) / 10f; //BMI

                float mbmr = Integer.parseInt(bos[18]);
                // Not divided by ten: bos[18]=80 and bos[19]=5 give 80 + 5*256 = 1360.0, stored as
                // the text "1360.0".
                float mbmrFloat = mbmr + (Integer.parseInt(bos[19]) * 256);//基础代谢
                int mWater = Integer.parseInt(bos[20]);//水份
                int mShape = Integer.parseInt(bos[21]);//体型
                String shape = "";
                // Any shape code outside 1 to 5 leaves the label unset.
                switch (mShape) {
                    case 1:
                        shape = "消瘦";
                        break;
                    case 2:
                        shape = "标准";
                        break;
                    case 3:
                        shape = "隐藏性肥胖";
                        break;
                    case 4:
                        shape = "肌肉型肥胖/健壮";
                        break;
                    case 5:
                        shape = "肥胖";
                        break;
                }
                // The bean is an activity field, so saveData and stop() can read it. Every value
                // is stored as a string.
                bean = new BodyFatBean();
                bean.setAge(mAge + "");
                bean.setBasalMetabolism(mbmrFloat + "");
                bean.setBmi(mbmiFloat + "");
                bean.setFatContent(mFatContent + "");
                bean.setHeight(mHeaderTwo + "");
                bean.setFatIndex(mWater + "");

                // Byte 20 feeds both the fat index and the remark: 1 picks the low text, 2 the
                // normal text, and every other value the high text.
                if (mWater == 1) {
                    bean.setRemarks(getString(R.string.body_fat_low));
                } else if (mWater == 2) {
                    bean.setRemarks(getString(R.string.body_fat_nomal));
                } else {
                    bean.setRemarks(getString(R.string.body_fat_height));
                }
                bean.setShapeJudge(shape);
                bean.setSex(mSex + "");
                bean.setWeight(mWeight + "");
                // Stamped with the time of receipt. When a bean is passed back in, onCreate
                // formats this value as the last detection time.
                bean.setTime(System.currentTimeMillis());
                saveData();
            }
        }


        @Override
        public void onDisconnect() {
            // Clearing both device and bean means a later start() scans afresh, and stop() will
            // not show an old result.
            device = null;
            bean = null;
            stopUi();
        }
    };

    private void initView() {
        sound = findViewById(R.id.sound);
        refreshHint = findViewById(R.id.refresh_hint);
        button = findViewById(R.id.button);
        state = findViewById(R.id.state);

        mTvTitleMsg = findViewById(R.id.tv_title_msg);
        mTvFatContent = findViewById(R.id.tv_fatContent);
        mTvBmi = findViewById(R.id.tv_bmi);
        mTvBasalMetabolism = findViewById(R.id.tv_basalMetabolism);
        mTvShapeJudge = findViewById(R.id.tv_shapeJudge);
        hint = findViewById(R.id.hint);
        findViewById(R.id.refresh_layout).setOnClickListener(this);
        findViewById(R.id.button).setOnClickListener(this);
    }

    BodyFatBean bean;

    /**
     * Shows the values with placeholders where they are empty, then disconnects. After that it
     * navigates only once, passing the bean as a Parcelable extra, and finishes so the user does
     * not return to this screen.
     */
    private void saveData() {
        if (bean != null) {
            mTvFatContent.setText(TextUtils.isEmpty(bean.getFatContent()) ? "---" : bean.getFatContent());
            mTvBmi.setText(TextUtil.isEmpty(bean.getBmi()) ? "--" : bean.getBmi());
            mTvBasalMetabolism.setText(TextUtils.isEmpty(bean.getBasalMetabolism()) ? "--" : bean.getBasalMetabolism());
            mTvShapeJudge.setText(bean.getShapeJudge());
            DeviceConfig.selectBody(DeviceBodyFataActivity.class.getName()).disconnect();
            if (isForward) {
                return;
            }
            isForward = true;
            Intent intent = new Intent(this, DeviceBodyFatResultsActivity.class);
            intent.putExtra("data", bean);
            startActivity(intent);
            finish();
        }
    }

    private void startUi() {
        state.setText(R.string.device_detection_ing);
        button.setSelected(true);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.round_rotate_main_home_button);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the rotation speed constant instead of easing at each cycle.
        animation.setInterpolator(lin);
        button.startAnimation(animation);
    }

    /**
     * Chooses the teardown from the connection state. A connected device with a parsed result goes
     * through saveData. A connected device with no result is just disconnected. No connection
     * means a scan may still be running, so the scan is stopped.
     */
    private void stop() {
        stopUi();
        button.setSelected(false);
        if (DeviceConfig.selectBody(DeviceBodyFataActivity.class.getName()).isConnected()) {
            if (bean != null) {
                saveData();
            } else {
                DeviceConfig.selectBody(DeviceBodyFataActivity.class.getName()).disconnect();
            }
        } else {
            FastBluetooth.getFastBluetooth().stopScan();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The sound control toggles speech, updates its icon, and either silences current speech
        // or announces that sound is on.
        if (id == R.id.refresh_layout) {
            TTSHelp.setSound();
            sound.setImageResource(TTSHelp.getSound() ? R.mipmap.ic_device_detection_sound_open : R.mipmap.ic_device_detection_sound_close);
            if (!TTSHelp.getSound()) {
                TTSHelp.stop();
            } else {
                TTSHelp.play(getActivity(), getString(R.string.device_detection_open_sound));
            }
        } else if (id == R.id.button) {
            mData = null;
            // startUi selects the button here, so the start() call that follows skips its own
            // startUi and goes straight to scanning or connecting.
            if (!button.isSelected()) {
                startUi();
                if (device == null) {
                    if (TTSHelp.getSound()) {
                        TTSHelp.play(getActivity(), getString(R.string.body_fate_begin));
                    }
                }
                start();
            } else {
                stop();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_body_fat);
        initView();
        setTitle(R.string.body_fat_title);

        StyledText text = new StyledText();
        text.append("点击");
        text.appendForeground("\"开始检测\"", Color.parseColor("#FBA446"));
        text.append("前请确认已打开手机蓝牙,并已打开").appendForeground("\"益健康-人体脂肪检测仪-HC-301\"", Color.parseColor("#FBA446"));
        mTvTitleMsg.setText(text);

        sound.setImageResource(TTSHelp.getSound() ? R.mipmap.ic_device_detection_sound_open : R.mipmap.ic_device_detection_sound_close);
        boolean isSound = getIntent().getBooleanExtra("sound", true);
        if (TTSHelp.getSound()) {
            if (getIntent().getBooleanExtra("sound", true)) {
                TTSHelp.play(getActivity(), getString(R.string.blood_sugar_into));
            }
        }
        // A bean passed in the intent is the previous result, shown only for reference.
        bean = getIntent().getParcelableExtra("data");
        // bean == null 说明没有上次的检测数据
        if (bean == null) {
            mTvFatContent.setText("--");
            mTvBmi.setText("--");
            mTvBasalMetabolism.setText("--");
            mTvShapeJudge.setText("--");

            hint.setTextColor(getResources().getColor(R.color.doctor_info_title_font));
            hint.setText(R.string.device_detection_hint_empty);
            refreshHint.setText(getString(R.string.device_detection_refresh_empty));
        } else {
            mTvFatContent.setText(TextUtils.isEmpty(bean.getFatContent()) ? "---" : bean.getFatContent());
            mTvBmi.setText(TextUtil.isEmpty(bean.getBmi()) ? "--" : bean.getBmi());
            mTvBasalMetabolism.setText(TextUtils.isEmpty(bean.getBasalMetabolism()) ? "--" : bean.getBasalMetabolism());
            mTvShapeJudge.setText(bean.getShapeJudge());

            hint.setTextColor(getResources().getColor(R.color.device_detection_hint_font));
            hint.setText(bean.getRemarks());
            refreshHint.setText("上次检测时间 " + new SimpleDateFormat("MM月dd日 HH:mm").format(new Date(bean.getTime())));
            // Dropped after display so stop() and saveData never treat the previous result as a
            // new measurement.
            bean = null;
        }

        mNavigationBar.setRightText("自测报告");
        // The report page opens only while no detection is running; during a detection a toast
        // blocks the jump.
        mNavigationBar.setRightButtonOnClickListener(v -> {
            if (!button.isSelected()) {
                ARouter.getInstance().
                        build("/common/health/health_paper")
                        .withInt("position", DeviceBean.BODY_FATA)
                        .withParcelable("member", MemberConfig.getCurrentBean())
                        .navigation();
            } else {
                ToastUtil.showMessage("检测中，请勿跳转页面");
            }
        });
    }

    @Override
    protected void onDestroy() {
        TTSHelp.release();
        super.onDestroy();
        // Stops any scan still running and removes this screen's controller, so neither outlives
        // the activity.
        FastBluetooth.getFastBluetooth().stopScan();
        FastBluetooth.getFastBluetooth().deleteLiteDeviceController(DeviceConfig.selectBody(DeviceBodyFataActivity.class.getName()));
    }

    /**
     * Only resets the visuals and the running flag. Scanning and the connection are left to stop()
     * or the Bluetooth callbacks.
     */
    public void stopUi() {
        button.setSelected(false);
        state.setText(R.string.device_detection_start);
        button.clearAnimation();
    }

}
