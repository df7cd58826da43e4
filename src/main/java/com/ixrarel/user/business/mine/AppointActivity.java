/*
 * Shows the user's appointments in a paged list, fetching 20 rows per request through the shared
 * HTTP connection. The adapter shows an empty-state view when it holds no rows. Every resume and
 * every cancellation restarts from page 0 and replaces the list, while scrolling to the end
 * requests the next page and appends it. getData reads the shared pageIndex at call time, so
 * callers set it before calling.
 */
package com.ixrarel.user.business.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norravex.base.activity.BaseActivity;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.ixrarel.user.R;
import com.ixrarel.user.adapter.AppointAdapter;
import com.ixrarel.user.bean.AppointBean;
import com.ixrarel.user.http.NetAdapter;

import java.util.List;

public class AppointActivity extends BaseActivity {
    RecyclerView recyclerView;
    AppointAdapter appointAdapter;
    ImageView callBack;
    /**
     * Zero-based page number sent with each request. pageSize both sizes the request and detects
     * the last page.
     */
    private int pageIndex = 0;
    private int pageSize = 20;

    private void getData() {
        // Both callbacks use appointAdapter, which onCreate creates before onResume triggers the
        // first load.
        final int requestPage = pageIndex;
        HttpConnection.getInstance().Post(this, NetAdapter.NEW.getAppointList(requestPage, pageSize), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String call, String msg) {
                // A failed request stops the load-more spinner and marks paging as ended, so the
                // list stops asking for more pages.
                appointAdapter.loadMoreComplete();
                appointAdapter.loadMoreEnd();
            }

            @Override
            public void OnResponse(BaseHttpBean httpBean, String msg) {

                List<AppointBean> list = httpBean.getList(AppointBean.class);
                if (list != null && list.size() > 0) {
                    // The first page replaces the adapter's contents; later pages are appended.
                    if (requestPage == 0) {
                        appointAdapter.setNewData(list);
                    } else {
                        appointAdapter.addData(list);
                    }
                    appointAdapter.loadMoreComplete();
                    // A short page means there are no more rows. With pageSize 20, a page of 12
                    // rows is shown and paging ends, while exactly 20 rows leaves room for another
                    // request.
                    if (list.size() < pageSize) {
                        appointAdapter.loadMoreEnd();
                    }
                } else {
                    // An empty or null list also ends paging.
                    if (requestPage == 0) {
                        appointAdapter.setNewData(null);
                    }
                    appointAdapter.loadMoreComplete();
                    appointAdapter.loadMoreEnd();
                }

            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint);
        recyclerView = findViewById(R.id.recyclerView);
        callBack = findViewById(R.id.img_back);
        callBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Created with no data; rows arrive only from getData.
        appointAdapter = new AppointAdapter(R.layout.layout_appoint_item, null);
        appointAdapter.setOnCancelListener(new AppointAdapter.OnCancelListener() {
            @Override
            public void onCancel() {
                // After a cancellation the whole list is fetched again from the first page, so it
                // reflects the change.
                pageIndex = 0;
                getData();
            }
        });
        View inflate = LayoutInflater.from(this).inflate(R.layout.appoint_empty_view, null);
        appointAdapter.setEmptyView(inflate);
        appointAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before fetching, so the request asks for the next page.
                pageIndex++;
                getData();
            }
        }, recyclerView);
        recyclerView.setAdapter(appointAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page each time the screen becomes visible, including at first
        // start, so returning from another screen shows current data.
        pageIndex = 0;
        getData();
    }
}
