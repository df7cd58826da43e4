/*
 * Shows the details of a remote-monitoring prescription for the id passed in the intent. onCreate
 * sets up the title bar and, when an id is present, getData fetches the record. The response is
 * converted to PrescriptionDetailsBean and kept in the bean field, and its object is handed to
 * setData, which fills the text and image views. Optional lines such as allergies, diagnosis and
 * the supplementary note are hidden rather than shown blank.
 */
package com.ixrarel.user.business.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.bean.PrescriptionDetailsBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.lx.DateUtilsLx;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.utils.lx.ListViewForScrollView;
import com.ixrarel.user.utils.lx.LogUtil;

public class JianDetailsActivity extends BaseActivity {


    ImageView imgBack;
    TextView tvTitle;
    TextView tvTitleRight;
    TextView tv1;
    TextView tvName;

    TextView tvManName;
    TextView tvManSex;
    TextView tvManAge;
    TextView tvBu;
    TextView tvKsName;
    TextView tvGHistory;
    TextView tvBed;
    TextView tvStar2;
    ListViewForScrollView listview;
    TextView tvYMan;
    ImageView imgMedicine;
    ImageView imgDoctor;
    TextView tvKTime;
    LinearLayout linJiance;
    TextView tvDevice;
    TextView tvJianDay;
    TextView tvJianC;
    /**
     * Holds the last parsed response; it is assigned only inside the network callback.
     */
    PrescriptionDetailsBean bean;


//处方开具详情

    public void getData(String id) {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getgetNewPrescriptionDetail(id), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String code, String msg) {
                ToastUtil.showMessage(code);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String msg) {
                LogUtil.e("详情数据", new Gson().toJson(bean));
                // The generic response is serialized back to JSON and parsed again with Gson to
                // obtain it as the typed detail bean.
                JianDetailsActivity.this.bean = new Gson().fromJson(new Gson().toJson(bean), PrescriptionDetailsBean.class);

                setData(JianDetailsActivity.this.bean.getObject());
            }
        });

    }

    /**
     * Sets the fixed title text, hides the right-hand title and makes the back icon close the
     * screen.
     */
    protected void initData() {
        tvTitle.setText("处方详情");
        tvTitleRight.setVisibility(View.GONE);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jian);
        ButterKnife.bind(this);
        initData();
        // Without a non-empty id, no request is sent and the views keep their layout defaults.
        if (!EmptyUtils.isEmpty(getIntent().getStringExtra("id"))) {
            getData(getIntent().getStringExtra("id"));
        }

        Log.e("监测详情医生处方详情界面","监测详情医生处方详情界面");
    }

    /**
     * The hospital, doctor and member sub-objects are read without null checks, so the response
     * has to include all three.
     */
    public void setData(PrescriptionDetailsBean.ObjectBean bean) {
        tvName.setText(bean.getHospitalDto().getName() + "远程监测处方");
        tvKsName.setText("科室：" + bean.getDoctorDto().getDepartmentName());
        tvManName.setText("姓名：" + bean.getMemberDto().getName());
        // Sex code 1 shows male; any other value shows female.
        if (bean.getMemberDto().getSex() == 1) {
            tvManSex.setText("性别：男");
        } else {
            tvManSex.setText("性别：女");
        }
        tvManAge.setText("年龄：" + MyUtil.getAge2(bean.getMemberDto().getAge()));
        if (!EmptyUtils.isEmpty(bean.getAllergies())) {
            tvGHistory.setText("过敏史：" + bean.getAllergies());
        } else {
            tvGHistory.setVisibility(View.GONE);
        }
        if (!EmptyUtils.isEmpty(bean.getDiagnosticResult())) {
            tvBed.setText("临床诊断：" + bean.getDiagnosticResult());
        } else {
            tvBed.setVisibility(View.GONE);
        }


        // Picasso loads the doctor's signature image from doctorSign into imgDoctor
        // asynchronously.
        Picasso.with(this).load(bean.getDoctorSign()).into(imgDoctor);
        tvKTime.setText("开方时间：" + DateUtilsLx.getDateToStringHour(bean.getOpenTime()));


        // Only the first detail entry is shown: its drug name as the device, number followed by
        // unit as the days, and its daily count. For example, number 7 with unit "days" reads as
        // "7days".
        if (bean != null && bean.getDetailList() != null && bean.getDetailList().size() > 0) {
            tvDevice.setText("设备信息：" +bean.getDetailList().get(0).getDrugName());
            tvJianDay.setText("监测天数：" +bean.getDetailList().get(0).getNumber()+bean.getDetailList().get(0).getNumberUnit());
            tvJianC.setText("每日监测次数：" +bean.getDetailList().get(0).getDayNum());

            if (!EmptyUtils.isEmpty(bean.getDetailList().get(0).getRemark())) {
                tvBu.setText("补充说明：" + bean.getDetailList().get(0).getRemark());
            } else {
                // The note line is hidden both when the first entry has no remark and when there
                // are no entries at all.
                tvBu.setVisibility(View.GONE);
            }
        } else {
            tvBu.setVisibility(View.GONE);
        }
    }
}
