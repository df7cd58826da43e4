/*
 * Runs a uric acid measurement screen that moves through four on-screen steps: connect the device,
 * insert the strip, apply blood, and wait for the result. onCreate picks a device implementation
 * from the "type" extra and passes this activity to it. The public show methods switch the layout
 * between steps, and a 20-second countdown runs during the waiting step. A reading goes through
 * processData, which accepts only recent readings, and then saveData, which opens the results
 * screen once and closes this one. The countdown timer and the isForward flag hold the state that
 * these calls share.
 */
package com.norravex.business.health.device.activity.ua;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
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
import com.norravex.business.health.device.activity.bloodsugar.DeviceBloodSugarActivity;
import com.norravex.entity.BBoxDataBean;
import com.norravex.entity.DeviceBean;
import com.norravex.kits.utils.CustomTimeUtils;
import com.norravex.kits.utils.StyledText;
import com.norravex.tts.TTSHelp;

public class DeviceUaActivity extends BaseTitlebarActivity implements View.OnClickListener {

    IThreeMixOne mThreeMixOneImp;
    /**
     * Replaced in onCreate before any other use, so the value 0 here never selects an
     * implementation.
     */
    int type = 0;
    private BBoxDataBean bean;
    private BluetoothDevice device;
    ImageView mImgConnDevice;
    ImageView mImgInsertPaper;
    ImageView mImgInBlood;
    ImageView mImgResult;
    ImageView mImgThreeToOneIcon;
    ImageView mImgTime;

    TextView mTvBlueConnTitle;
    TextView tvDeviceTip;
    TextView mTvPaperName;

    LinearLayout mLlConnSucc;
    LinearLayout mLlConnectDevice;
    LinearLayout mLlWaitMeasure;

