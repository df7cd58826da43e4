/*
 * Runs a Bluetooth weight-scale test for one family member: a tap on the start button checks
 * location and Bluetooth, then connects to the scale through the shared BluetoothController
 * singleton, scanning first if it is not already connected. Scale packets arrive in
 * onCharacteristicChanged, where getData decodes them; live readings update the screen and the
 * first final reading is uploaded by saveData, which then opens the result screen and finishes the
 * host activity. State shared across callbacks: isClick tracks whether a test is running,
 * isStopConnect tells a late connection to drop itself, and upLoadIndex lets only one final
 * reading be uploaded.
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
import com.norravex.common.DoctorInfoEvent;
import com.norravex.entity.DeviceWeightScaleDataBean;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.DigitalUtils;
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
import com.ixrarel.user.business.health.testfragment.bean.WeightBean;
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
import java.util.List;

public class WeightFragment extends BaseFragment implements BluetoothGatt.OnConnectCallback, BluetoothWrite.WriteDataBluetooth, BluetoothNotify.NotifyDataBluetooth {

    FrameLayout startTest;
    ImageView testAnim;
    TextView testState;
    TextView mWeight;
    TextView mBmi;
    ImageView isOpenVoicePlayer;
    TextView equipmentName;
    /**
     * Holds the latest decoded weight and must be set before saveData runs, which reads
     * scale.wValue.
     */
    private WeightBean scale;

    /**
     * Set on a user stop and in onDestroy so that onConnectedSuccess disconnects instead of
     * starting a measurement.
     */
    private boolean isStopConnect;
    private boolean isOpenBlue=false;
    private boolean isClick;
    private int test;
    private long memberId;
    private int index;
    private FamilyBean bean;

    /**
     * When the adapter is off, this asks the system to enable it with request code 1, the same
     * code onActivityResult checks; when Bluetooth is unsupported it only shows a toast.
     */
    private void checkBluetooth() {
        if (!BluetoothController.getInstance().isSupportBluetooth()) {
            isOpenBlue=false;
            showToast("设备不支持蓝牙");
        } else {
            if (!BluetoothController.getInstance().isOpenBluetooth()) {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                activity.startActivityForResult(intent, 1);
            }
        }
    }

    /**
     * Scales the raw integer by flag bits in data[9]. For example, intValue 1234 with flags "00"
     * and "00" gives 1234 × 1.0 × 0.1 = 123.4; with "01" and "00" it gives 1234 × 0.5 × 0.1 =
     * 61.7; with "00" and "10" it gives 12.34. Any other flag pattern keeps a factor of 1.0. The
     * result goes through DigitalUtils.format with 2 decimal places and is parsed back to a
     * double.
     */
    private double getData(int intValue, byte[] data) {
        // bits 3-4 of byte 9 select the base factor, bits 5-6 the decimal scaling
        int[] two_one = DigitalUtils.byteToIntArray(data[9]);
        String last_shi = String.valueOf(two_one[3]) + String.valueOf(two_one[4]);
        String last_bai = String.valueOf(two_one[5]) + String.valueOf(two_one[6]);

        double intValDouble = (double) intValue;
        double shiweiDouble;
        switch (last_shi) {
            case "01":
                shiweiDouble = 0.5 * intValDouble;
                break;
            default:
                shiweiDouble = 1.0 * intValDouble;
                break;
        }
        double weight;
        switch (last_bai) {
            case "00":
                weight = 0.1 * shiweiDouble;
                break;
            case "10":
                weight = 0.01 * shiweiDouble;
                break;
            default:
                weight = 1.0 * shiweiDouble;
                break;
        }
        return Double.parseDouble(DigitalUtils.format(weight, 2));
    }

    /**
     * Reads the arguments written by newInstance, so the keys here must match those in
     * newInstance.
     */
    private void initData() {
        memberId = getArguments().getLong("memberId");
        test = getArguments().getInt("test");
        bean = getArguments().getParcelable("bean");
        index = getArguments().getInt("index");
        StyledText styledText = new StyledText();
        styledText.append("");
        styledText.appendForeground("", UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_14af9c)).append("前请确认已打开手机蓝牙,并已打开设备").appendForeground("", UserApp.getApp().getBaseContext().getResources().getColor(R.color.color_14af9c));
        equipmentName.setText(styledText);
        MySynthesizer.speak("开始检测前确认打开手机蓝牙，并已打开设备");
    }

    /**
     * Arguments go into a Bundle rather than constructor fields so that they are still available
     * when the system recreates the fragment.
     */
    public static WeightFragment newInstance(int index,int test, long memberId, FamilyBean familyBean) {
        WeightFragment fragment = new WeightFragment();
        Bundle args = new Bundle();
        args.putLong("memberId", memberId);
        args.putParcelable("bean", familyBean);
        args.putInt("test", test);
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_weight;
    }

    @Override
    protected void injectFragment(View view) {
        startTest = (FrameLayout) view.findViewById(R.id.startTest);
        startTest.setOnClickListener(view1 -> onViewClicked(view1));
        testAnim = (ImageView) view.findViewById(R.id.testAnim);
        testState = (TextView) view.findViewById(R.id.testState);
        mWeight = (TextView) view.findViewById(R.id.weight);
        mBmi = (TextView) view.findViewById(R.id.bmi);
        isOpenVoicePlayer = (ImageView) view.findViewById(R.id.isOpenVoicePlayer);
        isOpenVoicePlayer.setOnClickListener(view1 -> onViewClicked(view1));
        equipmentName = (TextView) view.findViewById(R.id.equipmentName);
        initData();
        // The scan rule is set up before any tap, so a later start() scans only for weight-scale
        // device names.
        BluetoothController.getInstance().initScanRule(DeviceNameConstant.WEIGHT);
        checkBluetooth();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the enable-Bluetooth request started by checkBluetooth is handled here.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                isOpenBlue=true;
                showToast("蓝牙开启成功");
            } else {
                isOpenBlue=false;
                showToast("蓝牙开启被拒绝，部分功能禁用");
            }
        }
    }

    @SuppressLint("CheckResult")
    private void saveData() {
        List<BaseDataBean> list = new ArrayList<>();
        BaseDataBean baseDataBean = new BaseDataBean();
        baseDataBean.setKey("weight");
        baseDataBean.setValue(scale.wValue);
        BaseDataBean baseDataBean1 = new BaseDataBean();
        baseDataBean1.setKey("");
        baseDataBean1.setValue(scale.bmi+"");
        list.add(baseDataBean);
        ProgressDialogUtil.showProgressDialog(getActivity());
        // The timestamp is taken once so that the server request and the result screen get the
        // same time value.
        long time = System.currentTimeMillis();
        // Only the weight entry is added to the uploaded list.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.saveWeight(list, memberId+"", 2, time), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String requestApi) {
                // Resetting the guard lets the next final reading from the scale try the upload
                // again.
                upLoadIndex=0;
                showToast(error);
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void OnResponse(BaseHttpBean response, String requestApi) {
                showToast("");
                // After a successful upload the scale is disconnected. upLoadIndex is not reset,
                // so any further final packets are not uploaded again.
                stop();
                ProgressDialogUtil.closeProgressDialog();
                Gson gson1 = new Gson();
                // The response is serialized back to JSON and parsed as CheckResultBean to turn
                // the generic BaseHttpBean into the typed result bean.
                CheckResultBean checkResultBean = gson1.fromJson(new Gson().toJson(response), CheckResultBean.class);
                Intent intent = new Intent(getContext(), CheckResultAty.class);
                intent.putExtra("status", 1);
                // The same test value is sent under both "test" and "testType".
                intent.putExtra("test", test);
                intent.putExtra("testType", test);
                intent.putExtra("bean", bean);
                intent.putExtra("", bean.sex);
                intent.putExtra("source", 2);
                intent.putExtra("time", time);
                intent.putExtra("index", 1);
                intent.putExtra("serviceType", -1);
                intent.putExtra("checkResultBean", checkResultBean);
                startActivity(intent);
                getActivity().finish();
                EventBusUtils.post(new ExerciseInfo());
            }
        });
    }

    /**
     * Counts uploads started. Each final-reading branch uploads only while it is 0, so repeated
     * final packets do not cause duplicate requests.
     */
    private int upLoadIndex=0;
    @Override
    public void onCharacteristicChanged(byte[] data) {

        // A combined packet (header byte -54, bytes 2 and 3 equal to 16 and 18) takes its raw
        // weight from bytes 16 and 15, so the packet must hold at least 17 bytes or indexing
        // throws.
        if (data[0] == -54 && data[2] == 16 && data[3] == 18) {
            int intValue = DigitalUtils.byteArrayToInt(new byte[]{data[16], data[15]});
            double weight = getData(intValue, data);
            scale = new WeightBean(String.valueOf(weight));
            if (upLoadIndex==0){
                upLoadIndex++;
                saveData();
            }
        } else if (data[0] == -54 && (data[3] == 0 || data[3] == 1)) {
            int intValue = DigitalUtils.byteArrayToInt(new byte[]{data[6], data[5]});
            double weight = getData(intValue, data);
            DeviceWeightScaleDataBean deviceWeightScaleDataBean = new DeviceWeightScaleDataBean(weight);

            if (data[3] == 0) {
                //实时体重
                Logger.e(deviceWeightScaleDataBean.getDate() + "");
                mWeight.setText(deviceWeightScaleDataBean.getWeight() + "");

            } else if (data[3] == 1) {
                // This decodes the same bytes as the step above, so weigh equals weight.
                int intValu = DigitalUtils.byteArrayToInt(new byte[]{data[6], data[5]});
                double weigh = getData(intValu, data);
                scale = new WeightBean(String.valueOf(weigh));
                if (upLoadIndex==0){
                    upLoadIndex++;
                    saveData();
                }
            }
        }else {
            // Packets with no known layout are only logged as decimal bytes.
            Logger.e(DigitalUtils.bytesToDecString(data));
        }
    }

    @Override
    public void onConnectedSuccess(BleDevice bleDevice, android.bluetooth.BluetoothGatt gatt, int status) {
        // A connection can finish after the user tapped stop or after the fragment was destroyed,
        // and in that case it is closed straight away.
        if (isStopConnect) {
            BluetoothController.getInstance().disconnect();
        } else {
            if (SettingStatus.getStatus(UserApp.getApp().getBaseContext(), WeightFragment.class.getSimpleName()).equals("open")) {
                MySynthesizer.speak("设备连接成功，请开始检测");
            }
            UUIDConfig.setWeight();
            BluetoothController.getInstance().setDevice(CheckDeviceId.WEIGHT, bleDevice);
            // Writes an empty payload with this fragment as both the write and the notify
            // callback, which points the scale's packets at onCharacteristicChanged.
            BluetoothController.getInstance().writeCharacteristic(new byte[]{}, this, this, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventChanged(DoctorInfoEvent event) {
        switch (event) {
            // When a connection fails, the spinner stops and isClick is cleared, so the next tap
            // on start begins a new attempt instead of stopping.
            case NOTICE_BLUETOOTH_CONNECT_FAIL:
                stopUi();
                isClick = false;
                break;
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.isOpenVoicePlayer:
                // The voice setting is stored under this class's simple name as "open" or "close",
                // and the same key is read before each spoken prompt.
                if (SettingStatus.getStatus(UserApp.getApp().getBaseContext(), WeightFragment.class.getSimpleName()).equals("open")) {
                    MySynthesizer.stop();
                    SettingStatus.putStatus(UserApp.getApp().getBaseContext(), isOpenVoicePlayer, WeightFragment.class.getSimpleName(), "close", R.drawable.jy);
                } else {
                    SettingStatus.putStatus(UserApp.getApp().getBaseContext(), isOpenVoicePlayer, WeightFragment.class.getSimpleName(), "open", R.drawable.mt1);
                    MySynthesizer.speak("");
                }
                break;
            case R.id.startTest:
                // If location services are off, this opens the location settings and abandons the
                // tap without toggling isClick.
                if (!GpsUtil.isOPen(getActivity())) {
                    activity.startActivity(new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    ToastUtil.showMessage("使用检测前请开启定位服务！");
                    return;
                }
                checkBluetooth();
                checkBluetooth();
                // While no test is running, the tap is ignored until Bluetooth is on. A tap during
                // a test always goes through, so it can stop.
                if (!isClick && BluetoothController.getInstance().isSupportBluetooth() && !BluetoothController.getInstance().isOpenBluetooth()) {
                    return;
                }
                // The event carries the value of isClick from before the toggle below, so true
                // means this tap is stopping a test.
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

    protected void start() {
        startUi();
        // An existing weight-scale connection is reused: the UUIDs are set up again and the empty
        // write is repeated without scanning.
        if (BluetoothController.getInstance().isConnected(CheckDeviceId.WEIGHT)) {
            if (SettingStatus.getStatus(UserApp.getApp().getBaseContext(), WeightFragment.class.getSimpleName()).equals("open")) {
                MySynthesizer.speak("设备连接成功，请开始检测");
            }
            UUIDConfig.setWeight();
            BluetoothController.getInstance().writeCharacteristic(new byte[]{}, this, this, false);
        } else {
            if (SettingStatus.getStatus(UserApp.getApp().getBaseContext(), WeightFragment.class.getSimpleName()).equals("open")) {
                MySynthesizer.speak("正在连接设备，请稍后");
            }
            // Each device found by the scan is registered under the weight ID and connected with a
            // BluetoothGatt wrapping this fragment, so onConnectedSuccess runs next.
            BluetoothController.getInstance().startScan(bleDevice -> {
                BluetoothController.getInstance().setDevice(CheckDeviceId.WEIGHT, bleDevice);
                BluetoothController.getInstance().connect(new BluetoothGatt(this));
            });
        }
    }

    /**
     * This is used both for a user stop and after a successful upload.
     */
    protected void stop() {
        stopUi();
        BluetoothController.getInstance().disconnect();
    }

    private void startUi() {
        testState.setText("");
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.round_rotate_main_home_button);
        // A linear interpolator keeps the rotation at a steady speed, without easing at the start
        // and end of each turn.
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        testAnim.startAnimation(animation);
    }

    public void stopUi() {
        testState.setText("");
        testAnim.clearAnimation();
    }

    @Override
    public void writeFail(BleException exception) {
        Log.e("tag", "" + exception);
    }

    @Override
    public void writeSuccess(int current, int total, byte[] justWrite) {
        Log.e("tag", "");
    }

    @Override
    protected boolean needRegisterEventBus() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks the fragment as stopped so that a connection completing after destruction gets
        // disconnected in onConnectedSuccess.
        isStopConnect = true;
    }
}
