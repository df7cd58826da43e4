/*
 * Lists medical staff from the server's single-page query, filtered by hospital, department,
 * doctor title and a keyword, and loaded one page at a time. injectFragment reads the coupon
 * arguments, binds the views, fills in a default hospital from the user profile, loads page 0 and
 * wires up the filter rows, pull-to-refresh and the search button. Each filter change comes back
 * through onActivityResult, which updates the matching id field and label and then reloads through
 * getData. getData, refresh and load-more share pageIndex and the lazily created askAdapter, and
 * each successful first-page load registers the load-more and row-click listeners again.
 */
package com.ixrarel.user.business.home.ask.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norravex.business.health.userconfig.CouponEntity;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.EllipsizingTextView;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.DoctorDetailAty;
import com.ixrarel.user.business.home.ask.SearchHospActivity;
import com.ixrarel.user.business.home.ask.adapter.AskAdapter;
import com.ixrarel.user.business.home.ask.bean.AskDoctorInfos;
import com.ixrarel.user.business.servicepacket.HosipitalActivity;
import com.ixrarel.user.business.servicepacket.TitlesActivity;
import com.ixrarel.user.business.servicepacket.bean.SearchHospInfo;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.view.EmptyData;

import java.util.List;

public class NursingFragment extends BaseFragment {

    EditText fl_search;
    TextView tv_hospital;
    RelativeLayout rl_hospital;
    RelativeLayout rl_depart;
    RelativeLayout rl_diease;
    RecyclerView refreshview;
    TextView tv_department;
    EllipsizingTextView tv_diease;
    SwipeRefreshLayout swpie;
    TextView searchTv;
    /**
     * Next page the load-more listener will request. getData, refresh and onActivityResult reset
     * it to 0, and only load-more responses move it forward.
     */
    int pageIndex = 0;
    private long currentHospitalId = 0;//默认全部
    private long currentSectionId = 0;//默认全部
    private long currentDiseaselId = 0;//默认全部
    /**
     * Null until the first getData response arrives; the refresh listener checks it to choose
     * between its own request and a full getData.
     */
    AskAdapter askAdapter;
    private long doctorTitleId = 0;//默认全部
    private LinearLayoutManager manager;
    /**
     * couponId, doctorId and couponEntity are read from the arguments in injectFragment and passed
     * on unchanged to DoctorDetailAty on each row tap.
     */
    private long couponId;
    private long doctorId;
    /**
     * Keyword for the list. It stays null until the search button or a refresh reads the text
     * field, and reloads after filter changes and load-more requests keep using it.
     */
    private String searchStr;
    private CouponEntity couponEntity;

