/*
 * Lists doctors available for consultation, filtered by hospital, department, doctor title and a
 * name search. The filter ids, the search text and pageIndex are shared fields. Every new search
 * or filter change resets pageIndex to 0 and calls getData, which builds or refills the adapter
 * and re-registers the load-more and item-click listeners. Three picker screens are opened with
 * request codes 101, 102 and 103, and their results come back through onActivityResult.
 * Pull-to-refresh sends the first-page request itself instead of going through getData.
 */
package com.ixrarel.user.business.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norravex.business.health.userconfig.CouponEntity;
import com.norravex.entity.ServicePacketTypeFragmentEntity;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.adapter.InterrogationAdapter;
import com.ixrarel.user.business.home.interr.HosipitalInterrActivity;
import com.ixrarel.user.business.home.interr.SearchInterrHospActivity;
import com.ixrarel.user.business.home.interr.TitlesInterrActivity;
import com.ixrarel.user.business.home.interr.bean.InterrBean;
import com.ixrarel.user.business.home.interrogation.InterrogationDoctorDetalisActivity;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.Constant;
import com.ixrarel.user.view.EmptyData;

import java.util.List;

/**
 * 首页-》问诊
 */
public class InterrogationActivity extends BaseActivity {

    ImageView callBack;
    EditText fl_search;
    TextView tv_hospital, tv_department, tv_diease;
    RelativeLayout rl_hospital, rl_depart, rl_diease;
    /**
     * Last submitted search text. It stays null until the user submits a search and is what
     * getData, loadMoreData and onActivityResult send, not the live box contents.
     */
    private String searchStr;
    InterrogationAdapter askAdapter;
    RecyclerView interrogationRecyclerView;
    private LinearLayoutManager manager;
    SwipeRefreshLayout interrogationSwipe;
    /**
     * Page number sent to the list request. New queries set it to 0, and only the load-more
     * callback advances it.
     */
    int pageIndex = 0;
    private long doctorId;
    /**
     * 0 is treated as "no hospital chosen" by hospitalIdEvent and getHospitalData. It is replaced
     * by the picker result for request 101.
     */
    private long currentHospitalId = 0;
    /**
     * Holds the department id: it is set from request 102 and sent as the department/section
     * argument.
     */
    private long currentDiseaselId = 0;
    /**
     * Set from request 103 and sent to pickers under the "dieaseId" key.
     */
    private long doctorTitleId = 0;
    TextView searchTv;
    private CouponEntity couponEntity;
    private long couponId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interrogation);
        // initView wires every listener and also issues the first list request, so it must run
        // after setContentView.
        initView();
    }

    /**
     * Checks the current hospital id against the server. If exactly one hospital comes back, its
     * name is shown highlighted; otherwise the id is reset to 0 and the list is requested again
     * from the first page without the hospital filter.
     */
    @SuppressLint("CheckResult")
    private void getHospitalData() {
        if (currentHospitalId != 0) {
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getAllWdStudioCondition(currentHospitalId, 0, currentDiseaselId), new HttpConnection.NetWorkCall() {
                @SuppressLint("CheckResult")
                @Override
                public void OnResponse(BaseHttpBean result, String msg) {
                        ServicePacketTypeFragmentEntity ServicePacketTypeFragmentEntity = result.getModel(ServicePacketTypeFragmentEntity.class);
                        // Requiring exactly one match means both an empty list and a
                        // multi-hospital list fall to the reset branch.
                        if (ServicePacketTypeFragmentEntity != null && ServicePacketTypeFragmentEntity.getHospitalList() != null && ServicePacketTypeFragmentEntity.getHospitalList().size() == 1) {
                            tv_hospital.setText(ServicePacketTypeFragmentEntity.getHospitalList().get(0).name);
                            tv_hospital.setTextColor(getResources().getColor(R.color.color_app_main));
                        } else {
                            currentHospitalId = 0;
                            pageIndex = 0;
                            getData(searchStr, currentHospitalId, currentDiseaselId, pageIndex, doctorTitleId);
                        }
                }

                @Override
                public void Faill(String error, String msg) {
                    ToastUtil.showMessage(error);
                }
            });
        }
    }

    /**
     * Runs only when no hospital has been chosen. It seeds the id from the user profile and then
     * validates it.
     */
    private void hospitalIdEvent() {
        if( currentHospitalId== 0){
            // The null check avoids unboxing a missing profile hospital id; a missing id becomes
            // 0, and getHospitalData then does nothing.
            currentHospitalId = UserInfoConfig.instance().getUserInfo().getHospitalId()!=null?UserInfoConfig.instance().getUserInfo().getHospitalId():0;
            getHospitalData();
        }
    }

    @SuppressLint("CheckResult")
    private void initView() {
        // Created here but attached to the RecyclerView only when getData builds the adapter on
        // its first response.
        manager=new LinearLayoutManager(getActivity());

        callBack=findViewById(R.id.back);
        callBack.setOnClickListener(v->{finish();});
        interrogationSwipe=findViewById(R.id.interrogationSwipe);
        interrogationRecyclerView=findViewById(R.id.interrogationRecyclerView);
        fl_search=findViewById(R.id.et_search);
        fl_search.setHint("请输入医生/护士名字");

        tv_hospital=findViewById(R.id.tv_hospital);
        rl_hospital=findViewById(R.id.rl_hospital);
        rl_depart=findViewById(R.id.rl_depart);
        rl_diease=findViewById(R.id.rl_diease);
        tv_department=findViewById(R.id.tv_department);
        searchTv=findViewById(R.id.tv_search);
        tv_diease=findViewById(R.id.tv_diease);
        // Each picker receives all three current filter ids so it can show the present selection.
        // Its result returns under the request code given here.
        rl_hospital.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SearchInterrHospActivity.class);
            intent.putExtra("hospitalId", currentHospitalId);
            intent.putExtra("departmentId", currentDiseaselId);
            intent.putExtra("dieaseId", doctorTitleId);
            intent.putExtra("type", 0);
            startActivityForResult(intent, 101);
            getActivity().overridePendingTransition(R.anim.activity_open, 0);
        });
        rl_depart.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), HosipitalInterrActivity.class);
            intent.putExtra("hospitalId", currentHospitalId);
            intent.putExtra("departmentId", currentDiseaselId);
            intent.putExtra("dieaseId", doctorTitleId);
            intent.putExtra("type", 1);
            intent.putExtra("isExpertTeamServerPackge", false);
            startActivityForResult(intent, 102);
            getActivity().overridePendingTransition(R.anim.activity_open, 0);

        });
        rl_diease.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), TitlesInterrActivity.class);
            intent.putExtra("hospitalId", currentHospitalId);
            intent.putExtra("departmentId", currentDiseaselId);
            intent.putExtra("dieaseId", doctorTitleId);
            intent.putExtra("type", 0);
            startActivityForResult(intent, 103);
            getActivity().overridePendingTransition(R.anim.activity_open, 0);

        });
        // Runs before the first getData so that the initial query already carries the profile
        // hospital id.
        hospitalIdEvent();
        getData(searchStr,currentHospitalId, currentDiseaselId, pageIndex, doctorTitleId);
        // Once the list exists, refresh bypasses getData, so no progress dialog appears and no listeners are
        // re-registered. It also reads the search box directly, so unsubmitted text is used here.
        interrogationSwipe.setOnRefreshListener(() -> {
            interrogationSwipe.setRefreshing(true);
            // Resetting to 0 makes the next load-more re-request page 0 and advance past it, as
            // traced in loadMoreData.
            pageIndex = 0;
            if (askAdapter == null) {
                interrogationSwipe.setRefreshing(false);
                getData(searchStr, currentHospitalId, currentDiseaselId, pageIndex, doctorTitleId);
                return;
            }
            HttpConnection.getInstance().
                    Post(getActivity(),NetAdapter.DATA.getOneConsultationList(
                            fl_search.getText().toString(), pageIndex, currentHospitalId, currentDiseaselId,doctorTitleId), new HttpConnection.NetWorkCall() {
                        @SuppressLint("CheckResult")
                        @Override
                        public void OnResponse(BaseHttpBean result, String msg) {
                            List<InterrBean> consultationList = result.getList(InterrBean.class);
                            askAdapter.setNewData(consultationList);
                            if (consultationList.isEmpty()) {
                                askAdapter.setEmptyView(new EmptyData(getActivity()));
                            }
                            interrogationSwipe.setRefreshing(false);
                        }

                        @Override
                        public void Faill(String error, String msg) {
                            interrogationSwipe.setRefreshing(false);
                            ToastUtil.showMessage(error);
                        }
                    });
        });
        // Reacts only to the keyboard's search action and returns true to consume it. Any other
        // action returns false and gets default handling.
        fl_search.setOnEditorActionListener((v, actionId, event) -> {
            boolean bool = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchStr = v.getText().toString();
                pageIndex = 0;
                hideInput();
                // Both branches send the same value, because an empty box already yields "".
                if (!TextUtils.isEmpty(searchStr)) {
                    getData(searchStr, currentHospitalId, currentDiseaselId, pageIndex, doctorTitleId);
                } else {
                    getData("", currentHospitalId, currentDiseaselId, pageIndex, doctorTitleId);
                }
                bool = true;
            }
            return bool;
        });
        // Same flow as the keyboard search, triggered by tapping the search text.
        searchTv.setOnClickListener(v -> {
            searchStr = fl_search.getText().toString();
            hideInput();
            pageIndex = 0;
            if (!TextUtils.isEmpty(searchStr)) {
                getData(searchStr, currentHospitalId, currentDiseaselId, pageIndex, doctorTitleId);
            } else {
                getData("", currentHospitalId, currentDiseaselId, pageIndex, doctorTitleId);
            }
        });

    }

    /**
     * Installs the adapter's load-more listener with the search text fixed at registration.
     * pageIndex, by contrast, is read from the field when each request fires.
     */
    @SuppressLint("CheckResult")
    private void loadMoreData(String searchStr) {
        askAdapter.setOnLoadMoreListener(() -> {
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getOneConsultationList(searchStr, pageIndex, currentHospitalId, currentDiseaselId, doctorTitleId), new HttpConnection.NetWorkCall() {
                @SuppressLint("CheckResult")
                @Override
                public void OnResponse(BaseHttpBean result, String msg) {
                    List<InterrBean> consultationList = result.getList(InterrBean.class);
                    // Example: after a new query pageIndex is 0. The first load-more fetches page
                    // 0 again, discards it and moves to 1. The next fetches page 1, appends it and
                    // moves to 2.
                    if (pageIndex != 0) {
                        if (!consultationList.isEmpty()) {
                            pageIndex++;
                            askAdapter.addData(consultationList);
                            askAdapter.loadMoreComplete();
                        } else {
                            // An empty page tells the adapter that there is nothing more to load.
                            askAdapter.loadMoreEnd();
                        }
                    } else {
                        pageIndex++;
                        askAdapter.loadMoreComplete();
                    }
                }

                @Override
                public void Faill(String error, String msg) {
                    askAdapter.loadMoreFail();
                }
            });
        }, interrogationRecyclerView);
    }

    @SuppressLint("CheckResult")
    public void getData(String str, long currentHospitalId, long currentSectionId, int pageIndex, long doctorTitleId) {
        // The dialog is closed in both callbacks, so every request path ends it.
        ProgressDialogUtil.showProgressDialog(getActivity());

        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getOneConsultationList(str, pageIndex, currentHospitalId, currentSectionId, doctorTitleId), new HttpConnection.NetWorkCall() {
            @SuppressLint("CheckResult")
            @Override
            public void OnResponse(BaseHttpBean result, String msg) {
                ProgressDialogUtil.closeProgressDialog();
                List<InterrBean> consultationList = result.getList(InterrBean.class);
                // The adapter is created once, on the first response; later responses replace its
                // data instead.
                if (askAdapter == null) {
                    askAdapter = new InterrogationAdapter(consultationList);
                    interrogationRecyclerView.setLayoutManager(manager);
                    interrogationRecyclerView.setAdapter(askAdapter);
                } else {
                    askAdapter.setNewData(consultationList);
                }
                if (consultationList.isEmpty()) {
                    askAdapter.setEmptyView(new EmptyData(getActivity()));
                }
                // Called on every response so the listener picks up the current searchStr.
                loadMoreData(searchStr);
                askAdapter.setOnItemClickListener((adapter, view, position) -> {

                    // Reads the adapter's live data so the position matches rows appended by
                    // load-more.
                    List<InterrBean> data = askAdapter.getData();

                    Intent intent = new Intent(getActivity(), InterrogationDoctorDetalisActivity.class);
                    intent.putExtra("doctorId", data.get(position).id);   //医生ID
                    intent.putExtra("goodAt", data.get(position).goodAt);   //擅长疾病
                    // introduceCode and introduce both carry the same introduce value.
                    intent.putExtra("introduceCode", data.get(position).introduce);
                    intent.putExtra("headerImage", data.get(position).headImageUrl);  //头像
                    intent.putExtra("introduce", data.get(position).introduce);  //个人介绍
                    // Joins nickname, title name, hospital name and department with "-", e.g.
                    // nickname, title, hospital and department become "a-b-c-d".
                    intent.putExtra("askDoctor", data.get(position).nickName + "-" + data.get(position).doctorTitleDto.name + "-" + data.get(position).hospitalDto.name + "-" + data.get(position).departmentName);

                    startActivity(intent);
                });
            }

            @Override
            public void Faill(String error, String msg) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(error);
            }
        });


    }

    /**
     * Ignores cancelled pickers. The selected ids come from static fields on Constant; only the
     * display name is taken from the returned Intent. Any request code other than 101 or 102 is
     * handled as the title picker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                //医院
                currentHospitalId = Constant.hospId;
                Log.e("tag", "currentHospitalId=  " + currentHospitalId);
                tv_hospital.setText(data.getStringExtra("name"));
                // The "all hospitals" choice is shown in grey #666666; a specific hospital is
                // shown in the main app colour.
                if (data.getStringExtra("name").equals("全部医院")) {
                    tv_hospital.setTextColor(Color.parseColor("#666666"));
                } else {
                    tv_hospital.setTextColor(getResources().getColor(R.color.color_app_main));
                }
            } else if (requestCode == 102) {
                //科室
                currentDiseaselId = Constant.depmentId;
                Log.e("tag", "currentSectionId=  " + currentDiseaselId);
                tv_department.setText(data.getStringExtra("name"));
                // The "all departments" label is grey, and a chosen department uses the main
                // colour.
                if (data.getStringExtra("name").equals("全部科室")) {
                    tv_department.setTextColor(Color.parseColor("#666666"));
                } else {
                    tv_department.setTextColor(getResources().getColor(R.color.color_app_main));
                }
            } else {
                //职称
                data.getIntExtra("value", 0);
                doctorTitleId = Constant.value;
                Log.e("doctorTitleId", "doctorTitleId=  " + doctorTitleId);
                tv_diease.setText(data.getStringExtra("name"));
                // The "all titles" label is grey and is written again as that fixed text.
                if (data.getStringExtra("name").equals("全部职称")) {
                    tv_diease.setTextColor(Color.parseColor("#666666"));
                    tv_diease.setText("全部职称");
                } else {
                    tv_diease.setTextColor(getResources().getColor(R.color.color_app_main));
                }
            }
            // Any accepted picker result restarts the list from the first page with the last
            // submitted search text.
            pageIndex = 0;
            getData(searchStr, currentHospitalId, currentDiseaselId, pageIndex, doctorTitleId);
        }
    }
}
