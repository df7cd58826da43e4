/*
 * Shows one cholesterol result, passed in the "data" extra as a BBoxDataBean. It displays the
 * value, a level taken from the bean's flag, and a state text that is also spoken 500 ms after
 * opening. Saving posts a data-changed event and uploads the value when a network is present.
 * Leaving always goes through onBackPressed, which reopens DeviceHdlActivity, finishes, or first
 * asks whether to save, depending on mClickSaveFalg and mIsMeasure. In non-user builds, doctors
 * with isEnter 1 also see a print button that sends a formatted summary to DeviceBluePrint.
 */
package com.norravex.business.health.device.activity.hdl;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.activity.printutil.DeviceBluePrint;
import com.norravex.business.health.entity.BluePrintEntity;
import com.norravex.common.ResponseCallback;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.BBoxDataBean;
import com.norravex.entity.MemberBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.ActivityUtils;
import com.norravex.kits.utils.CustomTimeUtils;
import com.norravex.kits.utils.DigitalUtils;
import com.norravex.kits.utils.NetworkUtil;
import com.norravex.kits.utils.TimeUtil;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.tts.BaiduTtsHelp;
import com.norravex.tts.TTSHelp;
import com.norravex.uitls.DialogUtil;
import com.norravex.widget.ResultsDegreeView2;
import com.norravex.widget.ResultsValueView;

public class DeviceHdlResultsActivity extends BaseTitlebarActivity implements View.OnClickListener {

    private BBoxDataBean bean;

    private final Handler mHandler = new Handler();


    TextView time;

    LinearLayout content;

    ResultsDegreeView2 degree;

    TextView result;

    TextView mTvSave;
    RelativeLayout mRlContainer;
    ImageView mImgVoice;

    /**
     * Set only by the re button; it makes onBackPressed reopen the measurement screen instead of
     * finishing.
     */
    private boolean mIsMeasure;

    /**
     * Callers set it before calling saveData, so the onBackPressed call inside saveData skips the
     * save dialog.
     */
    private boolean mClickSaveFalg = false; //是否是正常返回，不是正常返回的则提示或能保存

    /**
     * 蓝牙打印
     */
    private void bluePrint(){
        // bean is null after the re button, in which case nothing is printed.
        if (bean != null) {
            BluePrintEntity entity = new BluePrintEntity();
            entity.setTitle("检测结果");
            MemberBean mem = HealthDataInjector.getInstance().getCurrentMember();
            String sex = mem.getSex() == 1 ? "男":"女";
            String name = mem.getName() + "  " +sex +"  "+ TimeUtil.getAge(mem.getAge());
            entity.setPatienInfo("患者:" + name);
            entity.setDoctorName("解读医生："+HealthDataInjector.getInstance().getOpenOrderDocter().getNickName());
            entity.setMeasureTime(getString(R.string.device_result_time, CustomTimeUtils.getInstance(bean.time)
                    .getTimestampSecond()));
            String per = "";
            int flag = bean.getFlag();
            // Flag 0, 1 and 2 map to low, normal and high; any other value leaves the level text
            // empty.
            switch (flag){
                case 0:
                    per = "偏低";
                    break;
                case 1:
                    per = "正常";
                    break;
                case 2:
                    per = "偏高";
                    break;
            }
            // getChol must hold numeric text, or Float.parseFloat throws here.
            entity.setMeasureResult("胆固醇" +"  "+DigitalUtils.format(Float.parseFloat(bean.getChol()),1)+"  mmol/L" +"   "+per);
            entity.setAnalyseAdvice("暂无");

            DeviceBluePrint.getInstance().init(this,DeviceHdlResultsActivity.class.getSimpleName(),entity);
        }

    }



