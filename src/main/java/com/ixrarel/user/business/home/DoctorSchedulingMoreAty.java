/*
 * Shows a doctor's summary and a paged list of upcoming schedule slots, with an optional hospital
 * branch filter. onCreate reads the doctor and schedule ids from the intent, builds the list, then
 * loads the doctor detail. The first schedule page is requested only after that response arrives,
 * because the adapter is given the detail bean and price first. Pull-to-refresh, load-more and
 * branch selection all lead to loadScheduling. It reads the shared pageIndex and hospitalBranchId
 * fields and either replaces or appends the adapter data. Slots whose cut-off time has already
 * passed are filtered out of every page before display.
 */
package com.ixrarel.user.business.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qzc.customdialog.CustomDialog;
import com.norravex.glide.GlideApp;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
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
import com.ixrarel.user.view.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DoctorSchedulingMoreAty extends BaseNoTopActivity {
    RecyclerView recycler;
    MySwipeRefreshLayout swipe;
    ImageView ivBack;
    CircleImageView ivHead;
    ImageView ivSj;
    TextView tvName;
    TextView tvZc;
    TextView tvHospital;
    TextView tvSj;
    TextView tvTitle;
    TextView tv_sel_hospital;
    LinearLayout ll_hospital;
    QuickConsultationBean consultationBean;

    DoctorPbAdapter doctorPbAdapter;
    long doctorId;
    long pbId;
    /**
     * Stays null until loadData's response arrives. The branch click handler checks it, so the
     * branch picker can't open before the doctor's hospital id is known.
     */
    QdDoctorDetailBean bean;
    private int pageSize = 10;
    /**
     * Zero-based page number shared by refresh (which resets it to 0), load-more (which increments
     * it) and loadScheduling. loadScheduling treats 0 as replace and any other value as append.
     */
    private int pageIndex = 0;
    /**
     * Mirror of the adapter's data. It is replaced by a page-0 result and extended by later pages.
     */
    private List<QdSchedulingBean> list = new ArrayList<>();
    /**
     * Branch filter sent with every schedule request. It stays 0 until the user picks a branch in
     * the dialog.
     */
    private long hospitalBranchId = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_doctor_scheduling_more);
        // Binding must come first, because initView and the network callbacks use the bound view
        // fields.
        ButterKnife.bind(this);
        doctorId = getIntent().getLongExtra("doctorId", 0);
        if (doctorId == 0) {
            // getLongExtra returns the default 0 when the caller stored the id as an int, so the
            // id is read again as an int. If the id is absent entirely, doctorId still ends up 0.
            doctorId = getIntent().getIntExtra("doctorId", 0);
        }

        pbId = getIntent().getLongExtra("pbId", 0);
        consultationBean = (QuickConsultationBean) getIntent().getSerializableExtra("QuickConsultationBean");
        // initView must run before loadData, because the detail response writes into
        // doctorPbAdapter, which initView creates.
        initView();
        loadData();

    }

    private void initView() {
        tvTitle.setText("更多排班情况");

        swipe.setEnabled(true);
        doctorPbAdapter = new DoctorPbAdapter(list);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A refresh restarts at page 0, so the response replaces the list instead of being
        // appended to it.
        swipe.setOnRefreshListener(() -> {
            swipe.setRefreshing(true);
            pageIndex = 0;
            loadScheduling();
        });
        // Called when the list scrolls to its end. pageIndex is incremented before the request, so
        // it asks for the next page.
        doctorPbAdapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            loadScheduling();
        }, recycler);
        recycler.setAdapter(doctorPbAdapter);
        ll_hospital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps that isFastClick flags, so repeated taps don't start several branch
                // requests.
                if (MyUtil.isFastClick()) {
                    return;
                }
                if (bean != null && bean.getQuickConsultationDoctorDto() != null) {
                    loadHospital(bean.getQuickConsultationDoctorDto().getHospitalId());
                }
            }
        });
    }


    private void loadData() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(
                getActivity(),
                NetAdapter.DATA.quickConsultationDoctorDetail(doctorId),
                new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String error, String errorCode) {
                        ProgressDialogUtil.closeProgressDialog();
                        ToastUtil.showMessage(error);
                    }

                    @Override
                    public void OnResponse(BaseHttpBean baseHttpBean, String backInfo) {
                        ProgressDialogUtil.closeProgressDialog();
                        // The bean and price are handed to the adapter before loadScheduling runs,
                        // so the adapter already has them when the first page arrives.
                        bean = baseHttpBean.getModel(QdDoctorDetailBean.class);
                        loadEvent();
                        doctorPbAdapter.setPrice(bean.getQuickConsultationDoctorDto().getPrice());
                        doctorPbAdapter.setBean(bean);
                        doctorPbAdapter.setConsultationBean(consultationBean);
                        loadScheduling();

                    }
                }
        );
    }


    private void loadEvent() {
        GlideApp.with(getActivity())
                .load(bean.getQuickConsultationDoctorDto().getHeadImageUrl())
                .into(ivHead);
        tvName.setText(bean.getQuickConsultationDoctorDto().getName());
        tvZc.setText(bean.getQuickConsultationDoctorDto().getTitleName()
                + "  "
                + bean.getQuickConsultationDoctorDto().getDeptName());
        tvHospital.setText(bean.getQuickConsultationDoctorDto().getHospitalName());
        // Level 1 shows the tvSj label, and any other level hides it.
        if (bean.getQuickConsultationDoctorDto().getLevel() == 1) {
            tvSj.setVisibility(View.VISIBLE);
        } else {
            tvSj.setVisibility(View.GONE);
        }

        if (bean.getQuickConsultationDoctorDto() != null) {
            tv_sel_hospital.setText(bean.getQuickConsultationDoctorDto().getHospitalName());
        }
    }

    private void loadHospital(long id) {
        HttpConnection.getInstance().Post(
                getActivity(),
                NetAdapter.DATA.getHospitalBranchPage(id),
                new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String error, String errorCode) {
                        ToastUtil.showMessage(error);
                    }

                    @Override
                    public void OnResponse(BaseHttpBean baseHttpBean, String backInfo) {
                        // A null or empty branch list shows no dialog and leaves the current
                        // filter unchanged.
                        List<HhcDetailBean.HospitalBranchDto> listHospital = baseHttpBean.getList(HhcDetailBean.HospitalBranchDto.class);
                        if (listHospital != null && listHospital.size() > 0) {
                            CustomDialog customDialog = CustomDialog.with(DoctorSchedulingMoreAty.this)
                                    .setLayoutId(R.layout.layout_hospital_dialog)
                                    .setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                    .setCancelStrategy(true, true)
                                    .create();
                            RecyclerView recyclerView = (RecyclerView) customDialog.findViewById(R.id.recycler);
                            BaseQuickAdapter<HhcDetailBean.HospitalBranchDto, BaseViewHolder> adapter = new HospitalAdapter(R.layout.item_hospital, listHospital);
                            recyclerView.setLayoutManager(new LinearLayoutManager(DoctorSchedulingMoreAty.this));
                            recyclerView.setAdapter(adapter);
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                                    // Choosing a branch closes the dialog, stores the branch id as
                                    // the filter and shows the branch name. It then requests
                                    // schedules again starting from page 0.
                                    customDialog.dismiss();
                                    hospitalBranchId = listHospital.get(position).getId();
                                    pageIndex = 0;
                                    tv_sel_hospital.setText(listHospital.get(position).getBranchName());
                                    loadScheduling();
                                }
                            });

                        }
                    }
                }
        );

    }

    private void loadScheduling() {
        HttpConnection.getInstance().Post(
                getActivity(),
                NetAdapter.DATA.getDoctorScheduling(hospitalBranchId, pbId, pageIndex, pageSize),
                new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String error, String errorCode) {
                        ToastUtil.showMessage(error);
                        // Only a page-0 request has the refresh spinner running, so only that case
                        // stops it here; a failed load-more lowers pageIndex again.
                        if (pageIndex == 0) {
                            swipe.setRefreshing(false);
                        } else {
                            pageIndex--;
                            doctorPbAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void OnResponse(BaseHttpBean baseHttpBean, String backInfo) {
                        // Each page is filtered before use, so a page can hold fewer than pageSize
                        // slots, even none.
                        List<QdSchedulingBean> list = getRemovedSdList(baseHttpBean);
                        if (pageIndex == 0) {
                            doctorPbAdapter.setNewData(list);
                            DoctorSchedulingMoreAty.this.list = new ArrayList<>(list);
                            // An empty first page installs the empty_view layout as the adapter's
                            // placeholder.
                            if (list == null || list.size() == 0) {
                                View view = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);
                                doctorPbAdapter.setEmptyView(view);
                            }
                            swipe.setRefreshing(false);
                        } else {
                            doctorPbAdapter.addData(list);
                            DoctorSchedulingMoreAty.this.list.addAll(list);
                            // A short server page marks load-more as finished with no further
                            // data; a full page lets the adapter ask for the next one.
                            if (baseHttpBean.getList(QdSchedulingBean.class).size() < pageSize) {
                                doctorPbAdapter.loadMoreEnd();
                            } else {
                                doctorPbAdapter.loadMoreComplete();
                            }
                        }
                    }
                });
    }

    /**
     * Keeps only slots whose cut-off is still in the future. The cut-off is the slot's
     * schedulingDate at 10:00:00 when reservedTime is 1, and at 16:00:00 for any other value. For
     * example, at 11:00 on a slot's date, a reservedTime 1 slot (cut-off 10:00) is dropped, while
     * one with another reservedTime (cut-off 16:00) is kept. removedlist collects the kept slots,
     * in server order.
     */
    public List<QdSchedulingBean> getRemovedSdList(BaseHttpBean baseHttpBean) {
        List<QdSchedulingBean> removedlist = new ArrayList<>();
        List<QdSchedulingBean> list = baseHttpBean.getList(QdSchedulingBean.class);
        for (int i = 0; i < list.size(); i++) {
            QdSchedulingBean schedulingBean = list.get(i);
            long l = 0;
            if (schedulingBean.getReservedTime() == 1) {
                l = DateUtil.dateStr2Long(schedulingBean.getSchedulingDate() + " 10:00:00");
            } else {
                l = DateUtil.dateStr2Long(schedulingBean.getSchedulingDate() + " 16:00:00");
            }
            // The comparison uses the device clock, so the result depends on the phone's current
            // time.
            if (System.currentTimeMillis() < l) {
                removedlist.add(schedulingBean);
            }
        }
        return removedlist;
    }

    /**
     * Called by the view binding when the back button is tapped, and closes this screen.
     */
    public void onViewClicked() {
        finish();
    }
}
