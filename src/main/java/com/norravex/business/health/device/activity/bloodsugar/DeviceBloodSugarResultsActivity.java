/*
 * Shows one blood sugar reading received in the "data" extra, labelled by the meal-time code in
 * "glu", and speaks its state after a short delay. Saving posts a device-data event, uploads the
 * reading when a network is present, and then leaves through onBackPressed. Save, re-measure and
 * back all meet in onBackPressed, where mClickSaveFalg decides whether to ask about saving and
 * mIsMeasure decides between reopening the measuring screen and finishing. In doctor mode, meaning
 * a non-user app with the logged-in doctor's isEnter equal to 1, the labels mention sending and a
 * print button is offered.
 */
package com.norravex.business.health.device.activity.bloodsugar;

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
import com.norravex.entity.DeviceBloodSugarDataBean;
import com.norravex.entity.MemberBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.ActivityUtils;
import com.norravex.kits.utils.CustomTimeUtils;
import com.norravex.kits.utils.DigitalUtils;
import com.norravex.kits.utils.DimenUtil;
import com.norravex.kits.utils.NetworkUtil;
import com.norravex.kits.utils.TimeUtil;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.tts.BaiduTtsHelp;
import com.norravex.tts.TTSHelp;
import com.norravex.uitls.DialogUtil;
import com.norravex.widget.ResultsDegreeView2;
import com.norravex.widget.ResultsValueView;

import java.util.ArrayList;
import java.util.List;

/**
 * 血糖数据展示界面
 */
public class DeviceBloodSugarResultsActivity extends BaseTitlebarActivity implements View.OnClickListener {


