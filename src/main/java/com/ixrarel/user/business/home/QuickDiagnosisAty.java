/*
 * Shows the quick consultation items of one hospital as a paged list, with a header card for that
 * hospital. Setup runs in a fixed order: views are bound, `currentHospitalId` is seeded from the
 * user profile, and then `loadHospital` asks the server for a hospital. The first hospital
 * returned fills the header and starts the first page request. Pull-to-refresh reloads page 0, and
 * scrolling to the end asks for the next page. Choosing another hospital in `HosipitalActivity`
 * comes back through `onActivityResult` and restarts the same hospital-then-list chain. Tapping an
 * item opens `QuickDiagnosisDetailAty` with that item and the current hospital id.
 */
package com.ixrarel.user.business.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norravex.entity.DictionaryEntity;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.bean.quickdiagnosis.QuickConsultationBean;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.adapter.QuickDiagnosisAdapter;
import com.ixrarel.user.business.servicepacket.HosipitalActivity;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.lx.BannerSetUtils;
import com.ixrarel.user.view.MySwipeRefreshLayout;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 门诊快诊
 */
public class QuickDiagnosisAty extends BaseActivity {
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.leftIcon)
    ImageView leftIcon;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_hospital)
    ImageView ivHospital;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_hospital_leval)
    TextView tvHospitalLeval;
    @BindView(R.id.rl_hospital)
    RelativeLayout rlHospital;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe)
    MySwipeRefreshLayout swipe;
    @BindView(R.id.banner)
    Banner banner;

    /**
     * 0 stands for no hospital. The value comes first from the user profile and is then replaced
     * by the server's first hospital or by the picker result. It is sent with every list request
     * and handed to the detail screen.
     */
    private long currentHospitalId=0;
    private QuickDiagnosisAdapter adapter;
    /**
     * Number of items asked for in each list request.
     */
    private int pageSize = 10;
    /**
     * Zero-based page to request. On a response, 0 means replace the list and anything higher
     * means append to it. For example, after two load-more events it is 2, so the request asks for
     * page 2 with size 10.
     */
    private int pageIndex = 0;
    /**
     * Starts as the adapter's backing list. It is reassigned to a copy of the adapter's data
     * whenever page 0 arrives.
     */
    private List<QuickConsultationBean> list = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_quick_diagnosis);
        // Must run before `initView`, which touches the bound views.
        ButterKnife.bind(this);
        initView();
        // `initInfo` has to come before `loadHospital`, because the hospital request is built from
        // `currentHospitalId`.
        initInfo();
        loadHospital();
        Log.e("门诊快诊界面","门诊快诊界面");
        BannerSetUtils.getInstance().setBannerData(this, banner, 1, null, "门诊快诊");

    }

    private void initInfo() {
        // The profile's hospital id is a boxed value, so null is mapped to 0 before unboxing. This
        // avoids a `NullPointerException`.
        currentHospitalId = UserInfoConfig.instance().getUserInfo().getHospitalId()==null?0:UserInfoConfig.instance().getUserInfo().getHospitalId();
    }

    private void initView() {
        titleName.setText("门诊快诊");
        adapter = new QuickDiagnosisAdapter(list);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);

        // A refresh sets page 0, so the response replaces the adapter data instead of appending to
        // it.
        swipe.setOnRefreshListener(() -> {
            swipe.setRefreshing(true);
            pageIndex = 0;
            loadQuickConsultationList();
        });
        // The adapter fires this when the recycler reaches its end. Each trigger bumps the page
        // before requesting it.
        adapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            loadQuickConsultationList();
        },recycler);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent mIntent = new Intent(getActivity(), QuickDiagnosisDetailAty.class);
                // The item is taken from the adapter's current data at the tapped position. The
                // detail screen reads it back with `getSerializableExtra`.
                mIntent.putExtra("bean", (QuickConsultationBean) adapter.getData().get(position));
                // The detail screen uses this id for its doctor list request.
                mIntent.putExtra("hospitalId",currentHospitalId);
                startActivity(mIntent);
            }
        });
    }

    private void loadHospital() {
        // This dialog is closed by the failure callback, by the empty-result branch, or later by
        // the list request's callbacks.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.quickConsultationHospital(currentHospitalId)
                , new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String Faill, String msg) {
                        ProgressDialogUtil.closeProgressDialog();
                    }

                    @Override
                    public void OnResponse(BaseHttpBean hanDataEntity, String msg) {
                        // This local list shadows the field `list`; it holds hospitals, not
                        // consultation items.
                        List<DictionaryEntity> list = hanDataEntity.getList(DictionaryEntity.class);
                        if(list==null||list.size()==0){
                            ProgressDialogUtil.closeProgressDialog();
                            ToastUtil.showMessage("没有查询到医院信息！");
                        }else{
                            // Only the first returned hospital is used. Its id overwrites the
                            // current one before the list request, so the list matches the header.
                            currentHospitalId = list.get(0).hospitalId;
                            loadHospitalEvent(list.get(0));
                            loadQuickConsultationList();
                        }
                    }
                });
    }

    private void loadHospitalEvent(DictionaryEntity dictionaryEntity) {

        GlideUtilsLx.setImgeView(ivHospital,dictionaryEntity.imageUrl);
        tvName.setText(dictionaryEntity.name);
        // Level and property codes are turned into text by `UserInfoConfig` and joined with five
        // spaces.
        tvHospitalLeval.setText(UserInfoConfig.instance().getHospitalLeavel(dictionaryEntity.level) + "     " + UserInfoConfig.instance().getProperty(dictionaryEntity.property));
    }

    /**
     * Both callbacks test `pageIndex` as it stands when the response arrives, not as it was when
     * the request was sent.
     */
    private void loadQuickConsultationList() {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getQuickConsultationList(currentHospitalId, pageSize, pageIndex)
                , new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String Faill, String msg) {
                        ProgressDialogUtil.closeProgressDialog();
                        ToastUtil.showMessage(Faill);
                        // Only page-0 loads come from a refresh, so only they need the spinner
                        // stopped.
                        if (pageIndex == 0)
                            swipe.setRefreshing(false);
                        else {
                            pageIndex--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void OnResponse(BaseHttpBean hanDataEntity, String msg) {
                        ProgressDialogUtil.closeProgressDialog();
                        List<QuickConsultationBean> list1 = hanDataEntity.getList(QuickConsultationBean.class);
                        if (pageIndex == 0){
                            // Page 0 replaces the adapter data, and the field is repointed to a
                            // copy of the adapter's new data.
                            adapter.setNewData(list1);
                            list = new ArrayList<>(adapter.getData());
                            if(list1==null||list1.size()==0){
                                // An empty first page shows the `empty_view` layout instead of
                                // rows.
                                adapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_view,null));
                            }
                            swipe.setRefreshing(false);
                        }
                        else {
                            // Later pages go to both the adapter and the field. A full page keeps
                            // loading more open; a shorter page calls `loadMoreEnd`.
                            adapter.addData(list1);
                            list.addAll(list1);
                            if (list1 != null && list1.size() >= pageSize)
                                adapter.loadMoreComplete();
                            else
                                adapter.loadMoreEnd();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the current hospital and list as they are.
        if(resultCode!=Activity.RESULT_OK)
            return;
        // 101 is the request code used when opening the hospital picker in `onViewClicked`.
        if(requestCode==101){
            pageIndex = 0;
            String value = data.getStringExtra("value");
            // A missing or empty "value" extra gives 0. Any other text is parsed with
            // `Long.parseLong`, which throws `NumberFormatException` on non-digits.
            currentHospitalId = value==null||value.equals("")?0:Long.parseLong(value);
            // `pageIndex` was reset first, so the list loaded after this hospital replaces the old
            // items.
            loadHospital();
        }
    }

    @OnClick({R.id.leftIcon, R.id.rl_hospital})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
            case R.id.rl_hospital:
                //医院信息
                Intent mIntent = new Intent(getActivity(), HosipitalActivity.class);
                mIntent.putExtra("serviceType", 3);
                mIntent.putExtra("type", 0);
                mIntent.putExtra("couldAll", false);
                // The chosen hospital comes back in `onActivityResult` under request code 101.
                startActivityForResult(mIntent,101);
                overridePendingTransition(R.anim.activity_open, 0);
                break;
        }
    }
}
