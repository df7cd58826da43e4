/*
 * Runs a blood pressure test against a Bluetooth LE meter and uploads the result. Tapping the
 * start button flips isClick between starting and stopping a test. start either writes the start
 * command to a meter that is already connected, or scans, connects and writes it from
 * onConnectedSuccess; writeSuccess then sends a second command. Notifications reach
 * onCharacteristicChanged and are parsed by their command byte: a result frame fills pressure,
 * shows it and calls saveData, which posts it to the server and opens the result screen. The
 * result and error branches share the time field to drop repeats within five seconds, and
 * isStopConnect drops a connection that completes after a stop.
 */
package com.ixrarel.user.business.health.testfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.DoctorInfoEvent;
import com.norravex.entity.DeviceBloodPressureDataBean;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.DigitalUtils;
import com.norravex.kits.utils.StyledText;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.UserApp;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.bluetooth.BluetoothController;
import com.ixrarel.user.bluetooth.callback.BluetoothGatt;
import com.ixrarel.user.bluetooth.callback.BluetoothNotify;
import com.ixrarel.user.bluetooth.callback.BluetoothWrite;
import com.ixrarel.user.bluetooth.config.DeviceNameConstant;
import com.ixrarel.user.bluetooth.config.UUIDConfig;
import com.ixrarel.user.business.health.testfragment.bean.BloodPressureBean;
import com.ixrarel.user.business.home.CheckResultAty;
import com.ixrarel.user.business.home.bean.CheckResultBean;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.event.ExerciseInfo;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.GpsUtil;
import com.ixrarel.user.utils.SettingStatus;
import com.ixrarel.user.utils.lx.CheckDeviceId;
import com.ixrarel.user.voice.MySynthesizer;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BloodPressureFragment extends BaseFragment implements BluetoothGatt.OnConnectCallback, BluetoothWrite.WriteDataBluetooth, BluetoothNotify.NotifyDataBluetooth {
    /**
     * View references bound in injectFragment; they are null until it has run.
     */
    TextView equipmentName;
    FrameLayout startTest;
    ImageView testAnim;
    TextView testState;
    TextView systolicPressure;
    TextView diastolicPressure;
    TextView heartRate;
    ImageView isOpenVoicePlayer;

    //标记蓝牙是否开启
    private boolean isOpenBlue = false;
    /**
     * True while a test is running; each start tap flips it, and a failed save or a failed
     * connection sets it back to false so the next tap starts a test again.
     */
    private boolean isClick;
    /**
     * Holds a frame that began with the 0xAA header but was shorter than seven bytes, waiting for
     * the next packet to be joined to it; null when nothing is pending.
     */
    private byte[] errorData = null;
    /**
     * Arguments written by newInstance: memberId goes with the save request, and fbean and test
     * are passed on to the result screen.
     */
    private long memberId;
    private FamilyBean fbean;
    private int test;
    private int index;
    private boolean isVisitCard;
    /**
     * Set when the user stops a test or the fragment is destroyed; a connection that completes
     * afterwards is disconnected at once in onConnectedSuccess.
     */
    private boolean isStopConnect;

    /**
     * When the device has Bluetooth but it is off, asks the system to turn it on with request code
     * 1, which onActivityResult checks; when Bluetooth is already on, nothing happens.
     */
    private void checkBluetooth() {
        if (BluetoothController.getInstance().isSupportBluetooth()) {
            if (!BluetoothController.getInstance().isOpenBluetooth()) {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                activity.startActivityForResult(intent, 1);
                return;
            }
        } else {
            showToast("设备不支持蓝牙");
            isOpenBlue = false;
            return;
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_blood_pressure;
    }


    @Override
    protected boolean needRegisterEventBus() {
        return true;
    }

    /**
     * Reads the arguments written by newInstance, so the fragment must be created through it;
     * otherwise getArguments() returns null and the first line throws.
     */
    private void initData() {
        memberId = this.getArguments().getLong("memberId");
        fbean = getArguments().getParcelable("bean");
        test = this.getArguments().getInt("test");
        index = this.getArguments().getInt("index");
        StyledText styledText = new StyledText();
        styledText
                .appendForeground("\"开始检测\"", UserApp.getApp().getBaseContext().getColor(R.color.color_14af9c))
                .append("前请确认已打开手机蓝牙,并已打开设备")
                .appendForeground("脉搏波BP-88A血压计", UserApp.getApp().getBaseContext().getColor(R.color.color_14af9c));
        equipmentName.setText(styledText);
        MySynthesizer.speak("开始检测前确认打开手机蓝牙，并已打开设备");
    }

    /**
     * Packs the arguments under the same keys that initData reads back.
     */
    public static BloodPressureFragment newInstance(int index, int test, long memberId, FamilyBean bean) {
        BloodPressureFragment fragment = new BloodPressureFragment();
        Bundle args = new Bundle();
        args.putLong("memberId", memberId);
        args.putInt("test", test);
        args.putInt("index", index);
        args.putParcelable("bean", bean);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Wraps the current pressure reading in a one-element list marked with source 2 and posts it;
     * it must only run after a result frame has set pressure.
     */
    @SuppressLint("CheckResult")
    private void saveData() {
        List<BloodPressureBean> beans = new ArrayList<>();
        BloodPressureBean bloodPressureBean = new BloodPressureBean();
        bloodPressureBean.setSystolicPressure(String.valueOf(pressure.getSystolicPressure()));
        bloodPressureBean.setDiastolicPressure(String.valueOf(pressure.getDiastolicPressure()));
        bloodPressureBean.setHeartRate(String.valueOf(pressure.getHeartRate()));
        bloodPressureBean.setSource(2);
        bloodPressureBean.setTime(System.currentTimeMillis());
        beans.add(bloodPressureBean);
        Log.e("tag", "data " + String.valueOf(pressure.getSystolicPressure()) + "  " + String.valueOf(pressure.getDiastolicPressure()));
        ProgressDialogUtil.showProgressDialog(getActivity());
        // The same timestamp is sent with the request and passed to the result screen as time, so
        // both refer to one measurement.
        long tt = System.currentTimeMillis();
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.saveBloodPressure(beans, memberId, 2, tt), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(BaseHttpBean bean, String data) {
                showToast("保存成功");
                ProgressDialogUtil.closeProgressDialog();
                // Converts the generic response bean into CheckResultBean by serializing it to
                // JSON and parsing it back.
                CheckResultBean checkResultBean = new Gson().fromJson(new Gson().toJson(bean), CheckResultBean.class);
                Intent intent = new Intent(getContext(), CheckResultAty.class);
                intent.putExtra("status", 1);
                intent.putExtra("bean", fbean);
                intent.putExtra("test", test);
                intent.putExtra("source", 2);
                intent.putExtra("testType", test);
                intent.putExtra("bean", fbean);
                intent.putExtra("sex", fbean.sex);
                intent.putExtra("time", tt);
                intent.putExtra("index", 1);
                intent.putExtra("serviceType", -1);
                intent.putExtra("checkResultBean", checkResultBean);
                startActivity(intent);
                // stop() disconnects the meter before the hosting activity is finished, and
                // ExerciseInfo is posted on the event bus afterwards.
                stop();
                getActivity().finish();//测完保存成功结束本页面
                EventBusUtils.post(new ExerciseInfo());
            }

            @Override
            public void Faill(String message, String code) {
                showToast(message);
                ProgressDialogUtil.closeProgressDialog();
                // Clearing isClick means the next tap starts a new test instead of stopping one.
                isClick = false;
            }
        });

    }

    @Override
    protected void injectFragment(View view) {
        Log.e("蓝牙血压检测界面", "蓝牙血压检测界面");
        // Keeps the screen on while this fragment's activity is showing, so a measurement is not
        // cut off by the display sleeping.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        equipmentName = (TextView) view.findViewById(R.id.equipmentName);
        startTest = (FrameLayout) view.findViewById(R.id.startTest);
        testAnim = (ImageView) view.findViewById(R.id.testAnim);
        testState = (TextView) view.findViewById(R.id.testState);
        systolicPressure = (TextView) view.findViewById(R.id.systolicPressure);
        diastolicPressure = (TextView) view.findViewById(R.id.diastolicPressure);
        heartRate = (TextView) view.findViewById(R.id.heartRate);
        isOpenVoicePlayer = (ImageView) view.findViewById(R.id.isOpenVoicePlayer);
        startTest.setOnClickListener(v -> onViewClicked(v));
        isOpenVoicePlayer.setOnClickListener(v -> onViewClicked(v));
        initData();
        // Sets the scan rule to the blood pressure device name before start() can begin any scan.
        BluetoothController.getInstance().initScanRule(DeviceNameConstant.BLOOD_PRESSURE);
        checkBluetooth();
    }

    /**
     * Handles the answer to the enable request that checkBluetooth sends with request code 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // The user turned Bluetooth on.
            if (resultCode == Activity.RESULT_OK) {
                showToast("蓝牙开启成功");
                isOpenBlue = true;
            } else {
                isOpenBlue = false;
                showToast("蓝牙开启被拒绝，部分功能禁用");
            }
        }
    }

    /**
     * Latest parsed reading; a result frame sets it, and saveData reads it.
     */
    private DeviceBloodPressureDataBean pressure;
    long time;

    /**
     * Parses notifications from the meter. A frame starts with 0xAA and byte 3 holds the command.
     * Frames shorter than seven bytes are kept in errorData. A packet that does not start with
     * 0xAA is appended to a kept fragment and the joined bytes are parsed again.
     */
    @Override
    public void onCharacteristicChanged(byte[] data) {
        if (data[0] == (byte) 0xAA) {//头
            if (data.length >= 7) {
                switch (data[3]) {//获取 命令
                    case 0x0F:
                        // time starts at 0, so the first result is always accepted. A later result
                        // within five seconds of the last result or error is logged and dropped,
                        // which keeps saveData from posting the same reading twice.
                        if (System.currentTimeMillis() - time > 5000) {//上次弹框时间需大于5秒
                            time = System.currentTimeMillis();
                            try {
                                // Bytes 7 to 12 hold the measurement date and time, with the year
                                // stored as an offset from 2000; they are only logged.
                                Logger.e("血压计测量结果：" + (DigitalUtils.byteArrayToInt(data[7]) + 2000) + " 年" + DigitalUtils.byteArrayToInt(data[8]) + " 月 " + DigitalUtils.byteArrayToInt(data[9]) + " 日" + DigitalUtils.byteArrayToInt(data[10]) + " 时" + DigitalUtils.byteArrayToInt(data[11]) + " 分" + DigitalUtils.byteArrayToInt(data[12]) + " 秒");
                                // Systolic pressure, diastolic pressure and heart rate come from
                                // the byte pairs 13-14, 15-16 and 17-18, each passed with the
                                // higher index first. A frame shorter than 19 bytes throws here
                                // and lands in the catch, which shows an error toast and stops the
                                // test.
                                pressure = new DeviceBloodPressureDataBean(DigitalUtils.byteArrayToInt(new byte[]{data[14], data[13]}), DigitalUtils.byteArrayToInt(new byte[]{data[16], data[15]}), DigitalUtils.byteArrayToInt(new byte[]{data[18], data[17]}));
                                systolicPressure.setText(String.valueOf(pressure.getSystolicPressure()));
                                diastolicPressure.setText(String.valueOf(pressure.getDiastolicPressure()));
                                heartRate.setText(String.valueOf(pressure.getHeartRate()));
                                // saveData copies the values out of pressure at once, then stop()
                                // ends the animation and disconnects while the upload runs.
                                saveData();
                                stop();
                            } catch (Exception e) {
                                showToast("返回结果异常");
                                stop();
                            }

                        } else {
                            Logger.e("重复保存!!!");
                        }

                        break;
                    // A 26-byte frame carries a second 13-byte frame starting at byte 13, and a
                    // 14-byte frame carries a second 7-byte frame starting at byte 7; that tail is
                    // parsed as its own frame by recursion.
                    case 0x08://测量结果
                        if (data.length == 26) {
                            byte[] result = new byte[13];
                            System.arraycopy(data, 13, result, 0, 13);
                            onCharacteristicChanged(result);
                        }
                        if (data.length == 14) {
                            byte[] result = new byte[7];
                            System.arraycopy(data, 7, result, 0, 7);
                            onCharacteristicChanged(result);
                        }
                        // pressure is cleared after the embedded frame has been handled; any
                        // saveData started by that call has already copied the values.
                        pressure = null;
                        if (data.length > 10) {
                            byte systolicByte = data[7];
                            byte diastolicByte = data[10];
                            byte pulseByte = data[7];
                        }

                        break;
                    // Status frame: byte 5 is the meter's state, and state 7 reports an error
                    // whose code is in byte 6. The outer length check of seven bytes makes sure
                    // both bytes exist.
                    case 0x03:
                        switch (data[5]) {
                            case 2:
                                Log.e("tag", "血压计开始测量");
                                break;
                            case 3:
                                Log.e("tag", "血压计停止测量");
                                break;
                            case 4:
                                Log.e("tag", "血压计关机");
                                break;
                            case 7:
                                // Errors share the five-second window in time with results, so a
                                // burst of error frames shows one toast and stops the test only
                                // once.
                                if (System.currentTimeMillis() - time > 5000) {//上次弹框时间需大于5秒
                                    time = System.currentTimeMillis();
                                    // Byte 6 carries the error code that goes with state 7.
                                    switch (data[6]) {

                                        case 1:
                                            showToast("7S内打气,不上30mmHg(气囊没绑好)");
                                            break;
                                        case 2:
                                            showToast("气囊压力超过295mmHg(超压保护)");
                                            break;
                                        case 3:
                                            showToast("测量不到有效的脉搏");
                                            break;
                                        case 4:
                                            showToast("干预过多(测量中移动、说话等)");
                                            break;
                                        case 5:
                                            showToast("测量结果数值有误");
                                            break;
                                        case 6:
                                            showToast("电池低电压");
                                            break;
                                        case 7:
                                            showToast("请确认是否正确佩戴脉搏波BP-88A仪器");
                                            break;
                                    }
                                    // Any error code, listed or not, ends the test and disconnects
                                    // the meter.
                                    stop();
                                } else {
                                    Log.e("tag", "重复错误!!!!");
                                }

                                break;
                        }
                        break;
                }
            } else {
                // The frame is too short to parse yet; a new short frame replaces any fragment
                // already held.
                errorData = data;
            }


        } else {
            // 分包到达的数据拼接到上一段不完整的数据之后再解析
            if (errorData != null) {
                // Fragment and new packet are joined into one array, then parsed again; errorData
                // is cleared first, so only a joined frame that is still too short is kept again.
                int len1 = errorData.length;
                int len2 = data.length;
                byte[] joined = Arrays.copyOf(errorData, len1 + len2);
                System.arraycopy(data, 0, joined, len1, len2);
                errorData = null;
                onCharacteristicChanged(joined);

            }

        }


    }

    @Override
    public void onConnectedSuccess(BleDevice bleDevice, android.bluetooth.BluetoothGatt gatt, int status) {
        // Runs when a connection started by start() completes; if the user stopped or the fragment
        // was destroyed in the meantime, the link is dropped instead.
        if (isStopConnect) {
            BluetoothController.getInstance().disconnect();
            return;
        }
        if (SettingStatus.getStatus(getContext(), BloodPressureFragment.class.getSimpleName()).equals("open")) {
            MySynthesizer.speak("设备连接成功，请开始检测");
        }
        // The blood pressure UUIDs are selected before each start command is written, both here
        // and in start().
        UUIDConfig.setBloodPressure();
        // Registers the device under the blood pressure id, the same id that start() checks with
        // isConnected before deciding to scan.
        BluetoothController.getInstance().setDevice(CheckDeviceId.BLOOD_PRESSURE, bleDevice);
        // Sends the first command with this fragment as both the write and the notify callback;
        // writeSuccess then sends the second command.
        BluetoothController.getInstance().writeCharacteristic(DigitalUtils.hexStringToBytes("cc80020301010001"), this, this, false);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventChanged(DoctorInfoEvent event) {
        switch (event) {
            // When the connection fails, the UI is reset and isClick is cleared, so the next tap
            // starts a test again.
            case NOTICE_BLUETOOTH_CONNECT_FAIL:
                stopUi();
                isClick = false;
                break;
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.startTest:
                if (!GpsUtil.isOPen(getActivity())) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    activity.startActivity(intent);
                    ToastUtil.showMessage("使用检测前请开启定位服务！");
                    return;
                }

                checkBluetooth();
                // If no test is running and Bluetooth is off, the tap ends here after the enable
                // request; a test that is running can still be stopped with Bluetooth off.
                if (!isClick && BluetoothController.getInstance().isSupportBluetooth() && !BluetoothController.getInstance().isOpenBluetooth()) {
                    return;
                }
                // The event carries isClick before it flips, so true means a running test is being
                // cancelled.
                EventBusUtils.post(DoctorInfoEvent.NOTICE_CANCEL_CLICK.setData(isClick));
                if (!isClick) {
                    isStopConnect = false;
                    start();
                } else {
                    isStopConnect = true;
                    stop();
                }
                isClick = !isClick;
                break;
            case R.id.isOpenVoicePlayer:
                // The voice setting is stored under this class's simple name, and "open" enables
                // the spoken prompts that are checked all through this fragment; putStatus also
                // swaps the icon.
                if (SettingStatus.getStatus(getContext(), BloodPressureFragment.class.getSimpleName()).equals("open")) {
                    MySynthesizer.stop();
                    SettingStatus.putStatus(getContext(), isOpenVoicePlayer, BloodPressureFragment.class.getSimpleName(), "close", R.drawable.jy);
                } else {
                    SettingStatus.putStatus(getContext(), isOpenVoicePlayer, BloodPressureFragment.class.getSimpleName(), "open", R.drawable.mt1);
                    MySynthesizer.speak("开启播报");
                }
                break;
        }

    }

    /**
     * Both paths send the meter the same start command. When it is not connected, a device
     * reported by the scan callback is stored and connected to, and onConnectedSuccess then sends
     * the command.
     */
    protected void start() {
        startUi();
        if (BluetoothController.getInstance().isConnected(CheckDeviceId.BLOOD_PRESSURE)) {
            if (SettingStatus.getStatus(getContext(), BloodPressureFragment.class.getSimpleName()).equals("open")) {
                MySynthesizer.speak("设备连接成功，请开始检测");
            }
            UUIDConfig.setBloodPressure();
            BluetoothController.getInstance().writeCharacteristic(DigitalUtils.hexStringToBytes("cc80020301010001"), this, this, false);
        } else {
            if (SettingStatus.getStatus(getContext(), BloodPressureFragment.class.getSimpleName()).equals("open")) {
                MySynthesizer.speak("正在连接设备，请稍后");
            }
            BluetoothController.getInstance().startScan(bleDevice -> {
                BluetoothController.getInstance().setDevice(CheckDeviceId.BLOOD_PRESSURE, bleDevice);
                BluetoothController.getInstance().connect(new BluetoothGatt(this));
            });
        }

    }

    /**
     * Resets the UI and drops the Bluetooth link; it runs after a result, an error, a successful
     * save and a user stop.
     */
    protected void stop() {
        stopUi();
        BluetoothController.getInstance().disconnect();
    }

    /**
     * Also called on its own when a connection fails, which resets the UI without calling
     * disconnect.
     */
    public void stopUi() {
        if (SettingStatus.getStatus(getContext(), BloodPressureFragment.class.getSimpleName()).equals("open")) {
            MySynthesizer.speak("检测结束");
        }
        testState.setText("检测结束");
        testAnim.clearAnimation();
    }

    private void startUi() {
        if (SettingStatus.getStatus(getContext(), BloodPressureFragment.class.getSimpleName()).equals("open")) {
            MySynthesizer.speak("检测中");
        }
        testState.setText("检测中");
        // Loads the rotation animation with a linear interpolator so the spin keeps a constant
        // speed; stopUi clears it.
        Animation rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.round_rotate_main_home_button);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        testAnim.startAnimation(rotateAnimation);
    }


    @Override
    public void writeFail(BleException exception) {
        Log.e("tag", "------writeFail----" + exception);
    }

    /**
     * Called after a write succeeds. It writes the second command to the stored device, using the
     * service and write characteristic UUIDs that BluetoothController currently holds.
     */
    @Override
    public void writeSuccess(int current, int total, byte[] justWrite) {

        BleDevice device = BluetoothController.getInstance().getDevice();
        String UUID_SERVICE = BluetoothController.getInstance().getUUID_SERVICE();
        String UUID_CHARACTERISTIC_WRITE = BluetoothController.getInstance().getUUID_CHARACTERISTIC_WRITE();
        BleManager.getInstance().write(
                device,
                UUID_SERVICE,
                UUID_CHARACTERISTIC_WRITE,
                DigitalUtils.hexStringToBytes("cc80020301020002"),
                new BluetoothWrite(this, true)
        );
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks the fragment as stopped, so a connection that finishes after it is destroyed is
        // disconnected in onConnectedSuccess.
        isStopConnect = true;
    }
}
