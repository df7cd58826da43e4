/*
 * Connects to an ECG device identified by a serial code and shows connection progress, battery
 * level and one action button that either retries or goes on to measurement. onCreate binds views
 * and registers with the SDK event bus, unregistered in onDestroy; connectDevice then looks up the
 * device. State-change, connect-failure and battery events arrive on the main thread, set
 * isConnectSuccess and call updateUi, which chooses the visible views and button text from that
 * flag and the device's current and last state. Whenever the device is found or becomes Recording,
 * the screen hands over to ECGTestingActivity and closes itself and ECGGuideActivity.
 */
package com.ixrarel.user.business.synwingecg.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obrofen.ecg.sdk.DeviceState;
import com.obrofen.ecg.sdk.DeviceStateClass;
import com.obrofen.ecg.sdk.EcgDevice;
import com.obrofen.ecg.sdk.ObrofenEcg;
import com.obrofen.ecg.sdk.event.BatteryLevelEvent;
import com.obrofen.ecg.sdk.event.DeviceConnectFailureEvent;
import com.obrofen.ecg.sdk.event.DeviceStateChangeEvent;
import com.norravex.kits.utils.ActivityStashManager;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.synwingecg.dialog.ECGEnsureDialog;
import com.ixrarel.user.business.synwingecg.utils.DeviceManager;
import com.ixrarel.user.view.UsuallTipsDialog;
import com.ixrarel.user.view.WarningDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ECGConnectActivity extends BaseActivity {
    private static final String TAG = "ECGConnectActivity";
    @BindView(R.id.tv_power)//设备电量
            TextView tvPower;
    @BindView(R.id.tv_code)//机器码
            TextView tvCode;
    @BindView(R.id.tv_connect_result)//蓝牙连接成功
            TextView tvConnectResult;
    @BindView(R.id.ll_connect_result)//蓝牙连接成功
            LinearLayout llConnectResult;
    @BindView(R.id.beginOrRetry)
    TextView beginOrRetry;
    private Unbinder bind;
    private final ObrofenEcg mSDK = ObrofenEcg.getInstance();
    /**
     * Set by the getDevice callback; the non-connecting branch of updateUi and checkPower read it.
     */
    private EcgDevice device;
    private String ecg_deviceCode;
    /**
     * Decides what the action button does: true leads to measurement, false to a new connection
     * attempt.
     */
    private boolean isConnectSuccess = false;//是否连接成功
    private boolean isRecording;
    @BindView(R.id.tv_disconnect)//设备断开连接
            TextView tvDisconnect;
    @BindView(R.id.tv_connect_fail)//蓝牙连接失败
            TextView tvConnectFail;
    @BindView(R.id.tv_connecting)//正在连接设备
            TextView tvConnecting;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.call_back)
    ImageView callBack;
    @BindView(R.id.toolbar_layout)
    RelativeLayout toolbarLayout;
    @BindView(R.id.ll_connect_success)
    LinearLayout llConnectSuccess;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecg_connect);
        bind = ButterKnife.bind(this);

        // Registered before connectDevice runs, so state events caused by the connect attempt
        // reach this activity.
        mSDK.getEventBus().register(this);
        initData();
    }

    private void initData() {
        // Key must match the one written by getNewInstance.
        ecg_deviceCode = getIntent().getStringExtra("ECGDeviceCode");
        DeviceManager mDeviceManager = DeviceManager.getInstance();
        EcgDevice device = mDeviceManager.getCurrentDevice();
        if (device != null && device.getSerialNo().equals(ecg_deviceCode)) {

        }
        isRecording = getIntent().getBooleanExtra("isRecording", false);
        tvCode.setText(ecg_deviceCode);
        connectDevice();
    }

    @SuppressLint("CheckResult")
    private void connectDevice() {
        // Shows the connecting view first; that branch of updateUi does not read device, so it
        // works before the lookup returns.
        updateUi(true);
        mSDK.getDevice(ecg_deviceCode, event -> {
            // An answer that comes after the screen was closed is dropped: its views are unbound.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            // A nonzero error code shows the SDK message in a warning dialog and closes the
            // activity when the dialog's callback runs.
            if (event.getErrorCode() != 0) {
                WarningDialog warningDialog = new WarningDialog(this);
                warningDialog.show(event.getMessage(), () -> {
                    finish();
                });
            } else {
                device = event.getDevice();
                DeviceState deviceState = device.getState();
                Log.e("ECG", "ECGConnectActivity  设备初始状态：" + deviceState);
                // Already Connected or Ready: no connect call is made; the result view is shown
                // with the current battery level.
                if (deviceState.getStateClass() == DeviceStateClass.Connected ||
                        deviceState.getStateClass() == DeviceStateClass.Ready) {
                    isConnectSuccess = true;
                    // Battery text is built from the level, e.g. 85 gives "电量：85%".
                    tvPower.setText(String.format("电量：%s", device.getBatteryLevel() + "%"));
                    updateUi(false);
                } else if (deviceState.getStateClass() == DeviceStateClass.Recording) {
                    ECGTestingActivity.getNewInstance(getActivity(), ecg_deviceCode);
                    finish();
                    ActivityStashManager.getInstance().finishActivity(ECGGuideActivity.class);
                } else {
                    // Any other state triggers a connect with auto reconnect on; the outcome comes
                    // back through onDeviceStateChange or onDeviceConnectFailure.
                    device.setAutoReconnect(true);
                    device.connect();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so the bus stops delivering events to a destroyed
        // activity.
        mSDK.getEventBus().unregister(this);
        if (bind != null) {
            bind.unbind();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDeviceStateChange(DeviceStateChangeEvent event) {
        StringBuilder sb = new StringBuilder();
        sb.append("ECGConnectActivity");
        sb.append("  设备状态变化");
        sb.append("：");
        sb.append(" from ").append(event.getOldState()).append(" to ").append(event.getNewState());
        Log.e("ECG", sb.toString());
        DeviceStateClass state = event.getNewState().getStateClass();
        DeviceStateClass oldState = event.getOldState().getStateClass();
        // A change between two states of the same class leaves the UI as it is.
        if (state == oldState) {

        } else if (state == DeviceStateClass.Connecting) {//正在连接设备
            // Entering Connecting from any other class clears success and shows the connecting
            // view.
            isConnectSuccess = false;
            updateUi(true);
        } else if (oldState == DeviceStateClass.Connecting &&
                state == DeviceStateClass.Connected) {//蓝牙连接成功
            isConnectSuccess = true;
            updateUi(false);
        } else if (oldState == DeviceStateClass.Connected && state == DeviceStateClass.Ready) {
            isConnectSuccess = true;
            updateUi(false);
        } else if (state == DeviceStateClass.Disconnected) {//设备断开连接
            isConnectSuccess = false;
            updateUi(false);
        } else if (state == DeviceStateClass.Recording) {
            ECGTestingActivity.getNewInstance(getActivity(), ecg_deviceCode);
            finish();
            ActivityStashManager.getInstance().finishActivity(ECGGuideActivity.class);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDeviceConnectFailure(DeviceConnectFailureEvent event) {
        StringBuilder sb = new StringBuilder();
        sb.append("ECGConnectActivity");
        sb.append("  设备连接失败");
        sb.append("：");
        sb.append(" 原因 ").append(event.getReason());
        Log.e("ECG", sb.toString());
        // A failed connect clears success; updateUi then builds its text from the device's current
        // state.
        isConnectSuccess = false;
        updateUi(false);
        ToastUtil.showMessage("设备连接失败");
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onBatteryLevel(BatteryLevelEvent event) {
        StringBuilder sb = new StringBuilder();
        sb.append("ECGConnectActivity");
        sb.append("  ");
        sb.append("Battery level = ").append(event.getBatteryLevel()).append("%");
        Log.e("ECG", sb.toString());
        // Updates the label even when hidden; updateUi shows tvPower only while isConnectSuccess
        // is true.
        tvPower.setText(String.format("电量：%s", event.getBatteryLevel() + "%"));
    }

    /**
     * Starts this screen with the device serial and the recording flag as extras.
     */
    public static void getNewInstance(Context mActivity, String deviceCode, boolean isRecording) {
        Intent intent = new Intent(mActivity, ECGConnectActivity.class);
        intent.putExtra("ECGDeviceCode", deviceCode);
        intent.putExtra("isRecording", isRecording);
        mActivity.startActivity(intent);
    }

    /**
     * A charging device cannot measure; otherwise a level below 20 asks for confirmation first and
     * anything else goes straight to startRecord.
     */
    private void checkPower() {
        if (device.isCharging()) {
            new UsuallTipsDialog(getActivity()).show("设备充电中，无法测量");
        } else {
            Integer batteryLevel = device.getBatteryLevel();
            // Threshold check: 19 shows the low-battery dialog, 20 goes on without it.
            if (batteryLevel < 20) {
                ECGEnsureDialog dialog = new ECGEnsureDialog(this, "设备电量低于20%，建议充电后再开始测量！");
                dialog.setCancelText("去充电");
                dialog.setSureText("继续测量");
                // Only the confirm button leads on to startRecord.
                dialog.setConfirmListener(() -> {
                    startRecord();
                });
                dialog.show();
            } else {
                startRecord();
            }
        }
    }

    /**
     * Asks the user to confirm the device is worn; confirming opens ECGTestingActivity and
     * finishes this screen and ECGGuideActivity.
     */
    private void startRecord() {
        ECGEnsureDialog dialog = new ECGEnsureDialog(this, "请确定设备是否已经佩戴好！");
        dialog.setConfirmListener(() -> {
            ECGTestingActivity.getNewInstance(getActivity(), ecg_deviceCode);
            finish();
            ActivityStashManager.getInstance().finishActivity(ECGGuideActivity.class);
        });
        dialog.show();
    }

    /**
     * Shows either the connecting state or the connection result for the current device state.
     */
    private void updateUi(boolean isConnecting) {
        Log.e("ECG", "updateUi: isConnecting = " + isConnecting
                + "  isConnectSuccess = " + isConnectSuccess);
        if (isConnecting) {//如果正在连接
            tvConnecting.setVisibility(View.VISIBLE);//是否显示 蓝牙连接的Title
            llConnectResult.setVisibility(View.GONE);//是否显示 蓝牙连接成功
            beginOrRetry.setVisibility(View.GONE);//是否显示 重试button
            tvPower.setVisibility(View.GONE);
        } else {
            tvConnecting.setVisibility(View.GONE);
            llConnectResult.setVisibility(View.VISIBLE);
            beginOrRetry.setVisibility(View.VISIBLE);

            DeviceState state = device.getState();
            DeviceState lastState = device.getLastState();
            // Stays true only for a drop from an established link, so the failure label is hidden
            // for a plain disconnect; every other state shows it whenever isConnectSuccess is
            // false.
            boolean hideConnectFail = true;
            String btnRetryText = "重试";
            switch (state.getStateClass()) {
                case Connected:
                    tvConnectResult.setText("蓝牙连接成功");
                    hideConnectFail = false;
                    break;
                case Disconnected:
                    // A last state other than Connecting means a working link dropped, so the text
                    // reads disconnected and the button offers reconnecting; a null or Connecting
                    // last state means the attempt failed, e.g. Connecting to Disconnected shows
                    // the failure text and "重试".
                    if (lastState != null && lastState.getStateClass() != DeviceStateClass.Connecting) {
                        tvConnectResult.setText("设备断开连接");
                        btnRetryText = "重新连接";
                    } else {
                        tvConnectResult.setText("蓝牙连接失败");
                        hideConnectFail = false;
                    }
                    break;
                case Ready:
                    tvConnectResult.setText("准备就绪");
                    hideConnectFail = false;
                    break;
                default:
                    hideConnectFail = false;
                    break;
            }
            // Success overrides the state-based text: the button always reads "去测量" when
            // connected.
            beginOrRetry.setText(isConnectSuccess ? "去测量" : btnRetryText);//是否显示 重试button
            // On success the battery and success block show and the failure label hides; otherwise
            // the failure label follows hideConnectFail.
            if (isConnectSuccess) {
                tvPower.setVisibility(View.VISIBLE);//是否显示 设备电量
                tvConnectFail.setVisibility(View.GONE);//是否显示 蓝牙连接失败
                llConnectSuccess.setVisibility(View.VISIBLE);//是否显示 蓝牙连接成功
            } else {
                tvPower.setVisibility(View.GONE);//是否显示 设备电量
                tvConnectFail.setVisibility(hideConnectFail ? View.GONE : View.VISIBLE);
                llConnectSuccess.setVisibility(View.GONE);//是否显示 蓝牙连接成功
            }
        }
    }

    @OnClick({R.id.beginOrRetry, R.id.call_back, R.id.tv_disconnect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.beginOrRetry:
                // Without a connection the button runs connectDevice again, which repeats the
                // getDevice lookup and resets the view to connecting.
                if (!isConnectSuccess) {//重新连接
                    connectDevice();
                } else if (device != null && device.isReady()) {//就绪检测
                    checkPower();
                } else {
                    ToastUtil.showMessage("设备还未就绪，请稍后片刻");
                }
                break;
            case R.id.callBack: // the back arrow shown; the binding listens on callBack
            case R.id.call_back:
                // Back disconnects first; any exception from disconnect is swallowed so finish
                // still runs.
                if (device != null)
                    try {
                        device.disconnect();
                    } catch (Exception e) {
                    }
                finish();
                break;
            case R.id.tv_disconnect:
                // Only disconnects and stays on screen; any resulting state change is handled by
                // onDeviceStateChange.
                if (device != null)
                    try {
                        device.disconnect();
                    } catch (Exception e) {
                    }
                break;
        }
    }
}
