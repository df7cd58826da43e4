/*
 * Shows a doctor's detail page for a quick-consultation booking, then lists the doctor's schedule
 * entries that can still be ordered. onCreate binds the views and calls initView, which builds the
 * schedule adapter. It then reads doctorId, pbId and a QuickConsultationBean from the intent and
 * calls loadData. The detail response fills the header, configures the adapter, and triggers
 * loadScheduling. Tapping the hospital row loads that hospital's branches into a picker dialog.
 * Choosing a branch stores its id and reloads the schedules. The bean field stays null until the
 * detail response arrives.
 */
package com.ixrarel.user.business.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qzc.customdialog.CustomDialog;
import com.norravex.glide.GlideApp;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.PreferencesUtil;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.adapter.HospitalAdapter;
import com.ixrarel.user.base.BaseNoTopActivity;
import com.ixrarel.user.bean.quickdiagnosis.QdDoctorDetailBean;
import com.ixrarel.user.bean.quickdiagnosis.QdSchedulingBean;
import com.ixrarel.user.bean.quickdiagnosis.QuickConsultationBean;
import com.ixrarel.user.business.home.adapter.DoctorPbAdapter;
import com.ixrarel.user.business.home.bean.HhcDetailBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.DateUtil;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.view.UsuallTipsDialog;

import java.util.ArrayList;
import java.util.List;

public class DoctorDetailQdAty extends BaseNoTopActivity {
    ImageView ivSc;
    CircleImageView ivHead;
    ImageView ivSj;
    TextView tvName;
    TextView tvZc;
    TextView tvHospital;
    TextView tvSj;
    ImageView ivScly;
    TextView tvScly;
    LinearLayout llNopb;
    RecyclerView rvPb;
    TextView tvMorePb;
    ImageView ivBack;
    ImageView ivShare;
    ScrollView scrollView;
    LinearLayout ll_hospital;
    TextView tv_sel_hospital;
    /**
     * Expanded state of the tvScly text, flipped on each iv_scly click: true shows up to 100
     * lines, false shows 2.
     */
    private boolean sclyZk = false;
    QuickConsultationBean consultationBean;

    private UsuallTipsDialog usuallTipsDialog;
    /**
     * Handed to the adapter when it is created. loadScheduling later replaces this reference and
     * pushes the new list to the adapter with setNewData.
     */
    private List<QdSchedulingBean> list = new ArrayList<>();
    /**
     * Stays 0 until a branch is picked, so the first schedule request sends 0 as the branch id.
     */
    private long hospitalBranchId=0l;
    QdDoctorDetailBean bean;
    long doctorId;
    long pbId;
    DoctorPbAdapter doctorPbAdapter;


