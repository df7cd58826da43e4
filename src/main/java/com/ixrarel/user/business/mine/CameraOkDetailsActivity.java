/*
 * Shows one prescription's details: patient name, sex and age, the doctor signature image, the
 * prescription photo and the review time. onCreate binds the views and sets up the header. If an
 * "id" extra is present, getData posts a detail request. The response is converted by Gson into
 * CameraDetailsBean, and its object goes to setData, which fills the views. Without an id the
 * screen shows only the header.
 */
package com.ixrarel.user.business.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.bean.CameraDetailsBean;
import com.ixrarel.user.bean.WestObjectBean;
import com.ixrarel.user.business.mine.adapter.ChineseDrugAdapter;
import com.ixrarel.user.business.mine.adapter.WestBeanAdpter;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.lx.DateUtilsLx;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.utils.lx.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CameraOkDetailsActivity extends BaseActivity {
    TextView tvTitle;
    ImageView imgBack;
    TextView tvTitleRight;
    TextView tvManName;
    TextView tvManSex;
    TextView tvManAge;
    ImageView imgMedicine;
    TextView tvSTime;
    ImageView img;
    CameraDetailsBean bean;
    WestBeanAdpter westBeanAdpter;
    List<WestObjectBean> westObjectBeanList = new ArrayList<>();
    List<WestObjectBean> westObjectBeanList2 = new ArrayList<>();

    public void getData(String id) {
        // The request is asynchronous; OnResponse and Faill are called later, after onCreate has
        // returned.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getgetNewPrescriptionDetail(id), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(BaseHttpBean bseHttpBean, String msg) {
                LogUtil.e("详情数据", new Gson().toJson(bseHttpBean));
                // Serializes the generic response back to JSON and parses it as CameraDetailsBean
                // to get the typed nested object that setData needs.
                bean = new Gson().fromJson(new Gson().toJson(bseHttpBean), CameraDetailsBean.class);
                setData(bean.getObject());

            }

            @Override
            public void Faill(String code, String msg) {
                // Shows the failure code rather than msg.
                ToastUtil.showMessage(code);
            }
        });
    }

    ChineseDrugAdapter chineseDrugAdapter;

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
        setContentView(R.layout.activity_camera_ok_details);
        ButterKnife.bind(this);
        initData();
        // Only a non-empty id triggers a request; otherwise the patient fields keep whatever text
        // they already had.
        if (!EmptyUtils.isEmpty(getIntent().getStringExtra("id"))) {
            getData(getIntent().getStringExtra("id"));
        }
        Log.e("拍照处方详情界面", "拍照处方详情界面");


    }



    public void setData(CameraDetailsBean.ObjectBean bean) {
        tvManName.setText("姓名：" + bean.getMemberDto().getName());
        // A sex value of 1 is shown as male; every other value, including an unset one, is shown
        // as female.
        if (bean.getMemberDto().getSex() == 1) {
            tvManSex.setText("性别：男");
        } else {
            tvManSex.setText("性别：女");
        }
        tvManAge.setText("年龄：" + MyUtil.getAge2(bean.getMemberDto().getAge()));
        // The signature and the prescription image below each load only when a URL is present.
        if (!EmptyUtils.isEmpty(bean.getDoctorSign())) {
            Picasso.with(this).load(bean.getDoctorSign()).into(imgMedicine);
        }
        if (!EmptyUtils.isEmpty(bean.getPrescriptionImg())) {
            Picasso.with(this).load(bean.getPrescriptionImg()).into(img);
        }
        // The review time is written only when it is set and positive; otherwise tvSTime keeps its
        // existing text.
        if (!EmptyUtils.isEmpty(bean.getReviewTime()) && bean.getReviewTime() > 0) {
            tvSTime.setText("审方时间：" + DateUtilsLx.getDateToStringHour(bean.getReviewTime()));
        }
    }


}
