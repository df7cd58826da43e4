/*
 * Runs a lung-function test with a handheld Bluetooth device. The button starts a BLE scan, the
 * first matching device found is connected, and text messages from it are rebuilt and answered. A
 * handshake message and a result message each get comma-separated replies, written back on a
 * worker thread. The result is then wrapped in a BreatheHomeBean and handed to
 * DeviceBreatheResultsActivity. The fields device and bean carry state between the scan callback,
 * the connection callback and start/stop, while the button's selected flag marks whether a test is
 * running.
 */
package com.norravex.business.health.device.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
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
import com.norravex.business.health.device.BreathHomeUtils;
import com.norravex.business.health.device.DeviceConfig;
import com.norravex.business.health.device.DeviceNameConstant;
import com.norravex.business.health.device.dialog.DetectionDialog;
import com.norravex.common.MemberConfig;
import com.norravex.entity.BreathHomeDataFromBean;
import com.norravex.entity.BreathHomeDetectedBean;
import com.norravex.entity.BreatheHomeBean;
import com.norravex.entity.DeviceBean;
import com.norravex.kits.utils.StyledText;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.tts.TTSHelp;

import java.util.Arrays;

public class DeviceBreatheActivity extends BaseTitlebarActivity implements View.OnClickListener {

    private static final String TAG = DeviceBreatheActivity.class.getName();

    ImageView sound;
    ImageView button;

    TextView supplement;
    TextView refreshHint;

    TextView state;
    TextView pef;
    TextView fev1;
    TextView fvc;
    TextView hint;
    TextView mTvTitleMsg;


    /**
     * Device found by the current scan. When null, start() scans instead of connecting; stop()
     * resets it so each new test scans again.
     */
    protected BluetoothDevice device;

    /**
     * Latest result: set from the device in onReceiveBreathResult and forwarded by saveData; a
     * result received through the intent is only displayed and then cleared.
     */
    private BreatheHomeBean bean;

    /**
     * Set by the first saveData call so the results screen is opened and this activity finished
     * only once, even if stop(0) runs again.
     */
    private boolean isForward;

    private void initView() {
        sound = findViewById(R.id.sound);
        refreshHint = findViewById(R.id.refresh_hint);

        button = findViewById(R.id.button);
        state = findViewById(R.id.state);
        supplement = findViewById(R.id.supplement);

        pef = findViewById(R.id.pef);

        fev1 = findViewById(R.id.fev1);

        fvc = findViewById(R.id.fvc);

        hint = findViewById(R.id.hint);
        mTvTitleMsg = findViewById(R.id.tv_title_msg);

        findViewById(R.id.refresh_layout).setOnClickListener(this);
        findViewById(R.id.button).setOnClickListener(this);
    }

    /**
     * Opens the results screen with the current bean and closes this one; it is reached only from
     * stop when it is given a non-empty type other than -1.
     */
    private void saveData() {
        if (isForward) {
            return;
        }
        isForward = true;

        Intent intent = new Intent(this, DeviceBreatheResultsActivity.class);
        intent.putExtra("data", bean);
        startActivity(intent);
        finish();
    }

    /**
     * Passed to both BreathHomeUtils.firstMatch and receiveDataCallback, so whatever they keep in
     * it carries from the handshake to the result reply; one instance per activity, created in
     * onCreate.
     */
    private BreathHomeDetectedBean breathHomeDetectedBean;

