/*
 * Shows a paged, filterable list of doctors from selectFreeDoctorList and opens PresDataActivity
 * for the doctor the user taps. injectFragment reads the launch arguments, loads the first page
 * through getData, and wires up pull-to-refresh and three filter rows. Each filter row opens a
 * picker activity, and onActivityResult stores the picked id, resets page to 0 and reloads. A
 * PresSearch event with position 1 sets the search text and reloads the same way. page,
 * hospitalId, departmentId, dieaseId and searchStr are shared by every request, so whichever path
 * changed them last decides the next query.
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
import com.ixrarel.user.utils.lx.CheckDeviceId;
import com.ixrarel.user.view.EmptyData;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment itself is handed to the adapter in getData as the item-click callback, so onClick
 * runs for each tapped doctor.
 */
public class FreeFragment extends BaseFragment implements ChargeAdapter.onItemClick {
    SwipeRefreshLayout selectDoctorSwipe;
    RecyclerView selectRecycler;
    ChargeAdapter adapter;
    RelativeLayout rl_hospital, rl_depart, rl_diease;
    EllipsizingTextView tv_department, tv_hospital, tv_diease;
    /**
     * Page index sent with every list request. It is reset to 0 before each fresh load and
     * advanced only inside the load-more callback.
     */
    int page;
    /**
     * Filter ids chosen in the picker activities. They start at 0, and onActivityResult also
     * stores 0 when the result carries no value extra.
     */
    private long hospitalId = 0, departmentId = 0, dieaseId = 0;
    private String endTime;
    private String startTime;
    private int sex;
    private FamilyBean Fbean;
    private long time;
    /**
     * When this list is non-empty, onClick requires at least one of its ids to be accepted by
     * getListDeviceIds before it opens the next screen.
     */
    private ArrayList<Integer> deviceIds;
    private long id;
    private int testType;
    private ArrayList<BaseData> addList;
    /**
     * Stays null until a PresSearch event arrives, so the first getData call from injectFragment
     * sends a null search text.
     */
    private String searchStr;

