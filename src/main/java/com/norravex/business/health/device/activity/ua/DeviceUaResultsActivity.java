/*
 * Shows one uric acid reading received as the "data" extra, speaks its state, and lets the user
 * save and upload it, print it, or go back for a new measurement. onBackPressed decides every
 * exit. mClickSaveFlag chooses between leaving at once and asking whether to save, and mIsMeasure
 * chooses between reopening DeviceUaActivity and closing. A save queues the upload with
 * Handler_Http, then leaves at once through onBackPressed.
 */
package com.norravex.business.health.device.activity.ua;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.activity.printutil.DeviceBluePrint;
import com.norravex.business.health.entity.BluePrintEntity;
import com.norravex.common.ResponseCallback;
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

public class DeviceUaResultsActivity extends BaseTitlebarActivity implements View.OnClickListener {

    TextView time;
    com.norravex.widget.ResultsDegreeView2 degree;
    TextView result, mTvSave;
    LinearLayout content;
    RelativeLayout mRlContainer;
    ImageView mImgVoice;
    private BBoxDataBean bean;
    /**
     * mClickSaveFlag becomes true once the user has picked save or retest, so back stops
     * prompting. mIsMeasure is set only by the retest button.
     */
    private boolean mClickSaveFlag = false, mIsMeasure;

    /**
     * Builds the print entity from the bean and the current member and hands it to
     * DeviceBluePrint. It does nothing when bean is null, which happens after a retest tap clears
     * it.
     */
    private void bluePrint() {
        if (bean == null) {
            return;
        }

        BluePrintEntity waitPrint = new BluePrintEntity();
        waitPrint.setTitle("检测结果");

        MemberBean member= HealthDataInjector.getInstance().getCurrentMember();
        // A sex value of 1 gives the first label; any other value gives the second.
        String sex=member.getSex()==1?"男":"女";
        String patientInfo=member.getName()+"  "+sex+"  "+ TimeUtil.getAge(member.getAge());
        waitPrint.setPatienInfo("姓名:" + patientInfo);


            waitPrint.setDoctorName("解读医生：" + HealthDataInjector.getInstance().getOpenOrderDocter().getNickName());


            waitPrint.setMeasureTime(getString(R.string.device_result_time,
                    CustomTimeUtils.getInstance(bean.time).getTimestampSecond()));
            String flag = "";

        // Flags 0, 1 and 2 map to the low, normal and high labels. Any other value leaves the
        // label empty in the printed result.
        switch (bean.getFlag()) {
            case 0://偏低
                flag = "偏低";
                break;
            case 1://正常
                flag = "正常";
                break;
            case 2://偏高
                flag = "偏高";
                break;
        }

            // bean.getUrine is parsed with Float.parseFloat, so a non-numeric string throws
            // NumberFormatException here.
            waitPrint.setMeasureResult("尿酸  " + DigitalUtils.format(Float.parseFloat(bean.getUrine()), 1) + "  μmol/L   " + flag);

            waitPrint.setAnalyseAdvice("暂无");


        DeviceBluePrint.getInstance().init(this, DeviceUaResultsActivity.class.getSimpleName(), waitPrint);
    }

