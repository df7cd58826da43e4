/*
 * Lists doctors for a charged service, filtered by hospital, department, a third category and a
 * search string, with pull-to-refresh and paged load-more. The filter ids, search text and page
 * are fields shared by the first load, the refresh listener, the load-more listener and the picker
 * result handler. Each of these sends the same list request built from the current page and filter
 * ids. A picker result or a PresSearch event from EventBus resets page to 0 and reloads. Most
 * other fields are arguments from newInstance that are only forwarded when a doctor row is tapped.
 */
package com.ixrarel.user.business.home.pres;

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
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.EllipsizingTextView;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.business.home.PresDataActivity;
import com.ixrarel.user.business.home.pres.adapter.ChargeAdapter;
import com.ixrarel.user.business.home.pres.bean.PresSearch;
import com.ixrarel.user.business.home.pres.bean.SelectDoctorInfo;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.business.mine.report.BaseData;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.view.EmptyData;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：收费
 */
public class ChargeFragment extends BaseFragment implements ChargeAdapter.onItemClick {

    /**
     * These views are looked up in injectFragment and are null before it runs.
     */
    SwipeRefreshLayout selectDoctorSwipe;
    RecyclerView selectRecycler;
    ChargeAdapter adapter;
    RelativeLayout rl_hospital;
    RelativeLayout rl_depart;
    RelativeLayout rl_diease;
    EllipsizingTextView tv_department;
    EllipsizingTextView tv_hospital;
    EllipsizingTextView tv_diease;

    /**
     * Read from the fragment arguments in injectFragment and passed on to the next screen in
     * onClick.
     */
    private long id;
    private long doctorId;
    private ArrayList<Integer> deviceIds;
    private long time;
    private ArrayList<BaseData> addList;
    private int sex;
    private long couponId;//优惠券
    private int testType;//服务类型
    /**
     * Filter ids sent with every list request. 0 is both the starting value and the default taken
     * when a picker result carries no "value".
     */
    private long hospitalId = 0;
    private long departmentId = 0;
    private long dieaseId = 0;
    /**
     * Page index sent with each request. It is set to 0 on refresh, filter change and search, and
     * advanced only by the load-more handler.
     */
    int page;
    /**
     * Latest search text from a PresSearch event, null until the first such event arrives.
     */
    private String searchStr;
    private String startTime;
    private String endTime;
    private FamilyBean Fbean;