    TextView time;
    LinearLayout content;
    ResultsDegreeView2 degree;
    TextView result;
    TextView mTvSave;
    TextView mTvReMeasure;
    ImageView mImgVoice;
    /**
     * Reading from the "data" extra; the re-measure button sets it to null.
     */
    private DeviceBloodSugarDataBean bean;
    /**
     * Set by re-measure so onBackPressed reopens the measuring screen instead of only finishing.
     */
    private boolean mIsMeasure;
    /**
     * Set by save, re-measure or the dialog's save; while false, back asks whether to save.
     */
    private boolean mClickSaveFalg = false;
    RelativeLayout mRlContainer;
    private int mGlu;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_result);
        initView();
        setTitle("血糖检测");

        // A missing "glu" gives 0, which matches no case below, so the label stays empty.
        mGlu = getIntent().getIntExtra("glu", 0);
        bean = getIntent().getParcelableExtra("data");
        // The bean's time is in seconds and is multiplied by 1000L for milliseconds; the label is
        // then hidden.
        time.setText(getString(R.string.device_result_time, CustomTimeUtils.getInstance(bean.getTime() * 1000L).getTimestampSecond()));
        time.setVisibility(View.GONE);
        mRlContainer.setVisibility(View.VISIBLE);
        mImgVoice.setVisibility(View.VISIBLE);
        float bp = (float) bean.getBloodSugar();
        ResultsValueView valueView = new ResultsValueView(this);
        String s = "";
        // Meal-time code to label: 11 fasting, 12 one hour after a meal, 13 two hours after a
        // meal.
        switch (mGlu) {
            case 11:
                s = "空腹";
                break;
            case 12:
                s = "餐后1小时";
                break;
            case 13:
                s = "餐后2小时";
                break;
        }
        valueView.setValueParam(0, DimenUtil.dip2px(40), 0, 0);
        valueView.setTitleColor(getResources().getColor(R.color.health_self_test_light));
        valueView.setTitleSize(18);
        valueView.setContent(bp, "mmol/L", s);
        content.addView(valueView);
        degree.setContent("血糖", 3, bean.getFlag());
        result.setText(getString(bean.getStateRes()));
        mTvSave.setText("保存");
        if (!BaseApp.isUserApp() && HealthDataInjector.getInstance().getLoginDoctor().getIsEnter() == 1) {
            mTvSave.setText("保存并发送给患者和医生");

            mNavigationBar.setRightText("打印");
            mNavigationBar.setRightTextLeftDrawable(R.mipmap.print_icon);
        }
        // The listener is set in every mode, but the print text and icon are only added in doctor
        // mode.
        mNavigationBar.setRightButtonOnClickListener(view -> bluePrint());

        // Speech waits 500 ms. The null check covers a re-measure tap within that time, which
        // clears bean.
        new Handler().postDelayed(() -> {
            if (TTSHelp.getSound() && bean != null) {
                TTSHelp.play(getActivity(), DeviceBloodSugarResultsActivity.this.getString(bean.getStateRes()));
            }
        }, 500);
    }

    private void bluePrint() {
        if (bean != null) {
            BluePrintEntity bluePrintEntity = new BluePrintEntity();
            bluePrintEntity.setTitle("检测结果");
            MemberBean currentMember = HealthDataInjector.getInstance().getCurrentMember();
            // A sex value of 1 prints as male, any other value as female.
            String sex = (currentMember.getSex() == 1 ? "男" : "女");
            String name = currentMember.getName() + "  " + sex + "  " + TimeUtil.getAge(currentMember.getAge());
            bluePrintEntity.setPatienInfo("姓名:" + name);
            bluePrintEntity.setDoctorName("家庭医生：" + HealthDataInjector.getInstance().getOpenOrderDocter().getNickName());
            bluePrintEntity.setMeasureTime(getString(R.string.device_result_time, CustomTimeUtils.getInstance(bean.getTime() * 1000L).getTimestampSecond()));
            String ss = "";
            int flag = bean.getFlag();
            // Flag 0 prints as low, 1 as normal, 2 as high; any other flag adds no word.
            switch (flag) {
                case 0:
                    ss = "偏低";
                    break;
                case 1:
                    ss = "正常";
                    break;
                case 2:
                    ss = "偏高";
                    break;
                default:
                    break;

            }
            // The printed line holds the value formatted by DigitalUtils.format with 1, the unit,
            // the bean's time string and the flag word.
            bluePrintEntity.setMeasureResult("血糖  " + DigitalUtils.format(bean.getBloodSugar(), 1) + "mmol/L " + bean.getTimeStr() + " " + ss);
            bluePrintEntity.setAnalyseAdvice("暂无");
            DeviceBluePrint.getInstance().init(this, DeviceBloodSugarResultsActivity.class.getSimpleName(), bluePrintEntity);
        }
    }


    private void initView() {
        time = findViewById(R.id.time);
        content = findViewById(R.id.content);
        degree = findViewById(R.id.degree);
        result = findViewById(R.id.result);
        mTvSave = findViewById(R.id.save);
        mTvReMeasure = findViewById(R.id.re);
        mRlContainer = findViewById(R.id.rl_container);
        mImgVoice = findViewById(R.id.img_voice);
        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.re).setOnClickListener(this);
    }

    private void saveData(int type) {

        // The event goes out before the network check, so local listeners get the reading even
        // offline.
        EventBusUtils.post(UserInfoEvent.DEVICE_DATA_CHANGED.setData(bean));
        if (NetworkUtil.haveNetwork(getActivity())) {
            List<DeviceBloodSugarDataBean> list = new ArrayList<>();
            list.add(bean);
            if (list.size() != 0) {
                // isDocSend is true unless the logged-in doctor's isEnter is 1.
                boolean isDocSend = HealthDataInjector.getInstance().getLoginDoctor().getIsEnter() != 1;
                Handler_Http.enqueue(HealthHealthNetAdapter.DEVICE.setSugarList(list, isDocSend), new ResponseCallback() {
                    @Override
                    public void onResponse(HttpResponse response) {
                        super.onResponse(response);
                        // The success toast appears only for that doctor login.
                        if (response.isSuccess() && HealthDataInjector.getInstance().getLoginDoctor().getIsEnter() == 1) {
                            ToastUtil.showMessage("发送成功");
                        }
                    }
                });
            }

        }

        // Callers set mClickSaveFalg first, so this leaves without the save dialog, even if the
        // upload is still pending.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {


        if (mClickSaveFalg) {
            if (mIsMeasure) {
                Bundle extras = new Bundle();
                extras.putBoolean("sound", true);
                extras.putParcelable("data", bean);
                // The measuring screen is reopened with sound on; after re-measure the "data"
                // extra carries the cleared null bean.
                ActivityUtils.skipActivity(DeviceBloodSugarResultsActivity.this, DeviceBloodSugarActivity.class, extras);

            } else {
                finish();
            }
        } else {

            // The doctor-mode prompt names the current member and the family doctor. "不用了"
            // finishes without saving, while "保存" saves and then leaves.
            DialogUtil.showChooseReversDialog(DeviceBloodSugarResultsActivity.this, "",
                    !BaseApp.isUserApp() && (HealthDataInjector.getInstance().getLoginDoctor().getIsEnter() == 1)
                            ? "是否保存本次检测结果，并发送给患者\"" + HealthDataInjector.getInstance().getCurrentMember().getName() + "\"、家庭医生\"" + HealthDataInjector.getInstance().getOpenOrderDocter().getNickName() + "\""
                            : ("是否保存本次结果?"), "不用了", "保存", view -> finish(), view -> {
                        // The flag is set before saveData so its own onBackPressed call skips this
                        // dialog.
                        mClickSaveFalg = true;
                        saveData(1);
                    });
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
            // Clearing bean makes the delayed speech and the print button skip it.
            bean = null;
            mIsMeasure = true;
            onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        BaiduTtsHelp.release();
        super.onDestroy();
    }
}
