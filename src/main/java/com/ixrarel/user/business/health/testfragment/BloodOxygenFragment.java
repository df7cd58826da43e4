/*
 * Runs a finger-oximeter blood-oxygen test over Bluetooth LE and saves the result for one family
 * member. Taps on the start button scan for the device through BLEManager, and mGattUpdateReceiver
 * reacts to connect, disconnect and notification-ready broadcasts. Once notifications are ready, a
 * FingerOximeter is started, and its callback posts readings as Messages to myHandler. The handler
 * shows each nonzero SpO2 value and uploads it once when a finished reading arrives. A successful
 * upload stops the test, opens CheckResultAty and finishes the host activity; the receiver is
 * registered in onResume and unregistered in onStop.
 */
package com.ixrarel.user.business.health.testfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennolor.FingerOximeter.FingerOximeter;
import com.fennolor.FingerOximeter.IFingerOximeterCallBack;
import com.fennolor.FingerOximeter.IPC60FCallBack;
import com.fennolor.base.BaseDate;
import com.google.gson.Gson;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.DoctorInfoEvent;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.StyledText;
import com.norravex.oxy.BLEHelper;
import com.norravex.oxy.BLEManager;
import com.norravex.oxy.ReaderBLE;
import com.norravex.oxy.SenderBLE;
import com.ixrarel.user.R;
import com.ixrarel.user.UserApp;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.bean.BaseDataBean;
import com.ixrarel.user.bluetooth.BluetoothController;
import com.ixrarel.user.business.home.CheckResultAty;
import com.ixrarel.user.business.home.bean.CheckResultBean;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.event.ExerciseInfo;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.SettingStatus;
import com.ixrarel.user.voice.MySynthesizer;

import java.util.ArrayList;
import java.util.List;

public class BloodOxygenFragment extends BaseFragment {


    ImageView isOpenVoicePlayer;
    TextView equipmentName;
    FrameLayout startTest;
    ImageView testAnim;
    TextView testState;
    TextView bloodOxygen;

    /**
     * Test type read from the arguments; it goes into deviceIds and is passed to the result screen
     * as both "test" and "testType".
     */
    private int test;
    /**
     * True while a test is running; the start tap sets it and stop() clears it, so the next tap on
     * startTest chooses between start and stop.
     */
    private boolean isClick;

    /**
     * Upload guard: 0 means nothing has been saved yet. It is set before the asynchronous request
     * so later status messages cannot trigger a second upload, and Faill resets it to 0 to allow a
     * retry.
     */
    private int index;
    private long memberId;
    /**
     * Last nonzero SpO2 shown on screen; zero readings never overwrite it, so a finished status
     * uploads the most recent real value.
     */
    private int bloodOxygenValue;
    private FamilyBean fbean;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Stays null until Bluetooth is known to be on; start, stop and the disconnect branch all
     * null-check it before use.
     */
    private BLEManager mManager;
    private ArrayList<Integer> deviceIds = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();

