/*
 * Lists departments in a four-column GridView with pull-to-refresh and load-more through a
 * MaterialRefreshLayout. The refresh listener sets the shared pageIndex and calls getData. getData
 * then fetches one page of up to 100 departments, pads it with blank cells to a whole number of
 * grid rows, and either replaces or appends the adapter data. Tapping a cell with a nonzero id
 * opens the doctor list route for that department.
 */
package com.ixrarel.user.business.home.ask;

import android.os.Bundle;
import android.widget.GridView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.common.ResponseCallback;
import com.norravex.entity.DepartmentBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.widget.materialRefreshLayout.MaterialRefreshLayout;
import com.norravex.widget.materialRefreshLayout.MaterialRefreshListener;
import com.ixrarel.user.R;
import com.ixrarel.user.adapter.DepartmentListAdapter;
import com.ixrarel.user.http.NetAdapter;

import java.io.IOException;
import java.util.List;

@Route(path = "/user/home/department_list")
public class DepartmentListActivity extends BaseTitlebarActivity {
    private DepartmentListAdapter adapter;
    MaterialRefreshLayout materialRefreshLayout;
    GridView gridView;
    /**
     * A page holds 100 items, so one page covers most department lists in a single request.
     */
    private static final int pageSize = 100;
    /**
     * The page counter starts at 0. Refresh sets it back to 0 and load more adds one before each
     * fetch, and getData reads it to choose between replacing and appending.
     */
    private int pageIndex = 0;

    private void getData() {
        // Every path through the callback ends the refresh and load-more indicators, so the layout
        // never stays stuck in a loading state.
        Handler_Http.enqueue(
                NetAdapter.DATA.getDepartmentList(pageSize, pageIndex, false),
                new ResponseCallback() {

                    @Override
                    public void onFailure(IOException e) {
                        // A network failure also turns off load more, so the user has to pull to
                        // refresh to try again.
                        materialRefreshLayout.setLoadMore(false);
                        materialRefreshLayout.finishRefresh();
                        materialRefreshLayout.finishRefreshLoadMore();
                    }

                    @Override
                    public void onResponse(HttpResponse response) {
                        super.onResponse(response);
                        if (response.isSuccess()) {
                            List<DepartmentBean> list = response.getList(DepartmentBean.class);
                            // Counted before the blanks below are added.
                            int received = list.size();
                            // Padding fills the last grid row: 10 departments give 10 % 4 = 2, so
                            // 2 blanks are added for 12 cells. 8 departments give 0, so none are
                            // added.
                            int grid = 4;
                            int m = list.size() % grid;
                            if (m != 0) {
                                for (int i = 0; i < grid - m; i++) {
                                    list.add(new DepartmentBean());
                                }
                            }
                            // Page 0 replaces the adapter's data; every later page is appended
                            // after it.
                            if (pageIndex == 0) {
                                adapter.setData(list);
                            } else {
                                adapter.addDataList(list);
                            }
                            //如果获取的数据够一页，说明还有下一页数据
                            materialRefreshLayout.setLoadMore(received == pageSize);
                            materialRefreshLayout.finishRefresh();
                            materialRefreshLayout.finishRefreshLoadMore();
                        } else {
                            // A failed response shows a toast and finishes the refresh
                            // indicators.
                            showToast(response.getInfo());
                            materialRefreshLayout.finishRefresh();
                            materialRefreshLayout.finishRefreshLoadMore();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_department_list);
        materialRefreshLayout = findViewById(R.id.refresh);
        gridView = findViewById(R.id.grid_view);
        setTitle(R.string.department_list_title);
        adapter = new DepartmentListAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // Cells whose id is 0 open nothing when tapped.
            if (adapter.getItem(position).getId() != 0) {
                ARouter.getInstance().build("/user/home/doctor_list")
                        .withParcelable("department", adapter.getItem(position))
                        .navigation();
            }
        });

        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageIndex = 0;
                getData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The counter goes up before the request, so the first load-more asks for page 1.
                pageIndex++;
                getData();
            }
        });
        materialRefreshLayout.autoRefresh();
    }
}