    private void initView() {
        // Kept so it can be passed to the adapter and forwarded to DoctorSchedulingMoreAty. It is
        // null if the intent did not carry it.
        consultationBean = (QuickConsultationBean) getIntent().getSerializableExtra("QuickConsultationBean");
        doctorPbAdapter = new DoctorPbAdapter(list);
        rvPb.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPb.setAdapter(doctorPbAdapter);
        rvPb.setVisibility(View.VISIBLE);
        llNopb.setVisibility(View.GONE);

        usuallTipsDialog = new UsuallTipsDialog(getActivity());
        // Counts how many times the notice has been shown, stored under the preference key
        // DoctorDetailQd. On the first open the count is 0, so the notice is shown and 1 is
        // stored. Later opens read 1 and skip it.
        int dTimes = PreferencesUtil.getInt(this, "DoctorDetailQd", 0);
        if(dTimes<1){
            usuallTipsDialog.show("• 该服务预约成功后，患者未能及时到院完成快诊服务，所造成的损失用户自行承担！\n" +
                    "• 预约中的订单可取消，支付费用原路返回！\n" +
                    "• 预约成功后，订单将无法取消！");
            PreferencesUtil.putInt(this, "DoctorDetailQd", ++dTimes);
        }

        ivSj.setVisibility(View.GONE);
        ll_hospital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps that MyUtil.isFastClick reports as too close together, so only one
                // branch request starts per burst of taps.
                if(MyUtil.isFastClick()){
                    return;
                }
                // Until the detail response has arrived there is no hospital id, so a tap does
                // nothing.
                if(bean==null||bean.getQuickConsultationDoctorDto()==null){
                    return;
                }
                loadHospital(bean.getQuickConsultationDoctorDto().getHospitalId());
            }
        });
    }

    private void loadData() {
        // The progress dialog is closed in both callbacks, so a failed request does not leave it
        // on screen.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.quickConsultationDoctorDetail(doctorId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String errorCode) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(error);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String response) {
                ProgressDialogUtil.closeProgressDialog();
                bean = baseHttpBean.getModel(QdDoctorDetailBean.class);
                // Order matters here. The header is filled and the adapter receives its price,
                // bean and consultation bean before loadScheduling, so schedule rows render with
                // that data.
                loadEvent();
                doctorPbAdapter.setPrice(bean.getQuickConsultationDoctorDto().getPrice());
                doctorPbAdapter.setBean(bean);
                doctorPbAdapter.setConsultationBean(consultationBean);
                loadScheduling();
            }
        });
    }

    private void loadEvent() {
        GlideApp.with(getActivity()).load(bean.getQuickConsultationDoctorDto().getHeadImageUrl()).into(ivHead);
        tvName.setText(bean.getQuickConsultationDoctorDto().getName());
        tvZc.setText(bean.getQuickConsultationDoctorDto().getTitleName() + "  " + bean.getQuickConsultationDoctorDto().getDeptName());
        tvHospital.setText(bean.getQuickConsultationDoctorDto().getHospitalName());
        tvScly.setText(bean.getQuickConsultationDoctorDto().getRemark());
        // The tvSj label is shown only when the doctor's level is exactly 1. Any other value hides
        // it.
        if (bean.getQuickConsultationDoctorDto().getLevel()==1){
            tvSj.setVisibility(View.VISIBLE);
        }
        else{
            tvSj.setVisibility(View.GONE);
        }
        if(bean.getQuickConsultationDoctorDto()!=null){
            // Starts as the doctor's own hospital name. It is replaced by a branch name once one
            // is picked.
            tv_sel_hospital.setText(bean.getQuickConsultationDoctorDto().getHospitalName());
        }


    }

    private void loadHospital(long hospitalId){
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getHospitalBranchPage(hospitalId), new HttpConnection.NetWorkCall() {

            @Override
            public void Faill(String error, String errorCode) {
                ToastUtil.showMessage(error);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String response) {

                final List<HhcDetailBean.HospitalBranchDto> listHospital = baseHttpBean.getList(HhcDetailBean.HospitalBranchDto.class);
                // When there are no branches, no dialog appears and no message is shown.
                if(listHospital==null||listHospital.size()<=0){
                    return;
                }
                final CustomDialog customDialog = CustomDialog.with(DoctorDetailQdAty.this)
                        .setLayoutId(R.layout.layout_hospital_dialog)
                        .setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setCancelStrategy(true,true)
                        .create();

                RecyclerView rvHospital = (RecyclerView) customDialog.findViewById(R.id.rv_hospital);
                HospitalAdapter adapter = new HospitalAdapter(R.layout.item_hospital,listHospital);
                rvHospital.setLayoutManager(new LinearLayoutManager(DoctorDetailQdAty.this));
                rvHospital.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        customDialog.dismiss();
                        // i is the adapter position, and the dialog's adapter is built on this
                        // same listHospital, so the index maps directly to the tapped branch.
                        hospitalBranchId =listHospital.get(i).getId();
                        tv_sel_hospital.setText(listHospital.get(i).getBranchName());
                        // Reloads the schedules filtered by the newly chosen branch id.
                        loadScheduling();
                    }
                });
            }
        });
    }

    private void loadScheduling(){
        // Sends the current branch id and pbId along with the fixed arguments 0 and 4.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getDoctorScheduling(hospitalBranchId, pbId, 0, 4), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String response) {
                list = getRemovedSdList(baseHttpBean);
                // With no entry left after filtering, the empty panel is shown and the
                // more-schedules link is hidden. Otherwise the list is shown with the link.
                if(list==null||list.size()==0){
                    rvPb.setVisibility(View.GONE);
                    llNopb.setVisibility(View.VISIBLE);
                    tvMorePb.setVisibility(View.GONE);

                }
                else{
                    tvMorePb.setVisibility(View.VISIBLE);
                    rvPb.setVisibility(View.VISIBLE);
                    llNopb.setVisibility(View.GONE);
                    doctorPbAdapter.setNewData(list);
                }
            }

            @Override
            public void Faill(String error, String errorCode) {
                ToastUtil.showMessage(error);
                rvPb.setVisibility(View.GONE);
                llNopb.setVisibility(View.VISIBLE);
                tvMorePb.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 移除过下单时间的排班
     */
    public List<QdSchedulingBean> getRemovedSdList(BaseHttpBean baseHttpBean){
        // Keeps, in their original order, only the entries whose ordering cutoff is still in the
        // future. The cutoff is the scheduling date at 10:00:00 when reservedTime is 1, and at
        // 16:00:00 for any other value. For example, a reservedTime 1 entry dated today is kept at
        // 09:59 and dropped from 10:00 on, while any other entry for today survives until 16:00.
        List<QdSchedulingBean> removedSdList = new ArrayList<>();
        List<QdSchedulingBean> sdList = baseHttpBean.getList(QdSchedulingBean.class);
        for (int i = 0; i <sdList.size() ; i++) {
            QdSchedulingBean bean =sdList.get(i);
            long stopTimes = 0;
            if(bean.getReservedTime()==1){
                stopTimes = DateUtil.dateStr2Long(bean.getSchedulingDate()+" 10:00:00");
            }else{
                stopTimes = DateUtil.dateStr2Long(bean.getSchedulingDate()+" 16:00:00");
            }
            // The comparison is strict, so an entry whose cutoff equals the current time is
            // dropped.
            if(System.currentTimeMillis()<stopTimes){
                removedSdList.add(bean);
            }
        }
        return removedSdList;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_doctor_detail_qd);
        ButterKnife.bind(this);
        initView();
        doctorId =getIntent().getLongExtra("doctorId",0);
        // getLongExtra returns its default when the extra was stored as an int. A zero result is
        // therefore read again as an int, so callers may pass either type.
        if(doctorId==0) {
            doctorId =getIntent().getIntExtra("doctorId",0);
        }
        pbId =getIntent().getLongExtra("pbId",0);
        // Runs after initView has created the adapter and after the ids are read, since the
        // response uses both.
        loadData();
        Log.e("挂号界面1","挂号界面1");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * One handler for all bound clicks, dispatched by view id. Any id not listed is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_scly:
                sclyZk = !sclyZk;
                if (sclyZk) {
                    ivScly.setImageResource(R.mipmap.ic_pkg_top_green);
                    tvScly.setMaxLines(100);
                } else {
                    ivScly.setImageResource(R.mipmap.ic_pkg_dowm_green);
                    tvScly.setMaxLines(2);
                }
                break;

            case R.id.tv_more_pb:
                // Passes on the same three extras under the same keys this activity reads from its
                // own intent.
                Intent intent1 = new Intent(getActivity(), DoctorSchedulingMoreAty.class);
                intent1.putExtra("doctorId", doctorId);
                intent1.putExtra("pbId", pbId);
                intent1.putExtra("QuickConsultationBean", consultationBean);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }
}
