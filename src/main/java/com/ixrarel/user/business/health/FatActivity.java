/*
 * Runs a single body-fat measurement against a Bluetooth scale and saves the result for a family
 * member. The start button toggles between starting and stopping. Starting either reuses an
 * existing connection or scans and connects, and then registers this activity for notifications.
 * Notification packets are joined into one 24-value frame, which is parsed into a BodyFatBean,
 * shown on screen, and used to enable the save button. Saving posts the values with the member id
 * and a timestamp, then opens the result screen. The isClick and isStopConnect flags carry the
 * start and stop state between button clicks and the asynchronous connect callback.
 */
package com.ixrarel.user.business.health;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.clj.fastble.data.BleDevice;
import com.google.gson.Gson;
import com.qzc.customdialog.CustomDialog;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.DoctorInfoEvent;
import com.norravex.entity.BodyFatBean;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.DigitalUtils;
import com.norravex.kits.utils.StyledText;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.bean.BaseDataBean;
import com.ixrarel.user.bluetooth.BluetoothController;
import com.ixrarel.user.bluetooth.callback.BluetoothGatt;
import com.ixrarel.user.bluetooth.callback.BluetoothNotify;
import com.ixrarel.user.bluetooth.config.DeviceNameConstant;
import com.ixrarel.user.bluetooth.config.UUIDConfig;
import com.ixrarel.user.business.home.CheckResultAty;
import com.ixrarel.user.business.home.bean.CheckResultBean;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.GpsUtil;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.SettingStatus;
import com.ixrarel.user.utils.lx.CheckDeviceId;
import com.ixrarel.user.voice.MySynthesizer;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives connection results through OnConnectCallback and raw packets through
 * NotifyDataBluetooth, so both Bluetooth paths report back into this one instance.
 */
public class FatActivity extends BaseActivity implements BluetoothGatt.OnConnectCallback, BluetoothNotify.NotifyDataBluetooth {
    /**
     * Holds only the "test" intent extra, added once in onCreate and passed unchanged to
     * CheckResultAty as "deviceIds".
     */
    private ArrayList<Integer> deviceIds = new ArrayList<>();

