/*
 * Shows the doctors of the hospital passed as the "bean" extra, filtered by two drop-down menus:
 * departments fetched from the server and a fixed list of staff title types. addHeaders and
 * addMenuView supply headers and menu views in the same order, department first and title second.
 * changeContent receives the chosen IMenuText, stores its id, resets to page 0 and reloads. On
 * start the department list is fetched first and the first doctor page follows it; later pages are
 * appended through the list's load-more callback.
 */
package com.ixrarel.user.business.home.ask;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norravex.base.activity.BaseDropDownMenuActivity;
import com.norravex.common.ResponseCallback;
import com.norravex.entity.DepartmentBean;
import com.norravex.entity.DiseaseTagBean;
import com.norravex.entity.DoctorEntity;
import com.norravex.entity.HospitalBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.ixrarel.user.R;
import com.ixrarel.user.adapter.DoctorAdapter;
import com.ixrarel.user.http.NetAdapter;

import java.io.IOException;
import java.util.List;

@Route(path = "/user/home/hospital_detail")
public class HospitalActivity extends BaseDropDownMenuActivity {

    private HospitalBean mData;

    private DoctorAdapter doctorAdapter;
    private DropMenuAdapter departmentAdapter;

    int pageIndex = 0;
    int pageSize = 10;

    /**
     * Filter values sent with every doctor request. mDoctorTitleType starts at -1, which matches
     * the first title item, checked by default.
     */
    int currentDepartMentId = 0;
    int mDoctorTitleType = -1;

    @Override
    protected void addHeaders(List<String> mHeaders) {
        mHeaders.add("全部科室");
        mHeaders.add("全部人员");
    }

    @Override
    protected void addMenuView(List<View> mMenuView) {

        // Left empty here and filled by getDepartment, which is why its adapter is kept in a
        // field.
        RecyclerView departmentRv = getNewRecycleView();
        departmentAdapter = new DropMenuAdapter(mContext);
        departmentRv.setAdapter(departmentAdapter);

        RecyclerView titleRv = getNewRecycleView();
        DropMenuAdapter adapter = new DropMenuAdapter(mContext);
        titleRv.setAdapter(adapter);
        // Item ids are strings that changeContent parses to int, so "2" becomes title type 2.
        adapter.add(new DiseaseTagBean("-1", "全部人员"));
        adapter.add(new DiseaseTagBean("0", "医生"));
        adapter.add(new DiseaseTagBean("1", "护士"));
        adapter.add(new DiseaseTagBean("2", "技师"));
        adapter.add(new DiseaseTagBean("3", "药师"));
        adapter.setCheckItem(0);

        //一级菜单，科室列表

        mMenuView.add(departmentRv);
        mMenuView.add(titleRv);

    }

    @Override
    protected void changeContent(IMenuText menuText) {
        pageIndex = 0;
        // Only the filter matching the item's type changes; the other keeps its value.
        if (menuText instanceof DepartmentBean) {
            currentDepartMentId = ((DepartmentBean) menuText).getId();
        } else if (menuText instanceof DiseaseTagBean) {
            mDoctorTitleType = Integer.parseInt(((DiseaseTagBean) menuText).getId());
        }

        // The spinner is shown from code even though pulling to refresh is turned off in onCreate.
        pullRefreshRecyclerView.getRefreshlayout().setRefreshing(true);
        getDoctorData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital);

        mData = getIntent().getParcelableExtra("bean");
        mNavigationBar.setTitle(mData.getName());
        initView();

        doctorAdapter = new DoctorAdapter(mContext);
        pullRefreshRecyclerView.setRecyclerViewAdapter(doctorAdapter);
        pullRefreshRecyclerView.setOnLoadMoreListener(() -> getDoctorData());

        pullRefreshRecyclerView.setOnRetryListener(view -> {
            pullRefreshRecyclerView.showLoading();
            getDoctorData();
        });
        pullRefreshRecyclerView.showLoading();
        // Pulling to refresh is turned off, so doctor requests start only from startup, filter
        // changes, retry and load-more.
        pullRefreshRecyclerView.getRefreshlayout().setEnabled(false);
        // Doctors are first loaded once the department request ends, whether or not it
        // succeeds.
        getDepartment();
    }

    private void getDepartment() {
        Handler_Http.enqueue(NetAdapter.DATA.getDepartmentList(1000, 0, true), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    List<DepartmentBean> beans = response.getList(DepartmentBean.class);
                    DepartmentBean departmentBean = new DepartmentBean();
                    departmentBean.setName(getString(R.string.filter_department));
                    // A new entry labelled with the filter_department string is placed at position
                    // 0, above the server's departments, and checked.
                    beans.add(0, departmentBean);
                    departmentAdapter.replace(beans);
                    departmentAdapter.setCheckItem(0);
                } else {
                    showToast(response.getInfo());
                }
                getDoctorData();
            }
        });
    }

    private void getDoctorData() {
        Handler_Http.enqueue(NetAdapter.DATA.getDoctorList(pageSize, pageIndex, currentDepartMentId, mData.getId(), mDoctorTitleType, ""), new ResponseCallback() {

            @Override
            public void onFailure(IOException e) {
                pullRefreshRecyclerView.getSwipeRefreshHelper().onResponse(false);
                pullRefreshRecyclerView.getRefreshlayout().setRefreshing(false);
                pullRefreshRecyclerView.showLoadError(e);
            }

            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                // A first page clears the adapter before adding, so a filter change replaces the
                // old rows instead of appending to them.
                if (pageIndex == 0) {
                    doctorAdapter.clear();
                }
                pullRefreshRecyclerView.getRefreshlayout().setRefreshing(false);
                if (response.isSuccess()) {
                    pullRefreshRecyclerView.getSwipeRefreshHelper().onResponse(true);
                    List<DoctorEntity> doctorList = response.getList(DoctorEntity.class);
                    // A full page keeps the load-more footer; a short page ends the list. The
                    // count below is taken before this page is added, so on page 0, with the list
                    // just cleared, a short first page always hides the end footer.
                    if (doctorList.size() == pageSize) {
                        pullRefreshRecyclerView.getSwipeRefreshHelper().showListLoading();
                    } else {
                        if (doctorAdapter.getDataList().size() < 10) {
                            pullRefreshRecyclerView.getSwipeRefreshHelper().hideEnd();
                        } else {
                            pullRefreshRecyclerView.getSwipeRefreshHelper().showLoadingEnd(doctorAdapter.getItemCount());
                        }
                    }
                    pullRefreshRecyclerView.showContent();
                    doctorAdapter.add(doctorList);
                    // Raised only on success, so after a failure a retry or load-more asks for the
                    // same page again.
                    pageIndex++;

                    // Checked after adding, so this holds only when the combined list has no
                    // doctors.
                    if (doctorAdapter.getDataList().size() == 0) {
                        pullRefreshRecyclerView.showEmptyView(0);
                    }
                } else {
                    pullRefreshRecyclerView.getSwipeRefreshHelper().onResponse(false);
                    pullRefreshRecyclerView.showLoadError(new RuntimeException());
                    showToast(response.getInfo());
                }
            }
        });
    }
}
