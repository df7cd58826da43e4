/*
 * Shows a paged list of doctors that can be narrowed by hospital, department and staff type. Each
 * filter header opens DoctorHosipitalDepartActivity with its own request code. onActivityResult
 * stores the returned id and name, then reloads from the first page. getDoctorList serves the
 * first load, pull-to-refresh and load-more, and its isLoadMore flag decides whether results
 * replace or extend the adapter's list. An optional "department" parcelable preselects the
 * department filter.
 */
package com.ixrarel.user.business.home.ask;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norravex.common.ResponseCallback;
import com.norravex.entity.DepartmentBean;
import com.norravex.entity.DoctorEntity;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.EllipsizingTextView;
import com.ixrarel.user.R;
import com.ixrarel.user.adapter.ExpertDocterAdapter;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.recycleView.MyLoadMoreView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The route path lets this screen be opened through ARouter as well as by an explicit intent.
 */
@Route(path = "/user/home/doctor_list")
public class DoctorListActivity extends AppCompatActivity {
    EllipsizingTextView mTvHospital;
    EllipsizingTextView mTvDepartment;
    EllipsizingTextView mTvPeople;
    protected SwipeRefreshLayout mSwiperefreshLayout;
    protected RecyclerView mRecyclerView;
    private ExpertDocterAdapter mAdapter;
    /**
     * Filter ids sent with every page request. The value 0 means no filter, which matches the id
     * of the "all" entry the picker returns.
     */
    private int currentHospitalId = 0;
    private int currentSectionId = 0;
    private int currentPropleId = 0;
    /**
     * Initial backing list given to the adapter. Later loads replace or extend the adapter's data
     * through setNewData and addData.
     */
    private List<DoctorEntity> mDoctorData = new ArrayList();
    /**
     * Zero-based page number. It is reset to 0 before every full reload and advanced only by the
     * load-more listener, so after two load-more calls it asks for the third page.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    public String TAG = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = DoctorListActivity.class.getSimpleName();
        Log.e("界面", TAG);
        setContentView(R.layout.activity_doctor_list_layout);
        mTvHospital = findViewById(R.id.tv_hospital);
        mTvDepartment = findViewById(R.id.tv_department);
        mTvPeople = findViewById(R.id.tv_people);
        mSwiperefreshLayout = findViewById(R.id.swiperefresh_layout);
        mRecyclerView = findViewById(R.id.my_recycleView);
        // All four click targets share onViewClicked through method references, and it switches on
        // the view id.
        findViewById(R.id.rl_people).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_left).setOnClickListener(this::onViewClicked);
        findViewById(R.id.rl_depart).setOnClickListener(this::onViewClicked);
        findViewById(R.id.rl_hospital).setOnClickListener(this::onViewClicked);
        // When a department is passed in, its id becomes the starting filter and its name is shown
        // in the highlight colour, so the first request is already narrowed.
        DepartmentBean department = getIntent().getParcelableExtra("department");
        if (null != department) {
            currentSectionId = department.getId();
            mTvDepartment.setText(department.getName());
            mTvDepartment.setTextColor(getResources().getColor(R.color.color_app_main));
        }
        initSwiperreFresh();
        initRecycleView();
    }

    private void initRecycleView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        initData();
    }

    private void initData() {
        // The adapter wraps mDoctorData and gets its load-more view before it is attached.
        // setListener runs after mAdapter exists because it skips the load-more listener when the
        // adapter is null.
        mAdapter = new ExpertDocterAdapter(R.layout.list_item_doctor, mDoctorData, this, 0);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mAdapter.setEnableLoadMore(true);
        mRecyclerView.setAdapter(mAdapter);
        setListener();
        // The dialog shown here is closed in onResponse or onFailure of the first request.
        ProgressDialogUtil.showProgressDialog(this);
        pageIndex = 0;
        getDoctorList(false);
    }

    private void initSwiperreFresh() {
        mSwiperefreshLayout.setColorSchemeResources(R.color.colorAccent,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        mSwiperefreshLayout.setEnabled(true);
        // Sets the refresh spinner's end offset to 30dp converted to pixels with the screen
        // density, for example 90px at density 3.
        mSwiperefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()));
    }

    private void setListener() {
        mSwiperefreshLayout.setOnRefreshListener(() -> {
            // Refresh always starts again from page 0 and replaces the whole list.
            pageIndex = 0;
            getDoctorList(false);
        });
        if (null != mAdapter) {
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // pageIndex is advanced before the request is sent, so the request asks for
                    // the page after the last one shown.
                    pageIndex++;
                    getDoctorList(true);
                }
            });
        }
    }

    /**
     * 获取专家
     */
    private void getDoctorList(boolean isLoadMore) {
        // Arguments go in this order: page size, page index, department id, hospital id,
        // staff-type id, then an empty string.
        Handler_Http.enqueue(NetAdapter.DATA.getDoctorList(pageSize, pageIndex, currentSectionId,
                currentHospitalId, currentPropleId, ""), new ResponseCallback() {
            @Override
            public void onFailure(IOException e) {
                ProgressDialogUtil.closeProgressDialog();
                handleDoctorListFailure(isLoadMore);
            }

            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                ProgressDialogUtil.closeProgressDialog();
                if (response.isSuccess()) {
                    List<DoctorEntity> orders = response.getList(DoctorEntity.class);
                    // A null or empty page counts as the end. During load-more it ends paging; on
                    // a first page it shows the empty view.
                    if (null != orders && orders.size() > 0) {
                        if (!isLoadMore) {
                            // setNewData replaces every row, dropping pages loaded earlier under
                            // other filters.
                            mAdapter.setNewData(orders);
                            if (orders.size() < pageSize) {
                                mAdapter.setEnableLoadMore(false);
                            }
                            mSwiperefreshLayout.setRefreshing(false);
                        } else {
                            // Appended pages keep earlier rows. loadMoreComplete lets the adapter
                            // ask for the next page when the user scrolls to the end again.
                            mAdapter.addData(orders);
                            mAdapter.loadMoreComplete();
                        }
                    } else {
                        if (isLoadMore) {
                            // loadMoreEnd stops further load-more callbacks for the current list.
                            mAdapter.loadMoreEnd();
                        } else {
                            // The empty view is inflated with no parent and set on the adapter,
                            // then setNewData(null) clears the rows so the empty view is what
                            // shows.
                            View empty_view = LayoutInflater.from(DoctorListActivity.this).inflate(R.layout.empty_view, null);
                            mAdapter.setEmptyView(empty_view);
                            mAdapter.setNewData(null);
                            mSwiperefreshLayout.setRefreshing(false);
                        }
                    }
                } else {
                    handleDoctorListFailure(isLoadMore);
                }
            }
        });
    }

    private void handleDoctorListFailure(boolean isLoadMore) {
        if (isLoadMore) {
            pageIndex--;
            mAdapter.loadMoreFail();
        } else {
            mSwiperefreshLayout.setRefreshing(false);
        }
    }

    public void onViewClicked(View view) {
        Intent it;
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_hospital:
                // Each picker gets the other two current filters as string extras, while its own
                // filter is sent as "0". The "type" extra selects the list, and "isExpert" is
                // always 0 from this screen.
                it = new Intent(this, DoctorHosipitalDepartActivity.class);
                it.putExtra("hospitalId", "0");
                it.putExtra("departmentId", currentSectionId + "");
                it.putExtra("doctorTitleId", currentPropleId + "");
                it.putExtra("type", 0);
                it.putExtra("isExpert", 0);
                // Request codes 101, 102 and 103 tell onActivityResult which filter the returned
                // entry belongs to.
                startActivityForResult(it, 101);
                // The enter animation pairs with the close animation the picker applies in its
                // finish.
                overridePendingTransition(R.anim.activity_open, 0);
                break;
            case R.id.rl_depart:
                it = new Intent(this, DoctorHosipitalDepartActivity.class);
                it.putExtra("hospitalId", currentHospitalId + "");
                it.putExtra("departmentId", "0");
                it.putExtra("doctorTitleId", currentPropleId + "");
                it.putExtra("type", 1);
                it.putExtra("isExpert", 0);
                startActivityForResult(it, 102);
                overridePendingTransition(R.anim.activity_open, 0);
                break;
            case R.id.rl_people:
                it = new Intent(this, DoctorHosipitalDepartActivity.class);
                it.putExtra("hospitalId", currentHospitalId + "");
                it.putExtra("departmentId", "0");
                it.putExtra("doctorTitleId", "0");
                it.putExtra("type", 2);
                it.putExtra("isExpert", 0);
                startActivityForResult(it, 103);
                overridePendingTransition(R.anim.activity_open, 0);
                break;
            default:
                break;
        }
    }

    /**
     * 头部选中传值
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        //处理返回
        if (resultCode == 100) {
            if (requestCode == 101) {
                // "value" is the picked id as a string. For example, "0" from the "all" entry
                // switches this filter off.
                currentHospitalId = Integer.parseInt(data.getStringExtra("value"));
                mTvHospital.setText(data.getStringExtra("name"));
                // The name is compared with the picker's placeholder label. The "all" choice turns
                // the header grey (#666666), and any specific choice uses the app's main colour.
                if (data.getStringExtra("name").equals("全部医院")) {
                    mTvHospital.setTextColor(Color.parseColor("#666666"));
                } else {
                    mTvHospital.setTextColor(getResources().getColor(R.color.color_app_main));
                }
            } else if (requestCode == 102) {
                currentSectionId = Integer.parseInt(data.getStringExtra("value"));
                mTvDepartment.setText(data.getStringExtra("name"));
                if (data.getStringExtra("name").equals("全部科室")) {
                    mTvDepartment.setTextColor(Color.parseColor("#666666"));
                } else {
                    mTvDepartment.setTextColor(getResources().getColor(R.color.color_app_main));
                }
            } else if (requestCode == 103) {
                currentPropleId = Integer.parseInt(data.getStringExtra("value"));
                mTvPeople.setText(data.getStringExtra("name"));
                // Compares against the label the picker uses when isExpert is 0, which is always
                // the case when it is opened from this screen.
                if (data.getStringExtra("name").equals("全部人员")) {
                    mTvPeople.setTextColor(Color.parseColor("#666666"));
                } else {
                    mTvPeople.setTextColor(getResources().getColor(R.color.color_app_main));
                }
            }
            // Any applied selection reloads from page 0 with the dialog shown, and the response
            // callback closes it.
            pageIndex = 0;
            ProgressDialogUtil.showProgressDialog(this);
            getDoctorList(false);
        }
    }
}
