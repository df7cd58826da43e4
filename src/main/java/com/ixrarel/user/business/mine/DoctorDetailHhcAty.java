/*
 * Shows one doctor's profile and the upcoming bookable schedule slots for one hospital branch.
 * onCreate reads the doctor and order ids and sets up the slot list, then chains three requests.
 * The doctor detail fills the header and the adapter, its hospital id fetches the branch list, and
 * the first branch fetches the schedule, whose expired slots are dropped before display. Choosing
 * another branch returns through onActivityResult with request code 101 and repeats only the
 * schedule request. currentHospitalId and the adapter's branch id and name are updated together
 * wherever the branch changes.
 */
package com.ixrarel.user.business.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norravex.glide.GlideUtilsLx;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseNoTopActivity;
import com.ixrarel.user.bean.quickdiagnosis.QdSchedulingBean;
import com.ixrarel.user.business.home.bean.HhcDetailBean;
import com.ixrarel.user.business.mine.adapter.DoctorHhcAdapter;
import com.ixrarel.user.business.mine.bean.Hhc100DoctorBean;
import com.ixrarel.user.business.servicepacket.HosipitalActivity;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.DateUtil;
import com.ixrarel.user.utils.cardread.DoubleUtils;

import java.util.ArrayList;
import java.util.List;

public class DoctorDetailHhcAty extends BaseNoTopActivity {