    @SuppressLint("CheckResult")
    private void getData(String str) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.selectInterpretationDoctorList(str, page, hospitalId,
                departmentId,dieaseId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String result, String code) {
                ToastUtil.showMessage(result);
                ProgressDialogUtil.closeProgressDialog();
            }
            @Override
            public void OnResponse(BaseHttpBean bean, String msg) {
                List<SelectDoctorInfo>  list = bean.getList(SelectDoctorInfo.class);
                ProgressDialogUtil.closeProgressDialog();
                if (adapter==null) {
                    adapter = new ChargeAdapter(list,1, ChargeFragment.this);
                    selectRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                    selectRecycler.setAdapter(adapter);
                }else {
                    adapter.setNewData(list);
                }
                if (list.isEmpty()){
                    adapter.setEmptyView(new EmptyData(getContext()));
                }
                loadMore(str);
            }
        });
    }

    @SuppressLint("CheckResult")
    private  void loadMore(String str){
        // Each load-more request uses the current page. When page is 0, the response is not added
        // and page just moves to 1; so, starting from 0, the first load-more fetches page 0 again
        // and the next fetches page 1. After that, a non-empty page is appended and advances page,
        // and an empty page ends loading.
        adapter.setOnLoadMoreListener(()-> {
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.selectInterpretationDoctorList(str,
                    page, hospitalId, departmentId, dieaseId), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String result, String code) {
                    // A failed request leaves page unchanged, so the next load-more asks for the
                    // same page.
                    adapter.loadMoreFail();
                }
                @Override
                public void OnResponse(BaseHttpBean bean, String msg) {
                    List<SelectDoctorInfo>  list = bean.getList(SelectDoctorInfo.class);
                    Log.e("papppppp","1111 page "+page);
                    if (page!=0){
                        if (!list.isEmpty()) {
                            page++;
                            adapter.addData(list);
                            adapter.loadMoreComplete();
                        }else {
                            adapter.loadMoreEnd();
                        }
                    }else {
                        page++;
                        adapter.loadMoreComplete();
                    }
                }
            });
        }, selectRecycler);
    }

    /**
     * Packs every argument into the Bundle under the keys that injectFragment reads back. A key
     * renamed here must also be renamed there.
     */
    public static ChargeFragment newInstance(long id, int testType, int page, String startTime, String endTime, int sex,
                                             FamilyBean bean,long time,ArrayList<Integer> deviceIds,long couponId,long doctorId,ArrayList<BaseData> addList) {
        ChargeFragment captchaFragment = new ChargeFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        bundle.putInt("testType", testType);
        bundle.putParcelableArrayList("addList",addList);
        bundle.putInt("page", page);
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        bundle.putLong("couponId", couponId);
        bundle.putInt("sex", sex);
        bundle.putParcelable("bean", bean);
        bundle.putLong("time", time);
        bundle.putIntegerArrayList("deviceIds", deviceIds);
        bundle.putLong("doctorId", doctorId);
        captchaFragment.setArguments(bundle);
        return captchaFragment;
    }





    @SuppressLint("ResourceType")
    @Override
    protected void injectFragment(View fragmentRootView) {
        // Paired with the unregister in onDestroy; this registration lets onUserEventChanged
        // receive PresSearch events.
        EventBusUtils.register(this);
        selectDoctorSwipe  = fragmentRootView.findViewById(R.id.selectDoctorSwipe);
        selectRecycler  = fragmentRootView.findViewById(R.id.selectRecycler);
        rl_hospital  = fragmentRootView.findViewById(R.id.rl_hospital);
        rl_depart  = fragmentRootView.findViewById(R.id.rl_depart);
        rl_diease  = fragmentRootView.findViewById(R.id.rl_diease);
        tv_department  =fragmentRootView.findViewById(R.id.tv_department);
        tv_hospital  = fragmentRootView.findViewById(R.id.tv_hospital);
        tv_diease  = fragmentRootView.findViewById(R.id.tv_diease);



        getData(searchStr);
        // Missing keys fall back to 0, or to null for strings, lists and the bean. onClick
        // forwards these values.
        id = getArguments().getLong("id");
        testType = getArguments().getInt("testType");
        addList = getArguments().getParcelableArrayList("addList");
        doctorId = getArguments().getLong("doctorId");
        page= getArguments().getInt("page",0);
        startTime= getArguments().getString("startTime");
        couponId= getArguments().getLong("couponId",0);
        endTime= getArguments().getString("endTime");
        sex= getArguments().getInt("sex");
        Fbean = getArguments().getParcelable("bean");
        time = getArguments().getLong("time");
        deviceIds = getArguments().getIntegerArrayList("deviceIds");

        // Refresh restarts at page 0 with the current search and filters, and the spinner is
        // switched off in both callbacks. The load-more listener is registered only when this
        // response creates the adapter, because an adapter made by getData already has it.
        selectDoctorSwipe.setOnRefreshListener(() -> {
            selectDoctorSwipe.setRefreshing(true);
            page = 0;
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.selectInterpretationDoctorList(searchStr, page, hospitalId, departmentId, dieaseId),
                    new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String result, String code) {
                    selectDoctorSwipe.setRefreshing(false);

                }
                @Override
                public void OnResponse(BaseHttpBean bean, String msg) {
                    List<SelectDoctorInfo>  list = bean.getList(SelectDoctorInfo.class);
                    // The adapter is created here if the first load did not create it.
                    if (adapter==null) {
                        adapter = new ChargeAdapter(list,1, ChargeFragment.this);
                        selectRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                        selectRecycler.setAdapter(adapter);
                        loadMore(searchStr);
                    }else {
                        adapter.setNewData(list);
                    }
                    selectDoctorSwipe.setRefreshing(false);
                }
            });
        });


        // Each picker gets all three current ids plus serviceType 6. Type 0, 1 or 2 and request
        // codes 101, 102 and 103 say which filter is being chosen, and onActivityResult matches on
        // the same codes.
        rl_hospital.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SelectPresDataDoctorActivity.class);
            intent.putExtra("hospitalId", hospitalId);
            intent.putExtra("departmentId", departmentId);
            intent.putExtra("dieaseId", dieaseId);
            intent.putExtra("serviceType", 6);
            intent.putExtra("type", 0);
            startActivityForResult(intent, 101);
            getActivity().overridePendingTransition(R.anim.activity_open, 0);
        });
        rl_depart.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SelectPresDataDepartActivity.class);
            intent.putExtra("hospitalId", hospitalId);
            intent.putExtra("departmentId", departmentId);
            intent.putExtra("dieaseId", dieaseId);
            intent.putExtra("serviceType", 6);
            intent.putExtra("type", 1);
            startActivityForResult(intent, 102);
            getActivity().overridePendingTransition(R.anim.activity_open, 0);
        });
        rl_diease.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SelectPresDataTitleActivity.class);
            intent.putExtra("hospitalId", hospitalId);
            intent.putExtra("departmentId", departmentId);
            intent.putExtra("dieaseId", dieaseId);
            intent.putExtra("serviceType", 6);
            intent.putExtra("type", 2);
            startActivityForResult(intent, 103);
            getActivity().overridePendingTransition(R.anim.activity_open, 0);

        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled picker changes nothing. Code 101 sets the hospital filter, 102 the
        // department and any other code the third filter. Each reads the id from "value" (0 if
        // absent) and the label from "name", greys the label when it equals the matching all-items
        // text and tints it with the app's main color otherwise.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                //医院
                hospitalId = intent.getLongExtra("value", 0);
                Log.e("tag", "currentHospitalId=  " + hospitalId);
                tv_hospital.setText(intent.getStringExtra("name"));
                if (intent.getStringExtra("name").equals("全部医院")) {
                    tv_hospital.setTextColor(Color.parseColor("#666666"));
                } else {
                    tv_hospital.setTextColor(getResources().getColor(R.color.color_app_main));
                }
            } else if (requestCode == 102) {
                //科室
                departmentId = intent.getLongExtra("value", 0);
                tv_department.setText(intent.getStringExtra("name"));
                if (intent.getStringExtra("name").equals("全部科室")) {
                    tv_department.setTextColor(Color.parseColor("#666666"));
                } else {
                    tv_department.setTextColor(getResources().getColor(R.color.color_app_main));
                }
            } else {
                //职称
                dieaseId = intent.getLongExtra("value", 0);
                tv_diease.setText(intent.getStringExtra("name"));
                if (intent.getStringExtra("name").equals("全部职称")) {
                    tv_diease.setTextColor(Color.parseColor("#666666"));
                    tv_diease.setText("全部职称");
                } else {
                    tv_diease.setTextColor(getResources().getColor(R.color.color_app_main));
                }

            }
            //刷新界面
            page = 0;
            // A new filter makes the loaded pages stale, so page is reset to 0 just before this
            // reload.
            getData(searchStr);
        }
    }






    @Override
    public void onClick(SelectDoctorInfo selectDoctorInfo) {
        // Opens the next screen for the tapped doctor, putting its id under doctorId and its
        // service price under price, while the doctorId argument goes under doctorIds. addList and
        // time are added only when set, deviceIds only when non-empty, and status is fixed at 1.
        Intent intent =new Intent(getActivity(), PresDataActivity.class);
        intent.putExtra("couponId", couponId);
        intent.putExtra("doctorIds", doctorId);
        intent.putExtra("id", id);
        intent.putExtra("doctorId", selectDoctorInfo.getId());
        intent.putExtra("price", selectDoctorInfo.getServConfig().getPrice());
        intent.putExtra("testType", testType);
        intent.putExtra("startTime", startTime);
        if(addList!=null) {
            intent.putExtra("addList", addList);
        }
        intent.putExtra("status", 1);
        intent.putExtra("endTime", endTime);
        intent.putExtra("page", page);
        intent.putExtra("bean", Fbean);
        if(time!=0) {
            intent.putExtra("time", time);
        }
        intent.putExtra("sex", sex);
        if(!deviceIds.isEmpty())
            intent.putExtra("deviceIds", deviceIds);
        startActivity(intent);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.f_charge;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    @SuppressLint("CheckResult")
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onUserEventChanged(PresSearch presSearch) {
        // Only events for position 0 are handled. The search text is stored so refresh and
        // load-more reuse it, and paging restarts at 0.
        if(presSearch.position==0) {
            page=0;
            searchStr=presSearch.search;
            getData( presSearch.search);
        }
    }

}
