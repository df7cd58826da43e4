/*
 * Drives a live ECG recording screen. It starts and stops recording on the current device from
 * DeviceManager, draws the waveform, and shows heart rate, steps, calories, elapsed time and
 * connection or lead-off errors. Device updates arrive as SDK event bus callbacks on the main
 * thread; the fragment registers for them in injectFragment and unregisters in onDestroyView.
 * Starting a test records on the device, then binds the device to the stored member and order on
 * the server. Stopping needs a three-second hold on a control that a once-a-second job enables
 * only after more than 1800 seconds of recording, followed by a confirmation dialog.
 */
package com.ixrarel.user.business.synwingecg.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obrofen.ecg.sdk.ActivityData;
import com.obrofen.ecg.sdk.ActivityType;
import com.obrofen.ecg.sdk.DeviceStateClass;
import com.obrofen.ecg.sdk.EcgDevice;
import com.obrofen.ecg.sdk.LiveWaveView;
import com.obrofen.ecg.sdk.ObrofenEcg;
import com.obrofen.ecg.sdk.event.ActivityEvent;
import com.obrofen.ecg.sdk.event.DeviceInfoEvent;
import com.obrofen.ecg.sdk.event.DeviceStateChangeEvent;
import com.obrofen.ecg.sdk.event.HeartRateEvent;
import com.obrofen.ecg.sdk.event.RecordEvent;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.business.synwingecg.activity.ECGTestingActivity;
import com.ixrarel.user.business.synwingecg.bean.ECGIsDetectingBean;
import com.ixrarel.user.business.synwingecg.dialog.ECGEnsureDialog;
import com.ixrarel.user.business.synwingecg.utils.DeviceManager;
import com.ixrarel.user.business.synwingecg.utils.ECGPreferences;
import com.ixrarel.user.business.synwingecg.utils.RxTimerUtils;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.cardread.DoubleUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ECGFragment extends BaseFragment {
    private final ObrofenEcg mSDK = ObrofenEcg.getInstance();


    LinearLayout testError;
    LinearLayout connectError;
    TextView heartRate;
    TextView calorieConsumption;
    TextView testDuration;
    TextView stepNum;
    TextView longClickToPause;
    TextView beginTest;
    LiveWaveView waveView;
    RelativeLayout longClickView;
    TextView tv_stopCount;

    Unbinder unbinder;
    private Handler handler;

    /**
     * Last activity type forwarded to the host activity. Because it starts at NONE, the first
     * different type reported is forwarded.
     */
    private ActivityType currentPos = ActivityType.NONE;
    private long ecg_memberId;
    private long ecg_orderId;
    private String ecg_detectTime;

    private boolean isRecording;
    private RxTimerUtils rxTimer;
    /**
     * Seconds left in the hold-to-stop countdown shown in tv_stopCount.
     */
    private int millTotal;

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_ecg;
    }

    @Override
    protected void injectFragment(View inflate) {
        mSDK.getEventBus().register(this);
        // Views must be bound before initView uses them, and initData must run first because
        // initView may post to the handler that initData creates.
        unbinder = ButterKnife.bind(this, inflate);
        initData();
        initView();
    }

    private void initData() {
        handler = new Handler(Looper.getMainLooper());
        // Member id, order id and detection time come from ECGPreferences. The two ids are sent
        // when binding the device, while the detection time is only logged.
        ecg_memberId = ECGPreferences.getECGUserId();
        ecg_detectTime = ECGPreferences.getECGDetectTime();
        ecg_orderId = ECGPreferences.getECGOrderId();
        rxTimer = new RxTimerUtils();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {

        waveView.setGestureListener(new LiveWaveView.GestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A single tap toggles the waveform between paused and live display.
                waveView.setSuspended(!waveView.isSuspended());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return LiveWaveView.GestureListener.super.onDoubleTap(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                LiveWaveView.GestureListener.super.onLongPress(e);
            }
        });

        EcgDevice currentDevice = DeviceManager.getInstance().getCurrentDevice();
        if (currentDevice != null) {
            waveView.setMonitoredDevice(currentDevice);
            // When the fragment is created during an ongoing recording, the duration ticker and
            // the stop control are restored at once instead of waiting for a record event.
            if (currentDevice.getState().getStateClass() == DeviceStateClass.Recording) {
                // Clearing pending callbacks first keeps only one self-reposting duration job
                // alive.
                handler.removeCallbacksAndMessages(null);
                handler.post(mDurationUpdateJob);
                longClickToPause.setVisibility(View.VISIBLE);
                beginTest.setVisibility(View.INVISIBLE);
            }
        }
        beginTest.setOnClickListener(v -> {
            startTest();
        });
        // Holding the stop control shows the overlay and restarts the three-second countdown.
        // Lifting the finger hides the overlay and cancels the timer, so only an unbroken hold
        // reaches the dialog.
        longClickToPause.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    longClickView.setVisibility(View.VISIBLE);
                    if (rxTimer != null) {
                        rxTimer.cancel();
                    }
                    startTimeMill();
                    break;
                case MotionEvent.ACTION_MOVE:
                    longClickView.setVisibility(View.VISIBLE);
                    break;
                case MotionEvent.ACTION_UP:
                    longClickView.setVisibility(View.INVISIBLE);
                    if (rxTimer != null) {
                        rxTimer.cancel();
                    }
                    break;
            }
            // Returning true on ACTION_DOWN is what lets the later MOVE and UP events of the same
            // gesture reach this listener.
            return true;
        });
    }

    public static ECGFragment newInstance() {
        ECGFragment contentFragment = new ECGFragment();
        Bundle bundle = new Bundle();
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    private void startTest() {

        Log.e("ECG", "ECGFragment   开始检测...");

        EcgDevice currentDevice = DeviceManager.getInstance().getCurrentDevice();
        if (currentDevice != null) {
            // Only a return value of 0 from startRecord leads to server binding. Other values, and
            // a missing device, end the attempt without any message.
            int ret = currentDevice.startRecord();
            if (ret == 0) {
                Log.e("ECG", "ECGFragment   检测开启成功，去绑定设备...");
                bindDevice(currentDevice.getSerialNo());
            }
        }
    }

    private void bindDevice(String serialNo) {
        // The bind request carries the member id, the order id, the current time in milliseconds
        // and the device serial. A null model in the response is only logged, while transport
        // failures also show a toast.
        long currentTimeStamp = System.currentTimeMillis();
        HttpConnection.getInstance().Post(getActivity(),
                NetAdapter.NEW.ecgBindDevice(ecg_memberId, ecg_orderId, currentTimeStamp, serialNo),
                new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String msg, String type) {
                        Log.e("ECG", "ECGFragment   设备绑定失败：" + msg);
                        ToastUtil.showMessage(msg);
                    }

                    @Override
                    public void OnResponse(BaseHttpBean bean, String type) {
                        ECGIsDetectingBean ecgIsDetectingBean = bean.getModel(ECGIsDetectingBean.class);
                        if (ecgIsDetectingBean != null) {
                            Log.e("ECG", "ECGFragment   设备绑定成功");
                        }else {
                            Log.e("ECG", "ECGFragment   设备绑定失败：" + bean.getMessage());
                        }
                    }
                });
    }

    private void startTimeMill() {
        // Countdown trace: the label shows 3, then 2, 1 and 0 at one-second ticks. On the tick
        // that reaches 0 the timer is cancelled and the stop confirmation opens.
        millTotal = 3;
        tv_stopCount.setText(millTotal + "");
        rxTimer.interval(1000, number -> {
            millTotal--;
            tv_stopCount.setText(millTotal + "");
            if (millTotal <= 0) {
                if (rxTimer != null) {
                    rxTimer.cancel();
                }
                ECGEnsureDialog ecgEnsureDialog = new ECGEnsureDialog(getActivity(), "是否确定停止测量？");
                ecgEnsureDialog.setSureText("停止");
                ecgEnsureDialog.setCancelText("取消");
                // Only the confirm button stops the test; cancelling just closes the dialog and
                // recording continues.
                ecgEnsureDialog.setConfirmListener(() -> {
                    stopTest();
                });
                ecgEnsureDialog.show();
            }
        });
    }

    private void stopTest() {
        longClickToPause.setVisibility(View.INVISIBLE);
        beginTest.setVisibility(View.VISIBLE);
        EcgDevice currentDevice = DeviceManager.getInstance().getCurrentDevice();
        if (currentDevice != null) {
            // Backlog is read before stopRecord so the activity receives the flag as it stood
            // during the recording.
            boolean backlog = currentDevice.getState().isBacklog();
            currentDevice.stopRecord();
            ((ECGTestingActivity) getActivity()).finishTest(backlog);

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onActivityStateChange(ActivityEvent event) {
        ActivityData data = event.getActivityData();
        if (data != null) {
            if (data.getType() != null) {
                ActivityType nextType = data.getType();
                // The host activity is told only when the activity type changes, while steps and
                // energy are refreshed on every event.
                if (nextType != currentPos) {
                    ((ECGTestingActivity) getActivity()).setPose(nextType);
                    currentPos = nextType;
                }
            }
            stepNum.setText(String.valueOf(data.getSteps()));
            // Energy is divided by 1000.0 before formatting, so a reading of 2500 is formatted
            // from 2.5.
            calorieConsumption.setText(DoubleUtils.toTwoDouble((data.getEnergy() / 1000.0)));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the duration job, detaches the waveform, cancels any countdown and unregisters
        // from the SDK bus before unbinding, so these callbacks stop before the bound view fields
        // are cleared.
        handler.removeCallbacksAndMessages(null);
        if (null != waveView) {
            waveView.setMonitoredDevice(null);
        }
        if (rxTimer != null) {
            rxTimer.cancel();
        }
        mSDK.getEventBus().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDeviceInfo(DeviceInfoEvent evt) {

        Log.e("ECG", "ECGFragment   DeviceInfo = " + evt.getDeviceInfo());

        EcgDevice device = evt.getDevice();
        // The device reported with its info becomes the waveform's data source.
        waveView.setMonitoredDevice(device);
    }


    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDeviceStateChange(DeviceStateChangeEvent evt) {
        DeviceStateClass nCurrentState = evt.getNewState().getStateClass();
        DeviceStateClass nState = evt.getOldState().getStateClass();

        // The Recording branch runs on every state event, not only on transitions, so the lead-off
        // warning follows each update.
        if (nCurrentState == DeviceStateClass.Recording) {
            isRecording = true;
            longClickToPause.setVisibility(View.VISIBLE);
            beginTest.setVisibility(View.INVISIBLE);
            if (evt.getNewState().isLeadOff()) {
                testError.setVisibility(View.VISIBLE);
            } else {
                testError.setVisibility(View.INVISIBLE);
            }
        }
        // The remaining checks act only when the state class actually changes. Connecting
        // reattaches the waveform and hides the connection error, disconnecting shows that error,
        // and a move from Recording to Ready clears the trace.
        if (nCurrentState != nState) {
            if (nCurrentState == DeviceStateClass.Connected) {
                waveView.setMonitoredDevice(evt.getDevice());
            }
            if (nState == DeviceStateClass.Recording && nCurrentState == DeviceStateClass.Ready) {
                //释放设备时
                waveView.clear();
            }
            if (nCurrentState == DeviceStateClass.Disconnected) {
                connectError.setVisibility(View.VISIBLE);
            }
            if (nCurrentState == DeviceStateClass.Connected) {
                connectError.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onHeartRateEvent(HeartRateEvent evt) {
        Integer hr = evt.getHeartRate();
        if (hr != null) {
            heartRate.setText(String.valueOf(hr));
        } else {
            heartRate.setText("——");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onRecordEvent(RecordEvent evt) {

        Log.e("ECG", "ECGFragment   onRecordEvent = " + evt.getType());

        switch (evt.getType()) {
            case 0:
                // recording started: show the stop control and start the duration ticker
                longClickToPause.setVisibility(View.VISIBLE);
                beginTest.setVisibility(View.INVISIBLE);
                handler.removeCallbacksAndMessages(null);
                handler.post(mDurationUpdateJob);
                break;
            // Type 2 clears the waveform, and any type other than 0 and 2 is ignored.
            case 2:
                waveView.clear();
                break;
            default:
                break;
        }
    }

    private final Runnable mDurationUpdateJob = new Runnable() {
        @SuppressLint("ResourceAsColor")
        @Override
        public void run() {
            EcgDevice device = DeviceManager.getInstance().getCurrentDevice();
            // Without a recording device the labels are left unchanged, but the job keeps
            // rescheduling itself.
            if (device != null && device.isRecording()) {
                long duration = System.currentTimeMillis() - device.getState().getRecordStart();
                // Elapsed time is converted from milliseconds to whole seconds, so 95,400 ms
                // becomes 95 and formatElapsedTime shows 01:35.
                duration /= 1000;
                testDuration.setText(DateUtils.formatElapsedTime(duration));

                Log.w("ECGTime", "duration:" + duration + "ecg_detectTime:" + ecg_detectTime);
                // A disabled view does not pass touches to its OnTouchListener, so the
                // hold-to-stop control works only once more than 1800 seconds have passed. The
                // background swaps to show whether the control is enabled.
                if (duration > 1800) {
                    longClickToPause.setEnabled(true);
                    longClickToPause.setBackgroundResource(R.drawable.s_c_home_green);
                } else {
                    longClickToPause.setEnabled(false);
                    longClickToPause.setBackgroundResource(R.drawable.s_c_c6c6c6_50);

                }
            }
            // The job reposts itself every second until onDestroyView, or a restart of the ticker,
            // removes it from the handler.
            handler.postDelayed(this, 1000);
        }
    };


}