    ImageView ivSc;
    CircleImageView ivHead;
    ImageView ivSj;
    TextView tvName;
    TextView tvZc;
    TextView tvHospital;
    TextView tvSj;
    ImageView ivScly;
    ImageView ivBack;
    TextView tvScly;
    ImageView ivShare;
    ScrollView scrollView;
    /**
     * Doctor detail from the first request; null until it arrives, and read by loadEvent,
     * loadHospital and the more-schedule intent.
     */
    Hhc100DoctorBean bean;
    DoctorHhcAdapter doctorPbAdapter;
    LinearLayout llNopb;
    RecyclerView rvPb;
    TextView tvMorePb;
    /**
     * Whether the remark text is expanded; starts collapsed and flips on each tap of iv_scly.
     */
    private boolean sclyZk = false;
    long pbId;
    long doctorId;
    private long orderId;
    TextView tvTitle;
    TextView tvSelHospital;
    LinearLayout llHospital;
    private List<QdSchedulingBean> list = new ArrayList<>();
    /**
     * Branch used for schedule requests; 0 until a branch list arrives, or when the picker returns
     * no value.
     */
    private long currentHospitalId = 0;
    /**
     * Replaced by the branch response and handed unchanged to the branch picker.
     */
    List<HhcDetailBean.HospitalBranchDto> listHospital = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_doctor_detail_hhc);
        // Binding must come before initView, which dereferences rvPb, llNopb, ivSj and tvTitle.
        ButterKnife.bind(this);
        orderId = getIntent().getLongExtra("orderId", 0);
        doctorId = getIntent().getLongExtra("doctorId", 0);
        // A missing or non-long extra makes getLongExtra return the default 0, so an id the caller
        // put as an int is read again with getIntExtra.
        if (doctorId == 0) {
            doctorId = getIntent().getIntExtra("doctorId", 0);
        }
        initView();
        loadData();
    }

    private void initView() {
        doctorPbAdapter = new DoctorHhcAdapter(list);
        doctorPbAdapter.setOrderId(orderId);
        rvPb.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPb.setAdapter(doctorPbAdapter);
        // Starts with the list shown and the no-schedule panel hidden; this state stays if no
        // branch is ever found.
        rvPb.setVisibility(View.VISIBLE);
        llNopb.setVisibility(View.GONE);
        ivSj.setVisibility(View.GONE);
        tvTitle.setText("医生详情");
    }

    private void loadData() {
        // The dialog covers only this first request; both callbacks close it, while the branch and
        // schedule requests run without it.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(
            getActivity(),
            NetAdapter.DATA.getServiceDoctorDetail(doctorId),
            new HttpConnection.NetWorkCall() {
                @Override
                public void OnResponse(BaseHttpBean baseHttpBean, String result) {
                    ProgressDialogUtil.closeProgressDialog();
                    // bean must be set before loadEvent and loadHospital, since both read it; the
                    // branch request is keyed by bean.getHospitalId().
                    bean = baseHttpBean.getModel(Hhc100DoctorBean.class);
                    loadEvent();
                    doctorPbAdapter.setPrice(DoubleUtils.toTwoDouble(bean.getPrice()) + "");
                    doctorPbAdapter.setBean(bean);
                    loadHospital();
                }

                @Override
                public void Faill(String info, String message) {
                    ProgressDialogUtil.closeProgressDialog();
                    ToastUtil.showMessage(info);
                }
            }
        );
    }

    private void loadEvent() {
        GlideUtilsLx.setImgeView(ivHead, bean.getHeadImageUrl());
        tvName.setText(bean.getName());
        tvZc.setText(bean.getTitleName() + "  " + bean.getDeptName());
        tvHospital.setText(bean.getHospitalName());
        tvScly.setText(bean.getRemark());
        // Only level 1 shows tvSj; every other value hides it.
        if (bean.getLevel() == 1) {
            tvSj.setVisibility(View.VISIBLE);
        } else {
            tvSj.setVisibility(View.GONE);
        }
    }

    private void loadHospital() {
        HttpConnection.getInstance().Post(
            getActivity(),
            NetAdapter.DATA.getHospitalBranchPage(bean.getHospitalId()),
            new HttpConnection.NetWorkCall() {
                @Override
                public void OnResponse(BaseHttpBean baseHttpBean, String result) {
                    listHospital = baseHttpBean.getList(HhcDetailBean.HospitalBranchDto.class);
                    // With a null or empty branch list no branch is picked and loadScheduling is
                    // never called, so the schedule area keeps its initial state.
                    if (listHospital != null && listHospital.size() > 0) {
                        // The first branch becomes the default, and its id and name go to the
                        // adapter before the schedule is requested.
                        currentHospitalId = listHospital.get(0).getId();
                        tvSelHospital.setText(listHospital.get(0).getBranchName());
                        doctorPbAdapter.setHospitalBranchId(currentHospitalId);
                        doctorPbAdapter.setHospitalName(tvSelHospital.getText().toString());
                        loadScheduling();
                    }
                }

                @Override
                public void Faill(String info, String message) {
                    ToastUtil.showMessage(info);
                }
            }
        );
    }

    private void loadScheduling() {
        HttpConnection.getInstance().Post(
            getActivity(),
            NetAdapter.DATA.getDoctorScheduling(currentHospitalId, doctorId, 0, 4),
            new HttpConnection.NetWorkCall() {
                @Override
                public void OnResponse(BaseHttpBean baseHttpBean, String result) {
                    // On an empty result the adapter is not given the new list, so its older rows
                    // remain but the RecyclerView is hidden behind the no-schedule panel.
                    list = getRemovedSdList(baseHttpBean);
                    if (list == null || list.size() == 0) {
                        rvPb.setVisibility(View.GONE);
                        llNopb.setVisibility(View.VISIBLE);
                        tvMorePb.setVisibility(View.GONE);
                    } else {
                        tvMorePb.setVisibility(View.VISIBLE);
                        rvPb.setVisibility(View.VISIBLE);
                        llNopb.setVisibility(View.GONE);
                        doctorPbAdapter.setNewData(list);
                    }
                }

                @Override
                public void Faill(String info, String message) {
                    ToastUtil.showMessage(info);
                }
            }
        );
    }

    /**
     * Builds a new list holding only the slots whose cutoff on their scheduling date is still in
     * the future, in response order.
     */
    public List<QdSchedulingBean> getRemovedSdList(BaseHttpBean baseHttpBean) {
        List<QdSchedulingBean> quickSdLists = new ArrayList<>();
        List<QdSchedulingBean> list = new ArrayList<>();
        list = baseHttpBean.getList(QdSchedulingBean.class);
        for (int i = 0; i < list.size(); i++) {
            //判断某一天的时间段是否过期
            QdSchedulingBean quickStatus = list.get(i);
            //获取时间段的截止时间
            long reservedTime = 0;
            // reservedTime 1 sets a 10:00 cutoff and any other value sets 16:00; at 11:00 on the
            // slot's date, a value-1 slot is dropped and any other slot is kept.
            if (quickStatus.getReservedTime() == 1) {
                reservedTime = DateUtil.dateStr2Long(quickStatus.getSchedulingDate() + " 10:00:00");
            } else {
                reservedTime = DateUtil.dateStr2Long(quickStatus.getSchedulingDate() + " 16:00:00");
            }
            // Strict comparison: a slot is dropped at its exact cutoff instant.
            if (System.currentTimeMillis() < reservedTime) {
                quickSdLists.add(quickStatus);
            }
        }
        return quickSdLists;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when the launched screen finished without result data, leaving the current
        // branch as it was.
        if (data == null) {
            return;
        }
        // 101 matches the request code used when opening the branch picker from ll_hospital.
        if (requestCode == 101) {
            String value = data.getStringExtra("value");
            String name = data.getStringExtra("name");
            // A missing or empty value means branch 0; otherwise value must parse as a long, or
            // parseLong throws NumberFormatException.
            if (value == null || value.equals("")) {
                currentHospitalId = 0;
            } else {
                currentHospitalId = Long.parseLong(value);
            }
            tvSelHospital.setText(name);
            doctorPbAdapter.setHospitalBranchId(currentHospitalId);
            doctorPbAdapter.setHospitalName(tvSelHospital.getText().toString());
            // Only the schedule is reloaded; the doctor detail and branch list stay as loaded.
            loadScheduling();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shared click handler for the six views bound with listeners, dispatched on the clicked
     * view's id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sc:
                break;
            case R.id.iv_scly:
                sclyZk = !sclyZk;
                if (sclyZk) {
                    ivScly.setImageResource(R.mipmap.ic_pkg_top_green);
                    // Expanded shows up to 100 lines and collapsed returns to 2, with the arrow
                    // icon swapped to match.
                    tvScly.setMaxLines(100);
                } else {
                    ivScly.setImageResource(R.mipmap.ic_pkg_dowm_green);
                    tvScly.setMaxLines(2);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                break;
            case R.id.ll_hospital:
                // The branch list travels to the picker inside an HhcDetailBean extra; the picked
                // branch comes back in onActivityResult.
                HhcDetailBean hhcBean = new HhcDetailBean();
                hhcBean.setHospitalBranchDtos(listHospital);
                Intent intent = new Intent(getActivity(), HosipitalActivity.class);
                intent.putExtra("serviceType", 6);
                intent.putExtra("type", 0);
                intent.putExtra("couldAll", false);
                intent.putExtra("hhcBean", hhcBean);
                intent.putExtra("mType", 0);
                startActivityForResult(intent, 101);
                overridePendingTransition(R.anim.activity_open, 0);
                break;
            case R.id.tv_more_pb:
                // Opens the fuller schedule with the same doctor, loaded bean, current branch and
                // order id, without waiting for a result.
                Intent moreIntent = new Intent(getActivity(), Hhc100DoctorSchedulingMoreAty.class);
                moreIntent.putExtra("doctorId", doctorId);
                moreIntent.putExtra("pbId", doctorId);
                moreIntent.putExtra("bean100", bean);
                moreIntent.putExtra("currentHospitalId", currentHospitalId);
                moreIntent.putExtra("orderId", orderId);
                startActivity(moreIntent);
                break;
            default:
                break;
        }
    }
}
