/*
 * Drives the cholesterol measurement screen. It picks a meter implementation from the "type" extra
 * and starts or stops scanning when the connect button is tapped. Public show* methods move the
 * step indicators through connect, insert strip, drop blood and wait for result. A 61-second
 * countdown runs only during the waiting step and is reset whenever the flow falls back to an
 * earlier step. A reading arrives through processData, which passes fresh values to saveData; that
 * opens DeviceHdlResultsActivity once and closes this screen.
 */
package com.norravex.business.health.device.activity.hdl;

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
import com.norravex.business.health.device.activity.bloodsugar.DeviceBloodSugarActivity;
import com.norravex.entity.BBoxDataBean;
import com.norravex.entity.DeviceBean;
import com.norravex.kits.utils.CustomTimeUtils;
import com.norravex.kits.utils.StyledText;
import com.norravex.tts.TTSHelp;

public class DeviceHdlActivity extends BaseTitlebarActivity implements View.OnClickListener {
    ImageView mImgConnDevice;
    ImageView mImgInsertPaper;
    ImageView mImgInBlood;
    ImageView mImgResult;
    TextView mTvBlueConnTitle;
    TextView tvDeviceTip;
    TextView mTvPaperName;
    LinearLayout mLlConnSucc;
    LinearLayout mLlWaitMeasure;
    TextView mTvConnectDevice;
    TextView mTvInsertPaperText;
    TextView mTvInBloodText;
    TextView mTvMeasueResultText;
    TextView mTvDeviceConnText;
    LinearLayout mLlConnectDevice;


    ImageView mImgThreeToOneIcon;
    ImageView mImgTime;
    TextView mTvTime;
    TextView mTvPaperChange;


    private BluetoothDevice device;
    /**
     * Created once in onCreate and used by onClick and onDestroy, so both rely on onCreate having
     * run.
     */
    IThreeMixOne mThreeMixOneImp;

    private BBoxDataBean bean;

    private int mState = -1;
    private boolean mGlu;

    /**
     * Set by the first saveData call so that later readings cannot open a second result screen.
     */
    private boolean isForward;
    int type = 0;//0：博科指血，1兰雅指血

    /**
     * Seconds shown by the countdown; it starts at 61 so the first tick displays 60s. It is set
     * back to 61 each time showInBloodStep starts the timer.
     */
    private int mTimeNum = 61;

    /**
     * Runs for 61 s with a tick every second. Each tick lowers mTimeNum by one and shows it,
     * skipping the update when it reaches 0, so the label counts down from 60s and never shows 0s.
     */
    CountDownTimer countDownTimer = new CountDownTimer(61000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mTimeNum = mTimeNum - 1;
            if (mTvTime != null && mTimeNum != 0){
                mTvTime.setText(mTimeNum+"s");
            }
        }

