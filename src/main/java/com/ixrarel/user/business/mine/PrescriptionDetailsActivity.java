/*
 * Shows one prescription's details. onCreate inflates the layout, binds the views, wires the title
 * bar in initData, and calls getData when the intent carries a non-empty "id" extra. The network
 * callback parses the reply into PrescriptionDetailsBean and keeps it in bean. It fills the header
 * texts through setData, turns each detail line into a WestObjectBean, and picks list adapters by
 * prescription type. The bean field is shared with the title-right click handler, which only acts
 * once a response has arrived.
 */
package com.ixrarel.user.business.mine;

import android.content.Intent;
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
import com.ixrarel.user.bean.DetailsTwoBean;
import com.ixrarel.user.bean.PrescriptionDetailsBean;
import com.ixrarel.user.bean.WestObjectBean;
import com.ixrarel.user.business.mine.adapter.ChineseDrugAdapter;
import com.ixrarel.user.business.mine.adapter.NoteAdapter;
import com.ixrarel.user.business.mine.adapter.WestBeanAdpter;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.lx.DateUtilsLx;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.utils.lx.ListViewForScrollView;
import com.ixrarel.user.utils.lx.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Every view field is package-private and unset here; the binding class fills them, so they stay
 * null until ButterKnife.bind runs in onCreate.
 */
public class PrescriptionDetailsActivity extends BaseActivity {
    TextView tvTitle;
    ImageView imgBack;
    TextView tvTitleRight;
    TextView tvName;
    TextView tvKsName;
    TextView tvManName;
    TextView tvManSex;
    TextView tvManAge;
    TextView tvGHistory;
    TextView tvBed;
    ListViewForScrollView listview;
    TextView tvDoctorAdvice;
    ImageView imgDoctor;
    ImageView imgMedicine;
    TextView tvYMan;
    TextView tvKTime;
    TextView tvSTime;
    TextView tvNo;
    TextView tvStar2;
    ListViewForScrollView listview2;
    TextView tvUseChinese;
    LinearLayout linUseChinese;
    TextView tv1;
    TextView tvTypeTime;
    TextView tvViewTwoLine1;
    TextView tvCode;
    /**
     * Drug rows built from the response; the type-1 adapters and the type 2/3 adapter all read
     * this same list instance.
     */
    List<WestObjectBean> westObjectBeanList2 = new ArrayList<>();
    ChineseDrugAdapter chineseDrugAdapter;
    WestBeanAdpter westBeanAdpter;
    NoteAdapter noteAdapter;
/**
 * Last parsed response; stays null until OnResponse runs, and the title-right click checks for
 * that.
 */
PrescriptionDetailsBean bean;
    /**
     * Sends an asynchronous POST for the given id; all view updates happen inside the callback.
     */
    public void getData(String id) {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getgetNewPrescriptionDetail(id), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errorNo, String strMessage) {
                ToastUtil.showMessage(errorNo);
            }

