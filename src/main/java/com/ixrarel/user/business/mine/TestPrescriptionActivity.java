/*
 * Shows one detection prescription and prints it over Bluetooth. onCreate binds the views, starts
 * the hospital advertisement request, reads the prescription id from the intent and wires the back
 * and print buttons. The advertisement callback, on success or failure, then fetches the
 * prescription detail, and runUi writes that detail into the views and into the shared print
 * entity. That entity gathers advertisement, logo and title fields from the first request,
 * patient, doctor and drug lines from runUi, and the hospital level and logo bitmap at print time,
 * and DeviceBluePrint receives it when the print button is pressed.
 */
package com.ixrarel.user.business.mine;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norravex.business.health.device.activity.printutil.DeviceBluePrint;
import com.norravex.business.health.entity.BluePrintEntity;
import com.norravex.business.health.entity.DrugsDetailEntity;
import com.norravex.business.health.entity.PrescriptionDetailEntity;
import com.norravex.glide.GlideApp;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.TimeUtil;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.bean.selectDetailBean;
import com.ixrarel.user.business.mine.adapter.TestPrescripAdapter;
import com.ixrarel.user.business.mine.bean.DetectPresBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.view.EmptyData;

import java.util.ArrayList;
import java.util.List;

public class TestPrescriptionActivity extends BaseActivity {

    /**
     * View references, each assigned by findViewById in onCreate before any request is started.
     */
    ImageView CallBack;
    TextView printPres;
    TextView presNo;
    TextView patientName;
    TextView age;
    TextView sex;
    TextView openTime;
    TextView height;
    RecyclerView my_recycleView;
    TextView doctorName;
    TextView hospitalName;
    private TestPrescripAdapter adapter;
    /**
     * Prescription id read from the intent extra "id" in onCreate; it is 0 when the extra is
     * absent.
     */
    private int id;
    /**
     * Print payload shared by the advertisement callback, runUi and the print button, each writing
     * its own fields, so what gets printed depends on which responses have arrived before the
     * click.
     */
    BluePrintEntity entity = new BluePrintEntity();
    /**
     * Detail last passed to runUi; it stays null until the first successful detail response, and
     * the print button checks it before reading the hospital level.
     */
    private DetectPresBean detectPresBean;

