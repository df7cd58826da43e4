/*
 * Runs a blood sugar measurement screen step by step: meal-time choice, meter connection, strip
 * insertion, blood drop, waiting, then result. onCreate picks a meter helper from the "type" extra
 * and opens the meal-time dialog at once. Until a choice is made, mState stays -1 and every click
 * reopens the dialog. The public show* methods repaint the step indicators for each meter state,
 * and processData takes each reading. A recent reading is wrapped with the chosen meal time and
 * handed to the results screen once, after which this screen finishes.
 */
package com.norravex.business.health.device.activity.bloodsugar;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.business.health.device.DeviceConfig;
import com.norravex.business.health.device.activity.IThreeMixOne;
import com.norravex.business.health.device.dialog.BloodSugarDataDialog;
import com.norravex.business.health.lanya.LanYaDeviceConnectState;
import com.norravex.business.health.lanya.LanYaSDK;
import com.norravex.entity.DeviceBean;
import com.norravex.entity.DeviceBloodSugarDataBean;
import com.norravex.kits.utils.CustomTimeUtils;
import com.norravex.kits.utils.StyledText;
import com.norravex.tts.TTSHelp;

/**
 * 血糖测量界面
 */
public class DeviceBloodSugarActivity extends BaseTitlebarActivity implements View.OnClickListener {
    ImageView mImgVoice;
    LinearLayout mLlConnectDevice;
    LinearLayout mLlConnSucc;
    LinearLayout mLlWaitMeasure;
    ImageView mImgTime;
    TextView mTvConnectDevice;
    TextView mTvTime;
    TextView mTvPaperChange;
    ImageView mImgConnDevice;
    ImageView mImgInsertPaper;
    ImageView mImgInBlood;
    ImageView mImgResult;
    TextView mTvPaperName;
    TextView mTvInsertPaperText;
    TextView mTvInBloodText;
    TextView mTvMeasueResultText;
    TextView mTvDeviceConnText;
    ImageView mImgThreeToOneIcon;
    TextView mTvBlueConnTitle;
    TextView tvDeviceTip;
    /**
     * Meter helper created in onCreate; it scans on the connect button and is torn down in
     * onDestroy.
     */
    IThreeMixOne mThreeMixOneImp;
    /**
     * Handed to the helper in onCreate and tested in onClick: while null the connect button starts
     * a scan, otherwise it stops the scan.
     */
    private BluetoothDevice device;
    /**
     * Set by the first saveData so later readings cannot open a second results screen or finish
     * twice.
     */
    private boolean isForward;
    private DeviceBloodSugarDataBean bean;