    @SuppressLint("CheckResult")
    private void getData(String content) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.selectFreeDoctorList(content, page, hospitalId, departmentId, dieaseId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String errCode) {
                ToastUtil.showMessage(msg);
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void OnResponse(BaseHttpBean response, String json) {
                List<SelectDoctorInfo> list = response.getList(SelectDoctorInfo.class);
                ProgressDialogUtil.closeProgressDialog();
                if (adapter == null) {
                    adapter = new ChargeAdapter(list, 2, FreeFragment.this);
                    selectRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                    selectRecycler.setAdapter(adapter);
                } else adapter.setNewData(list);
                if (list.isEmpty())
                    adapter.setEmptyView(new EmptyData(getContext()));
                //页数自动+1
                loadMore(content);
            }
        });
    }

    //    至少包含一个智能终端设备的检测数据
    private boolean getListDeviceIds(List<Integer> strings) {//33 37 38 47 48 49
        for (Integer string : strings) {
            if (string == CheckDeviceId.BLOOD_SUGAR || string == CheckDeviceId.URIC_ACID || string == CheckDeviceId.CHOLESTEROL || string == CheckDeviceId.BLOOD_KETONE || string == CheckDeviceId.FOUR_AND_ONE || string == CheckDeviceId.THREE_AND_ONE)
                return true;
        }
        return false;
    }

    @SuppressLint("CheckResult")
    private void loadMore(String content) {
        adapter.setOnLoadMoreListener(() -> {
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.selectFreeDoctorList(content, page, hospitalId, departmentId, dieaseId), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String msg, String errCode) {
                    // Marks only this load-more attempt as failed and leaves page unchanged, so a
                    // retry asks for the same page.
                    adapter.loadMoreFail();
                }

                @Override
                public void OnResponse(BaseHttpBean response, String json) {
                    List<SelectDoctorInfo> list = response.getList(SelectDoctorInfo.class);
                    if (0 != page) {
                        if (!list.isEmpty()) {
                            adapter.addData(list);
                            if (list.size() == 10) {
                                page++;
                                adapter.loadMoreComplete();
                            } else adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    } else {
                        page++;
                        adapter.loadMoreComplete();
                    }
                }
            });
        }, selectRecycler);
    }

    /**
     * Packs the launch values into the argument bundle under the keys that injectFragment reads
     * back. The hospital, department and disease filters are not passed, so they always start at
     * 0.
     */
    public static FreeFragment newInstance(long id, int testType, int page, String startTime, String endTime, int sex, FamilyBean
            Fbean, long time, ArrayList<Integer> deviceIds, ArrayList<BaseData> addList) {
        FreeFragment freeFragment = new FreeFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        bundle.putInt("testType", testType);
        bundle.putInt("page", page);
        bundle.putParcelableArrayList("addList", addList);
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        bundle.putInt("sex", sex);
        bundle.putParcelable("bean", Fbean);
        bundle.putLong("time", time);
        bundle.putIntegerArrayList("deviceIds", deviceIds);
        freeFragment.setArguments(bundle);
        return freeFragment;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void injectFragment(View view) {
        EventBusUtils.register(this);
        selectDoctorSwipe = view.findViewById(R.id.freeDoctorSwipe);
        selectRecycler = view.findViewById(R.id.freeRecycler);
        rl_hospital = view.findViewById(R.id.rl_hospital);
        rl_depart = view.findViewById(R.id.rl_depart);
        rl_diease = view.findViewById(R.id.rl_diease);
        tv_department = view.findViewById(R.id.tv_department);
        tv_hospital = view.findViewById(R.id.tv_hospital);
        tv_diease = view.findViewById(R.id.tv_diease);
        id = getArguments().getLong("id");
        testType = getArguments().getInt("testType");
        addList = getArguments().getParcelableArrayList("addList");
        page = getArguments().getInt("page", 0);
        startTime = getArguments().getString("startTime");
        endTime = getArguments().getString("endTime");
        sex = getArguments().getInt("sex");
        Fbean = getArguments().getParcelable("bean");
        time = getArguments().getLong("time");
        deviceIds = getArguments().getIntegerArrayList("deviceIds");
        Log.e("deviceIds", deviceIds.size() + "");
        // Runs after the arguments are read because the request uses the restored page value.
        getData(searchStr);
        //下拉刷新
        if (selectDoctorSwipe != null) {
            // A refresh restarts at page 0 and replaces the rows. It builds the adapter itself when
            // the first getData response did not.
            selectDoctorSwipe.setOnRefreshListener(() -> {
                selectDoctorSwipe.setRefreshing(true);
                page = 0;
                HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.selectFreeDoctorList(searchStr, page, hospitalId, departmentId, dieaseId), new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String msg, String errCode) {
                        ToastUtil.showMessage(msg);
                        selectDoctorSwipe.setRefreshing(false);
                    }

                    @Override
                    public void OnResponse(BaseHttpBean response, String json) {
                        List<SelectDoctorInfo> list = response.getList(SelectDoctorInfo.class);
                        if (adapter == null) {
                            adapter = new ChargeAdapter(list, 2, FreeFragment.this);
                            selectRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                            selectRecycler.setAdapter(adapter);
                            loadMore(searchStr);
                        }
                        // An empty result keeps the previous rows and only sets the empty view.
                        if (!list.isEmpty()) adapter.setNewData(list);
                        else adapter.setEmptyView(new EmptyData(getActivity()));
                        selectDoctorSwipe.setRefreshing(false);
                    }
                });
            });
        }
        // Each filter row opens its picker with all three current ids, serviceType 5 and its own
        // type index. The request codes 0x65, 0x66 and 0x67 let onActivityResult tell which filter
        // came back.
        rl_hospital.setOnClickListener(v -> {
            Intent intent1 = new Intent(getActivity(), SelectPresDataDoctorActivity.class);
            intent1.putExtra("hospitalId", hospitalId);
            intent1.putExtra("departmentId", departmentId);
            intent1.putExtra("dieaseId", dieaseId);
            intent1.putExtra("serviceType", 5);
            intent1.putExtra("type", 0);
            startActivityForResult(intent1, 0x65);
            getActivity().overridePendingTransition(R.anim.activity_open, 0);
        });
        rl_depart.setOnClickListener(v -> {
            Intent intent2 = new Intent(getActivity(), SelectPresDataDepartActivity.class);
            intent2.putExtra("hospitalId", hospitalId);
            intent2.putExtra("departmentId", departmentId);
            intent2.putExtra("dieaseId", dieaseId);
            intent2.putExtra("serviceType", 5);
            intent2.putExtra("type", 1);
            startActivityForResult(intent2, 0x66);
            getActivity().overridePendingTransition(R.anim.activity_open, 0);
        });
        rl_diease.setOnClickListener(v -> {
            Intent intent3 = new Intent(getActivity(), SelectPresDataTitleActivity.class);
            intent3.putExtra("hospitalId", hospitalId);
            intent3.putExtra("departmentId", departmentId);
            intent3.putExtra("dieaseId", dieaseId);
            intent3.putExtra("serviceType", 5);
            intent3.putExtra("type", 2);
            startActivityForResult(intent3, 0x67);
            getActivity().overridePendingTransition(R.anim.activity_open, 0);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0x65) {
                hospitalId = data.getLongExtra("value", 0);
                Log.e("tag", "currentHospitalId=  " + hospitalId);
                tv_hospital.setText(data.getStringExtra("name"));
                if (data.getStringExtra("name").equals("全部医院"))
                    tv_hospital.setTextColor(Color.parseColor("#666666"));
                else
                    tv_hospital.setTextColor(getResources().getColor(R.color.color_app_main));
            } else if (requestCode == 0x66) {
                departmentId = data.getLongExtra("value", 0);
                tv_department.setText(data.getStringExtra("name"));
                if (data.getStringExtra("name").equals("全部科室"))
                    tv_department.setTextColor(Color.parseColor("#666666"));
                else
                    tv_department.setTextColor(getResources().getColor(R.color.color_app_main));
            } else {
                dieaseId = data.getLongExtra("value", 0);
                tv_diease.setText(data.getStringExtra("name"));
                if (data.getStringExtra("name").equals("全部职称")) {
                    tv_diease.setTextColor(Color.parseColor("#666666"));
                    tv_diease.setText("全部职称");
                } else
                    tv_diease.setTextColor(getResources().getColor(R.color.color_app_main));
            }
            page = 0;
            getData(searchStr);
        }
    }

    @Override
    public void onClick(SelectDoctorInfo info) {
        Intent intent = new Intent(getActivity(), PresDataActivity.class);
        intent.putExtra("doctorId", info.getId());
        intent.putExtra("id", id);
        intent.putExtra("testType", testType);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        intent.putExtra("page", page);
        intent.putExtra("bean", Fbean);
        intent.putExtra("sex", sex);
        if (addList != null) intent.putExtra("addList", addList);
        intent.putExtra("status", 1);
        intent.putExtra("price", info.getServConfig().getPrice());
        Log.e("deviceIds", "deviceIds  " + deviceIds.size());
        if (0 != time) intent.putExtra("time", time);
        if (!deviceIds.isEmpty()) {
            if (getListDeviceIds(deviceIds))
                intent.putExtra("deviceIds", deviceIds);
            else {
                ToastUtil.showMessage("选择免费解读医生必须包含至少1条，「智能数字终端」产生的检测数据。");
                return;
            }
        }
        getActivity().startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MainThread)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onUserEventChanged(PresSearch search) {
        if (search.position == 1) {
            page = 0;
            searchStr = search.search;
            getData(searchStr);
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.f_free;
    }
}
