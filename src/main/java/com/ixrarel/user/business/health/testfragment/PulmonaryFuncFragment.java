/*
 * Runs a lung-function test with a handheld Bluetooth spirometer and uploads the result. A tap on
 * the start view checks location and Bluetooth, then either reuses an existing connection or scans
 * and connects, and onConnectedSuccess subscribes to notifications; a second tap stops the test
 * and disconnects. Notification bytes are decoded into text in a shared buffer, and each chunk
 * that contains CRLF is dispatched by its comma-separated header. A handshake gets a reply and
 * starts an 8-second window; a report gets a reply and, once outside that window, its PEF, FEV1
 * and FVC values are posted to the server. When the result is saved, the result screen opens and
 * the host activity finishes.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.health.device.BreathHomeUtils;
import com.norravex.common.DoctorInfoEvent;
import com.norravex.entity.BreathHomeDataFromBean;
import com.norravex.entity.BreathHomeDetectedBean;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.StyledText;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.UserApp;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.bean.BaseDataBean;
import com.ixrarel.user.bluetooth.BluetoothController;
import com.ixrarel.user.bluetooth.callback.BluetoothGatt;
import com.ixrarel.user.bluetooth.callback.BluetoothNotify;
import com.ixrarel.user.bluetooth.callback.BluetoothWrite;
import com.ixrarel.user.bluetooth.config.DeviceNameConstant;
import com.ixrarel.user.bluetooth.config.UUIDConfig;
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

public class PulmonaryFuncFragment extends BaseFragment implements BluetoothGatt.OnConnectCallback, BluetoothWrite.WriteDataBluetooth, BluetoothNotify.NotifyDataBluetooth {

    TextView equipmentName;
    FrameLayout startTest;
    ImageView testAnim;
    TextView testState;
    TextView pef;
    TextView fev1;
    TextView fvc;
    ImageView isOpenVoicePlayer;
    TextView tvCheckStatus;
    /**
     * These four fields are filled from the fragment arguments in initData; test is sent twice to
     * the result screen, as "test" and as "testType".
     */
    private int test;
    private FamilyBean fbean;
    private long memberId;
    /**
     * True while a test is running, meaning start() has been called and stop(), a failed upload or
     * a connect-failure event has not yet reset it.
     */
    private boolean isClick;
    /**
     * Set by a stop tap or by onDestroy so that a connection that finishes afterwards is dropped
     * in onConnectedSuccess instead of being used.
     */
    private boolean isStopConnect;
    /**
     * Time of the last handshake reply, used to discard reports that arrive within 8000 ms of it.
     */
    private long lastTime;
    private int index;
    /**
     * Shared between the handshake and the report handling, since both BreathHomeUtils calls
     * receive this same instance.
     */
    private BreathHomeDetectedBean breathHomeDetectedBean = new BreathHomeDetectedBean();
    /**
     * Holds decoded device text across notifications until a CRLF arrives, because one device
     * message can span several BLE packets.
     */
    private StringBuffer sb = new StringBuffer();

    /**
     * Stores the arguments under the keys that initData reads back, with fbean under "bean".
     */
    public static PulmonaryFuncFragment newInstance(int index, int test, long memberId, FamilyBean fbean) {
        PulmonaryFuncFragment pulmonaryFuncFragment = new PulmonaryFuncFragment();
        Bundle args = new Bundle();
        args.putInt("test", test);
        args.putLong("memberId", memberId);
        args.putInt("index", index);
        args.putParcelable("bean", fbean);
        pulmonaryFuncFragment.setArguments(args);
        return pulmonaryFuncFragment;
    }

    /**
     * Launches the system enable-Bluetooth request only when Bluetooth is supported but off;
     * request code 1 is the code onActivityResult checks.
     */
    private void checkBluetooth() {
        //判断蓝牙是否打开
        if (BluetoothController.getInstance().isSupportBluetooth()) {
            if (!BluetoothController.getInstance().isOpenBluetooth()) {
                Intent bluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                activity.startActivityForResult(bluetooth, 1);
            }
        } else {
            showToast("设备不支持蓝牙");
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_pulmonary_func;
    }

    @Override
    protected boolean needRegisterEventBus() {
        return true;
    }

    @Override
    protected void injectFragment(View bindingView) {
        // View binding must finish before initData runs, because initData writes the instruction
        // text into equipmentName.
        equipmentName = bindingView.findViewById(R.id.equipmentName);
        startTest = bindingView.findViewById(R.id.startTest);
        startTest.setOnClickListener(view -> onViewClicked(view));
        testAnim = bindingView.findViewById(R.id.testAnim);
        testState = bindingView.findViewById(R.id.testState);
        pef = bindingView.findViewById(R.id.pef);
        fev1 = bindingView.findViewById(R.id.fev1);
        fvc = bindingView.findViewById(R.id.fvc);
        isOpenVoicePlayer = bindingView.findViewById(R.id.isOpenVoicePlayer);
        tvCheckStatus = bindingView.findViewById(R.id.tv_checkstatus);

        isOpenVoicePlayer.setOnClickListener(view -> onViewClicked(view));
        initData();

        // Sets the scan filter for the spirometer before any scan that start() may begin.
        BluetoothController.getInstance().initScanRule(DeviceNameConstant.PULMONARY_FUNC);
        //判断蓝牙是否打开
        checkBluetooth();
    }

    private void initData() {
        memberId = getArguments().getLong("memberId");
        fbean = getArguments().getParcelable("bean");
        test = getArguments().getInt("test");
        index = getArguments().getInt("index");
        StyledText styledText = new StyledText();
        // Builds the instruction text with the start label and the device name highlighted in the
        // theme color, and the plain text between them.
        styledText.appendForeground("\"开始检测\"",
                UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_14af9c))
                .append("前请确认已打开手机蓝牙,并已打开设备").appendForeground("呼吸家手持肺功能仪A1",
                UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_14af9c));
        equipmentName.setText(styledText);

        MySynthesizer.speak("开始检测前确认打开手机蓝牙，并已打开设备");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {//蓝牙允许开启
                showToast("蓝牙开启成功");
            } else {//蓝牙开启被拒绝
                showToast("蓝牙开启被拒绝，部分功能禁用");
            }
        }
    }

    //接收设备发送的消息
    @Override
    public void onCharacteristicChanged(byte[] data) {
        Log.e("tag", "------onCharacteristicChanged-----");
        // Each packet is turned into a hex string and then back into characters, so the buffer
        // holds the device's text protocol.
        String strHex = BreathHomeUtils.byteToHexString(data);
        String toStringHex = BreathHomeUtils.toStringHex(strHex);
        sb.append(toStringHex);
        // lastIndexOf gives -1 until some packet has brought CRLF, so partial messages stay
        // buffered; this local index hides the field of the same name.
        int index = sb.lastIndexOf("\r\n");
        if (-1 != index) {
            //匹配指令
            matchCommandCode(sb.toString());
            sb.setLength(0);
        }
    }

    /**
     * 匹配指令
     */
    private void matchCommandCode(String data) {
        Logger.e(data);

        // The first comma-separated token is the command header; a header not listed here is
        // ignored with no reply.
        String[] split = data.split(",");
        Logger.e(split[0]);
        String strHead = split[0];
        switch (strHead) {

            case "#db_sk_update":
                //更新指令不做处理
                break;
            case "#db_sk_b1_ip":
                /**
                 * 解包以及确认时间数据
                 */
                sb.setLength(0);
                // Builds the handshake reply from the received fields and records state in
                // breathHomeDetectedBean for the later report reply.
                String[] receiveFirstMatch1 = BreathHomeUtils.firstMatch(split, breathHomeDetectedBean);
                Logger.e(Arrays.toString(receiveFirstMatch1));
                // Each segment is written separately, with a comma added back to every segment but
                // the last, so the segments joined together rebuild the full reply; the 100 ms
                // pause spaces out consecutive writes.
                for (int i = 0; i < receiveFirstMatch1.length; i++) {
                    StringBuilder stringBuilder = new StringBuilder(receiveFirstMatch1[i]);
                    if (i != receiveFirstMatch1.length - 1) {
                        stringBuilder.append(",");
                    }
                    try {
                        BluetoothController.getInstance().writeCharacteristic(stringBuilder.toString().getBytes(), this, this,true);
                        Thread.sleep(100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Spoken prompts depend on the voice setting stored under this class's simple
                // name, which the voice toggle in onViewClicked switches between "open" and
                // "close".
                if (SettingStatus.getStatus(UserApp.getApp().getBaseContext(), PulmonaryFuncFragment.class.getSimpleName()).equals("open")) {
                    MySynthesizer.speak("呼吸家连接成功,请按下设备按钮，开始吹气");
                }

                // Marks the handshake time that starts the 8-second discard window for reports.
                lastTime = System.currentTimeMillis();
                break;
            case "#db_sk_report_info_b1":
                /**
                 * 回复设备指令，超过 20 字节的分两段写入
                 */
                BreathHomeDataFromBean breathHomeDataFromBean = BreathHomeUtils.translate(new StringBuffer(data));
                String receiveData = BreathHomeUtils.receiveDataCallback(split, breathHomeDataFromBean, breathHomeDetectedBean);
                String[] split1 = receiveData.split(",");
                for (int i = 0; i < split1.length; i++) {
                    String str1 = split1[i];
                    if (i != split1.length - 1) {
                        str1 = str1 + ",";
                    }
                    // A segment longer than 20 bytes is cut at the character index equal to half
                    // its byte count; a 26-byte segment is sent as its first 13 characters, then
                    // the rest.
                    if (str1.getBytes().length > 20) {
                        String substring1 = str1.substring(0, str1.getBytes().length / 2);
                        BluetoothController.getInstance().writeCharacteristic(substring1.getBytes(), this, this,false);
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        String substring2 = str1.substring(str1.getBytes().length / 2);
                        BluetoothController.getInstance().writeCharacteristic(substring2.getBytes(), this, this,false);
                    } else {
                        BluetoothController.getInstance().writeCharacteristic(str1.getBytes(), this, this,false);
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                /**
                 * 握手后 8 秒内收到的是设备存储的数据，舍弃
                 */
                if (System.currentTimeMillis() - lastTime < 8000) {
                    Log.e("TAG", "设备存储的数据，舍弃");
                    return;
                }
                onReceiveBreathResult(breathHomeDataFromBean);
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void onReceiveBreathResult(BreathHomeDataFromBean breathHomeDataFromBean) {
        //断开蓝牙连接
        BluetoothController.getInstance().disconnect();
        // The measurements are sent as key/value pairs in the fixed order pef, fev1, fvc.
        List<BaseDataBean> list = new ArrayList<>();
        BaseDataBean pef = new BaseDataBean();
        pef.setKey("pef");
        pef.setValue(breathHomeDataFromBean.getPefValue());
        BaseDataBean fev1 = new BaseDataBean();
        fev1.setKey("fev1");
        fev1.setValue(breathHomeDataFromBean.getFev1Value());
        BaseDataBean fvc = new BaseDataBean();
        fvc.setKey("fvc");
        fvc.setValue(breathHomeDataFromBean.getFvcValue());
        list.add(pef);
        list.add(fev1);
        list.add(fvc);

        ProgressDialogUtil.showProgressDialog(getActivity());
        // The timestamp is taken once and sent both in the upload and to the result screen, so the
        // two show the same time.
        long time = System.currentTimeMillis();
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.savePulmonaryFunc(list, "" + memberId, 2, time), new
                HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String message, String ErrorCode) {
                        ProgressDialogUtil.closeProgressDialog();
                        showToast(message);
                        stopUi();
                        isClick = false;
                    }

                    @Override
                    public void OnResponse(BaseHttpBean response, String ErrorResponse) {

                        showToast("保存成功");
                        ProgressDialogUtil.closeProgressDialog();
                        stop();

                        Gson gson = new Gson();
                        // Converts the generic response into CheckResultBean by a round trip
                        // through JSON, which relies on the field names matching.
                        CheckResultBean checkResultBean = gson.fromJson(gson.toJson(response), CheckResultBean.class);
                        Intent intent = new Intent(getContext(), CheckResultAty.class);
                        intent.putExtra("status", 1);
                        intent.putExtra("bean", fbean);
                        intent.putExtra("test", PulmonaryFuncFragment.this.test);
                        intent.putExtra("source", 2);
                        intent.putExtra("time", time);
                        intent.putExtra("testType", test);
                        intent.putExtra("sex", fbean.sex);
                        intent.putExtra("index", 1);
                        intent.putExtra("serviceType", -1);
                        intent.putExtra("checkResultBean", checkResultBean);
                        startActivity(intent);
                        // Finishing the host activity means this fragment does not return after
                        // the result screen opens.
                        getActivity().finish();

                        EventBusUtils.post(new ExerciseInfo());

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventChanged(DoctorInfoEvent event) {
        switch (event) {
            case NOTICE_BLUETOOTH_CONNECT_FAIL://蓝牙连接失败
                stopUi();
                isClick = false;
                break;
        }
    }


    @Override
    public void onConnectedSuccess(BleDevice bleDevice, android.bluetooth.BluetoothGatt set, int flag) {
        // A connection that finishes after a stop tap or onDestroy is closed at once.
        if (isStopConnect) {
            BluetoothController.getInstance().disconnect();
        } else {
            if (SettingStatus.getStatus(UserApp.getApp().getBaseContext(), PulmonaryFuncFragment.class.getSimpleName()).equals("open")) {
                MySynthesizer.speak("设备连接成功，请开始检测");
            }
            UUIDConfig.setPulmonary();
            //当连接成功，可以发送数据了
            BluetoothController.getInstance().setDevice(CheckDeviceId.LUNG_FUNC, bleDevice);
            BluetoothController.getInstance().setNotify(this);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.isOpenVoicePlayer:
                // Flips the stored voice setting and its icon; switching to "close" also stops any
                // speech that is playing.
                if (SettingStatus.getStatus(UserApp.getApp().getBaseContext(), PulmonaryFuncFragment.class.getSimpleName()).equals("open")) {
                    MySynthesizer.stop();
                    SettingStatus.putStatus(UserApp.getApp().getBaseContext(), isOpenVoicePlayer, PulmonaryFuncFragment.class.getSimpleName(), "close", R.drawable.jy);
                } else {
                    SettingStatus.putStatus(UserApp.getApp().getBaseContext(), isOpenVoicePlayer, PulmonaryFuncFragment.class.getSimpleName(), "open", R.drawable.mt1);
                    MySynthesizer.speak("开启播报");
                }
                break;
            case R.id.startTest:
                // Without location services on, this opens the location settings and returns
                // before isClick changes.
                if (!GpsUtil.isOPen(getActivity())) {
                    activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    ToastUtil.showMessage("使用检测前请开启定位服务！");
                    return;
                }
                //判断蓝牙是否打开
                checkBluetooth();
                // Returns only when no test is running and Bluetooth is supported but off, so a
                // stop tap always gets past this check.
                if (!isClick && BluetoothController.getInstance().isSupportBluetooth() && !BluetoothController.getInstance().isOpenBluetooth()) {
                    return;
                }
                //通知当前点击状态
                EventBusUtils.post(DoctorInfoEvent.NOTICE_CANCEL_CLICK.setData(isClick));
                if (!isClick) {
                    isStopConnect = false;
                    start();
                } else {
                    // isStopConnect is set before stop() so that a scan or connect still running
                    // is closed when it completes.
                    isStopConnect = true;
                    stop();
                }
                // isClick toggles only when the location check passes and, for a start, Bluetooth
                // is on.
                isClick = !isClick;
                break;
        }
    }

    protected void start() {
        // The running UI is shown at once, so the user sees "testing" while the scan and
        // connection are still in progress.
        startUi();
        //39：肺功能仪的连接标识
        if (BluetoothController.getInstance().isConnected(CheckDeviceId.LUNG_FUNC)) {
            if (SettingStatus.getStatus(UserApp.getApp().getBaseContext(), PulmonaryFuncFragment.class.getSimpleName()).equals("open")) {
                MySynthesizer.speak("设备连接成功，请开始检测");
            }
            UUIDConfig.setPulmonary();
            BluetoothController.getInstance().setNotify(this);
        } else {
            if (SettingStatus.getStatus(UserApp.getApp().getBaseContext(), PulmonaryFuncFragment.class.getSimpleName()).equals("open")) {
                MySynthesizer.speak("正在连接设备，请稍后");
            }
            if (GpsUtil.isOPen(getActivity())) {
                // The scan callback stores the found device and connects; BluetoothGatt passes the
                // connection result back to onConnectedSuccess.
                BluetoothController.getInstance().startScan(bleDevice -> {
                    BluetoothController.getInstance().setDevice(CheckDeviceId.LUNG_FUNC, bleDevice);
                    //连接设备
                    BluetoothController.getInstance().connect(new BluetoothGatt(PulmonaryFuncFragment.this));
                });
            } else {
                activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                ToastUtil.showMessage("使用检测前请开启定位服务！");
            }
        }
    }

    /**
     * Used for a user stop and after a successful upload; unlike stopUi it also drops the
     * Bluetooth link.
     */
    protected void stop() {
        stopUi();
        //断开蓝牙连接
        BluetoothController.getInstance().disconnect();
    }

    /**
     * Public so the upload failure callback and the event handler can reset the view without
     * disconnecting.
     */
    public void stopUi() {
        testState.setText("开始检测");
        tvCheckStatus.setText("点击开始检测");
        testAnim.clearAnimation();
    }

    private void startUi() {
        testState.setText("检测中");
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.round_rotate_main_home_button);
        // A linear interpolator keeps the rotation at a constant speed instead of easing in and
        // out.
        animation.setInterpolator(new LinearInterpolator());
        tvCheckStatus.setText("检测中");
        testAnim.startAnimation(animation);

    }

    @Override
    public void writeFail(BleException exception) {
        Log.e("tag", "----写入失败---" + exception);
    }

    @Override
    public void writeSuccess(int current, int total, byte[] data) {
        Log.e("tag", "----写入成功---");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set here so that a connection completing after the fragment is gone is disconnected by
        // onConnectedSuccess.
        isStopConnect = true;
    }
}
