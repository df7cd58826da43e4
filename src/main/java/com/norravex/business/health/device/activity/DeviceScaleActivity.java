/*
 * Runs one weight-scale measurement over Bluetooth LE and forwards the final reading to
 * DeviceScaleResultsActivity. A click on the round button calls start(), which scans with
 * scanCallback while device is null. The first scan hit stores device and calls start() again,
 * which stops the scan and connects through the controller from DeviceConfig.selectWeightScale.
 * Once connected, a command is written, and connectCallback parses notified frames, showing
 * interim weights and storing the final one in scale. stop() then resets the button and, if the
 * controller is connected and scale is set, saveData() opens the results page; the button's
 * selected state marks a measurement in progress throughout.
 */
package com.norravex.business.health.device.activity;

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
import com.norravex.entity.DeviceWeightScaleDataBean;
import com.norravex.entity.WeightBean;
import com.norravex.kits.utils.DigitalUtils;
import com.norravex.kits.utils.StyledText;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.tts.TTSHelp;

/**
 * @description: 体重秤
 */
public class DeviceScaleActivity extends BaseTitlebarActivity implements View.OnClickListener {
    private static final String TAG = DeviceScaleActivity.class.getName();

    ImageView sound, button;
    TextView refreshHint, state, weight, bmi, hint, mTvTitleMsg;
    //用这个device来检测是否连接上蓝牙，
    protected BluetoothDevice device;
    /**
     * Guards saveData so the results page is opened and this page finished at most once, even if
     * several final frames arrive.
     */
    private boolean isForward;