    /**
     * Second value reported by the meal-time dialog, stored in every reading bean.
     */
    private boolean mGlu;
    int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_blood_sugar);
        initView();
        boolean soundEnable = TTSHelp.getSound();
        boolean speaker = getIntent().getBooleanExtra("sound", true);
        mNavigationBar.setTitle("血糖检测");
        type = getIntent().getIntExtra("type", 1);
        // A "type" extra of 0 selects the BBox helper; any other value, including the default 1,
        // selects the LanYa helper.
        if (type == 0) {
            mThreeMixOneImp = new BBoxThreeMixOneBloodSugarImp(this, device);
        } else {
            mThreeMixOneImp = new LanYaThreeMixOneBloodSugarImp(this, device);
        }
        mTvPaperChange.setVisibility(View.GONE);
        mNavigationBar.setRightText("自测报告");
        // The right button opens the self-test report page at the blood sugar tab for the current
        // member.
        mNavigationBar.setRightButtonOnClickListener(view ->
                ARouter.getInstance()
                        .build("/common/health/health_paper")
                        .withInt("position", DeviceBean.BLOOD_SUGAR)
                        .withParcelable("member", HealthDataInjector.getInstance().getCurrentMember())
                        .navigation());

        mImgThreeToOneIcon.setImageResource(R.mipmap.device_icon);
        // The meal-time choice is asked before anything else, because each reading is saved with
        // it.
        showSelectTime();
    }

    private void initView() {
        mImgConnDevice = findViewById(R.id.img_conn_device);
        mImgInsertPaper = findViewById(R.id.img_insert_paper);
        mImgInBlood = findViewById(R.id.img_in_blood);
        mImgResult = findViewById(R.id.img_result);
        mTvBlueConnTitle = findViewById(R.id.tv_blue_conn_title);
        tvDeviceTip = findViewById(R.id.tv_device_tip);
        mTvPaperName = findViewById(R.id.tv_paper_name);
        mLlConnSucc = findViewById(R.id.ll_conn_succ);
        mLlWaitMeasure = findViewById(R.id.ll_wait_measure);
        mTvConnectDevice = findViewById(R.id.tv_connect_device);
        mTvInsertPaperText = findViewById(R.id.tv_insert_paper_text);
        mTvInBloodText = findViewById(R.id.tv_in_blood_text);
        mTvMeasueResultText = findViewById(R.id.tv_measue_result_text);
        mTvDeviceConnText = findViewById(R.id.tv_device_conn_text);
        mLlConnectDevice = findViewById(R.id.ll_connect_device);
        mImgThreeToOneIcon = findViewById(R.id.img_three_to_one_icon);
        mImgVoice = findViewById(R.id.img_voice);
        mImgTime = findViewById(R.id.img_time);
        mTvTime = findViewById(R.id.tv_time);
        mTvPaperChange = findViewById(R.id.tv_paper_change);
        findViewById(R.id.tv_connect_device).setOnClickListener(this);
        findViewById(R.id.img_voice).setOnClickListener(this);

    }

    /**
     * Shows the meal-time dialog; only a selection moves mState off -1, which unlocks the buttons.
     */
    private void showSelectTime() {
        BloodSugarDataDialog.show(mContext, new BloodSugarDataDialog.OnItemClickListener() {
            @Override
            public void selected(int position, boolean glu) {
                mState = position;
                mGlu = glu;
                boolean speaker = getIntent().getBooleanExtra("sound", true);
                // The connect prompt is spoken only when the global sound setting is on and the
                // caller did not pass "sound" as false.
                if (TTSHelp.getSound() && speaker)
                    TTSHelp.play(getActivity(), "请打开手机蓝牙，并打开设备开关后，点击连接设备按钮");
            }

            @Override
            public void cancel() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The guard covers every click, including the voice toggle, so no meter action can start
        // without a meal time.
        if (mState == -1) {
            showSelectTime();
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_connect_device) {
            if (device == null) {
                if (TTSHelp.getSound()) {
                    TTSHelp.play(getActivity(), "开始连接设备");
                }
                mThreeMixOneImp.startScan();
            } else {
                mThreeMixOneImp.stopScan();
            }
        } else if (id == R.id.img_voice) {
            // After the toggle, the icon and the speech action both follow the new getSound value:
            // muting stops current speech, unmuting speaks a confirmation.
            TTSHelp.setSound();
            mImgVoice.setImageResource(TTSHelp.getSound() ? R.mipmap.voice_icon : R.mipmap.voice_close);
            if (!TTSHelp.getSound()) {
                TTSHelp.stop();
            } else {
                TTSHelp.play(getActivity(), getString(R.string.device_detection_open_sound));
            }
        }
    }

    /**
     * -1 means no meal-time selected; onStop puts it back while no meter is connected, so the
     * dialog shows again after returning.
     */
    private int mState = -1;

    @Override
    protected void onDestroy() {
        TTSHelp.release();
        super.onDestroy();
        // The helper is torn down after the base class teardown and after speech is released.
        mThreeMixOneImp.onDestroy();
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Forces a fresh meal-time choice after the screen leaves the foreground, unless the meter
        // is still connected, as its coming reading is saved with the choice already made. It also
        // stops the countdown so it does not tick while hidden.
        if (LanYaSDK.getInstance().getDeviceConnectState() == LanYaDeviceConnectState.DISCONNECTED)
            mState = -1;
        countDownTimer.cancel();
    }

    /**
     * Shows the strip-change notice; showInBollodSetp hides it again on the next strip or blood
     * update.
     */
    public void paperStateChange() {
        mTvPaperChange.setVisibility(View.VISIBLE);

    }

    /**
     * Countdown label value; showInBloodStep resets it to 7 each time it starts the timer.
     */
    private int mTimeNum = 7;
    /**
     * Six-second countdown ticking each second. mTimeNum counts down from 7, so the first tick
     * shows 6s, the next 5s, and so on.
     */
    CountDownTimer countDownTimer = new CountDownTimer(6000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mTimeNum--;
            // The zero check keeps the label from ever reading 0s.
            if (mTvTime != null && mTimeNum != 0) {
                mTvTime.setText(mTimeNum + "s");
            }
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Only readings whose timestamp is less than 30 seconds before now are used. For example, a
     * reading stamped 45 s ago gives 45000 ≥ 30000 and is dropped. Older readings are ignored
     * rather than shown as a new result.
     */
    public void processData(double bloodSugar, CustomTimeUtils customTimeUtils) {
        if (System.currentTimeMillis() - customTimeUtils.getTimeInMillis() < 1000 * 30) {
            // The bean combines the meter value with the meal-time choice held in mState and mGlu.
            bean = new DeviceBloodSugarDataBean(bloodSugar, mState, mGlu);
            saveData(bean);
            // The disconnect still runs after saveData, because finish only schedules the close.
            DeviceConfig.selectBloodSugar(DeviceBloodSugarActivity.class.getName()).disconnect();
        }

    }

    public void saveData(DeviceBloodSugarDataBean bean) {
        // Repeated readings after the first are ignored here.
        if (isForward) {
            return;
        }
        isForward = true;

        Intent intent = new Intent(DeviceBloodSugarActivity.this, DeviceBloodSugarResultsActivity.class);
        intent.putExtra("data", bean);
        // mState travels as "glu"; the results screen labels the values 11, 12 and 13 and shows
        // nothing for others.
        intent.putExtra("glu", mState);
        DeviceBloodSugarActivity.this.startActivity(intent);
        DeviceBloodSugarActivity.this.finish();
    }

    /**
     * 恢复到未连接设备的状态
     */
    public void showDisconnect() {
        // Resets every step indicator to the unconnected layout and stops the countdown, so the
        // wait label no longer changes.
        countDownTimer.cancel();
        mImgResult.setImageResource(R.mipmap.white_point);
        // Across these methods, #06B8A4 marks the current step's text and #666666 greys the
        // others; blue_point and white_point do the same for the dots.
        mTvDeviceConnText.setTextColor(Color.parseColor("#06B8A4"));
        mTvMeasueResultText.setTextColor(Color.parseColor("#666666"));
        mLlConnectDevice.setVisibility(View.VISIBLE);

        mImgInBlood.setImageResource(R.mipmap.white_point);
        mTvInBloodText.setTextColor(Color.parseColor("#666666"));

        mImgInsertPaper.setImageResource(R.mipmap.white_point);
        mTvInsertPaperText.setTextColor(Color.parseColor("#666666"));
        mLlConnSucc.setVisibility(View.GONE);

        mLlWaitMeasure.setVisibility(View.GONE);
        // The report button, hidden during measuring, comes back once disconnected.
        mNavigationBar.setRightVisible();
        mTvBlueConnTitle.setVisibility(View.VISIBLE);
        tvDeviceTip.setVisibility(View.VISIBLE);
        mImgThreeToOneIcon.setImageResource(R.mipmap.device_icon);
    }

    /**
     * 血糖测量中的步骤
     */
    public void showInBloodStep() {

        mNavigationBar.setRightGone();
        mTvBlueConnTitle.setVisibility(View.GONE);
        tvDeviceTip.setVisibility(View.GONE);
        mImgResult.setImageResource(R.mipmap.blue_point);
        mTvDeviceConnText.setTextColor(Color.parseColor("#666666"));
        mTvInsertPaperText.setTextColor(Color.parseColor("#666666"));
        mTvInBloodText.setTextColor(Color.parseColor("#666666"));
        mTvMeasueResultText.setTextColor(Color.parseColor("#06B8A4"));
        mLlConnectDevice.setVisibility(View.GONE);
        mLlConnSucc.setVisibility(View.GONE);
        mLlWaitMeasure.setVisibility(View.VISIBLE);
        mImgThreeToOneIcon.setImageResource(R.mipmap.wait_result_icon);

        Glide.with(mContext).load(R.mipmap.wait_time).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).override(100, 100))
                .into(mImgTime);
        // The countdown is cancelled before the reset so a running one cannot overlap the restart
        // and skew mTimeNum.
        countDownTimer.cancel();
        mTimeNum = 7;
        countDownTimer.start();

    }

    /**
     * 根据血跡狀態值設置插入提示
     */
    public void showInBollodSetp(boolean inBloodDrop) {
        mNavigationBar.setRightGone();
        mTvPaperChange.setVisibility(View.GONE);
        mImgInBlood.setImageResource(R.mipmap.blue_point);
        mTvInsertPaperText.setTextColor(Color.parseColor("#666666"));
        mTvDeviceConnText.setTextColor(Color.parseColor("#666666"));
        mTvInBloodText.setTextColor(Color.parseColor("#06B8A4"));
        // true means a strip is in and blood is awaited; false rolls the indicators back to the
        // insert-strip step.
        if (inBloodDrop) {
            StyledText styledText = new StyledText();
            styledText.append("血糖试纸插入成功,请");
            styledText.appendForeground("滴入血液", Color.parseColor("#06B8A4"));
            mTvPaperName.setText(styledText);

            Glide.with(mContext).load(R.mipmap.img_blood).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).override(350, 350))
                    .into(mImgThreeToOneIcon);
        } else {
            StyledText styledText = new StyledText();
            styledText.append("连接成功请插入");
            styledText.appendForeground("血糖试纸", Color.parseColor("#06B8A4"));
            mTvPaperName.setText(styledText);
            // Clears the blood and result dots so a removed strip does not leave later steps lit.
            mImgInBlood.setImageResource(R.mipmap.white_point);
            mTvInBloodText.setTextColor(Color.parseColor("#666666"));
            mImgResult.setImageResource(R.mipmap.white_point);
            mTvMeasueResultText.setTextColor(Color.parseColor("#666666"));
            mLlWaitMeasure.setVisibility(View.GONE);
            mLlConnSucc.setVisibility(View.VISIBLE);
            // The waiting step is being left, so the countdown stops with it.
            countDownTimer.cancel();

            Glide.with(mContext).load(R.mipmap.insert_paper_gif).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).override(350, 300))
                    .into(mImgThreeToOneIcon);
        }

    }

    /**
     * 当发现相关设备并且连接成功后
     */
    public void showInsertBloodSugarPaperStatu() {
        mTvDeviceConnText.setTextColor(Color.parseColor("#666666"));
        mImgInsertPaper.setImageResource(R.mipmap.blue_point);
        mTvInsertPaperText.setTextColor(Color.parseColor("#06B8A4"));
        mTvBlueConnTitle.setVisibility(View.GONE);
        tvDeviceTip.setVisibility(View.GONE);
        mLlConnSucc.setVisibility(View.VISIBLE);
        StyledText styledText = new StyledText();
        styledText.append("连接成功请插入");
        styledText.appendForeground("血糖试纸", Color.parseColor("#06B8A4"));
        mTvPaperName.setText(styledText);
        mLlConnectDevice.setVisibility(View.GONE);
        mNavigationBar.setRightGone();
        Glide.with(mContext).load(R.mipmap.insert_paper_gif).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).override(350, 300))
                .into(mImgThreeToOneIcon);
    }
}