    /**
     * 扫描
     */
    private LiteBluetoothScanCallback scanCallback = new LiteBluetoothScanCallback(DeviceNameConstant.HUXIJIA) {
        // Only the first device reported is kept; start() then runs again with it set, so it stops
        // the scan and connects. Later reports are ignored until stop() clears device.
        @Override
        public void onLeScan(BluetoothDevice device
                , int rssi
                , byte[] scanRecord) {
            if (DeviceBreatheActivity.this.device == null) {
                DeviceBreatheActivity.this.device = device;
                DeviceBreatheActivity.this.start();
            }
        }

        // If the scan ends without a device while a test is still running (button selected), the
        // test is abandoned: a dialog is shown, the UI is reset and a timeout prompt is spoken
        // when sound is on.
        @Override
        public void onSanStop() {
            if (null == DeviceBreatheActivity.this.device) {
                if (button.isSelected()) {
                    DetectionDialog.show(getActivity());
                    stop();
                    if (TTSHelp.getSound()) {
                        TTSHelp.play(getActivity(), getString(R.string.blood_oxygen_timeout));
                    }
                }
            }
        }

    };

    /**
     * 连接
     */
    private LiteBluetoothGattCallback connectCallback = new LiteBluetoothGattCallback() {
        // Receive buffer for notification text; it holds any partial message until a CRLF arrives.
        private StringBuffer sb = new StringBuffer();

        // The whole text, which may hold several CRLF-ended lines, is split on commas and only its
        // first token picks the branch; e.g. "#db_sk_b1_ip,..." selects the handshake reply.
        // #db_sk_update and unknown tokens do nothing.
        private void matchCommandCode(String command) {
            Logger.e(command);
            String[] cmd = command.split(",");
            Logger.e(cmd[0]);
            switch (cmd[0]) {
                case "#db_sk_update":

                    break;
                case "#db_sk_b1_ip":
                    // The replies are written on a background thread because each write is
                    // followed by a 100 ms sleep, which would block the UI thread. The thread's
                    // looper is quit once the replies are sent, so the thread then ends.
                    new Thread(() -> {
                        Looper.prepare();
                        // Clears the callback's receive buffer (the outer StringBuffer, not the
                        // StringBuilder declared in the loop), dropping any text received since
                        // this message was dispatched.
                        sb.setLength(0);
                        String str[] = BreathHomeUtils.firstMatch(cmd, breathHomeDetectedBean);
                        Logger.e(Arrays.toString(str));
                        // Each reply piece except the last gets a trailing comma, so pieces
                        // ["a","b","c"] go out as "a,", "b,", "c" in three writes 100 ms apart.
                        for (int i = 0; i < str.length; i++) {
                            StringBuilder sb = new StringBuilder(str[i]);
                            if (i != str.length - 1) {
                                sb.append(",");
                            }
                            try {
                                DeviceConfig.selectBreathHome(DeviceBreatheActivity.class.getName())
                                        .writeCharacteristic(sb.toString().getBytes());
                                Thread.sleep(100);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        runOnUiThread(() -> {
                            if(TTSHelp.getSound()) {
                                TTSHelp.play(getActivity(),"呼吸家连接成功,请按下设备按钮，开始吹气");
                            }
                        });
                        Looper.myLooper().quitSafely();
                        Looper.loop();
                    }).start();
                    break;
                // Result message: it is decoded into a data bean and answered with the reply built
                // by receiveDataCallback, and the result reaches the UI only after all replies are
                // written.
                case "#db_sk_report_info_b1":
                    new Thread(() -> {
                        Looper.prepare();
                        BreathHomeDataFromBean data = BreathHomeUtils.translate(new StringBuffer(command));
                        String str = BreathHomeUtils.receiveDataCallback(cmd, data, breathHomeDetectedBean);
                        String strs[] = str.split(",");
                        for (int i = 0; i < strs.length; i++) {
                            String ss = i != strs.length - 1 ? strs[i] + "," : strs[i];
                            // 超过20字节的分两次写入
                            if (ss.getBytes().length > 20) {
                                // The split point is half the byte length, used as a character
                                // index, so a 30-byte ASCII piece goes out as 15 then 15
                                // characters with 100 ms between the two writes.
                                DeviceConfig.selectBreathHome(DeviceBreatheActivity.class.getName())
                                        .writeCharacteristic(ss.substring(0, ss.getBytes().length / 2).getBytes());
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                DeviceConfig.selectBreathHome(DeviceBreatheActivity.class.getName())
                                        .writeCharacteristic(ss.substring(ss.getBytes().length / 2).getBytes());
                            } else {
                                DeviceConfig.selectBreathHome(DeviceBreatheActivity.class.getName())
                                        .writeCharacteristic(ss.getBytes());
                            }
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        // Posted to the UI thread because onReceiveBreathResult ends in stop(0),
                        // which changes views.
                        runOnUiThread(() -> onReceiveBreathResult(data));
                        Looper.myLooper().quitSafely();
                        Looper.loop();
                    }).start();
                    break;
            }
        }

        // The 0 passed to stop is what makes it forward the result, provided the controller still
        // reports a connection.
        private void onReceiveBreathResult(BreathHomeDataFromBean breathHomeDataFromBean) {
            bean = new BreatheHomeBean(breathHomeDataFromBean);

            stop(0);
        }

        // Only speaks a prompt; the test is not stopped here and the button stays selected.
        @Override
        public void onConnectError(String msg) {
            if(TTSHelp.getSound()) {
                TTSHelp.play(getActivity(), getString(R.string.blood_sugar_timeout));
            }
        }

        @Override
        public void onCharacteristicChanged(String uuid
                , byte[] value) {
            // The raw bytes are turned into a hex string and then, through toStringHex, into the
            // text appended to the buffer.
            String data = BreathHomeUtils.byteToHexString(value);
            data = BreathHomeUtils.toStringHex(data);
            sb.append(data);
            // Dispatch happens only once the buffered text contains CRLF. The text up to the last
            // CRLF is then passed on, and any text after it stays buffered.
            if (-1 != sb.lastIndexOf("\r\n")) {
                // E.g. for buffer "A\r\nB", end is 3, so "A\r\n" is dispatched and "B" stays
                // buffered.
                int end = sb.lastIndexOf("\r\n") + 2;
                String message = sb.substring(0, end);
                sb.delete(0, end);
                matchCommandCode(message);
            }
        }

        // A disconnect ends the test through stop(), which does not forward a result because no
        // type is passed.
        @Override
        public void onDisconnect() {
            stop();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The "sound" extra (default true) lets a return from the results screen skip the intro
        // prompt, and a "data" extra displays that result as the last reading.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_breathe2);
        initView();
        setTitle(R.string.breathe_title);

        StyledText mStyledText = new StyledText();
        mStyledText.append("点击");
        mStyledText.appendForeground("\"开始检测\"", Color.parseColor("#FBA446"));
        mStyledText.append("前请确认已打开手机蓝牙,并已打开");
        mStyledText.appendForeground("\"呼吸家手持肺功能仪A1\"", Color.parseColor("#FBA446"));
        mTvTitleMsg.setText(mStyledText);

        sound.setImageResource(TTSHelp.getSound() ? R.mipmap.ic_device_detection_sound_open : R.mipmap.ic_device_detection_sound_close);
        if(TTSHelp.getSound() && getIntent().getBooleanExtra("sound",true)) {
            TTSHelp.play(getActivity(), getString(R.string.blood_sugar_into));
        }

        breathHomeDetectedBean = new BreathHomeDetectedBean();
        bean = getIntent().getParcelableExtra("data");
        if (null == bean) {
            pef.setText("--");
            fev1.setText("--");
            fvc.setText("--");

            hint.setTextColor(getResources().getColor(R.color.doctor_info_title_font));
            hint.setText(R.string.device_detection_hint_empty);

            refreshHint.setText(R.string.device_detection_refresh_empty);
        } else {
            pef.setText(String.valueOf(bean.pef));
            fev1.setText(String.valueOf(bean.fev1));
            fvc.setText(String.valueOf(bean.fvc));

            hint.setText(bean.getStateRes());
            hint.setTextColor(getResources().getColor(R.color.device_detection_hint_font));
            refreshHint.setText(getString(R.string.device_detection_refresh_format, bean.getDateTime()));

            // Cleared after display so a later stop() does not treat the old result as new and
            // forward it again.
            bean = null;
        }

        mNavigationBar.setRightText("自测报告");
        // The report screen opens only while no test runs (button not selected); otherwise a toast
        // asks the user not to leave.
        mNavigationBar.setRightButtonOnClickListener(v -> {
            if (!button.isSelected()) {
                ARouter.getInstance().build("/common/health/health_paper")
                        .withInt("position", DeviceBean.BREATHE)
                        .withParcelable("member", MemberConfig.getCurrentBean())
                        .navigation();

            } else {
                ToastUtil.showMessage("检测中，请勿跳转页面");
            }
        });
    }


    /*****************************************************************************
     * 相对界面改变
     */

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.refresh_layout) {
            // The icon and the spoken prompt follow the value getSound() returns after setSound();
            // when sound ends up off, any speech in progress is stopped.
            TTSHelp.setSound();

            sound.setImageResource(TTSHelp.getSound() ? R.mipmap.ic_device_detection_sound_open : R.mipmap.ic_device_detection_sound_close);
            if(!TTSHelp.getSound()){
                TTSHelp.stop();
            }else{
                TTSHelp.play(getActivity(),getString(R.string.device_detection_open_sound));
            }
        } else if (id == R.id.button) {
            // The button's selected state is the running flag: a tap starts a test when idle and
            // stops it when running.
            if (!button.isSelected()) {
                start();
            } else {
                stop();
            }
        }

    }

    /**
     * Puts the button back to idle and stops its rotation; stop() calls it before any forwarding.
     */
    public void stopUi() {
        button.setSelected(false);
        state.setText(R.string.device_detection_start);
        button.clearAnimation();
    }

    private void startUi() {
        state.setText(R.string.device_detection_ing);
        button.setSelected(true);

        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.round_rotate_main_home_button);
        animation.setInterpolator(new LinearInterpolator());
        button.startAnimation(animation);
    }

    /*****************************************************************************
     * 相对动作改变
     */

    @Override
    protected void onDestroy() {
        TTSHelp.release();
        super.onDestroy();
        // Ends any test, then drops the controller's connection and any running scan.
        stop();
        DeviceConfig.selectBreathHome(DeviceBreatheActivity.class.getName()).disconnect();
        FastBluetooth.getFastBluetooth().stopScan();
    }

    /**
     * Called from the button and from the scan callback: with no device it scans, and with one it
     * stops the scan and connects through the controller selected by this class name. Both paths
     * reset the shown values to "--".
     */
    protected void start() {
        startUi();

        button.setSelected(true);

        if (device == null) {
            if(TTSHelp.getSound()) {
                TTSHelp.play(getActivity(),"开始检测呼吸");
            }
            FastBluetooth.getFastBluetooth().startLeScan(getActivity(), scanCallback);
        } else {
            FastBluetooth.getFastBluetooth().stopScan();
            LiteBluetoothDeviceController device = DeviceConfig.selectBreathHome(DeviceBreatheActivity.class.getName());
            device.setDevice(this.device);
            device.connect(this.device, connectCallback);
        }

        pef.setText("--");
        fev1.setText("--");
        fvc.setText("--");

        hint.setText("--");
    }

    /**
     * With no argument or -1 the result stays on screen but is not forwarded; stop(0) or any other
     * value forwards it through saveData when still connected and bean is set. When not connected,
     * only the scan is stopped.
     */
    protected void stop(int... type) {
        stopUi();

        button.setSelected(false);
        device = null;

        if (DeviceConfig.selectBreathHome(DeviceBreatheActivity.class.getName()).isConnected()) {
            if (bean != null) {
                refreshHint.setText(getString(R.string.device_detection_refresh_format, bean.getDateTime()));
                if (type.length != 0 && type[0] != -1) {
                    saveData();
                }
            }
        } else {
            FastBluetooth.getFastBluetooth().stopScan();
        }
    }
}
