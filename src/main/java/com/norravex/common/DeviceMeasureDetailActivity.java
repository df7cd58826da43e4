/*
 * Shows one device measurement (blood sugar, uric acid or cholesterol) passed in as a
 * MeasureResultEntity, fetches its detail record, and lets a doctor send an interpretation or
 * print the result over Bluetooth. onCreate reads the intent extras and decides which controls are
 * editable or visible from mType and the report-analysis flag. It then fills the header with
 * setBaseData and requests the detail. The response fills mSurgarBean or mUaHdlData, which the
 * print methods read, so printing does nothing until that response has arrived. mBaseData is used
 * by nearly every method without a null check in onCreate, so the "data" extra must be present.
 */
package com.norravex.common;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.business.health.device.activity.printutil.DeviceBluePrint;
import com.norravex.business.health.entity.BluePrintEntity;
import com.norravex.entity.MeasureResultEntity;
import com.norravex.entity.SugarBean;
import com.norravex.entity.UaHdlBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.CustomTimeUtils;
import com.norravex.kits.utils.DigitalUtils;
import com.norravex.kits.utils.TimeUtil;
import com.norravex.kits.utils.ToastUtil;
import com.yuki.library.timeselector.utils.DateUtil;

/**
 * Registered with ARouter under this path; callers supply the extras type, resId, data, mShowPint
 * and isReportAnalyse that onCreate reads.
 */
@Route(path = "/common/community/device_measur_detail")
public class DeviceMeasureDetailActivity extends BaseTitlebarActivity implements View.OnClickListener {

    /**
     * Viewing mode from the "type" extra, default 1. Mode 1 is always read-only and shows the
     * measuring organization; any other mode allows typing only when mIsReportAnalyseIn is set and
     * the record is not yet interpreted.
     */
    private int mType;
    private int mResId;
    /**
     * Member id copied from the detail response; it stays 0 until that response arrives, and it is
     * what a base-info click passes on as memberId.
     */
    private int mMemberId;
    TextView mTvName;
    TextView mTvMeasureTime;
    TextView mTvReadTime;
    TextView mTvReadState;
    TextView mTvValue;
    TextView mTvProjectName;
    TextView mTvDoctor;
    TextView mTvProjectStatus;
    TextView mTvUnit;
    /**
     * Serves both as the display of an existing interpretation and as the input for a new one; its
     * text length drives the mTvCount counter.
     */
    EditText mEtMeasureResult;
    TextView mTvSugarStatus;
    TextView mTvSendAdvise;
    TextView mTvCount;
    TextView mTvProject;
    LinearLayout mLlReadTime;
    TextView mTvPatientName;
    RelativeLayout mRlBaseInfo;
    LinearLayout mLlMeasurOrginze;
    TextView mTvMeasueOrgnze;

    /**
     * Set by getDetail for every type other than 1; stays null until the response arrives, and
     * printUahdl prints nothing while it is null.
     */
    private UaHdlBean mUaHdlData;
    /**
     * Set by getDetail for type 1; printBloodSurgar prints nothing while it is null.
     */
    private SugarBean mSurgarBean;

    /**
     * From the "isReportAnalyse" extra; when true and the record is uninterpreted, the opinion box
     * stays enabled and the send button is active.
     */
    private boolean mIsReportAnalyseIn;