    private void initView() {
        time = (TextView) findViewById(R.id.time);
        content = (LinearLayout) findViewById(R.id.content);
        degree = (ResultsDegreeView2) findViewById(R.id.degree);
        result = (TextView) findViewById(R.id.result);
        mTvSave = (TextView) findViewById(R.id.save);
        mRlContainer = (RelativeLayout) findViewById(R.id.rl_container);
        mImgVoice = (ImageView) findViewById(R.id.img_voice);
        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.re).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The flag is set before saving so that the onBackPressed call at the end of saveData
        // leaves without showing the dialog.
        if (id == R.id.save) {
                mClickSaveFlag = true;
                saveData(0);
        } else if (id == R.id.re) {
                // Retest clears the bean and sets mIsMeasure, so onBackPressed reopens
                // DeviceUaActivity with a null "data" extra.
                mClickSaveFlag = true;
                bean = null;
                mIsMeasure = true;
                onBackPressed();
        }
    }

    private void saveData(int type) {
        // With no network nothing is sent, a message is shown and the screen stays open. The
        // upload result arrives later as a toast only.
        if (NetworkUtil.haveNetwork(getActivity())) {
            // The upload sends 2, the parsed reading as a string, and whether the login doctor's
            // isEnter is 1. The callback only shows toasts: a success message in that doctor case,
            // or the server's info text on failure.
            Handler_Http.enqueue(HealthHealthNetAdapter.NEW.updateSugarUrineChol(
                    2,
                    Float.parseFloat(bean.urine) + ""
                    , 1 == HealthDataInjector.getInstance().getLoginDoctor().getIsEnter() ? true : false
            ), new ResponseCallback() {
                @Override
                public void onResponse(HttpResponse httpResponse) {
                    super.onResponse(httpResponse);
                    if (httpResponse.isSuccess()) {
                        if (1 == HealthDataInjector.getInstance().getLoginDoctor().getIsEnter()) {
                            ToastUtil.showMessage("发送成功");
                        }
                    } else {
                        ToastUtil.showMessage(httpResponse.getInfo());
                    }
                }
            });
        } else {
            mClickSaveFlag = false;
            ToastUtil.showMessage("网络不可用，请检查网络后重试");
            return;
        }
        // The screen leaves right after the request is queued, without waiting for the response.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // When the user has already chosen an action, the screen either goes back to measuring or
        // closes. Otherwise it asks whether to save first.
        if(mClickSaveFlag){
            if (mIsMeasure) {
                // 跳转到尿酸测量界面
                Bundle bundle = new Bundle();
                // Tells DeviceUaActivity not to replay its spoken intro.
                bundle.putBoolean("sound", false);
                bundle.putParcelable("data", bean);
                ActivityUtils.skipActivity(this, DeviceUaActivity.class, bundle);
            } else {
                finish();
            }
        }else {
            //显示是否保存
                 DialogUtil.showChooseReversDialog(this, "", !BaseApp.isUserApp() && 1 == HealthDataInjector.getInstance().getLoginDoctor().getIsEnter() ? "是否保存本次检测结果，并发送给患者\"" + HealthDataInjector.getInstance().getCurrentMember().getName() + "\"、家庭医生\"" + HealthDataInjector.getInstance().getOpenOrderDocter().getNickName() + "\"" : "是否保存本次结果?", "不用了", "保存", v -> finish(), v -> {
                                // Choosing save sets the flag first, so the onBackPressed call
                                // inside saveData closes the screen instead of showing this dialog
                                // again.
                                mClickSaveFlag = true;
                                saveData(1);
                            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_result);
        initView();
        setTitle(R.string.ua_results_title);
        // Every line below dereferences bean, so this screen requires the "data" extra.
        bean = getIntent().getParcelableExtra("data");

        time.setVisibility(View.GONE);
        mRlContainer.setVisibility(View.VISIBLE);
        mImgVoice.setVisibility(View.VISIBLE);
        time.setText(getString(R.string.device_result_time,
                CustomTimeUtils.getInstance(bean.time).getTimestampSecond()));
        ResultsValueView rvv = new ResultsValueView(this);
        rvv.setContent(Float.parseFloat(bean.urine), "尿酸", "μmol/L");
        content.addView(rvv);
        // The degree bar has 3 levels, and the flag from the bean marks the reading's position.
        degree.setContent("尿酸", 3, bean.getFlag());
        result.setText(getString(bean.getStateRes()));
        mTvSave.setText("保存");
        // Only a doctor build with isEnter equal to 1 gets the send label and the print button
        // text. The print listener below is attached in every case.
        if (!BaseApp.isUserApp() && 1 == HealthDataInjector.getInstance().getLoginDoctor().getIsEnter()) {
            mTvSave.setText("保存并发送给患者和医生");
            mNavigationBar.setRightText("打印");
            mNavigationBar.setRightTextLeftDrawable(R.mipmap.print_icon);

        }

        mNavigationBar.setRightButtonOnClickListener(v -> {
            bluePrint();
        });


        // The result state is spoken 500 ms after creation, and only when TTS sound is enabled.
        new Handler().postDelayed(() -> {
            if (TTSHelp.getSound()) {
                TTSHelp.play(getActivity(), getString(bean.getStateRes()));
            }
        }, 500);

    }

    @Override
    protected void onDestroy() {
        BaiduTtsHelp.release();
        super.onDestroy();
    }
}