    private void initView() {

        time = findViewById(R.id.time);
        content = findViewById(R.id.content);
        degree = findViewById(R.id.degree);
        result = findViewById(R.id.result);
        mTvSave = findViewById(R.id.save);
        mRlContainer = findViewById(R.id.rl_container);
        mImgVoice = findViewById(R.id.img_voice);


        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.re).setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_result);

        initView();
        setTitle(R.string.hdl_results_title);


        // onCreate requires the data extra; a missing bean fails on the next line.
        bean = getIntent().getParcelableExtra("data");

        time.setText(getString(R.string.device_result_time, CustomTimeUtils.getInstance(bean.time).getTimestampSecond()));
        time.setVisibility(View.GONE);
        mRlContainer.setVisibility(View.VISIBLE);
        mImgVoice.setVisibility(View.VISIBLE);


        ResultsValueView v = new ResultsValueView(this);
        v.setContent(Float.parseFloat(bean.getChol()), "血清胆固醇", "mmol/L");
        content.addView(v);
        degree.setContent("血清胆固醇", 3, bean.getFlag());
        result.setText(getString(bean.getStateRes()));


        mTvSave.setText("保存");
        // Only non-user builds whose logged-in doctor has isEnter 1 get the longer save label and
        // the print text; the print listener below is set in every case.
        if(!BaseApp.isUserApp() && HealthDataInjector.getInstance().getLoginDoctor().getIsEnter() == 1){
            mTvSave.setText("保存并发送给患者和医生");
            mNavigationBar.setRightText("打印");
            mNavigationBar.setRightTextLeftDrawable(R.mipmap.print_icon);
        }
        mNavigationBar.setRightButtonOnClickListener((view)->{
            bluePrint();
        });


        // Speech waits 500 ms and is skipped when sound is off.
        mHandler.postDelayed(() -> {
            if (bean != null && TTSHelp.getSound()){
                TTSHelp.play(getActivity(),getString(bean.getStateRes()));
            }
        },500);
    }


    /**
     * 点击保存并发送
     */
    private void saveData(int jumpType) {
        // The event is posted before the upload and regardless of network, so local listeners
        // receive the value even when offline.
        EventBusUtils.post(UserInfoEvent.DEVICE_DATA_CHANGED.setData(bean));
        if (NetworkUtil.haveNetwork(getActivity())){//有网络才上传
            // Uploads with type 3 and the chol text; the boolean argument is true when the
            // doctor's isEnter is not 1. A toast appears only on a successful response for an
            // isEnter 1 doctor.
            Handler_Http.enqueue(HealthHealthNetAdapter.NEW.updateSugarUrineChol(3,
                    bean.getChol(), HealthDataInjector.getInstance().getLoginDoctor().getIsEnter() != 1), new ResponseCallback() {
                @Override
                public void onResponse(HttpResponse response) {
                    super.onResponse(response);
                    if (response.isSuccess()){
                        if(HealthDataInjector.getInstance().getLoginDoctor().getIsEnter() == 1){
                            ToastUtil.showMessage("发送成功");
                        }
                    }

                }
            });

        }
        // Navigation does not wait for the upload. Because mClickSaveFalg is already true,
        // onBackPressed leaves without showing the dialog.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // After save or re, it reopens measurement if re set mIsMeasure and otherwise just closes.
        // Before either has happened, a dialog asks whether to save.
        if (mClickSaveFalg){
            if (mIsMeasure){
                Bundle bundle = new Bundle();
                bundle.putBoolean("sound", true);
                bundle.putParcelable("data", bean);
                ActivityUtils.skipActivity(this, DeviceHdlActivity.class, bundle);
            }else {
                finish();
            }
        }else {
            // Doctor accounts get a message naming the current member and the family doctor. The
            // first button reopens measurement without saving; the second sets the flag and saves.
            DialogUtil.showChooseReversDialog(this,"", !BaseApp.isUserApp() && HealthDataInjector.getInstance().getLoginDoctor().getIsEnter() == 1 ?
                            "是否保存本次检测结果，并发送给患者\"" + HealthDataInjector.getInstance().getCurrentMember().getName() + "\"、家庭医生\"" + HealthDataInjector.getInstance().getOpenOrderDocter().getNickName() +"\""
                    : "是否保存本次结果?", "不用了", "保存", (view -> {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("sound", true);
                        bundle.putParcelable("data", bean);
                        ActivityUtils.skipActivity(this, DeviceHdlActivity.class, bundle);
                    }),(view -> {
                        mClickSaveFalg = true;
                        saveData(1);
            }));


        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.save) {
            mClickSaveFalg = true;
            saveData(0);
        } else if (id == R.id.re) {
            mClickSaveFalg = true;
            mIsMeasure = true;
            // Clearing bean means the measurement screen receives a null data extra, and a later
            // print does nothing.
            bean = null;
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        BaiduTtsHelp.release();
        super.onDestroy();
    }
}