            switch (msg.what) {
                case MSG_DATA_SPO2_PARA:
                    // Only nSpO2 is used from this bundle; a value of 0 is treated as no reading,
                    // and the screen keeps its previous number.
                    int nSpO2 = bundle.getInt("nSpO2");
                    int nPr = bundle.getInt("nPR");
                    float nIP = bundle.getFloat("fPI");
                    float mPower = bundle.getFloat("nPower");
                    int powerLevel = bundle.getInt("powerLevel");
                    if (nSpO2 != 0) {
                        bloodOxygenValue = nSpO2;
                        bloodOxygen.setText(String.valueOf(nSpO2));
                    }
                    break;
                case MSG_WORK_STATUS:
                    // Only mode 1 status messages can lead to a save; messages in other modes are
                    // ignored.
                    int mode = bundle.getInt("mode");
                    if (mode == 1) {
                        int pointMesureStep = bundle.getInt("pointMesureStep");
                        // steps 0 to 4 come before a finished reading
                        if (pointMesureStep == 0
                                || pointMesureStep == 1
                                || pointMesureStep == 2
                                || pointMesureStep == 3
                                || pointMesureStep == 4) {
                            return;
                        }
                        // A finished step with no nonzero reading yet has nothing worth saving, so
                        // it is skipped.
                        if (bloodOxygenValue <= 0) {
                            return;
                        }
                        // save only the first finished reading
                        if (index == 0) {
                            index++;
                            saveData(bloodOxygenValue + "");
                        }
                    }
                    break;
            }
        }
    };
    private FingerOximeter mFingerOximeter;

    /**
     * Handles three cases: no Bluetooth support shows a toast; Bluetooth off launches the enable
     * request with request code 1, the same code onActivityResult checks; Bluetooth on builds a
     * fresh BLEManager from the system adapter.
     */
    private void checkBluetooth() {
        if (BluetoothController.getInstance().isSupportBluetooth()) {
            if (!BluetoothController.getInstance().isOpenBluetooth()) {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                activity.startActivityForResult(intent, 1);
            } else {
                mBluetoothAdapter = ((BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
                mBluetoothAdapter.enable();
                mManager = new BLEManager(BaseApp.getApp(), mBluetoothAdapter);
            }
        } else {
            showToast("设备不支持蓝牙");
        }
    }

    /**
     * Needs the arguments from newInstance, because getArguments is read without a null check. It
     * also builds the highlighted prompt text and speaks the setup instruction.
     */
    private void initData() {

        memberId=getArguments().getLong("memberId");
        fbean = getArguments().getParcelable("bean");
        test = getArguments().getInt("test");
        deviceIds.add(test);
        StyledText text = new StyledText();
        text.appendForeground("\"开始检测\"", UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_14af9c))
                .append("前请确认已打开手机蓝牙,并已打开设备")
                .appendForeground("脉搏血氧饱和度仪Prince-100NW", UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_14af9c));
        equipmentName.setText(text);
        MySynthesizer.speak("开始检测前确认打开手机蓝牙，并已打开设备");

    }

    /**
     * Packs every value under the keys that initData reads back; the "index" key is stored in the
     * bundle only.
     */
    public static BloodOxygenFragment newInstance(int index , int test, long memberId, FamilyBean fb) {
        BloodOxygenFragment testFragment = new BloodOxygenFragment();
        Bundle b = new Bundle();
        b.putInt("test", test);
        b.putInt("index", index);
        b.putLong("memberId", memberId);
        b.putParcelable("bean", fb);
        testFragment.setArguments(b);
        return testFragment;
    }

    /**
     * Sends a one-item list with key "bloodOxygen", for example "97" for a reading of 97. The
     * timestamp is captured once so the request and the result screen carry the same time.
     */
    @SuppressLint("CheckResult")
    private void saveData(String bloodS) {
        List<BaseDataBean> lists = new ArrayList<>();
        BaseDataBean bean = new BaseDataBean();
        bean.setKey("bloodOxygen");
        bean.setValue(bloodS);
        lists.add(bean);
        long time = System.currentTimeMillis();
        // The source value 2 is sent here and also passed to the result screen as "source".
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.saveBloodOxygen(lists, memberId+"", 2, time), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(BaseHttpBean response, String message) {
                showToast("保存成功");
                MySynthesizer.stop();
                BloodOxygenFragment.this.stop();
                // Converts the response to CheckResultBean by serialising it to JSON and parsing
                // it again with Gson.
                CheckResultBean resultBean = new Gson().fromJson(new Gson().toJson(response), CheckResultBean.class);
                Intent intent = new Intent(getContext(), CheckResultAty.class);
                intent.putExtra("status", 1);
                intent.putExtra("bean", fbean);
                intent.putExtra("test", test);
                intent.putExtra("testType", test);
                intent.putExtra("bean", fbean);
                intent.putExtra("sex", fbean.sex);
                intent.putExtra("time", time);
                intent.putExtra("source", 2);
                intent.putExtra("deviceIds", deviceIds);
                intent.putExtra("index", 1);
                intent.putExtra("serviceType", -1);
                intent.putExtra("checkResultBean", resultBean);
                startActivity(intent);
                EventBusUtils.post(new ExerciseInfo());
                // Finishing the host activity leaves the result screen as the next visible page.
                getActivity().finish();

            }

            @Override
            public void Faill(String errorCode, String errorMessage) {
                // Clearing the guard lets the next finished status message try the upload again.
                index = 0;
                showToast("保存失败");
            }
        });
    }

    /**
     * The rotating button animation runs until stopUi clears it.
     */
    private void startUi() {
        testState.setText("检测中");
        Animation rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.round_rotate_main_home_button);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        testAnim.startAnimation(rotateAnimation);
    }

    @Override
    protected void injectFragment(View view) {
        Log.e("蓝牙检测血氧界面", "蓝牙检测血氧界面");
        isOpenVoicePlayer = (ImageView) view.findViewById(R.id.isOpenVoicePlayer);
        equipmentName = (TextView) view.findViewById(R.id.equipmentName);
        startTest = (FrameLayout) view.findViewById(R.id.startTest);
        startTest.setOnClickListener(view1 -> onViewClicked(view1));
        testAnim = (ImageView) view.findViewById(R.id.testAnim);
        testState = (TextView) view.findViewById(R.id.testState);
        bloodOxygen = (TextView) view.findViewById(R.id.bloodOxygen);
        isOpenVoicePlayer = (ImageView) view.findViewById(R.id.isOpenVoicePlayer);
        isOpenVoicePlayer.setOnClickListener(view1 -> onViewClicked(view1));
        initData();
        checkBluetooth();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the enable request in checkBluetooth; when the user accepts, the
        // manager is built here instead.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                showToast("蓝牙开启成功");
                mBluetoothAdapter = ((BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
                mBluetoothAdapter.enable();
                mManager = new BLEManager(BaseApp.getApp(), mBluetoothAdapter);
            } else {
                showToast("蓝牙开启被拒绝，部分功能禁用");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onStop, so GATT broadcasts are only handled while
        // the fragment is between these callbacks.
        getContext().registerReceiver(mGattUpdateReceiver, BLEManager.makeGattUpdateIntentFilter());
    }

    @Override
    public void onStop() {
        super.onStop();
        getContext().unregisterReceiver(mGattUpdateReceiver);
    }

    /**
     * Shared click handler for the voice toggle and the start button.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.isOpenVoicePlayer:
                // The voice setting is stored under this class's simple name; "open" means prompts
                // are spoken, and toggling also swaps the icon.
                if (SettingStatus.getStatus(getContext(), BloodOxygenFragment.class.getSimpleName()).equals("open")) {
                    MySynthesizer.stop();
                    SettingStatus.putStatus(getContext(), isOpenVoicePlayer, BloodOxygenFragment.class.getSimpleName(), "close", R.drawable.jy);
                } else {
                    SettingStatus.putStatus(getContext(), isOpenVoicePlayer, BloodOxygenFragment.class.getSimpleName(), "open", R.drawable.mt1);
                    MySynthesizer.speak("开启播报");
                }
                break;
            case R.id.startTest:
                // Runs on every tap, so with Bluetooth on each tap replaces mManager with a new
                // BLEManager.
                checkBluetooth();
                // Example: not running, Bluetooth supported but off, so the tap returns after
                // launching the enable request. If a test is already running, the tap goes on to
                // stop even when Bluetooth is off.
                if (!isClick && BluetoothController.getInstance().isSupportBluetooth() && !BluetoothController.getInstance().isOpenBluetooth()) {
                    return;
                }
                // Posts the state from before the tap, because isClick is only changed below.
                EventBusUtils.post(DoctorInfoEvent.NOTICE_CANCEL_CLICK.setData(isClick));
                if (!isClick) {
                    start();
                    // Only a tap that starts the test flips isClick here, because stop already
                    // clears it.
                    isClick = !isClick;
                } else {
                    stop();
                }
                break;
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.f_test_pres_manual;
    }

    /**
     * When mManager is null, only the animation and label change and no scan or voice prompt
     * happens.
     */
    protected void start() {
        startUi();
        if (mManager != null) {
            mManager.scanLeDevice(true);
            if (SettingStatus.getStatus(getContext(), BloodOxygenFragment.class.getSimpleName()).equals("open")) {
                MySynthesizer.speak("正在连接设备，请稍后");
            }
        }
    }

    /**
     * Also called on device disconnect and after a successful save, so isClick is cleared here
     * rather than by the click handler.
     */
    protected void stop() {
        isClick=false;
        stopUi();
        if (mManager != null) {
            mManager.disconnect();
        }

    }

    public void stopUi() {
        testState.setText("开始检测");
        testAnim.clearAnimation();
    }

    /**
     * Actions are matched by string, so only these exact action names trigger behaviour; several
     * branches are left empty.
     */
    public final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
                if (SettingStatus.getStatus(context, BloodOxygenFragment.class.getSimpleName()).equals("open")) {
                    MySynthesizer.speak("设备连接成功，请开始检测");
                }

            } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                // On disconnect, the service is closed, the oximeter protocol is stopped and
                // dropped, and the UI is reset, so a new connection must send a fresh
                // notification-success broadcast.
                if (mManager != null) mManager.closeService();
                if (SettingStatus.getStatus(context, BloodOxygenFragment.class.getSimpleName()).equals("open")) {
                    MySynthesizer.speak("设备已断开");
                }
                if (mFingerOximeter != null) {
                    mFingerOximeter.Stop();
                }
                mFingerOximeter = null;
                stop();
            } else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
            } else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
            } else if ("com.example.bluetooth.le.ACTION_SPO2_DATA_AVAILABLE".equals(action)) {
            } else if ("com.example.bluetooth.le.notification.success".equals(action)) {
                // Uses the helper held statically by BLEManager; if it is still null, no oximeter
                // is created for this broadcast.
                BLEHelper bleHelper = BLEManager.mBleHelper;
                if (bleHelper != null) {
                    // The reader and sender wrap the same BLE helper, and this callback feeds
                    // readings back into myHandler.
                    mFingerOximeter = new FingerOximeter(new ReaderBLE(bleHelper), new SenderBLE(BLEManager.mBleHelper), new FingerOximeterCallBack());
                    mFingerOximeter.Start();
                    mFingerOximeter.QueryDeviceVer();
                }
            } else if ("find_device".equals(action)) {

            } else if ("search_timeout".equals(action)) {

            }
        }

    };

    /**
     * Implements both oximeter callback interfaces; only the SpO2 parameter and 60F work-status
     * callbacks forward data, and the others are empty.
     */
    class FingerOximeterCallBack implements IFingerOximeterCallBack, IPC60FCallBack {

        @Override
        public void OnConnectLose() {
        }

        @Override
        public void OnGetSpO2Param(int nSpO2, int nPR, float fPi, boolean nStatus, int nMode, float nPower, int powerLevel) {
            // The bundle keys must match the ones handleMessage reads ("nSpO2", "nPR", "fPI",
            // "nPower", "powerLevel").
            Message msg = myHandler.obtainMessage(MSG_DATA_SPO2_PARA);
            Bundle bundle = new Bundle();
            bundle.putInt("nSpO2", nSpO2);
            bundle.putInt("nPR", nPR);
            bundle.putFloat("fPI", fPi);
            bundle.putFloat("nPower", nPower);
            bundle.putBoolean("nStatus", nStatus);
            bundle.putInt("nMode", nMode);
            bundle.putInt("powerLevel", powerLevel);
            msg.setData(bundle);
            myHandler.sendMessage(msg);
        }

        @Override
        public void OnGetSpO2Wave(List<BaseDate.Wave> nWaveList) {
        }

        @Override
        public void OnGetDeviceVer(String hardVer, String firmwareVer, String tag) {
        }

        @Override
        public void onGetWorkStatus_60F(int mode, int pointMesureStep, int param, int pr) {
            Log.e("tag", "60F mode:" + mode + ",pointMesureStep:" + pointMesureStep + ",param:" + param + ",pr:" + pr);
            Message msg = myHandler.obtainMessage(MSG_WORK_STATUS);
            Bundle bundle = new Bundle();
            bundle.putInt("mode", mode);
            bundle.putInt("pointMesureStep", pointMesureStep);
            bundle.putInt("param", param);
            bundle.putInt("pr", pr);
            msg.setData(bundle);
            myHandler.sendMessage(msg);
        }
    }

    /**
     * Used as Message.what values; the byte is widened to int, so these two must stay distinct for
     * the handler's switch to route messages.
     */
    public static final byte MSG_DATA_SPO2_PARA = 0x01;

    public static final byte MSG_WORK_STATUS = 0x08;
}