    @SuppressLint("CheckResult")
    private void getAdvertisement() {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.selectDetailByHospitalId(), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errci, String content) {
                // On failure the detail is still loaded, but the entity gets no advertisement,
                // logo or title.
                getData(id);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String update_time) {
                selectDetailBean model = baseHttpBean.getModel(selectDetailBean.class);
                // The detail request starts only after this one returns, so the id read later in
                // onCreate is already set by then; if this request fails the Faill branch still
                // loads the detail.
                getData(id);
                // Each advertisement field is copied only when non-null, so a missing field leaves
                // the entity's earlier value in place.
                if (model.advertising != null) {
                    entity.Advertisement = model.advertising;
                }
                if (model.logoUrl != null) {
                    entity.logoUrl = model.logoUrl;
                }
                if (model.title != null) {
                    entity.advertTitle = model.title;
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void getData(int id) {
        // The progress dialog opened here is closed in both callbacks.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.detectionPrescriptionGetDetail(id), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errci, String content) {
                // The toast shows the errci string; the content argument is not used.
                ToastUtil.showMessage(errci);
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String update_time) {
                // This local shadows the field; runUi stores it into the field.
                DetectPresBean detectPresBean = baseHttpBean.getModel(DetectPresBean.class);
                ProgressDialogUtil.closeProgressDialog();
                runUi(detectPresBean);
            }
        });
    }

    /**
     * Fills the header views and the drug list from one detail response and rebuilds the print
     * entity's patient and prescription data. When the member, doctor or hospital object is null,
     * the matching views keep their previous text.
     */
    private void runUi(DetectPresBean detectPresBean) {
        this.detectPresBean = detectPresBean;
        presNo.setText("订单号:" + detectPresBean.prescriptionNumber);
        openTime.setText("开具时间:" + TimeUtil.milliToDateEleven(detectPresBean.create_time));

        if (detectPresBean.memberDto != null) {
            patientName.setText("姓名:" + detectPresBean.memberDto.name);
            // An age containing '-' goes through MyUtil.getAgeFromBirthTime; any other value is
            // shown as given, so "35" becomes "年龄:35 岁".
            if (detectPresBean.memberDto.age.contains("-")) {
                age.setText("年龄:" + MyUtil.getAgeFromBirthTime(detectPresBean.memberDto.age) + " 岁");
            } else {
                age.setText("年龄:" + detectPresBean.memberDto.age + " 岁");
            }
            // Sex code 1 shows 男; any other value, including 0, shows 女.
            if (detectPresBean.memberDto.sex == 1) {
                sex.setText("性别：男");
            } else {
                sex.setText("性别：女");
            }
        }
        if (detectPresBean.doctorDto != null) {
            doctorName.setText("医生:" + detectPresBean.doctorDto.nickName);
        }

        if (detectPresBean.hospitalDto != null) {
            hospitalName.setText("医院:" + detectPresBean.hospitalDto.name);
        }

        // The adapter and layout manager are created on the first response only; later responses
        // replace the rows through setNewData.
        if (adapter == null) {
            adapter = new TestPrescripAdapter(detectPresBean.itemList);
            my_recycleView.setLayoutManager(new LinearLayoutManager(this));
            my_recycleView.setAdapter(adapter);
        } else {
            adapter.setNewData(detectPresBean.itemList);
        }

        // With an empty item list the adapter shows an EmptyData view instead of rows.
        if (detectPresBean.itemList.isEmpty()) {
            adapter.setEmptyView(new EmptyData(this));
        }

        //蓝牙打印
        entity.setTitle("电子处方");
        // Patient and prescription print data are built only when member info exists; otherwise
        // the entity keeps the patient line and presEntity it already had.
        if (detectPresBean.memberDto != null) {
            String sexText = detectPresBean.memberDto.sex == 1 ? "男" : "女";
            // Unlike the screen, this passes the raw age string to MyUtil.getAge whether or not it
            // contains '-'.
            String patientInfo = detectPresBean.memberDto.name + "  " + sexText + "  " + MyUtil.getAge(detectPresBean.memberDto.age);
            entity.setPatienInfo("患者:" + patientInfo);
            PrescriptionDetailEntity presEntity = new PrescriptionDetailEntity();
            if (detectPresBean.hospitalDto != null) {
                presEntity.setHospitalName(detectPresBean.hospitalDto.name);
            }
            if (detectPresBean.departmentDto != null) {
                presEntity.setDepartmentName(detectPresBean.departmentDto.name);
            }
            presEntity.setMedicalNumber(detectPresBean.prescriptionNumber);
            if (detectPresBean.doctorDto != null) {
                presEntity.setDoctorName(detectPresBean.doctorDto.nickName);
                if (detectPresBean.doctorDto.doctorTitleDto != null) {
                    presEntity.setDoctorTitleName(detectPresBean.doctorDto.doctorTitleDto.name);
                }
            }
            presEntity.setCreateTimeStamp(MyUtil.getDateTime(detectPresBean.create_time, "yyyy-MM-dd HH:mm:ss"));
            List<DrugsDetailEntity> entityList = new ArrayList<>();
            // Each item becomes one print line; for example num 2, delectionTime "12", preCount 3
            // and days 7 give "2盒" and "建议：(饭后一小时)每天3次，总共7天".
            for (int i = 0; i < detectPresBean.itemList.size(); i++) {
                DrugsDetailEntity item1 = new DrugsDetailEntity();
                item1.setCheckName(detectPresBean.itemList.get(i).name);
                item1.setDrugsNum(detectPresBean.itemList.get(i).num + "盒");
                if (detectPresBean.itemList.get(i).delectionTime != null) {
                    // Code "11" gives (空腹), "12" gives (饭后一小时), and any other non-null code falls
                    // through to (饭后两小时).
                    item1.setSuggest("建议：" + (detectPresBean.itemList.get(i).delectionTime.equals("11") ? "(空腹)" : (detectPresBean.itemList.get(i).delectionTime.equals("12") ? "(饭后一小时)" : "(饭后两小时)"))
                            + "每天" + detectPresBean.itemList.get(i).preCount + "次，总共" + detectPresBean.itemList.get(i).days + "天");
                } else {
                    // Without a timing code the suggestion holds only the daily count and the
                    // number of days.
                    item1.setSuggest("建议：每天" + detectPresBean.itemList.get(i).preCount + "次，总共" + detectPresBean.itemList.get(i).days + "天");
                }

                entityList.add(item1);
            }
            presEntity.setDrugsDetail(entityList);
            entity.setPresEntity(presEntity);

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_prescription);
        CallBack = (ImageView) findViewById(R.id.CallBack);
        printPres = (TextView) findViewById(R.id.printPres);
        presNo = (TextView) findViewById(R.id.presNo);
        patientName = (TextView) findViewById(R.id.patientName);
        age = (TextView) findViewById(R.id.age);
        sex = (TextView) findViewById(R.id.sex);
        openTime = (TextView) findViewById(R.id.openTime);
        height = (TextView) findViewById(R.id.height);
        my_recycleView = (RecyclerView) findViewById(R.id.my_recycleView);
        doctorName = (TextView) findViewById(R.id.doctorName);
        hospitalName = (TextView) findViewById(R.id.hospitalName);

        // The advertisement callbacks start the detail request themselves, so onCreate makes no
        // separate call to load the prescription.
        getAdvertisement();

        CallBack.setOnClickListener(v -> finish());

        id = getIntent().getIntExtra("id", 0);

        printPres.setOnClickListener(v -> {
            ProgressDialogUtil.showProgressDialog(getActivity());
            if (entity != null) {
                //设置打印等级
                if (detectPresBean != null && detectPresBean.doctorDto != null
                        && detectPresBean.doctorDto.hospitalDto != null) {
                    // When doctor or hospital info is missing the level keeps its previous value;
                    // codes outside 1 to 8 set it to null.
                    entity.level = setLevel(detectPresBean.doctorDto.hospitalDto.level);
                }

                // With a logo URL the logo bitmap is loaded first and printing starts only once it
                // is ready, so the printout includes the logo; if the load fails it prints without
                // the logo.
                if (!TextUtils.isEmpty(entity.logoUrl)) {
                    GlideApp.with(this).asBitmap().load(entity.logoUrl).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // After a failed load, entity.bitmap still holds any bitmap stored by
                            // an earlier click.
                            DeviceBluePrint.getInstance().init(TestPrescriptionActivity.this,
                                    TestPrescriptionActivity.class.getSimpleName(),
                                    1,
                                    entity,
                                    DeviceBluePrint.PrintListener.SHOW_RESULT);
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            // The bitmap is stored on the entity so DeviceBluePrint receives the
                            // logo together with the text fields.
                            entity.bitmap = bitmap;
                            DeviceBluePrint.getInstance().init(TestPrescriptionActivity.this,
                                    TestPrescriptionActivity.class.getSimpleName(),
                                    1,
                                    entity,
                                    DeviceBluePrint.PrintListener.SHOW_RESULT);
                        }
                    });
                } else {
                    DeviceBluePrint.getInstance().init(TestPrescriptionActivity.this,
                            TestPrescriptionActivity.class.getSimpleName(),
                            1,
                            entity,
                            DeviceBluePrint.PrintListener.SHOW_RESULT);
                }
            }
        });
    }

    /**
     * Maps a hospital level code to a grade label: 1 to 4 give 三甲 through 三丁, and 5 to 8 give 二甲
     * through 二丁. Any other value, including 0, returns null.
     */
    private String setLevel(int levels) {
        String str = null;
        switch (levels) {
            case 1:
                str = "三甲医院";
                break;
            case 2:
                str = "三乙医院";
                break;
            case 3:
                str = "三丙医院";
                break;
            case 4:
                str = "三丁医院";
                break;
            case 5:
                str = "二甲医院";
                break;
            case 6:
                str = "二乙医院";
                break;
            case 7:
                str = "二丙医院";
                break;
            case 8:
                str = "二丁医院";
                break;
        }
        return str;
    }
}