    /**
     * Holds the final reading from connectCallback; stop() only calls saveData while it is
     * non-null.
     */
    private WeightBean scale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_weight_scale);
        initView();

        setTitle(R.string.weight_scale_title);

        StyledText styledText = new StyledText();
        styledText.append("点击")
                .appendForeground("\"开始检测\"", Color.parseColor("#FBA446"))
                .append("前请确认已打开手机蓝牙,并已打开")
                .appendForeground("\"TSEC体重仪\"", Color.parseColor("#FBA446"));
        mTvTitleMsg.setText(styledText);

        sound.setImageResource(TTSHelp.getSound() ? R.mipmap.ic_device_detection_sound_open : R.mipmap.ic_device_detection_sound_close);
        //如果声音打开了就播放语音提醒
        if (TTSHelp.getSound() && getIntent().getBooleanExtra("sound", true)) {
            TTSHelp.play(getActivity(), getString(R.string.blood_sugar_into));
        }

        //从结果页返回时会带回上次的检测数据
        scale = getIntent().getParcelableExtra("data");

        if (scale == null) {
            weight.setText("--");
            bmi.setText("--");
            hint.setTextColor(getResources().getColor(R.color.doctor_info_title_font));
            hint.setText(R.string.device_detection_hint_empty);
            refreshHint.setText(getString(R.string.device_detection_refresh_empty));
        } else {
            // wValue is stored as a string and parsed to float for the format, while bmi is passed
            // as it is.
            weight.setText(getString(R.string.weight_scale_data, Float.parseFloat(scale.wValue)));
            bmi.setText(getString(R.string.weight_scale_data, scale.bmi));
            hint.setTextColor(getResources().getColor(R.color.device_detection_hint_font));
            hint.setText(scale.getStateRes());
            refreshHint.setText(getString(R.string.device_detection_refresh_format, scale.getDateTime()));
            // Cleared after display so that a later stop() on a connected controller does not
            // forward this old reading as a new result.
            scale = null;
        }
        mNavigationBar.setRightText("自测报告");
        // Opening the report is refused while the button is selected, that is while a scan or
        // connection is in progress.
        mNavigationBar.setRightButtonOnClickListener(v -> {
                    if(!button.isSelected()){
                        ARouter.getInstance().build("/common/health/health_paper")
                                .withInt("position",DeviceBean.WEIGHT_SCALE)
                                .withParcelable("member", MemberConfig.getCurrentBean())
                                .navigation();
                    }else{
                        ToastUtil.showMessage("检测中，请勿跳转页面 ");
                    }
                });
    }

    private void initView() {
        sound = (ImageView) findViewById(R.id.sound);
        refreshHint = (TextView) findViewById(R.id.refresh_hint);
        button = (ImageView) findViewById(R.id.button);
        state = (TextView) findViewById(R.id.state);
        weight = (TextView) findViewById(R.id.weight);
        bmi = (TextView) findViewById(R.id.bmi);
        hint = (TextView) findViewById(R.id.hint);
        mTvTitleMsg = (TextView) findViewById(R.id.tv_title_msg);

        findViewById(R.id.refresh_layout).setOnClickListener(this);
        findViewById(R.id.button).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        TTSHelp.release();
        super.onDestroy();
        //释放掉蓝牙和扫描的资源
        FastBluetooth.getFastBluetooth().stopScan();
        // Drops the weight-scale controller keyed by this class name, the same key that start(),
        // connection() and stop() use.
        FastBluetooth.getFastBluetooth().deleteLiteDeviceController(DeviceConfig.selectWeightScale(DeviceScaleActivity.class.getName()));
    }

    private void saveData() {
        if (isForward) {
            return;
        }
        isForward = true;

        Intent intent = new Intent(this, DeviceScaleResultsActivity.class);
        intent.putExtra("data", scale);

        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.refresh_layout) {
            // After TTSHelp.setSound(), the icon and the spoken prompt follow the value getSound()
            // now returns: open icon and a prompt when on, closed icon and stopped speech when
            // off.
            TTSHelp.setSound();
            if (TTSHelp.getSound()) {
                sound.setImageResource(R.mipmap.ic_device_detection_sound_open);
            } else {
                sound.setImageResource(R.mipmap.ic_device_detection_sound_close);
            }
            if (!TTSHelp.getSound()) {
                TTSHelp.stop();
            } else {
                TTSHelp.play(getActivity(), getString(R.string.device_detection_open_sound));
            }
        } else if (id == R.id.button) {
            //判断当前按钮有没有被选中，没有选中就是现在没有在检测，点击之后就是开始检测
            if (!button.isSelected()) {
                start();
            } else {
                stop();
            }
        }


    }

    /**
     * Scans filtered by DeviceNameConstant.WEIGHT. Only the first result is kept, because device
     * is non-null afterwards, and that result re-enters start() to connect.
     */
    private LiteBluetoothScanCallback scanCallback = new LiteBluetoothScanCallback(DeviceNameConstant.WEIGHT) {
        @Override
        public void onLeScan(BluetoothDevice result, int rssi, byte[] scanRecord) {
            if (device == null) {
                //连接的时候通过这个device来作判空处理
                device = result;
                start();
            }
        }

        @Override
        public void onSanStop() {
            // The scan ended with nothing found while a measurement is still shown as running, so
            // the failure dialog appears and the UI resets. If a device was found or the user
            // already stopped, nothing happens.
            if (device == null && button.isSelected()) {
                DetectionDialog.show(getActivity());
                //没有找到设备,恢复按钮状态
                stop();
                if (TTSHelp.getSound()) {
                    TTSHelp.play(getActivity(), getString(R.string.blood_pressure_timeout));
                }
            }
        }
    };

    /**
     * Called twice per measurement: first from the button with device null, to begin scanning,
     * then from the scan callback with device set, to connect. The selected check keeps the second
     * call from restarting the animation.
     */
    protected void start() {
        //显示检测中的状态
        if (!button.isSelected()) {
            startUi();
            button.setSelected(true);
        }

        //没有选中设备开始搜索
        if (device == null) {
            if (TTSHelp.getSound()) {
                TTSHelp.play(getActivity(), getString(R.string.weight_scale_begin));
            }
            FastBluetooth.getFastBluetooth().startLeScan(getActivity(), scanCallback);
        }
        // 找到设备开始连接
        else {
            // The scan is stopped before connecting because a device has already been chosen.
            FastBluetooth.getFastBluetooth().stopScan();
            LiteBluetoothDeviceController controller = DeviceConfig.selectWeightScale(DeviceScaleActivity.class.getName());
            controller.setDevice(device);
            controller.connect(device, connectCallback);
        }
        // Each call clears the shown readings, so placeholders stay until interim frames arrive.
        weight.setText("--");
        bmi.setText("--");
        hint.setText("--");
    }

    private LiteBluetoothGattCallback connectCallback = new LiteBluetoothGattCallback() {

        // Scales the raw value by digits taken from the array DigitalUtils.byteToIntArray returns
        // for result[9]. Entries 3 and 4 joined as "01" halve it, and entries 5 and 6 as "00" or
        // "10" divide it by 10 or 100; any other pattern leaves it unchanged. Example: value 1234
        // with "01" and "00" gives 1234 × 0.5 = 617, then 617 × 0.1 = 61.7, which is formatted to
        // two places and parsed back to a double.
        private double getData(int value, byte[] result) {

            double score;
            String weight = "";
            String scoreS = "";
            int[] anInt_results = DigitalUtils.byteToIntArray(result[9]);
            int[] dataByte = anInt_results;
            weight = String.valueOf(dataByte[3]) + String.valueOf(dataByte[4]);
            scoreS = String.valueOf(dataByte[5]) + String.valueOf(dataByte[6]);

            switch (weight) {
                case "01":
                    score = value * 0.5;
                    break;
                default:
                    score = value * 1.0;
                    break;
            }
            switch (scoreS) {
                case "00":
                    score *= 0.1;
                    break;
                case "10":
                    score *= 0.01;
                    break;
                default:
                    score *= 1.0;
                    break;
            }
            return Double.parseDouble(DigitalUtils.format(score, 2));
        }

        @Override
        public void connection(BluetoothGatt gatt) {
            if (TTSHelp.getSound()) {
                TTSHelp.play(getActivity(), getString(R.string.weight_scale_ing));
            }
            //连接成功之后就开始发送指令
            byte[] temp = {(byte) 202, 17, 2, 17, 1, 0};
            // The command goes through the same controller instance key that start() connected.
            DeviceConfig.selectWeightScale(DeviceScaleActivity.class.getName()).writeCharacteristic(temp);
        }


        @Override
        public void onCharacteristicChanged(String uuid, byte[] result) {
            // Frames must start with byte 202. This branch, with bytes 2 and 3 equal to 16 and 18,
            // takes its value from bytes 15 and 16, passed with byte 16 first, and is treated as a
            // final reading.
            if (result[0] == (byte) 202
                    && result[2] == (byte) 16
                    && result[3] == (byte) 18) {
                //接收到的数据
                int tryByte = DigitalUtils.byteArrayToInt(new byte[]{result[16], result[15]});
                scale = new WeightBean(String.valueOf(getData(tryByte, result)));
                stop();
            } else if (result[0] == (byte) 202
                    && (result[3] == 0 || result[3] == 1)) {
                // In the other recognised form byte 3 selects the kind: 0 is an interim weight
                // that only updates the weight text, and 1 is a final weight stored in scale
                // before stop() forwards it. The value comes from bytes 5 and 6, byte 6 first.
                int tryByte = DigitalUtils.byteArrayToInt(new byte[]{result[6], result[5]});
                DeviceWeightScaleDataBean dwb = new DeviceWeightScaleDataBean(getData(tryByte, result));
                if (result[3] == 0) {
                    Logger.e("过程体重：" + dwb.getDate());
                    weight.setText(String.valueOf(dwb.getWeight()));
                } else {
                    scale = new WeightBean(String.valueOf(getData(tryByte, result)));
                    stop();
                }
            } else {
                // Any other frame is only logged as decimal bytes.
                Logger.e(DigitalUtils.bytesToDecString(result));
            }
        }

        @Override
        public void onDisconnect() {
            // Clearing device makes the next start() scan again rather than reuse the old device,
            // and clearing scale keeps stop() from forwarding after a drop.
            scale = null;
            device = null;
            //断开了恢复按钮状态
            stopUi();
        }
    };

    private void startUi() {
        state.setText(R.string.device_detection_ing);
        button.setSelected(true);
        // The rotation gets a linear interpolator so it turns at constant speed until stopUi
        // clears the animation.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.round_rotate_main_home_button);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        button.startAnimation(animation);
    }

    public void stopUi() {
        button.setSelected(false);
        state.setText(R.string.device_detection_start);
        button.clearAnimation();
    }


    /**
     * Ends a measurement from the button, a scan timeout or a final frame. When connected it
     * forwards only if scale holds a reading; when not connected it just stops any running scan.
     * The connection itself is left open here, and the controller is removed in onDestroy.
     */
    private void stop() {
        //停止之后恢复按钮状态
        stopUi();
        button.setSelected(false);
        //连上了就不必再扫描了
        if (DeviceConfig.selectWeightScale(DeviceScaleActivity.class.getName()).isConnected()) {
            if (scale != null) {
                saveData();
            }
        } else {
            FastBluetooth.getFastBluetooth().stopScan();
        }

    }
}