    private long memberId;
    private FamilyBean fbean;
    private int test;
    ImageView callBack;
    TextView testState;
    ImageView testAnim;
    TextView mfatContent;
    TextView mBmi;
    TextView mBaseValue;
    TextView mShape;
    Button submitSave;
    ImageView isOpenVoicePlayer;
    TextView title;
    private BodyFatBean bean;
    private CustomDialog dialog;
    /**
     * True while a measurement is running; flipped on each start-button press and reset to false
     * after a full frame is parsed.
     */
    private boolean isClick;
    /**
     * Read by onConnectedSuccess, so a connection that completes after the user stopped, or after
     * the activity was destroyed, is dropped instead of kept.
     */
    private boolean isStopConnect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fat);
        callBack = findViewById(R.id.callBack);
        testState = findViewById(R.id.testState);
        testAnim = findViewById(R.id.testAnim);
        mfatContent = findViewById(R.id.fatContent);
        mBmi = findViewById(R.id.bmi);
        mBaseValue = findViewById(R.id.baseValue);
        mShape = findViewById(R.id.shape);
        submitSave = findViewById(R.id.submitSave);
        isOpenVoicePlayer = findViewById(R.id.isOpenVoicePlayer);
        title = findViewById(R.id.title);
        findViewById(R.id.isOpenVoicePlayer).setOnClickListener(v -> onViewClicked(v));
        findViewById(R.id.startTest).setOnClickListener(v -> onViewClicked(v));
        BluetoothController.getInstance().initScanRule(DeviceNameConstant.BODYFAT);
        callBack.setOnClickListener(v -> {
            callBack();
        });
        StyledText styledText = new StyledText();
        styledText.appendForeground("\"开始检测\"", getResources().getColor(R.color.color_14af9c))
                .append("前请确认已打开手机蓝牙,并已打开设备")
                .appendForeground("益体康-人体脂肪检测仪-HC-301", getResources().getColor(R.color.color_14af9c));
        title.setText(styledText);
        MySynthesizer.speak("体脂检测前，确认蓝牙连接手机");
        // Saving stays disabled until onCharacteristicChanged builds a bean, because saveData
        // reads bean without a null check.
        submitSave.setEnabled(false);
        // Falls back to 0 when the caller sends no member id; saveData sends it as a string.
        memberId = getIntent().getLongExtra("memberId", 0);
        fbean = getIntent().getParcelableExtra("bean");

        test = getIntent().getIntExtra("test", 0);
        deviceIds.add(test);

        submitSave.setOnClickListener(v -> saveData());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the session as stopped so a connect callback that arrives late disconnects
        // immediately.
        isStopConnect = true;
        MySynthesizer.stop();
    }

    private void callBack() {
        // A cancel confirmation is shown only while the body-fat device is connected; otherwise
        // leaving needs no cleanup.
        if (BluetoothController.getInstance().isConnected(CheckDeviceId.BODY_FAT)) {
            if (dialog == null) {
                dialog = CustomDialog.with(FatActivity.this)
                        .setLayoutId(R.layout.dialog_new_layout)
                        .setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .create();
                dialog.setText(R.id.content, "确认取消检测?");
            } else {
                dialog.show();
            }
            dialog.setCustomClicks((v, dialogView, dialogInterface) -> {
                int id = v.getId();
                if (id == R.id.cancel) {
                    dialogInterface.dismiss();
                } else if (id == R.id.sure) {
                    dialogInterface.dismiss();
                    // Disconnects and resets the animation before finishing, so the connection
                    // does not outlive the screen.
                    stop();
                    finish();
                }

            });
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key goes through the same confirm-or-finish path as the on-screen back
            // button, and returning true consumes it.
            callBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);


    }

    @SuppressLint("CheckResult")
    private void saveData() {
        List<BaseDataBean> datas = new ArrayList<>();
        BaseDataBean fatContent = new BaseDataBean();
        fatContent.setKey("fatContent");
        fatContent.setValue(bean.getFatContent());

        BaseDataBean bmi = new BaseDataBean();
        bmi.setKey("bmi");
        bmi.setValue(bean.getBmi());

        BaseDataBean basalMetabolism = new BaseDataBean();
        basalMetabolism.setKey("basalMetabolism");
        basalMetabolism.setValue(bean.getBasalMetabolism());

        BaseDataBean remarks = new BaseDataBean();
        remarks.setKey("remarks");
        remarks.setValue(bean.getRemarks());

        BaseDataBean fatIndex = new BaseDataBean();
        fatIndex.setKey("fatIndex");
        fatIndex.setValue(bean.getFatIndex());

        datas.add(fatContent);
        datas.add(bmi);
        datas.add(basalMetabolism);
        datas.add(remarks);
        datas.add(fatIndex);
        // 保存脂肪数据
        ProgressDialogUtil.showProgressDialog(getActivity());
        long time = System.currentTimeMillis();
        // The time value is captured once and used both for the request and for the "time" extra,
        // so the saved record and the result screen share the same timestamp.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.saveBodyFat(datas, memberId + "", 2, time), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errorCode, String msg) {
                ProgressDialogUtil.closeProgressDialog();
                // Shows the error code to the user, not the message text.
                ToastUtil.showMessage(errorCode);
            }

            @Override
            public void OnResponse(BaseHttpBean t, String msg) {
                ToastUtil.showMessage("保存成功");
                ProgressDialogUtil.closeProgressDialog();
                // Re-serializes the generic response with Gson and reads it back as
                // CheckResultBean, which carries the typed result to the next screen.
                String content = new Gson().toJson(t);
                CheckResultBean better=new Gson().fromJson(content,CheckResultBean.class);
                Intent intent = new Intent(getActivity(), CheckResultAty.class);
                intent.putExtra("status", 1);
                intent.putExtra("bean", fbean);
                intent.putExtra("test", CheckDeviceId.BODY_FAT);
                intent.putExtra("testType", CheckDeviceId.BODY_FAT);
                // fbean comes from the launching intent and must be non-null at this point.
                intent.putExtra("sex", fbean.sex);
                intent.putExtra("time", time);
                intent.putExtra("deviceIds", deviceIds);
                intent.putExtra("checkResultBean", better);
                startActivity(intent);
                FatActivity.this.finish();
            }
        });
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.isOpenVoicePlayer:
                // Voice prompts are switched per screen, using SettingStatus keyed by this class's
                // simple name; the stored "open"/"close" value also sets the icon.
                if (SettingStatus.getStatus(getApplicationContext(), FatActivity.class.getSimpleName()).equals("open")) {
                    MySynthesizer.stop();
                    SettingStatus.putStatus(getApplicationContext(), isOpenVoicePlayer, "close", FatActivity.class.getSimpleName(), R.drawable.jy);
                } else {
                    SettingStatus.putStatus(getApplicationContext(), isOpenVoicePlayer, "open", FatActivity.class.getSimpleName(), R.drawable.mt1);
                    MySynthesizer.speak("开启播报");
                }
                break;
            case R.id.startTest:
                // When location services are off, the user is sent to location settings and the
                // method returns before isClick changes, so the next press still starts a test.
                boolean open = GpsUtil.isOPen(getActivity());
                if (!open) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                    ToastUtil.showMessage("使用检测前请开启定位服务！");
                    return;
                }
                // The event carries the value of isClick from before the toggle, meaning false
                // when a test is starting and true when one is stopping.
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
        }

    }

    /**
     * With an existing connection, the method only selects the body-fat UUIDs and subscribes.
     * Otherwise it scans, records the device it finds, and connects; the subscription then happens
     * in onConnectedSuccess.
     */
    public void start() {
        startUi();
        if (BluetoothController.getInstance().isConnected(CheckDeviceId.BODY_FAT)) {
            if (SettingStatus.getStatus(getApplicationContext(), FatActivity.class.getSimpleName()).equals("open")) {
                MySynthesizer.speak("设备连接成功，请开始检测");
            }
            // The UUIDs must be set before setNotify, so the subscription targets the body-fat
            // characteristic.
            UUIDConfig.setBodyFat();
            BluetoothController.getInstance()
                    .setNotify(FatActivity.this);
        } else {
            if (SettingStatus.getStatus(getApplicationContext(), FatActivity.class.getSimpleName()).equals("open")) {
                MySynthesizer.speak("正在连接设备，请稍后");
            }
            BluetoothController.getInstance().startScan(bleDevice -> {
                BluetoothController.getInstance().setDevice(CheckDeviceId.BODY_FAT, bleDevice);
                BluetoothController.getInstance().connect(new BluetoothGatt(FatActivity.this));
            });
        }
    }

    private void startUi() {
        testState.setText("检测中");
        Animation circle_anim = AnimationUtils.loadAnimation(getActivity(), R.anim.round_rotate_main_home_button);
        LinearInterpolator interpolator = new LinearInterpolator();
        circle_anim.setInterpolator(interpolator);
        testAnim.startAnimation(circle_anim);// 开始动画
    }

    public void stopUi() {
        testState.setText("开始检测");
        testAnim.clearAnimation();
    }

    protected void stop() {
        stopUi();
        // Disconnects whichever device the controller currently holds; the UI reset happens first
        // so it runs even if disconnecting is slow.
        BluetoothController.getInstance().disconnect();
    }

    @Override
    public void onCharacteristicChanged(byte[] data) {
        // a 19-byte packet starts a new frame, a 5-byte packet completes it
        if (data.length == 19) {
            mData = new StringBuilder();
            for (int i = 0; i < data.length; i++) {
                mData.append(DigitalUtils.byteArrayToInt(data[i]) + ",");
            }
        } else if (data.length == 5 && mData != null) {
            for (int i = 0; i < data.length; i++) {
                mData.append(DigitalUtils.byteArrayToInt(data[i]) + ",");
            }
        } else {
            ToastUtil.showMessage("请重新检测");
        }
        // After a lone 19-byte packet, the buffer holds only 19 values, so no parsing happens
        // until the 5-byte packet arrives.
        if (mData == null) {
            return;
        }

        String[] dataArray = mData.toString().split(",");

        if (dataArray.length == 24) {
            int logo = Integer.parseInt(dataArray[3]);
            int height = Integer.parseInt(dataArray[4]);
            // Values are little-endian pairs scaled by ten. For example, bytes 5 and 6 of 200 and
            // 2 give (200 + 2*256) / 10 = 71.2.
            float weight = (Integer.parseInt(dataArray[5]) + (Integer.parseInt(dataArray[6]) * 256)) / 10.0F;
            int age = Integer.parseInt(dataArray[7]);
            int sex = Integer.parseInt(dataArray[8]);
            int burdenZL = Integer.parseInt(dataArray[14]);
            int burdenZH = Integer.parseInt(dataArray[15]);
            // Same two-byte, divide-by-ten rule: 150 and 1 give (150 + 256) / 10 = 40.6.
            float burden = (float) (Integer.parseInt(dataArray[14]) + (Integer.parseInt(dataArray[15]) * 256)) / 10;
            float bmi = (Float.parseFloat(dataArray[16]) + (Integer.parseInt(dataArray[17]) * 256)) / 10;
            // Not divided by ten. Bytes 70 and 5 give 70 + 1280 = 1350, stored as the float 1350.0
            // and saved as "1350.0".
            float baseMetabolism = Integer.parseInt(dataArray[18]) + (Integer.parseInt(dataArray[19]) * 256);
            int axunge = Integer.parseInt(dataArray[20]);//脂肪指数
            int reviseOne = Integer.parseInt(dataArray[21]);
            String shape = "";
            // Codes 1 to 5 map to a shape label; any other value leaves shape empty, and an empty
            // text is shown.
            switch (reviseOne) {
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
            bean = new BodyFatBean();
            bean.setAge(age + "");
            bean.setBasalMetabolism(baseMetabolism + "");
            bean.setBmi(bmi + "");
            bean.setFatContent(burden + "");
            bean.setHeight(height + "");
            bean.setFatIndex(axunge + "");
            // Only 1 and 2 get the low and normal remarks; every other index value, including 0,
            // gets the high remark.
            if (axunge == 1) {
                bean.setRemarks(getString(R.string.body_fat_low));
            } else if (axunge == 2) {
                bean.setRemarks(getString(R.string.body_fat_nomal));
            } else {
                bean.setRemarks(getString(R.string.body_fat_height));
            }
            bean.setShapeJudge(shape);
            bean.setSex(sex + "");
            bean.setWeight(weight + "");
            bean.setTime(System.currentTimeMillis());
            mfatContent.setText(TextUtils.isEmpty(bean.getFatContent()) ? "---" : bean.getFatContent());
            mBmi.setText(MyUtil.isEmpty(bean.getBmi()) ? "--" : bean.getBmi());
            mBaseValue.setText(TextUtils.isEmpty(bean.getBasalMetabolism()) ? "--" : bean.getBasalMetabolism());
            mShape.setText(bean.getShapeJudge());
            // Showing the result, enabling save, stopping, and clearing isClick together end the
            // session, so the next press starts a fresh test.
            submitSave.setEnabled(true);
            FatActivity.this.stop();
            isClick = false;
        }
    }

    /**
     * Accumulates one frame as comma-separated decimal values; it stays null until the first
     * 19-byte packet arrives.
     */
    private StringBuilder mData = null;

    @Override
    public void onConnectedSuccess(BleDevice bleDevice, android.bluetooth.BluetoothGatt gatt, int status) {
        // A stop or onDestroy can happen during connecting, so the new connection is closed here
        // instead of being subscribed.
        if (isStopConnect) {
            BluetoothController.getInstance().disconnect();
        } else {
            if (SettingStatus.getStatus(getApplicationContext(), FatActivity.class.getSimpleName()).equals("open")) {
                MySynthesizer.speak("设备连接成功，请开始检测");
            }
            UUIDConfig.setBodyFat();
            // Stores the connected device under the body-fat id, so later isConnected checks in
            // start and callBack find it.
            BluetoothController.getInstance()
                    .setDevice(CheckDeviceId.BODY_FAT, bleDevice);
            BluetoothController.getInstance().setNotify(FatActivity.this);
        }
    }

}
