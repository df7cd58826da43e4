/*
 * Shows a pageable list of doctors that the user can filter by name text, hospital, department and
 * title, and opens a doctor's detail screen when a row is tapped. injectFragment binds the views,
 * takes the hospital filter from the signed-in user, runs the first query and wires up the picker
 * rows, pull-to-refresh and search. getData, refresh and loadMoreData all post getSinglePageAPP
 * with the filter fields and the shared pageIndex. onActivityResult writes picker results into
 * those fields and runs the query again. The adapter is created on the first successful getData
 * response, and refresh and load-more depend on it existing.
 */
package com.ixrarel.user.business.home.ask.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norravex.business.health.userconfig.CouponEntity;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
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
import com.ixrarel.user.view.MySwipeRefreshLayout;

import java.util.List;

public class PhysicianFragment extends BaseFragment  {

    EditText fl_search;

    TextView tv_hospital;
    RelativeLayout rl_hospital;
    RelativeLayout rl_depart;
    RelativeLayout rl_diease;
    RecyclerView refreshview;
    /**
     * Page number sent by the next load-more request. getData, refresh and picker results reset it
     * to 0, and only loadMoreData's response handler moves it forward.
     */
    int pageIndex = 0;
    AskAdapter askAdapter;
    MySwipeRefreshLayout swpie;
    TextView tv_diease;
    TextView tv_department;
    TextView searchTv;
    /**
     * Search text last read from the box by keyboard search, the search button or refresh.
     * Load-more requests use it, and it is null until one of those runs.
     */
    private String searchStr;
    /**
     * Filter ids sent with every query and passed to each picker screen. Each starts at 0, and a
     * picker result with an empty value sets it back to 0.
     */
    private long currentHospitalId = 0;
    private long currentSectionId = 0;
    private long currentDiseaselId = 0;
    private long doctorTitleId = 0;
    private LinearLayoutManager manager;
    /**
     * Read from the fragment arguments and only passed on to the doctor detail screen.
     */
    private long couponId, doctorId;
    private CouponEntity couponEntity;
    /**
     * Packs the coupon id, doctor id and coupon entity into the arguments that injectFragment
     * reads back. Create the fragment through this method so those reads find a Bundle.
     */
    public static PhysicianFragment newInstance(long couponId, long doctorId, CouponEntity couponEntity) {
        PhysicianFragment fragment = new PhysicianFragment();
        Bundle args = new Bundle();
        args.putLong("couponId", couponId);
        args.putParcelable("couponEntity", couponEntity);
        args.putLong("doctorId", doctorId);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("CheckResult")
    private void getHospitalData() {
        if (currentHospitalId == 0) {
            return;
        }
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getDoctorSearchConditions(currentHospitalId, currentSectionId, currentDiseaselId ,0), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String ErrorBody) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(message);

            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String dataBody) {
                SearchHospInfo searchHospInfo = baseHttpBean.getModel(SearchHospInfo.class);
                if (searchHospInfo != null) {
                    List<SearchHospInfo.hospital> list = searchHospInfo.hospitalList;
                    if (list != null && list.size() != 0) {
                        // The first hospital in the returned list gives the label. An empty or
                        // missing list leaves the row text as it was.
                        tv_hospital.setText(searchHospInfo.hospitalList.get(0).name);
                        tv_hospital.setTextColor(getResources().getColor(R.color.color_app_main));
                    }
                }
                ProgressDialogUtil.closeProgressDialog();
            }
        });

    }


    /**
     * When no hospital is set, takes the signed-in user's hospital, or 0 if the user has none, and
     * then labels the row. Once a hospital id is nonzero, later calls do nothing.
     */
    private void hospitalIdEvent(){
        if(currentHospitalId == 0){
            currentHospitalId = UserInfoConfig.instance().getUserInfo().getHospitalId() != null ? UserInfoConfig.instance().getUserInfo().getHospitalId() : 0;
            getHospitalData();
        }

    }

    @Override
    protected int getViewLayout() {
        return R.layout.physician;
    }

    @Override
    @SuppressLint("CheckResult")
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void injectFragment(View view) {
        manager = new LinearLayoutManager(getActivity());
        // The ids default to 0 when the arguments lack them, and couponEntity may come back null.
        couponId = getArguments().getLong("couponId", 0);
        doctorId = getArguments().getLong("doctorId", 0);
        couponEntity = getArguments().getParcelable("couponEntity");
        fl_search = view.findViewById(R.id.et_search);
        tv_hospital = view.findViewById(R.id.tv_hospital);
        rl_hospital = view.findViewById(R.id.rl_hospital);
        rl_depart = view.findViewById(R.id.rl_depart);
        rl_diease = view.findViewById(R.id.rl_diease);
        refreshview = view.findViewById(R.id.refreshview);
        tv_department = view.findViewById(R.id.tv_department);
        swpie = view.findViewById(R.id.swpie);
        searchTv = view.findViewById(R.id.tv_search);
        tv_diease = view.findViewById(R.id.tv_diease);
        fl_search.setHint("请输入医生姓名");
        fl_search.setOnClickListener(view1 -> {
            //强制显示软键盘
            openSoftInput(fl_search,getActivity());
        });


        // Runs before the first query so that the user's hospital, if there is one, is already in
        // currentHospitalId when getData reads it.
        hospitalIdEvent();

        // searchStr is still null at this point, so the first page is requested with no name text.
        getData(searchStr,currentHospitalId,currentSectionId,currentDiseaselId,doctorTitleId);
        //选择医院
        rl_hospital.setOnClickListener(v -> {
            // Each picker gets the current ids so it can show them. Its result comes back through
            // onActivityResult under request code 101, 102 or 103.
            Intent intent1 = new Intent(getActivity(), SearchHospActivity.class);
            intent1.putExtra("hospitalId", currentHospitalId);
            intent1.putExtra("departmentId", currentSectionId);
            intent1.putExtra("dieaseId", currentDiseaselId);
            intent1.putExtra("type",0);
            startActivityForResult(intent1,101);
            getActivity().overridePendingTransition(R.anim.activity_open,0);

        });
        //选择科室
        rl_depart.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), HosipitalActivity.class);
            intent.putExtra("hospitalId", currentHospitalId);
            intent.putExtra("departmentId", currentSectionId);
            intent.putExtra("dieaseId", currentDiseaselId);
            intent.putExtra("type",1);
            intent.putExtra("isExpertTeamServerPackge",false);
            startActivityForResult(intent,102);
            getActivity().overridePendingTransition(R.anim.activity_open,0);

        });
        //选择职称
        rl_diease.setOnClickListener(v -> {
            // The result of this picker lands in the final branch of onActivityResult and sets
            // doctorTitleId.
            Intent intent = new Intent(getActivity(), TitlesActivity.class);
            intent.putExtra("hospitalId", currentHospitalId);
            intent.putExtra("departmentId", currentSectionId);
            intent.putExtra("dieaseId", currentDiseaselId);
            intent.putExtra("type",0);
            startActivityForResult(intent,103);
            getActivity().overridePendingTransition(R.anim.activity_open,0);
        });
        //下拉刷新
        swpie.setOnRefreshListener(() -> {
            //页码置零
            swpie.setRefreshing(true);
            // A refresh always starts again from page 0.
            pageIndex = 0;
            searchStr = fl_search.getText().toString();
            // With no adapter yet, because the first getData has not succeeded, refresh hands the
            // work to getData, which builds the adapter.
            if (askAdapter == null) {
                swpie.setRefreshing(false);
                getData(searchStr, currentHospitalId, currentSectionId, currentDiseaselId, doctorTitleId);
                return;
            }
            // Refresh reads the box text and keeps it in searchStr, so load-more uses the same text.
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getSinglePageAPP(searchStr,
                    pageIndex, currentHospitalId, currentSectionId, currentDiseaselId, doctorTitleId,
                    0 , 0), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String message, String ErrorBody) {
                    swpie.setRefreshing(false);
                    ToastUtil.showMessage(message);

                }

                @Override
                public void OnResponse(BaseHttpBean baseHttpBean, String dataBody) {
                    AskDoctorInfos model = baseHttpBean.getModel(AskDoctorInfos.class);
                    // Replaces the rows with page 0 and registers load-more again with the text
                    // just read.
                    askAdapter.setNewData( model.doctorList);
                    if(model.doctorList.isEmpty()){
                        askAdapter.setEmptyView(new EmptyData(getContext()));;
                    }
                    loadMoreData(searchStr);
                    swpie.setRefreshing(false);

                }

            });
        });
        //搜索
        fl_search.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Only the keyboard's search action is consumed. Returning false lets other editor
            // actions get their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                searchStr = textView.getText().toString();
                hideInput();
                // Both branches run a query. An empty box sends an empty string, which is also
                // what the field holds then.
                if (!TextUtils.isEmpty(searchStr)) {
                    getData(searchStr, currentHospitalId, currentSectionId, currentDiseaselId, doctorTitleId);
                } else {
                    getData("", currentHospitalId, currentSectionId, currentDiseaselId, doctorTitleId);
                }
                return true;
            }
            return false;
        });

        // The search button does the same thing as the keyboard search action.
        searchTv.setOnClickListener(view1 -> {
            searchStr = fl_search.getText().toString();
            hideInput();
            if (!TextUtils.isEmpty(searchStr)) {
                getData(searchStr, currentHospitalId, currentSectionId, currentDiseaselId, doctorTitleId);
            } else {
                getData("", currentHospitalId, currentSectionId, currentDiseaselId, doctorTitleId);
            }
        });

    }
    @SuppressLint("CheckResult")
    private void loadMoreData(String searchStr) {
        // Re-registered after every getData or refresh response, so the listener holds the search
        // text captured at that moment, not what is typed later.
        askAdapter.setOnLoadMoreListener(() -> HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getSinglePageAPP(searchStr,
                          pageIndex, currentHospitalId, currentSectionId, currentDiseaselId, doctorTitleId,
                          0 , 0), new HttpConnection.NetWorkCall() {
                      @Override
                      public void Faill(String message, String ErrorBody) {
                          // A failed request leaves pageIndex unchanged, so a retry asks for the
                          // same page.
                          askAdapter.loadMoreFail();

                      }

                      @Override
                      public void OnResponse(BaseHttpBean baseHttpBean, String dataBody) {
                          AskDoctorInfos model = baseHttpBean.getModel(AskDoctorInfos.class);
                          if (pageIndex != 0) {
                              if (!model.doctorList.isEmpty()) {
                                  pageIndex++;
                                  askAdapter.addData(model.doctorList);
                                  askAdapter.loadMoreComplete();
                              } else {
                                  // An empty page after the first one is taken as the end of the
                                  // list.
                                  askAdapter.loadMoreEnd();
                              }
                          } else {
                              pageIndex++;
                              askAdapter.loadMoreComplete();
                          }

                      }
                  }), refreshview);

    }

    @SuppressLint("CheckResult")
    public void getData(String searchStr, long currentHospitalId, long currentSectionId, long currentDiseaselId,
                        long doctorTitleId) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        pageIndex = 0;
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getSinglePageAPP(searchStr,
                pageIndex, currentHospitalId , currentSectionId, currentDiseaselId, doctorTitleId,
                0, 0), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(message);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String dataBody) {
                ProgressDialogUtil.closeProgressDialog();
                AskDoctorInfos model = baseHttpBean.getModel(AskDoctorInfos.class);
                if (askAdapter == null) {
                    askAdapter = new AskAdapter(model.doctorList);
                    refreshview.setLayoutManager(manager);
                    refreshview.setAdapter(askAdapter);
                } else {
                    askAdapter.setNewData(model.doctorList);
                }

                // An empty first page shows the empty-data view in place of rows.
                if(model.doctorList.isEmpty()){
                    askAdapter.setEmptyView(new EmptyData(getContext()));
                }
                // Load-more is bound to the field, not the parameter. Each caller passes the
                // field's current value, or an empty string when the box text is empty, so the two
                // agree.
                loadMoreData(PhysicianFragment.this.searchStr);
                askAdapter.setOnItemClickListener((adapter, view, position) -> {
                    List<AskDoctorInfos.DoctorListBean> data = askAdapter.getData();
                    Intent intent = new Intent(getActivity(), DoctorDetailAty.class);
                    // The id is turned into text and then parsed, so a non-numeric id throws
                    // NumberFormatException here. The fragment's own doctorId argument goes under
                    // the separate key doctorIds.
                    intent.putExtra("doctorId", Long.parseLong("" + data.get(position).id));
                    intent.putExtra("couponId", couponId);
                    intent.putExtra("doctorIds", doctorId);
                    intent.putExtra("couponEntity", couponEntity);
                    startActivity(intent);
                });
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == -1 ){
            if (requestCode == 101){
                //医院
                String value = data.getStringExtra("value");
                if (!value.equals("")){
                    currentHospitalId = Long.parseLong(value);
                }else {
                    currentHospitalId = 0;
                }

                tv_hospital.setText(data.getStringExtra("name"));
                // The all-hospitals label is drawn in grey, and any real choice in the app's main
                // color.
                if (data.getStringExtra("name").equals("全部医院")){
                    tv_hospital.setTextColor(Color.parseColor("#666666"));
                }else {
                    tv_hospital.setTextColor(getResources().getColor(R.color.color_app_main));
                }
            }else if (requestCode == 102){
                //科室
                String value = data.getStringExtra("value");
                if (!value.equals("")){
                    currentSectionId = Long.parseLong(value);
                }else {
                    currentSectionId = 0;
                }

                tv_department.setText(data.getStringExtra("name"));
                // The all-departments label is drawn in grey, and a chosen department in the main
                // color.
                if (data.getStringExtra("name").equals("全部科室")){
                    tv_department.setTextColor(Color.parseColor("#666666"));
                }else {
                    tv_department.setTextColor(getResources().getColor(R.color.color_app_main));
                }

            }else {
                //职称
                String value = data.getStringExtra("value");
                if (!value.equals("")){
                    doctorTitleId = Long.parseLong(value);
                }else {
                    doctorTitleId = 0;
                }

                tv_diease.setText(data.getStringExtra("name"));
                if (data.getStringExtra("name").equals("全部人员")){
                    tv_diease.setTextColor(Color.parseColor("#666666"));
                    // The picker's all-staff label is shown as the all-titles label.
                    tv_diease.setText("全部职称");
                }else {
                    tv_diease.setTextColor(getResources().getColor(R.color.color_app_main));
                }
            }

            //页码置零
            pageIndex = 0;
            // getData resets pageIndex again and reads the updated filter fields.
            getData(searchStr,currentHospitalId,currentSectionId,currentDiseaselId,doctorTitleId);
        }
    }

}