        @Override
        public void onFinish() {

        }
    };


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
        mImgTime = findViewById(R.id.img_time);
        mTvTime = findViewById(R.id.tv_time);
        mTvPaperChange = findViewById(R.id.tv_paper_change);
        // Both the connect text and the re view send clicks to onClick, which acts only on
        // tv_connect_device.
        findViewById(R.id.tv_connect_device).setOnClickListener(this);
        findViewById(R.id.re).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_hdl);

        initView();
        setTitle("胆固醇测量");

        TTSHelp.getSound();
        getIntent().getBooleanExtra("sound", true);

        // Speaks the intro only when sound is enabled globally and the caller did not pass "sound"
        // as false; the extra defaults to true.
        if (TTSHelp.getSound() && getIntent().getBooleanExtra("sound", true)) {
            TTSHelp.play(getActivity(), getString(R.string.blood_sugar_into));
        }

        // A missing "type" extra gives 1, so BBoxThreeMixOneHDLImp is chosen only when the caller
        // passes 0 explicitly.
        type = getIntent().getIntExtra("type",1);
        // The device field is handed to the implementation here, at creation time.
        mThreeMixOneImp = type == 0 ? new BBoxThreeMixOneHDLImp(this, device) : new LanYaThreeMixOneHDLImp(this, device);

        mNavigationBar.setRightText("自测报告");
        mNavigationBar.setRightButtonOnClickListener(view ->
                ARouter.getInstance().build("/common/health/health_paper").withInt("position",DeviceBean.HDL).withParcelable("member",HealthDataInjector.getInstance().getCurrentMember()).navigation()
        );
        mImgThreeToOneIcon.setImageResource(R.mipmap.device_icon);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_connect_device) {
            // A null device means not connected yet, so a tap starts scanning; otherwise a tap
            // stops the scan.
            if (device == null) {
                if (TTSHelp.getSound()) {
                    TTSHelp.play(getActivity(), "开始连接设备");
                }
                mThreeMixOneImp.startScan();
            } else {
                mThreeMixOneImp.stopScan();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // TTS is released first, and the meter implementation is torn down after super.onDestroy.
        TTSHelp.release();
        countDownTimer.cancel();
        super.onDestroy();
        mThreeMixOneImp.onDestroy();
        finish();
    }


    /**
     * Reveals the strip-change hint; showInBollodSetp hides it again.
     */
    public void paperStateChange(){
        mTvPaperChange.setVisibility(View.VISIBLE);
    }




    /**
     * Only readings stamped within 30 s of now are kept; for example, a reading stamped 45 s ago
     * is dropped silently. An accepted value becomes a type 3 BBoxDataBean and is handed to
     * saveData. The meter registered for DeviceBloodSugarActivity in DeviceConfig is then
     * disconnected.
     */
    public void processData(double value, CustomTimeUtils customTime) {
        if (System.currentTimeMillis() - customTime.getTimeInMillis() < 30000) {
            bean = new BBoxDataBean(String.valueOf(value), 3);
            saveData(bean);
            DeviceConfig.selectBloodSugar(DeviceBloodSugarActivity.class.getName()).disconnect();
        }
    }

    public void saveData(BBoxDataBean bean) {
        // Guards against duplicate readings: only the first call launches the results screen.
        if (isForward) {
            return;
        }
        isForward = true;
        Intent intent = new Intent(this, DeviceHdlResultsActivity.class);
        intent.putExtra("data", bean);
        startActivity(intent);
        // Finishing here leads to onDestroy, which tears down the meter implementation, so no
        // measurement keeps running behind the results screen.
        finish();
    }


    /**
     * 显示未连接状态
     */
    public void showDisconnect(){
        // Stops the wait countdown.
        countDownTimer.cancel();
        mImgResult.setImageResource(R.mipmap.white_point);
        // #06B8A4 marks the active step and #666666 the inactive ones. Here the connect step is
        // active and every later dot is reset to white.
        mTvDeviceConnText.setTextColor(Color.parseColor("#06B8A4"));
        mTvMeasueResultText.setTextColor(Color.parseColor("#666666"));
        mLlConnectDevice.setVisibility(View.VISIBLE);

        mImgInBlood.setImageResource(R.mipmap.white_point);
        mTvInBloodText.setTextColor(Color.parseColor("#666666"));

        mImgInsertPaper.setImageResource(R.mipmap.white_point);
        mTvInsertPaperText.setTextColor(Color.parseColor("#666666"));

        mLlConnSucc.setVisibility(View.GONE);

        mLlWaitMeasure.setVisibility(View.GONE);

        // Only the disconnected state shows the report button; every other show* method hides it.
        mNavigationBar.setRightVisible();
        mTvBlueConnTitle.setVisibility(View.VISIBLE);
        tvDeviceTip.setVisibility(View.VISIBLE);

        mImgThreeToOneIcon.setImageResource(R.mipmap.device_icon);
    }


    /**
     * 显示开始测量状态
     */
    public void showInBloodStep() {
        mNavigationBar.setRightGone();
        mTvBlueConnTitle.setVisibility(View.GONE);
        tvDeviceTip.setVisibility(View.GONE);

        // Final step: the result dot turns blue and its label takes the active colour, while all
        // other labels go grey.
        mImgResult.setImageResource(R.mipmap.blue_point);
        mTvDeviceConnText.setTextColor(Color.parseColor("#666666"));
        mTvInsertPaperText.setTextColor(Color.parseColor("#666666"));
        mTvInBloodText.setTextColor(Color.parseColor("#666666"));
        mTvMeasueResultText.setTextColor(Color.parseColor("#06B8A4"));


        mLlConnectDevice.setVisibility(View.GONE);

        mLlConnSucc.setVisibility(View.GONE);

        mLlWaitMeasure.setVisibility(View.VISIBLE);


        mImgThreeToOneIcon.setImageResource(R.mipmap.wait_result_icon);

        Glide.with(mContext).load(R.mipmap.wait_time)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).override(100, 100))
                .into(mImgTime);
        // Any run in progress is cancelled and mTimeNum is reset to 61, so the first tick shows
        // 60s.
        countDownTimer.cancel();
        mTimeNum = 61;
        countDownTimer.start();

    }

    /**
     * 血液滴入状态
     */
    public void showInBollodSetp(boolean isInsert){
        //胆固醇的话则判断是否插入试纸
        mNavigationBar.setRightGone();
        // Both branches clear the strip-change hint shown by paperStateChange.
        mTvPaperChange.setVisibility(View.GONE);
        mImgInBlood.setImageResource(R.mipmap.blue_point);
        mTvInsertPaperText.setTextColor(Color.parseColor("#666666"));
        mTvDeviceConnText.setTextColor(Color.parseColor("#666666"));
        mTvInBloodText.setTextColor(Color.parseColor("#06B8A4"));
        // When true, the strip is in and the user is prompted to drop blood. When false, the strip
        // was removed: the drop-blood and result steps revert, the wait layout hides, and the
        // countdown stops and resets.
        if(isInsert){
            StyledText st = new StyledText();
            st.append("胆固醇试纸插入成功,请");
            st.appendForeground("滴入血液", Color.parseColor("#06B8A4"));
            mTvPaperName.setText(st);
            Glide.with(mContext).load(R.mipmap.img_blood)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).override(350, 300))
                    .into(mImgThreeToOneIcon);
        }else {
            StyledText st = new StyledText();
            st.append("连接成功请插入");
            st.appendForeground("胆固醇试纸", Color.parseColor("#06B8A4"));
            mTvPaperName.setText(st);
            mImgInBlood.setImageResource(R.mipmap.white_point);
            mTvInBloodText.setTextColor(Color.parseColor("#666666"));

            mImgResult.setImageResource(R.mipmap.white_point);
            mTvMeasueResultText.setTextColor(Color.parseColor("#666666"));

            mLlWaitMeasure.setVisibility(View.GONE);

            mLlConnSucc.setVisibility(View.VISIBLE);
            countDownTimer.cancel();
            Glide.with(mContext).load(R.mipmap.insert_paper_gif)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).override(350, 350))
                    .into(mImgThreeToOneIcon);
        }
    }

    /**
     * 显示试纸插入状态
     */
    public void showInsertBloodSugarPaperStatu(){
        // Shown once connected: highlights the insert-strip step, hides the connect layout and
        // title tip, and plays the insert animation in the main icon.
        mNavigationBar.setRightGone();
        mTvDeviceConnText.setTextColor(Color.parseColor("#666666"));
        mImgInsertPaper.setImageResource(R.mipmap.blue_point);
        mTvInsertPaperText.setTextColor(Color.parseColor("#06B8A4"));
        mTvBlueConnTitle.setVisibility(View.GONE);
        tvDeviceTip.setVisibility(View.GONE);
        mLlConnSucc.setVisibility(View.VISIBLE);

        StyledText st = new StyledText();
        st.append("连接成功请插入");
        st.appendForeground("胆固醇试纸", Color.parseColor("#06B8A4"));
        mTvPaperName.setText(st);
        mLlConnectDevice.setVisibility(View.GONE);
        Glide.with(mContext).load(R.mipmap.insert_paper_gif)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).override(350, 300))
                .into(mImgThreeToOneIcon);
    }

}