    /**
     * Summary record from the "data" extra; its type and res_id choose which detail is fetched,
     * and its status, sex, age and date drive the labels and printed text.
     */
    private MeasureResultEntity mBaseData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks the views up, and every later step touches
        // those views.
        setContentView(R.layout.activity_device_measure_detail_layout);
        initView();
        mNavigationBar.setTitle("检测详情");
        Intent mIntent = getIntent();
        mType = mIntent.getIntExtra("type", 1);
        mResId = mIntent.getIntExtra("resId", 0);
        mBaseData = mIntent.getParcelableExtra("data");
        // The extra name "mShowPint" is kept as it stands; when true, the base-info row and the
        // print button in the title bar are shown.
        boolean isPrint = mIntent.getBooleanExtra("mShowPint",false);
        if (isPrint){
            mRlBaseInfo.setVisibility(View.VISIBLE);
            mNavigationBar.setRightText("打印");
            mNavigationBar.setRightTextLeftDrawable(R.mipmap.print_icon);
        }
        mIsReportAnalyseIn = mIntent.getBooleanExtra("isReportAnalyse", false);
        // Mode 1 locks the opinion box, hides the send button and counter, and shows the
        // organization name from the summary record.
        if(mType == 1){
            mEtMeasureResult.setEnabled(false);
            mTvSendAdvise.setVisibility(View.GONE);
            mTvCount.setVisibility(View.GONE);
            mLlMeasurOrginze.setVisibility(View.VISIBLE);
            mTvMeasueOrgnze.setText(mBaseData.getHname());
        }else {
            if (!mIsReportAnalyseIn) {
                mEtMeasureResult.setEnabled(false);
                mTvSendAdvise.setVisibility(View.GONE);
                mTvCount.setVisibility(View.GONE);
            } else {
                // isStatus() true means the record is already interpreted, so the button turns
                // into a plain label showing the bonus earned.
                if (mBaseData.isStatus()) {
                    //已解读
                    mTvSendAdvise.setVisibility(View.VISIBLE);
                    mTvSendAdvise.setText("已获得" + mBaseData.getMoney() + "元解读奖金");
                    mTvSendAdvise.setTextColor(Color.parseColor("#333333"));
                    mTvSendAdvise.setBackgroundColor(0xFFFFFFFF);
                    mTvSendAdvise.setClickable(false);
                    mTvCount.setVisibility(View.GONE);
                    mEtMeasureResult.setEnabled(false);
                    // A bonus of zero or less hides the label entirely, so for example a money
                    // value of 0 shows nothing instead of "0 元".
                    if (mBaseData.getMoney() <= 0) {
                        mTvSendAdvise.setVisibility(View.GONE);
                    }
                } else {
                    //未解读
                    mTvSendAdvise.setClickable(true);
                    mTvSendAdvise.setTextColor(0xffffffff);
                    mTvSendAdvise.setBackgroundColor(Color.parseColor("#06B8A4"));
                    mTvSendAdvise.setText("发送解读意见给患者");
                }
            }
        }
        // The listener is set even when the print button was not shown; bluePrint picks the print
        // routine by the summary type.
        mNavigationBar.setRightButtonOnClickListener(v -> bluePrint());
        // Header data is filled from the summary first. The detail request uses the summary's type
        // and res_id, not the resId extra.
        setBaseData(mBaseData);
        getDetail(mBaseData.getType(), mBaseData.getRes_id());
        setListener();

    }

    /**
     * Types 2 and 3 share printUahdl, which branches on the detail's own type; any other type does
     * nothing.
     */
    private void bluePrint() {
        switch (mBaseData.getType()) {
            case 1:
                //血糖
                printBloodSurgar();
                break;
            case 2:
                //尿酸
                printUahdl();
                break;
            case 3:
                //胆固醇
                printUahdl();
                break;
        }
    }

    /**
     * Type 1 parses the response into a SugarBean and every other type into a UaHdlBean. The
     * callback runs after onCreate has returned, and it stores the model in a field so that a
     * later print can read it.
     */
    private void getDetail(int type, int resId) {
        Handler_Http.enqueue(Handler_Http.getMeasureResultDetail(type, resId), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    if (type == 1) {
                        mSurgarBean = response.getModel(SugarBean.class);
                        setSugar(mSurgarBean);
                    } else {
                        mUaHdlData = response.getModel(UaHdlBean.class);
                        setUaHdl(mUaHdlData);
                    }
                } else {
                    // On failure the server's info message is shown and both detail fields keep
                    // their previous value.
                    ToastUtil.showMessage(response.getInfo());
                }
            }
        });
    }

    /**
     * 设置血糖数据
     */
    private void setSugar(SugarBean bean) {
        // bg arrives as a string and is parsed with Double.parseDouble, so a null or non-numeric
        // value throws instead of showing a blank.
        mMemberId = bean.getMember_id();
        mTvValue.setText(DigitalUtils.format(Double.valueOf(Double.parseDouble(bean.getBg())), 1));
        mTvSugarStatus.setText(getStatus(bean.getRemark()));
        // bg_flag 0 is shown as low and 1 as normal; every other value, not only 2, is shown as
        // high.
        if (bean.getBg_flag() == 0) {
            mTvProjectStatus.setText("偏低");
            mTvProjectStatus.setTextColor(Color.parseColor("#6EBF7C"));
        } else if (bean.getBg_flag() == 1) {
            mTvProjectStatus.setText("正常");
            mTvProjectStatus.setTextColor(Color.parseColor("#06B8A4"));
        } else {
            mTvProjectStatus.setText("偏高");
            mTvProjectStatus.setTextColor(Color.parseColor("#F98887"));
        }

        // Mode 1 shows the stored opinion only when interpreted, otherwise a grey "not yet
        // interpreted" text; the other mode does the same unless report analysis is on, where an
        // empty box with a hint invites input.
        if (mType == 1) {
            if (mBaseData.isStatus()) {
                mEtMeasureResult.setText(bean.getContent());
                mEtMeasureResult.setTextColor(Color.parseColor("#333333"));
            } else {
                mEtMeasureResult.setText("医生暂未解读");
                mEtMeasureResult.setTextColor(Color.parseColor("#999999"));
            }

        } else {
            if (mBaseData.isStatus()) {
                mEtMeasureResult.setTextColor(Color.parseColor("#333333"));
                mEtMeasureResult.setText(bean.getContent());
            } else {
                if (mIsReportAnalyseIn) {
                    mEtMeasureResult.setText("");
                    mEtMeasureResult.setHint("请输入检测意见");
                } else {
                    mEtMeasureResult.setTextColor(Color.parseColor("#999999"));
                    mEtMeasureResult.setText("医生暂未解读");
                }
            }
        }
    }

    /**
     * 设置尿酸胆固醇数据
     */
    private void setUaHdl(UaHdlBean bean) {
        // The shown number is picked by the detail's own type (3 reads chol, otherwise urine), but
        // the range check below uses mBaseData's type; if mBaseData is null, no status label is
        // set at all.
        mMemberId = bean.getMember_id();
        float unitValue = 0f;
        if (bean.getType() == 3) {
            unitValue = Float.parseFloat(bean.getChol());
        } else {
            unitValue = Float.parseFloat(bean.getUrine());
        }
        mTvValue.setText(DigitalUtils.format(Float.valueOf(unitValue), 1));
        if (mBaseData != null) {
            //type: 2尿酸 3胆固醇
            if (mBaseData.getType() == 2) {
                //2:尿酸  （男性：正常值 149-357， 女性：正常值：89-357）
                if (!mBaseData.getSex().equals("1")) {
                    if (unitValue < 89) {
                        mTvProjectStatus.setText("偏低");
                        mTvProjectStatus.setTextColor(Color.parseColor("#6EBF7C"));
                    } else if (unitValue > 357) {
                        mTvProjectStatus.setText("偏高");
                        mTvProjectStatus.setTextColor(Color.parseColor("#F98887"));
                    } else {
                        mTvProjectStatus.setText("正常");
                        mTvProjectStatus.setTextColor(Color.parseColor("#06B8A4"));
                    }
                } else {
                    if (unitValue < 149) {
                        mTvProjectStatus.setText("偏低");
                        mTvProjectStatus.setTextColor(Color.parseColor("#6EBF7C"));
                    } else if (unitValue > 357) {
                        mTvProjectStatus.setText("偏高");
                        mTvProjectStatus.setTextColor(Color.parseColor("#F98887"));
                    } else {
                        mTvProjectStatus.setText("正常");
                        mTvProjectStatus.setTextColor(Color.parseColor("#06B8A4"));
                    }
                }
            } else if (mBaseData.getType() == 3) {
                //3:胆固醇 (14岁以下： 2.9-6.0， 14岁以上3.1-5.2）
                if (DateUtil.getAgeFromBirthTime(mBaseData.getAge()) < 14) {
                    if (unitValue < 2.9) {
                        mTvProjectStatus.setText("偏低");
                        mTvProjectStatus.setTextColor(Color.parseColor("#6EBF7C"));
                    } else if (unitValue > 6.0) {
                        mTvProjectStatus.setText("偏高");
                        mTvProjectStatus.setTextColor(Color.parseColor("#F98887"));
                    } else {
                        mTvProjectStatus.setText("正常");
                        mTvProjectStatus.setTextColor(Color.parseColor("#06B8A4"));
                    }
                } else {
                    if (unitValue < 3.1) {
                        mTvProjectStatus.setText("偏低");
                        mTvProjectStatus.setTextColor(Color.parseColor("#6EBF7C"));
                    } else if (unitValue > 5.2) {
                        mTvProjectStatus.setText("偏高");
                        mTvProjectStatus.setTextColor(Color.parseColor("#F98887"));
                    } else {
                        mTvProjectStatus.setText("正常");
                        mTvProjectStatus.setTextColor(Color.parseColor("#06B8A4"));
                    }
                }
            }
        }
        // Same opinion-box rules as in setSugar, applied to this detail's content.
        if (mType == 1) {
            if (mBaseData.isStatus()) {
                mEtMeasureResult.setText(bean.getContent());
                mEtMeasureResult.setTextColor(Color.parseColor("#333333"));
            } else {
                mEtMeasureResult.setText("医生暂未解读");
                mEtMeasureResult.setTextColor(Color.parseColor("#999999"));
            }
        } else {
            if (mBaseData.isStatus()) {
                mEtMeasureResult.setTextColor(Color.parseColor("#333333"));
                mEtMeasureResult.setText(bean.getContent());
            } else {
                if (mIsReportAnalyseIn) {
                    mEtMeasureResult.setText("");
                    mEtMeasureResult.setHint("请输入检测意见");
                } else {
                    mEtMeasureResult.setTextColor(Color.parseColor("#999999"));
                    mEtMeasureResult.setText("医生暂未解读");
                }
            }
        }
    }


    /**
     * Maps remark codes onto one of three string resources for the sugar status line; codes not
     * listed give an empty string, so the line shows blank instead of failing.
     */
    private String getStatus(int remark) {
        String result = "";
        switch (remark) {
            case 0:
            case 1:
            case 3:
            case 5:
            case 11:
                result = BaseApp.getApp().getString(R.string.blood_sugar_dialog_empty);
                break;
            case 2:
            case 4:
            case 6:
            case 12:
                result = BaseApp.getApp().getString(R.string.blood_sugar_one_hour);
                break;
            case 7:
            case 13:
                result = BaseApp.getApp().getString(R.string.blood_sugar_two_hour);
                break;
            default:
                break;
        }
        return result;
    }

    private void initView() {
        mTvName = findViewById(R.id.tv_name);
        mTvProject = findViewById(R.id.tv_project);
        mTvDoctor = findViewById(R.id.tv_doctor);
        mTvMeasureTime = findViewById(R.id.tv_measure_time);
        mTvReadTime = findViewById(R.id.tv_read_time);
        mTvReadState = findViewById(R.id.tv_read_state);
        mTvValue = findViewById(R.id.tv_value);
        mTvProjectName = findViewById(R.id.tv_project_name);
        mTvProjectStatus = findViewById(R.id.tv_project_status);
        mTvUnit = findViewById(R.id.tv_unit);
        mEtMeasureResult = findViewById(R.id.tv_measure_result);
        mTvSugarStatus = findViewById(R.id.tv_sugar_status);
        mTvSendAdvise = findViewById(R.id.tv_send_advise);
        mTvCount = findViewById(R.id.tv_count);
        mLlReadTime = findViewById(R.id.ll_read_time);
        mTvPatientName = findViewById(R.id.tv_patient_name);
        mRlBaseInfo = findViewById(R.id.rl_baseInfo);
        mLlMeasurOrginze = findViewById(R.id.ll_measure_orgnize);
        mTvMeasueOrgnze = findViewById(R.id.tv_measure_orgnize);

        // Both clickable views route to onClick, which tells them apart by view id.
        findViewById(R.id.tv_send_advise).setOnClickListener(this);
        findViewById(R.id.rl_baseInfo).setOnClickListener(this);
    }

    private void setBaseData(MeasureResultEntity resultEntity) {
        // A null entity leaves every header view at its layout default.
        if (resultEntity != null) {
            String sex = "";
            // Only "1" maps to 男; every other value, including empty, shows 女. getSex() must not
            // be null or equals throws.
            if (resultEntity.getSex().equals("1")) {
                sex = "男";
            } else {
                sex = "女";
            }
            mTvName.setText(resultEntity.getName() + " " + sex + " " + TimeUtil.getAge(resultEntity.getAge()));
            mTvPatientName.setText(resultEntity.getName() + " " + sex + " " + TimeUtil.getAge(resultEntity.getAge()));
            // Each type sets its own labels and unit; only blood sugar shows the sugar status row,
            // and an unknown type leaves all three labels unset.
            switch (resultEntity.getType()) {
                case 1:
                    //血糖
                    mTvProject.setText("血糖检测");
                    mTvProjectName.setText("血糖");
                    mTvUnit.setText("mmol/L");
                    mTvSugarStatus.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    //尿酸
                    mTvProject.setText("尿酸检测");
                    mTvProjectName.setText("尿酸");
                    mTvUnit.setText("μmol/L");
                    mTvSugarStatus.setVisibility(View.GONE);
                    break;
                case 3:
                    //胆固醇
                    mTvProject.setText("胆固醇检测");
                    mTvProjectName.setText("胆固醇");
                    mTvUnit.setText("mmol/L");
                    mTvSugarStatus.setVisibility(View.GONE);
                    break;
            }
            mTvDoctor.setText(resultEntity.getDname());
            mTvMeasureTime.setText(TimeUtil.milliToDateEleven(resultEntity.getCreate_time()));
            if (resultEntity.isStatus()) {
                mLlReadTime.setVisibility(View.VISIBLE);
                // A date of 0 means no read time is stored, so an empty string is shown instead of
                // formatting epoch zero.
                mTvReadTime.setText(resultEntity.getDate() == 0 ? "" : TimeUtil.milliToDateEleven(resultEntity.getDate()));
                mTvReadState.setText("已解读");
            } else {
                mLlReadTime.setVisibility(View.GONE);
                mTvReadState.setText("未解读");
                // Only the uninterpreted state recolors the text; the interpreted state keeps the
                // layout's color.
                mTvReadState.setTextColor(Color.parseColor("#F98D00"));
            }

        }
    }

    private void setListener() {
        mEtMeasureResult.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The counter shows the current length over 100, so typing "good" shows 4/100; it
                // only counts and does not block longer input.
                if (TextUtils.isEmpty(s)) {
                    mTvCount.setText("0/100");
                } else {
                    mTvCount.setText(s.length() + "/100");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_send_advise) {
            sendAdvice();
        } else if (id == R.id.rl_baseInfo) {
            // Opens the member info list for mMemberId, which is 0 if the detail response has not
            // arrived yet.
            ARouter.getInstance().build("/common/health/member_info_list")
                    .withString("title","健康信息")
                    .withBoolean("isMyBaseInfo",true)
                    .withBoolean("mIsReportAnalyseIn",mIsReportAnalyseIn)
                    .withLong("memberId", mMemberId)
                    .navigation();
        }
    }

    /**
     * 发送解读意见
     */
    private void sendAdvice() {
        // Whitespace-only input is rejected by the trimmed check, but the untrimmed text is what
        // gets sent.
        if (TextUtils.isEmpty(mEtMeasureResult.getText().toString().trim())) {
            ToastUtil.showMessage("请输入检测意见");
            return;
        }
        // The opinion is posted against the summary's res_id; on success the screen closes, and on
        // failure it stays open with the server message.
        Handler_Http.enqueue(Handler_Http.sendReportAnalys(mEtMeasureResult.getText().toString(), mBaseData.getRes_id()), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    finish();
                } else {
                    ToastUtil.showMessage(response.getInfo());
                }
            }
        });
    }

    /**
     * 蓝牙打印血糖检测蓝牙数据
     */
    private void printBloodSurgar() {
        // Nothing is printed until getDetail has stored the blood sugar detail.
        if (mSurgarBean != null) {
            BluePrintEntity printEntity = new BluePrintEntity();
            printEntity.setTitle("检测结果");
            HealthDataInjector mHealthDataInjector = HealthDataInjector.getInstance();
            mHealthDataInjector.getCurrentMember();
            String patientInfo = "";
            String sex = "";
            if (mBaseData.getSex().equals("1")) {
                sex = "男";
            } else {
                sex = "女";
            }
            patientInfo = mBaseData.getName() + "  " + sex + "  " + TimeUtil.getAge(mBaseData.getAge());
            printEntity.setPatienInfo("患者:" + patientInfo);
            printEntity.setDoctorName("家庭医生：" + mBaseData.getDname());
            // Takes the first 16 characters of f_time, so a shorter or null value throws instead
            // of printing.
            printEntity.setMeasureTime("检测时间：" + mSurgarBean.getF_time().substring(0, 16));
            String typeStr = "";
            // On paper, a flag outside 0, 1 and 2 leaves the status word empty, while the screen
            // would show it as high.
            switch (mSurgarBean.getBg_flag()) {
                case 0:
                    typeStr = "偏低";
                    break;
                case 1:
                    typeStr = "正常";
                    break;
                case 2:
                    typeStr = "偏高";
                    break;
            }
            // Same rule as the header: a date of 0 prints as an empty analysis time.
            printEntity.setAnalyseTime(mBaseData.getDate() == 0 ? "" : TimeUtil.milliToDateEleven(mBaseData.getDate()));
            printEntity.setMeasureResult("血糖" + "  " + DigitalUtils.format(Float.parseFloat(mSurgarBean.getBg()), 1) + "mmol/L" + " " + getTimeStr(mSurgarBean.getRemark()) + "  " + typeStr);
            // The stored opinion is printed only for interpreted records; otherwise 暂无 is printed.
            printEntity.setAnalyseAdvice(mBaseData.isStatus() ? mSurgarBean.getContent() : "暂无");
            // The filled entity is handed to DeviceBluePrint together with this activity and its
            // simple class name.
            DeviceBluePrint.getInstance().init(DeviceMeasureDetailActivity.this, DeviceMeasureDetailActivity.class.getSimpleName(), printEntity);
        }
    }

    /**
     * 蓝牙打印尿酸胆固醇数据
     */
    private void printUahdl() {
        // Nothing is printed until getDetail has stored the uric acid or cholesterol detail.
        if (mUaHdlData != null) {
            float unitValue = 0f;
            BluePrintEntity printEntity = new BluePrintEntity();
            printEntity.setTitle("检测结果");
            String sex = "";
            if (mBaseData.getSex().equals("1")) {
                sex = "男";
            } else {
                sex = "女";
            }
            String patientInfo = mBaseData.getName() + "  " + sex + "  " + TimeUtil.getAge(mBaseData.getAge());
            printEntity.setPatienInfo("姓名:" + patientInfo);
            printEntity.setDoctorName("家庭医生：" + mBaseData.getDname());
            // The seconds timestamp from create_time is put into the device_result_time string
            // resource, and the result is cut to 21 characters; a shorter formatted string would
            // throw.
            printEntity.setMeasureTime(getString(R.string.device_result_time, CustomTimeUtils.getInstance(mUaHdlData.getCreate_time()).getTimestampSecond()).substring(0, 21));
            printEntity.setAnalyseTime(mBaseData.getDate() == 0 ? "" : TimeUtil.milliToDateEleven(mBaseData.getDate()));
            String chol = "";
            // Despite its name, chol holds the formatted urine value for uric acid; the same
            // string is printed and parsed back below.
            if (mUaHdlData.getType() == 3) {
                chol = DigitalUtils.format(Float.parseFloat(mUaHdlData.getChol()), 1);
            } else {
                chol = DigitalUtils.format(Float.parseFloat(mUaHdlData.getUrine()), 1);
            }
            // the status is judged on the rounded value that gets printed
            unitValue = Float.parseFloat(chol);
            String status = "";
            if (mUaHdlData.getType() == 2) {
                // Sex here is the 男/女 label derived above, so anything other than "1" uses the
                // female bounds of 89 to 357 and "1" uses 149 to 357.
                if (sex.equals("女")) {
                    if (unitValue < 89) {
                        status = "偏低";
                    } else if (unitValue > 357) {
                        status = "偏高";
                    } else {
                        status = "正常";
                    }
                } else {
                    if (unitValue < 149) {
                        status = "偏低";
                    } else if (unitValue > 357) {
                        status = "偏高";
                    } else {
                        status = "正常";
                    }

                }
            } else {
                // For cholesterol on paper, an age under 14 uses 2.9 as the lower bound and 6.0 as
                // the upper, and an age of 14 or more uses 3.1 and 5.2; the upper bound counts as
                // high here, so 5.2 at age 20 prints as high.
                if (DateUtil.getAgeFromBirthTime(mBaseData.getAge()) < 14) {
                    if (unitValue < 2.9) {
                        status = "偏低";
                    } else if (unitValue >= 6.0) {
                        status = "偏高";
                    } else {
                        status = "正常";
                    }
                } else {
                    if (unitValue < 3.1) {
                        status = "偏低";
                    } else if (unitValue >= 5.2) {
                        status = "偏高";
                    } else {
                        status = "正常";
                    }
                }
            }
            // Type 2 is labelled 尿酸 with μmol/L and every other type 胆固醇 with mmol/L.
            printEntity.setMeasureResult((mUaHdlData.getType() == 2 ? "尿酸" : "胆固醇") + "   " + chol + "  " + (mUaHdlData.getType() == 2 ? "μmol/L" : "mmol/L") + "   " + status);
            printEntity.setAnalyseAdvice(mBaseData.isStatus() ? mUaHdlData.getContent() : "暂无");
            DeviceBluePrint.getInstance().init(DeviceMeasureDetailActivity.this, DeviceMeasureDetailActivity.class.getSimpleName(), printEntity);
        }
    }

    /**
     * Same remark-to-resource mapping as getStatus, used for the printed line; unlisted codes give
     * an empty string.
     */
    public String getTimeStr(int remark) {
        String result = "";
        switch (remark) {
            case 0:
            case 1:
            case 3:
            case 5:
            case 11:
                result = BaseApp.getApp().getString(R.string.blood_sugar_dialog_empty);
                break;
            case 2:
            case 4:
            case 6:
            case 12:
                result = BaseApp.getApp().getString(R.string.blood_sugar_one_hour);
                break;
            case 7:
            case 13:
                result = BaseApp.getApp().getString(R.string.blood_sugar_two_hour);
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