            @Override
            public void OnResponse(BaseHttpBean bean1, String response) {
               LogUtil.e("详情数据", new Gson().toJson(bean1));
                // The callback hands back a BaseHttpBean, so it is serialized to JSON and read
                // again as PrescriptionDetailsBean to get typed access to its object.
                bean = new Gson().fromJson(new Gson().toJson(bean1) , PrescriptionDetailsBean.class);
                // Header and signature fields are filled first, independently of the drug rows
                // built below.
                setData(bean.getObject());
                for (int j = 0; j <= bean.getObject().getDetailList().size() - 1; j++) {
                    PrescriptionDetailsBean.ObjectBean.DetailListBean detail = bean.getObject().getDetailList().get(j);
                    // usagesData is itself a JSON string holding dosage, frequency, method, time
                    // and decoction; Gson returns null for a null or empty string, and such rows
                    // are skipped.
                    DetailsTwoBean detailsTwo = new Gson().fromJson(detail.getUsagesData(), DetailsTwoBean.class);
                    if (detail == null || detailsTwo ==null) {
                        continue;
                    }
                    // Merges the row's own fields with the nested usage fields; getStandard is
                    // passed twice, in second and in last position.
                    westObjectBeanList2.add(new WestObjectBean(detail.getDrugName(), detail.getStandard(), detail.getNumber(),
                            detailsTwo.getDosage(), detailsTwo.getFrequency(),  detailsTwo.getUsageMethod(), detailsTwo.getTakingTime(), detail.getId() + "", detail.getUnit(), detail.getNumberUnit(),
                            detail.getRemark(), detailsTwo.getDecoctionMethod(), detail.getDayNum(), detail.getUsages(), detail.getDosageNum(),detail.getStandard()) );
                }
                // Type 1 shows rows through ChineseDrugAdapter in listview plus NoteAdapter in
                // listview2, both over the same list; types 2 and 3 use WestBeanAdpter in listview
                // only; any other type leaves both lists without an adapter.
                if(bean.getObject().getPrescriptionType() ==1){
                    Log.e("中药", bean.getObject().getPrescriptionType() + "");
                    chineseDrugAdapter = new ChineseDrugAdapter(PrescriptionDetailsActivity.this, westObjectBeanList2);
                    listview.setAdapter(chineseDrugAdapter);
                    chineseDrugAdapter.notifyDataSetChanged();

                    noteAdapter = new NoteAdapter(PrescriptionDetailsActivity.this, westObjectBeanList2);
                    listview2.setAdapter(noteAdapter);
                    noteAdapter.notifyDataSetChanged();

                    // The shared usage block comes from the first row only: its usages text loses
                    // the label prefix and is rebuilt with that row's tv_unit as the count, so
                    // usages "用法：X" with tv_unit 3 shows count 3, then the label and X on a second
                    // line.
                    if(!westObjectBeanList2.isEmpty() && !EmptyUtils.isEmpty(westObjectBeanList2.get(0).getUsages())){
                        linUseChinese.setVisibility(View.VISIBLE);
                        String s=westObjectBeanList2.get(0).getUsages().replace("用法：","");
                        tvUseChinese.setText("共"+westObjectBeanList2.get(0).getTv_unit()+"剂\n用法："+s);
                    }
                }else  if(bean.getObject().getPrescriptionType() ==2 || bean.getObject().getPrescriptionType() ==3 ) {
                    Log.e("西药", bean.getObject().getPrescriptionType() + "");
                    westBeanAdpter = new WestBeanAdpter(PrescriptionDetailsActivity.this, westObjectBeanList2);
                    listview.setAdapter(westBeanAdpter);
                    westBeanAdpter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Must run after binding, since it touches bound views; the right-hand title text opens
     * InTheListActivity with the prescription's companyId as a string extra.
     */
    protected void initData() {
        tvTitle.setText("处方详情");
        tvTitleRight.setTextColor(getResources().getColor(R.color.blue12));
        tvTitleRight.setText("查看附近药店");
        tvTitleRight.setTextSize(15);
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Details not loaded yet
                if (bean == null) {
                    return;
                }
                startActivity(new Intent(PrescriptionDetailsActivity.this, InTheListActivity.class).putExtra("companyId","" + bean.getObject().getCompanyId()));
            }
        });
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
        setContentView(R.layout.activity_prescription_details);
        // Has to follow setContentView, because the binding searches the decor view, and precede
        // initData, which uses the bound fields.
        ButterKnife.bind(this);
        initData();
        // Without a non-empty id extra no request is made and the screen keeps its layout
        // defaults.
        if(!EmptyUtils.isEmpty(getIntent().getStringExtra("id"))){
            getData(getIntent().getStringExtra("id"));
        }
        Log.e("医生处方详情界面","医生处方详情界面");
    }
    /**
     * Optional fields that are empty hide their view instead of showing a bare label.
     */
    public void setData(PrescriptionDetailsBean.ObjectBean bean) {
        if (!EmptyUtils.isEmpty(bean.getCode())) {
            tvCode.setText("取药码：" + bean.getCode());
        } else {
            tvCode.setVisibility(View.GONE);
        }
        tvName.setText(bean.getHospitalDto().getName() + "处方笺");
        tvKsName.setText("科室：" + bean.getDoctorDto().getDepartmentName());
        tvManName.setText("姓名：" + bean.getMemberDto().getName());
        // Any sex value other than 1 shows the second option.
        if (bean.getMemberDto().getSex() == 1) {
            tvManSex.setText("性别：男");
        } else {
            tvManSex.setText("性别：女");
        }
        tvManAge.setText("年龄："+ MyUtil.getAge2(bean.getMemberDto().getAge()));
        if (!EmptyUtils.isEmpty(bean.getAllergies())) {
            tvGHistory.setText("过敏史："+bean.getAllergies());
        } else {
            tvGHistory.setVisibility(View.GONE);
        }
        if (!EmptyUtils.isEmpty(bean.getDiagnosticResult())) {
            tvBed.setText("临床诊断：" + bean.getDiagnosticResult());
        } else {
            tvBed.setVisibility(View.GONE);
        }
        if (!EmptyUtils.isEmpty(bean.getMedicalAdvice())) {
            tvDoctorAdvice.setText("医嘱：" + bean.getMedicalAdvice());
        } else {
            tvDoctorAdvice.setVisibility(View.GONE);
            tvViewTwoLine1.setVisibility(View.GONE);
        }
        // The doctor signature always loads; the pharmacist one loads only when present, otherwise
        // tvYMan is hidden while imgMedicine stays visible.
        Picasso.with(this).load(bean.getDoctorSign()).into(imgDoctor);
        if (!EmptyUtils.isEmpty(bean.getPharmacistSign())) {
            Picasso.with(this).load(bean.getPharmacistSign()).into(imgMedicine);
        } else {
            tvYMan.setVisibility(View.GONE);
        }
        tvKTime.setText("开方时间：" + DateUtilsLx.getDateToStringHour(bean.getOpenTime()));
        Log.e("审方时间",bean.getReviewTime()+"");
        // Review time is written only when present and positive; otherwise tvSTime keeps its
        // layout text.
        if (!EmptyUtils.isEmpty(bean.getReviewTime()) && bean.getReviewTime() >0) {
            tvSTime.setText("审方时间：" + DateUtilsLx.getDateToStringHour(bean.getReviewTime()));
        }
        // The return reason shows only when status is -1 and a reason exists.
        if (!EmptyUtils.isEmpty(bean.getReturnReason()) && bean.getStatus() == -1 ) {
            tvNo.setText("不通过原因："+bean.getReturnReason());
        } else {
            tvNo.setVisibility(View.GONE);
        }
        if (bean.getStatus() == 6 ) {//待取药
            tvTypeTime.setText("24小时有效");
            tvTypeTime.setTextColor(getResources().getColor(R.color.yellow13));
        }
        // Runs after the review-time step, so tvSTime is made visible here whether or not its text
        // was set above.
        if (bean.getStatus() == 0 ) {//待审核
            tvYMan.setVisibility(View.GONE);
            imgMedicine.setVisibility(View.GONE);
            tvSTime.setVisibility(View.VISIBLE);
        }
    }
}