    //根据医院ID获取医院名称
    @SuppressLint("CheckResult")
    private void getHospitalData() {
        // Id 0 means no hospital is chosen, so no request is sent and the label keeps its layout
        // text.
        if (currentHospitalId != 0 ) {
            // Sends the current hospital, section and disease ids to the conditions endpoint; only
            // the hospital list in the answer is used.
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getDoctorSearchConditions(currentHospitalId,currentSectionId, currentDiseaselId,0), new HttpConnection.NetWorkCall() {

                @Override
                public void Faill(String Code, String Message) {
                    ProgressDialogUtil.closeProgressDialog();
                    ToastUtil.showMessage(Code);
                }

                @Override
                public void OnResponse(BaseHttpBean bean, String Msg) {
                    SearchHospInfo searchHospInfo = bean.getModel(SearchHospInfo.class);
                    if (searchHospInfo!= null){
                        if (null != searchHospInfo.hospitalList && searchHospInfo.hospitalList.size() != 0){
                            // The first hospital returned is shown as the name for
                            // currentHospitalId; a missing or empty list leaves the label as it
                            // was.
                            tv_hospital.setText(searchHospInfo.hospitalList.get(0).name);
                            tv_hospital.setTextColor(getResources().getColor(R.color.color_app_main));
                        }
                    }
                    // This also closes the progress dialog that getData shows, so the dialog can
                    // close before the list request answers.
                    ProgressDialogUtil.closeProgressDialog();
                }
            });
        }
    }

    /**
     * Runs only while no hospital is chosen: it takes the user profile's hospital id, or 0 if it
     * has none, and then fetches that hospital's name. injectFragment calls it before the first
     * getData, so the first list query already uses the profile hospital.
     */
    private void hospitalIdEvent(){
        if(currentHospitalId ==0 ){
            currentHospitalId = UserInfoConfig.instance().getUserInfo().getHospitalId() != null ?
                    UserInfoConfig.instance().getUserInfo().getHospitalId(): 0;
            getHospitalData();
        }
    }

    /**
     * Stores the coupon ids and entity under the keys injectFragment reads back with
     * getArguments(), so the fragment needs these arguments before it is shown.
     */
    public static NursingFragment newInstance(long couponId, long doctorId, CouponEntity couponEntity) {
        NursingFragment nursingFragment = new NursingFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("couponEntity", couponEntity);
        bundle.putLong("couponId", couponId);
        bundle.putLong("doctorId", doctorId);
        nursingFragment.setArguments(bundle);
        return nursingFragment;
    }

    /**
     * Loads page 0 with the given filters behind a progress dialog. The parameters shadow the
     * fields for this request only; the load-more listener it registers reads the fields and
     * searchStr, not the name argument.
     */
    public void getData(String name, long currentHospitalId, long currentSecietyId, long currentDiseaselId, long doctorTitleId) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        pageIndex = 0;
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getSinglePageAPP(name, pageIndex, currentHospitalId, currentSecietyId, currentDiseaselId, doctorTitleId, 1, 1), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String Code, String Message) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(Code);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String Msg) {
                AskDoctorInfos doctorInf = bean.getModel(AskDoctorInfos.class);
                ProgressDialogUtil.closeProgressDialog();
                //下的初始化，只進行一次，后面直接通知数据更新即可
                if(askAdapter == null){
                    // The first response creates the adapter and attaches the layout manager and
                    // adapter to the list; later responses only swap in the new rows.
                    askAdapter = new AskAdapter(doctorInf.nurseList);
                    refreshview.setLayoutManager(manager);
                    refreshview.setAdapter(askAdapter);
                }else {
                    askAdapter.setNewData(doctorInf.nurseList);
                }
                // An empty first page installs an EmptyData view; a page with rows leaves them to
                // show.
                if(doctorInf.nurseList.isEmpty()){
                  askAdapter.setEmptyView(new EmptyData(getContext()));
                }
                //上拉加载更多
                loadMoreData(searchStr);
                //条目点击事件
                askAdapter.setOnItemClickListener((adapter, view, position) -> {
                    // The row is read from the adapter's current data at tap time, so appended
                    // pages work too. Its id goes through string concatenation and parseLong, so
                    // it must be numeric; the fragment's doctorId is sent under "doctorIds".
                    List<AskDoctorInfos.DoctorListBean> data = askAdapter.getData();
                    Intent intent = new Intent(getActivity() , DoctorDetailAty.class);
                    intent.putExtra("doctorId",Long.parseLong(data.get(position).id+""));
                    intent.putExtra("couponId",couponId);
                    intent.putExtra("doctorIds",doctorId);
                    intent.putExtra("couponEntity", couponEntity);
                    startActivity(intent);
                });
            }
        });
    }

    @SuppressLint("CheckResult")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void injectFragment(View root) {
        manager = new LinearLayoutManager(getActivity());
        // The arguments are read before any view setup because getData, the refresh and row taps
        // all use these values.
        couponId = getArguments().getLong("couponId");
        doctorId = getArguments().getLong("doctorId");
        couponEntity = getArguments().getParcelable("couponEntity");
        fl_search = root.findViewById(R.id.et_search);
        tv_hospital = root.findViewById(R.id.tv_hospital);
        rl_hospital = root.findViewById(R.id.rl_hospital);
        rl_depart = root.findViewById(R.id.rl_depart);
        rl_diease = root.findViewById(R.id.rl_diease);
        refreshview = root.findViewById(R.id.refreshview);
        tv_department = root.findViewById(R.id.tv_department);
        tv_diease = root.findViewById(R.id.tv_diease);
        swpie = root.findViewById(R.id.swpie);
        searchTv = root.findViewById(R.id.tv_search);
        fl_search.setHint("请输入医生姓名");
        fl_search. setOnClickListener(v -> openSoftInput(fl_search,getActivity()));
        hospitalIdEvent();
        // The first load runs with searchStr still null as its keyword.
        getData(searchStr, currentHospitalId, currentSectionId, currentDiseaselId, doctorTitleId);
        //=================================条件搜索======================================================================================
        rl_hospital.setOnClickListener(v -> {
            // Each filter row opens its picker with all current ids under its own request code,
            // 101 for hospital, 102 for department and 103 for title, and onActivityResult tells
            // the answers apart by that code.
            Intent intent = new Intent(getActivity(), SearchHospActivity.class);
            intent.putExtra("hospitalId", currentHospitalId);
            // Department key carries currentSectionId, disease key carries currentDiseaselId.
            intent.putExtra("departmentId", currentSectionId);
            intent.putExtra("dieaseId", currentDiseaselId);
            intent.putExtra("type", 1);
            intent.putExtra("isExpertTeamServerPackge", false);
            startActivityForResult(intent, 101);
            // The opened screen enters with activity_open, and 0 gives this screen no exit
            // animation.
            getActivity().overridePendingTransition(R.anim.activity_open, 0);
        });
        rl_depart.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), HosipitalActivity.class);
            intent.putExtra("hospitalId", currentHospitalId);
            intent.putExtra("departmentId", currentSectionId);
            intent.putExtra("dieaseId", currentDiseaselId);
            intent.putExtra("type", 1);
            intent.putExtra("isExpertTeamServerPackge", false);
            startActivityForResult(intent, 102);
            getActivity().overridePendingTransition(R.anim.activity_open, 0);
        });
        rl_diease.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), TitlesActivity.class);
            intent.putExtra("hospitalId", currentHospitalId);
            intent.putExtra("departmentId", currentSectionId);
            intent.putExtra("dieaseId", currentDiseaselId);
            intent.putExtra("type", 1);
            intent.putExtra("isExpertTeamServerPackge", false);
            startActivityForResult(intent, 103);
            getActivity().overridePendingTransition(R.anim.activity_open, 0);
        });

        //=================================设置下拉刷新=================================
        swpie.setOnRefreshListener(() -> {
            // Refresh restarts at page 0 and takes the keyword straight from the text field,
            // keeping it in searchStr so later pages use the same keyword.
            searchStr = fl_search.getText().toString();
            // Before the first list load has answered there is no adapter to refresh, so the
            // spinner is stopped and the full getData path runs instead.
            if(askAdapter == null){
                swpie.setRefreshing(false);
                getData(searchStr, currentHospitalId, currentSectionId, currentDiseaselId, doctorTitleId);
                return;
            }
            swpie.setRefreshing(true);
            pageIndex =0;
            // This request shows no progress dialog; the swipe spinner shows progress instead and
            // is stopped on both success and failure.
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getSinglePageAPP(fl_search.getText().toString(), pageIndex, currentHospitalId, currentSectionId, currentDiseaselId, doctorTitleId,1,1), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String Code, String Message) {
                    swpie.setRefreshing(false);
                    ToastUtil.showMessage(Code);
                }
                @Override
                public void OnResponse(BaseHttpBean bean, String Msg) {
                    AskDoctorInfos doctorInf = bean.getModel(AskDoctorInfos.class);
                    // A refresh replaces the rows; an empty result also sets the empty view.
                    askAdapter.setNewData(doctorInf.nurseList);
                    if(doctorInf.nurseList.isEmpty()){
                        askAdapter.setEmptyView(new EmptyData(getContext()));
                    }
                    // Load-more is registered again with the current keyword, because the listener
                    // keeps the name it was given.
                    loadMoreData(searchStr);
                    swpie.setRefreshing(false);
                }
            });
        });
        //===================================关键字搜索=================================
        searchTv.setOnClickListener(v -> {
            // The keyword is stored before loading, so load-more and filter reloads keep using it;
            // an empty field searches with an empty string.
            searchStr = fl_search.getText().toString();
            hideInput();
            if (!TextUtils.isEmpty(searchStr)) {
                getData(searchStr, currentHospitalId, currentSectionId, currentDiseaselId, doctorTitleId);
            }else {
                getData("", currentHospitalId, currentSectionId, currentDiseaselId, doctorTitleId);
            }
        });

    }

    //上拉加载更多数据
    private void loadMoreData(String  name){
        // Each call replaces the previous listener with one bound to this name. A failed request
        // marks the load as failed and leaves pageIndex unchanged, so the next attempt asks for
        // the same page.
        askAdapter.setOnLoadMoreListener(() -> HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getSinglePageAPP(name, pageIndex, currentHospitalId, currentSectionId, currentDiseaselId, doctorTitleId, 1, 1), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String Code, String Message) {
                askAdapter.loadMoreFail();
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String Msg) {
                AskDoctorInfos doctorInf = bean.getModel(AskDoctorInfos.class);
                // After a page-0 load pageIndex is 0, so the first load-more asks for page 0
                // again, appends nothing and moves to 1. The next asks for page 1, appends it and
                // moves to 2, and so on until an empty page ends loading.
                if (pageIndex != 0) {
                    if (!doctorInf.nurseList.isEmpty()) {
                        pageIndex++;
                        askAdapter.addData(doctorInf.nurseList);
                        askAdapter.loadMoreComplete();
                    } else {
                        askAdapter.loadMoreEnd();
                    }
                } else {
                    pageIndex++;
                    askAdapter.loadMoreComplete();
                }
            }
        }), refreshview);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results change anything; a cancelled picker leaves the filters and the list as
        // they were.
        if (resultCode == Activity.RESULT_OK) {
            String text;
            // 101 is the hospital picker and 102 the department picker; any other code, here 103
            // from the title row, sets doctorTitleId. Each picker returns its id as a string in
            // "value", where an empty string becomes 0, and its label in "name".
            if (requestCode == 101) {
                text =  data.getStringExtra("value");
                // A non-empty value must be a decimal number, or parseLong throws.
                currentHospitalId = text.equals("")?0l:Long.parseLong(text);
                Log.e("tag","currentHospitalId=  "+currentHospitalId);
                //关键：所有切换之后刷新医生列表
                tv_hospital.setText(data.getStringExtra("name"));
                // The catch-all label is shown in grey, and any specific hospital uses the app's
                // main color.
                if (data.getStringExtra("name").equals("全部医院")) {
                    tv_hospital.setTextColor(Color.parseColor("#666666"));
                }else {
                    tv_hospital.setTextColor(getResources().getColor(R.color.color_app_main));
                }
            }else if(requestCode == 102){
                text = data.getStringExtra("value");
                currentSectionId = text.equals("")?0l:Long.parseLong(text);
                Log.e("tag","currentSectionId=  "+ currentSectionId);
                tv_department.setText(data.getStringExtra("name"));
                if (data.getStringExtra("name").equals("全部科室")) {
                    tv_department.setTextColor(Color.parseColor("#666666"));
                }else {
                    tv_department.setTextColor(getResources().getColor(R.color.color_app_main));
                }
            }else{
                text =  data.getStringExtra("value");
                doctorTitleId = text.equals("")?0l:Long.parseLong(text);
                tv_diease.setText(data.getStringExtra("name"));
                // For the catch-all title choice the label turns grey and is replaced with a fixed
                // text different from the one the picker returned.
                if (data.getStringExtra("name").equals("全部人员")) {
                    tv_diease.setTextColor(Color.parseColor("#666666"));
                    tv_diease.setText("全部职称");
                }else {
                    tv_diease.setTextColor(getResources().getColor(R.color.color_app_main));
                }
            }
            // Any accepted change restarts paging at 0 and reloads with the stored keyword and all
            // current filters.
            pageIndex=0;
            getData(searchStr, currentHospitalId, currentSectionId, currentDiseaselId, doctorTitleId);
        }

    }

    @Override
    protected int getViewLayout() {
        // injectFragment looks up its views in this layout, so the layout must contain every id it
        // uses.
        return R.layout.physician;
    }

}