    TextView mTvConnectDevice;
    TextView mTvInsertPaperText;
    TextView mTvInBloodText;
    TextView mTvMeasueResultText;
    TextView mTvDeviceConnText;
    TextView mTvPaperChange;
    TextView mTvTime;
    /**
     * Seconds left in the wait step. It starts one above the run length because onTick decrements
     * before it displays the value.
     */
    private int mTimeNum = 21;
    /**
     * Twenty one-second ticks for the wait step. The timer is started in showInBloodStep, which
     * resets mTimeNum so that each run counts down again from the start, and cancelled when the
     * flow returns to an earlier step.
     */
    CountDownTimer countDownTimer = new CountDownTimer(20 * 1000, 1000) {

        /**
         * @param millisUntilFinished
         *            剩余的毫秒数
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // mTimeNum is decremented before it is shown, so a run, which starts at 21, shows 20s
            // first. When it reaches 0 the text is left unchanged.
            mTimeNum--;
            if (mTvTime != null && mTimeNum != 0) {
                mTvTime.setText(mTimeNum + "s");
            }

        }

        @Override
        public void onFinish() {

        }

    };

    /**
     * Fills every view field from the current layout, so it must run after setContentView. Two
     * views are wired to onClick, but onClick acts only on tv_connect_device.
     */
    private void initView() {
        mImgConnDevice = (ImageView) findViewById(R.id.img_conn_device);
        mImgInsertPaper = (ImageView) findViewById(R.id.img_insert_paper);
        mImgInBlood = (ImageView) findViewById(R.id.img_in_blood);
        mImgResult = (ImageView) findViewById(R.id.img_result);
        mTvBlueConnTitle = (TextView) findViewById(R.id.tv_blue_conn_title);
        tvDeviceTip = (TextView) findViewById(R.id.tv_device_tip);
        mTvPaperName = (TextView) findViewById(R.id.tv_paper_name);
        mLlConnSucc = (LinearLayout) findViewById(R.id.ll_conn_succ);
        mLlWaitMeasure = (LinearLayout) findViewById(R.id.ll_wait_measure);
        mTvConnectDevice = (TextView) findViewById(R.id.tv_connect_device);
        mTvInsertPaperText = (TextView) findViewById(R.id.tv_insert_paper_text);
        mTvInBloodText = (TextView) findViewById(R.id.tv_in_blood_text);
        mTvMeasueResultText = (TextView) findViewById(R.id.tv_measue_result_text);
        mTvDeviceConnText = (TextView) findViewById(R.id.tv_device_conn_text);
        mLlConnectDevice = (LinearLayout) findViewById(R.id.ll_connect_device);
        mImgThreeToOneIcon = (ImageView) findViewById(R.id.img_three_to_one_icon);
        mTvPaperChange = (TextView) findViewById(R.id.tv_paper_change);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mImgTime = (ImageView) findViewById(R.id.img_time);
        findViewById(R.id.tv_connect_device).setOnClickListener(this);
        findViewById(R.id.re).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no device the tap starts a scan, announced by voice when TTS sound is enabled. With
        // a device it stops the scan instead.
        if(v.getId()==R.id.tv_connect_device) {
            if(device==null) {
                if (TTSHelp.getSound()) {
                    TTSHelp.play(getActivity(), "开始连接设备");
                }
                mThreeMixOneImp.startScan();
            }
            else {
                mThreeMixOneImp.stopScan();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout is inflated, then initView looks up views in it, and only
        // then are the views and the implementation used.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_ua);
        initView();


        Log.e("蓝牙界面2", "蓝牙界面2");

        TTSHelp.getSound();
        Intent intent = getIntent();
        boolean sound = intent.getBooleanExtra("sound", true);

        // The intro prompt needs both the global TTS switch and the "sound" extra, which defaults
        // to true. DeviceUaResultsActivity passes false when it reopens this screen for a retest,
        // so the prompt is not replayed.
        if (TTSHelp.getSound() && getIntent().getBooleanExtra("sound", true)) {
            TTSHelp.play(getActivity(), getString(R.string.blood_sugar_into));
        }

        mNavigationBar.setTitle("尿酸检测");

        // A missing extra gives 1, so LanYaThreeMixOneUAImp is chosen unless the caller passes 0
        // explicitly.
        type = getIntent().getIntExtra("type", 1);

        // Receives this activity and the current value of device.
        mThreeMixOneImp = type == 0 ? new BBoxThreeMixOneUAImp(this, device) : new LanYaThreeMixOneUAImp(this, device);


        mNavigationBar.setRightText("自测报告");
        // Opens the report route at the UA position for the member HealthDataInjector currently
        // holds.
        mNavigationBar.setRightButtonOnClickListener(v -> {

            ARouter.getInstance()
                    .build("/common/health/health_paper")
                    .withInt("position", DeviceBean.UA)
                    .withParcelable("member", HealthDataInjector.getInstance().getCurrentMember())
                    .navigation();

        });

        mImgThreeToOneIcon.setImageResource(R.mipmap.device_icon);

    }



    /**
     * The countdown is cancelled so no tick runs once the activity is destroyed. The device
     * implementation is released after super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        TTSHelp.release();
        countDownTimer.cancel();
        super.onDestroy();
        mThreeMixOneImp.onDestroy();
        finish();
    }

    /**
     * 试纸状态改变
     */
    public void paperStateChange() {
        mTvPaperChange.setVisibility(View.VISIBLE);
    }

    /**
     * 处理数据
     */
    public void processData(double data, CustomTimeUtils time) {
        // A reading is accepted only when its timestamp is less than 30 seconds old. For example,
        // a reading stamped 45 seconds ago is dropped with no message and leaves the screen
        // unchanged. An accepted value is stored as a string in a BBoxDataBean with type 2.
        if (System.currentTimeMillis() - time.getTimeInMillis() < (30 * 1000)) {
            bean = new BBoxDataBean(String.valueOf(data), 2);
            saveData(bean);

            //断开血糖主板连接
            DeviceConfig
                    .selectBloodSugar(DeviceBloodSugarActivity.class.getName())
                    .disconnect();
        }
    }

    /**
     * Set by the first saveData call and never cleared, so at most one results screen opens per
     * instance of this activity.
     */
    private boolean isForward;

    /**
     * 保存数据
     */
    public void saveData(BBoxDataBean bean1) {
        // Any later reading, including one that arrives after finish, returns here without effect.
        if (isForward) {
            return;
        } else {
            isForward = true;
        }
            // The bean travels as the "data" extra, which DeviceUaResultsActivity reads in
            // onCreate. Finishing here removes this screen, and the results screen launches a new
            // one for a retest.
            Intent intent = new Intent(DeviceUaActivity.this, DeviceUaResultsActivity.class);
            intent.putExtra("data", bean1);
            startActivity(intent);
            finish();
    }

    /**
     * 检测状态
     */
    public void showDisconnect() {
        // Returns to the connect step. The countdown is stopped, and every step indicator goes
        // back to its grey state.
        countDownTimer.cancel();
        mImgResult.setImageResource(R.mipmap.white_point);
        mTvDeviceConnText.setTextColor(Color.parseColor("#06B8A4"));
        mTvMeasueResultText.setTextColor(Color.parseColor("#666666"));

        mLlConnectDevice.setVisibility(View.VISIBLE);
        mImgInBlood.setImageResource(R.mipmap.white_point);
        mTvInBloodText.setTextColor(Color.parseColor("#666666"));
        mImgInsertPaper.setImageResource(R.mipmap.white_point);
        mTvInsertPaperText.setTextColor(Color.parseColor("#666666"));
        mLlConnSucc.setVisibility(View.GONE);
        mLlWaitMeasure.setVisibility(View.GONE);
        mNavigationBar.setRightVisible();
        mTvBlueConnTitle.setVisibility(View.VISIBLE);
        tvDeviceTip.setVisibility(View.VISIBLE);
        mImgThreeToOneIcon.setImageResource(R.mipmap.device_icon);
    }

    /**
     * 滴入血液步骤
     */
    public void showInBloodStep() {
        // Waiting step: the report button and the connection hints are hidden, the result
        // indicator turns blue, and only the wait layout stays visible.
        mNavigationBar.setRightGone();
        mTvBlueConnTitle.setVisibility(View.GONE);
        tvDeviceTip.setVisibility(View.GONE);
        mImgResult.setImageResource(R.mipmap.blue_point);
        mTvInsertPaperText.setTextColor(Color.parseColor("#666666"));
        mTvDeviceConnText.setTextColor(Color.parseColor("#666666"));
        mTvInBloodText.setTextColor(Color.parseColor("#666666"));
        mTvMeasueResultText.setTextColor(Color.parseColor("#06B8A4"));
        mLlConnectDevice.setVisibility(View.GONE);
        mLlConnSucc.setVisibility(View.GONE);
        mLlWaitMeasure.setVisibility(View.VISIBLE);
        mImgThreeToOneIcon.setImageResource(R.mipmap.wait_result_icon);
        Glide.with(mContext)
                .load(R.mipmap.wait_time)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).override(100, 100))
                .into(mImgTime);
        // Each call starts a new 20-second run. Any run in progress is cancelled and mTimeNum is
        // reset to 21, so the first tick shows 20s.
        countDownTimer.cancel();
        mTimeNum = 21;
        countDownTimer.start();

    }

    /**
     * 尿酸试纸插入及滴血步骤
     */
    public void showInBollodSetp(boolean hasData) {
        // With hasData true, the screen asks for blood and shows the blood image. With false, it
        // falls back to the strip-insertion prompt, greys the blood and result indicators, and
        // leaves the wait step.
        mNavigationBar.setRightGone();
        // Hides the strip-change notice that paperStateChange shows.
        mTvPaperChange.setVisibility(View.GONE);
        mImgInBlood.setImageResource(R.mipmap.blue_point);
        mTvInsertPaperText.setTextColor(Color.parseColor("#666666"));
        mTvDeviceConnText.setTextColor(Color.parseColor("#666666"));
        mTvInBloodText.setTextColor(Color.parseColor("#06B8A4"));
        if (hasData) {
            StyledText st = new StyledText();
            st.append("尿酸试纸插入成功,请");
            st.appendForeground("滴入血液", Color.parseColor("#06B8A4"));
            Glide.with(mContext)
                    .load(R.mipmap.img_blood)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).override(350, 350))
                    .into(mImgThreeToOneIcon);
            mTvPaperName.setText(st);
        } else {


            StyledText st = new StyledText();
            st.append("连接成功请插入");
            st.appendForeground("尿酸试纸", Color.parseColor("#06B8A4"));
            mTvPaperName.setText(st);
            mImgInBlood.setImageResource(R.mipmap.white_point);
            mTvInBloodText.setTextColor(Color.parseColor("#666666"));
            mImgResult.setImageResource(R.mipmap.white_point);
            mTvMeasueResultText.setTextColor(Color.parseColor("#666666"));
            mLlWaitMeasure.setVisibility(View.GONE);
            mLlConnSucc.setVisibility(View.VISIBLE);

            // The countdown stops because the wait layout it updates is now hidden.
            countDownTimer.cancel();
            Glide.with(mContext)
                    .load(R.mipmap.insert_paper_gif)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).override(350, 300))
                    .into(mImgThreeToOneIcon);
        }
    }

    /**
     * 尿酸试纸插入步骤
     */
    public void showInsertBloodSugarPaperStatu() {
        // Shows the strip-insertion step straight after connecting. Unlike
        // showInBollodSetp(false), it leaves the blood and result indicators and the countdown
        // untouched, and it also hides the connect layout and the connection hints.
        mNavigationBar.setRightGone();
        mTvDeviceConnText.setTextColor(Color.parseColor("#666666"));
        mImgInsertPaper.setImageResource(R.mipmap.blue_point);
        mTvInsertPaperText.setTextColor(Color.parseColor("#06B8A4"));
        mTvBlueConnTitle.setVisibility(View.GONE);
        tvDeviceTip.setVisibility(View.GONE);
        mLlConnSucc.setVisibility(View.VISIBLE);

        StyledText st = new StyledText();
        st.append("连接成功请插入");
        st.appendForeground("尿酸试纸", Color.parseColor("#06B8A4"));
        mTvPaperName.setText(st);
        mLlConnectDevice.setVisibility(View.GONE);
        Glide.with(mContext)
                .load(R.mipmap.insert_paper_gif)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).override(350, 300))
                .into(mImgThreeToOneIcon);

        return;

    }


}
