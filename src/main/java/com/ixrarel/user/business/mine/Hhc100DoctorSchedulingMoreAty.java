/*
 * Shows one doctor's profile header above a paged, pull-to-refresh list of that doctor's upcoming
 * scheduling slots at one hospital branch. The network calls run as a chain: loadData fetches the
 * doctor detail, fills the header and passes the price and bean to the adapter, then loadHospital
 * fetches the branch list and picks a branch, and only then does loadScheduling request slot
 * pages. currentHospitalId, pageIndex and list are shared by these callbacks, by the refresh and
 * load-more listeners, and by onActivityResult. Choosing another branch through HosipitalActivity
 * (request 101) resets paging and reloads the slots, and getRemovedSdList drops every slot whose
 * cutoff time has already passed.
 */
package com.ixrarel.user.business.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norravex.glide.GlideApp;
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
import com.ixrarel.user.view.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class Hhc100DoctorSchedulingMoreAty extends BaseNoTopActivity {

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
    TextView tvSelHospital;
    LinearLayout llHospital;

    /**
     * bean is assigned only in loadData's success callback, and loadEvent and loadHospital read
     * it, so both must run after that assignment.
     */
    Hhc100DoctorBean bean, bean100;
    DoctorHhcAdapter doctorPbAdapter;
    private int pageSize = 10;
    /**
     * Zero-based page number: 0 makes a response replace the list, and any higher value makes it
     * append.
     */
    private int pageIndex = 0;
    private List<QdSchedulingBean> list = new ArrayList<>();
    long doctorId, pbId;
    List<HhcDetailBean.HospitalBranchDto> listHospital = new ArrayList<>();
    private long orderId;
    /**
     * 0, or any id that is not in the fetched branch list, falls back to the first branch in
     * loadHospital.
     */
    private long currentHospitalId =0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_doctor_scheduling_more);
        ButterKnife.bind(this);
        doctorId = getIntent().getLongExtra("doctorId", 0);
        // getLongExtra returns the default 0 when the extra was stored as an int, so the int form
        // is read as a second try.
        if (doctorId == 0) {
            doctorId = getIntent().getIntExtra("doctorId", 0);
        }
        // The default passed is the field's initial value, 0.
        orderId = getIntent().getLongExtra("orderId", orderId);
        pbId = getIntent().getLongExtra("pbId", 0);
        bean100 =(Hhc100DoctorBean) getIntent().getSerializableExtra("bean100");

        currentHospitalId = getIntent().getLongExtra("currentHospitalId", 0);
        initView();
        loadData();
    }

    private void initView() {
        tvTitle.setText("更多排班情况");
        swipe.setEnabled(true);
        doctorPbAdapter = new DoctorHhcAdapter(list);
        doctorPbAdapter.setOrderId(orderId);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A refresh starts again from page 0 so the response replaces the current rows.
        swipe.setOnRefreshListener(() -> {
            swipe.setRefreshing(true);
            pageIndex = 0;
            loadScheduling();
        });
        // The page number is raised before the request, so the callback sees the new page and
        // appends its rows.
        doctorPbAdapter.setOnLoadMoreListener(() -> {
                    pageIndex++;
                    loadScheduling();
                }, recycler);
        recycler.setAdapter(doctorPbAdapter);
    }

    private void loadData() {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getServiceDoctorDetail(doctorId),
                new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String code, String msg) {
                        ProgressDialogUtil.closeProgressDialog();
                        ToastUtil.showMessage(code);
                    }

                    @Override
                    public void OnResponse(BaseHttpBean bean, String Msg) {
                        ProgressDialogUtil.closeProgressDialog();

                        // Stored on the activity before loadEvent and loadHospital run, because
                        // both read this field rather than the callback's parameter.
                        Hhc100DoctorSchedulingMoreAty.this.bean = bean.getModel(Hhc100DoctorBean.class);
                        loadEvent();
                        doctorPbAdapter.setPrice(DoubleUtils.toTwoDouble(Hhc100DoctorSchedulingMoreAty.this.bean.getPrice()));
                        doctorPbAdapter.setBean(Hhc100DoctorSchedulingMoreAty.this.bean);
                        loadHospital();
                    }
                });
    }

    private void loadEvent() {
        GlideApp.with(getActivity()).load(bean.getHeadImageUrl()).into(ivHead);
        tvName.setText(bean.getName());
        tvZc.setText(bean.getTitleName() + "  " + bean.getDeptName());
        tvHospital.setText(bean.getHospitalName());
        if (bean.getLevel() == 1){
            tvSj.setVisibility(View.VISIBLE);
        }else {
            tvSj.setVisibility(View.GONE);
        }

    }

    private void loadHospital() {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getHospitalBranchPage(bean.getHospitalId()),
                new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String code, String msg) {
                        ToastUtil.showMessage(code);
                    }

                    @Override
                    public void OnResponse(BaseHttpBean bean, String Msg) {

                        listHospital = bean.getList(HhcDetailBean.HospitalBranchDto.class);
                        // If the branch list is null or empty, no branch is chosen and
                        // loadScheduling is never called from here.
                        if (listHospital != null && listHospital.size() > 0) {
                            // k defaults to 0, so the first branch wins when nothing matches: with
                            // currentHospitalId 0 and branch ids [5, 7], k stays 0 and
                            // currentHospitalId becomes 5.
                            int k = 0;
                            for (int i = 0; i < listHospital.size(); i++) {
                                if(listHospital.get(i).getId() == currentHospitalId){
                                    k=i;
                                    break;
                                }
                            }


                            currentHospitalId = listHospital.get(k).getId();
                            tvSelHospital.setText(listHospital.get(k).getBranchName());
                            doctorPbAdapter.setHospitalBranchId(currentHospitalId);
                            // The name is read back from the label just set, so the adapter and
                            // the screen show the same branch name.
                            doctorPbAdapter.setHospitalName(tvSelHospital.getText().toString());
                            loadScheduling();

                        }
                    }
                });
    }


    private void loadScheduling() {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getDoctorScheduling(currentHospitalId, pbId, pageIndex, pageSize),
                new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String code, String msg) {
                        ToastUtil.showMessage(code);
                        // The refresh spinner is stopped for a failed first page; a failed
                        // load-more lowers pageIndex again and reports the failure to the adapter.
                        if (pageIndex == 0) {
                            swipe.setRefreshing(false);
                        } else {
                            pageIndex--;
                            doctorPbAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void OnResponse(BaseHttpBean bean, String Msg) {

                        // This local list hides the field of the same name, which the code below
                        // reaches through the outer-class prefix.
                        List<QdSchedulingBean> list = getRemovedSdList(bean);
                        // On page 0 the adapter takes the new list and the field a copy of it, and an
                        // empty result shows the empty view.
                        if (pageIndex == 0) {
                            doctorPbAdapter.setNewData(list);
                            Hhc100DoctorSchedulingMoreAty.this.list = new ArrayList<>(list);
                            if (Hhc100DoctorSchedulingMoreAty.this.list == null || Hhc100DoctorSchedulingMoreAty.this.list.size() == 0) {
                                doctorPbAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null));
                            }
                            swipe.setRefreshing(false);
                        } else {
                            doctorPbAdapter.addData(list);
                            Hhc100DoctorSchedulingMoreAty.this.list.addAll(list);
                            // A short server page marks load-more as ended; a full page lets the
                            // adapter ask for the next one.
                            if (bean.getList(QdSchedulingBean.class).size() < pageSize) {
                                doctorPbAdapter.loadMoreEnd();
                            } else {
                                doctorPbAdapter.loadMoreComplete();
                            }
                        }

                    }
                });
    }

    /**
     * 去掉已过时间的排班（上午以10:00、其余以16:00为界）
     */
    public List<QdSchedulingBean> getRemovedSdList(BaseHttpBean bean) {
        List<QdSchedulingBean> list = new ArrayList<>();
        List<QdSchedulingBean> list1 = new ArrayList<>();
        List<QdSchedulingBean> schedulingList = bean.getList(QdSchedulingBean.class);
        long time; //截止时间
        for (int i = 0; i < schedulingList.size(); i++) {
            QdSchedulingBean schedulingBean = schedulingList.get(i);
            // reservedTime 1 uses a 10:00:00 cutoff on the slot's date, and any other value uses
            // 16:00:00. For example, a slot of value 1 is kept until 10:00:00 on its date and
            // dropped from then on.
            if (schedulingBean.getReservedTime() == 1) {
                time = DateUtil.dateStr2Long(schedulingBean.getSchedulingDate() + " 10:00:00");
            } else {
                time = DateUtil.dateStr2Long(schedulingBean.getSchedulingDate() + " 16:00:00");
            }
            // A slot is kept only while the current time is strictly before its cutoff.
            if (System.currentTimeMillis() < time) {
                list.add(schedulingBean);
            }
        }
        return list;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as a cancelled picker, is ignored.
        if (data == null) return;
        switch (requestCode) {
            case 101:
                String storeId = data.getStringExtra("value");
                String storeName = data.getStringExtra("name");
                // A missing or empty "value" maps to 0, which makes the next branch reload fall
                // back to the first branch. A non-numeric value makes Long.parseLong throw.
                currentHospitalId = storeId == null || storeId.equals("") ? 0 : Long.parseLong(storeId);

                tvSelHospital.setText(storeName);
                doctorPbAdapter.setHospitalBranchId(currentHospitalId);
                doctorPbAdapter.setHospitalName(tvSelHospital.getText().toString());
                // The page is reset so that slots for the new branch replace the old ones instead
                // of being appended.
                pageIndex = 0;
                loadScheduling();


                break;
        }
    }


    /**
     * Reached from both the back icon and the branch row through the debounced listeners set in
     * the view binding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_hospital:
                // The fetched branch list is wrapped in an HhcDetailBean to hand it to the picker,
                // and the choice comes back through onActivityResult with request code 101.
                HhcDetailBean bean = new HhcDetailBean();
                bean.setHospitalBranchDtos(listHospital);
                Intent intent = new Intent(getActivity(), HosipitalActivity.class);
                intent.putExtra("serviceType", 6);
                intent.putExtra("type", 0);
                intent.putExtra("couldAll",false);
                intent.putExtra("hhcBean", bean);
                intent.putExtra("mType", 0);
                startActivityForResult(intent, 101);
                overridePendingTransition(R.anim.activity_open, 0);
                break;
            default:
                break;
        }
    }
}
