/*
 * Shows a paged list of monitoring records for one order, loaded from the server into a
 * pull-to-refresh list. onCreate binds the views, reads the order id from the intent, sets up the
 * refresh listener and loads page zero. Pulling down reloads from page zero and pulling up asks
 * for the next page. getData and the refresh callbacks share page, orderId, the accumulated
 * AllList1 and the adapter.
 */
package com.ixrarel.user.business.home.fetalheartrate;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.home.bean.MonitoringRecordBean;
import com.ixrarel.user.business.home.fetalheartrate.adapter.MonitoringRecordAdapter;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.lx.ListViewUtils;
import com.ixrarel.user.utils.lx.LogUtil;
import com.ixrarel.user.utils.lx.view.twinklingrefreshlayout.SinaRefreshView;

import java.util.ArrayList;
import java.util.List;

public class MonitoringRecordActivity extends BaseActivity {
    /**
     * Zero means the first page; pull-to-refresh resets it to zero and load-more increments it
     * once the next page has arrived.
     */
    int page = 0;
    /**
     * Parsed from the intent in onCreate and sent with every page request.
     */
    int orderId;
    MonitoringRecordAdapter monitoringRecordAdapter;
    /**
     * All records loaded so far, across pages; the adapter holds this same list object.
     */
    List<MonitoringRecordBean.ObjectBean> AllList1 = new ArrayList<>();
    TextView tvTitle;
    ImageView imgBack;
    TextView tvTitleRight;
    ListView listView;
    TwinklingRefreshLayout pullToRefresh;


    public void getData() {
        // Captured before the request so the response knows which page it answers, even though
        // onLoadMore restores page right after this call; e.g. page 2 bumped to 3 gives
        // requestPage 3 while page drops back to 2.
        final int requestPage = page;
        HttpConnection.getInstance().Post(
                getActivity(),
                NetAdapter.DATA.getMRECORD(page, orderId), new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String txt, String msg) {
                        // A failure only shows a message; the list, adapter and page stay as they
                        // were.
                        ToastUtil.showMessage(txt);
                        Log.e("医院业务错误A", txt + msg);
                    }

                    @Override
                    public void OnResponse(BaseHttpBean bean, String txt) {

                        LogUtil.e("监测记录列表", new Gson().toJson(bean));
                        // Serializes the generic bean back to JSON and parses it as
                        // MonitoringRecordBean to reach the typed record list.
                        MonitoringRecordBean monitoringRecordBean = new Gson().fromJson(new Gson().toJson(bean), MonitoringRecordBean.class);
                        // Any code other than "200" leaves the list and page counter unchanged, so
                        // the next load-more asks for the same page again.
                        if (monitoringRecordBean.getCode().equals("200")) {
                            // A second answer for a page already added (load-more pulled again
                            // while it was on its way) is dropped.
                            if (requestPage > 0 && requestPage <= page) {
                                return;
                            }
                            // Only an accepted page moves the counter; in the example above, page
                            // becomes 3 here.
                            page = requestPage;
                            List<MonitoringRecordBean.ObjectBean> list = monitoringRecordBean.getObject();
                            // The first page, or a later one when the first never arrived,
                            // replaces the accumulated list and creates a new adapter; later
                            // pages append and reuse the adapter.
                            if (page == 0 || monitoringRecordAdapter == null) {
                                AllList1.clear();//如果是首页
                                AllList1.addAll(list);
                                // The adapter is given AllList1 itself, so later addAll calls
                                // followed by notifyDataSetChanged show up without a new adapter.
                                monitoringRecordAdapter = new MonitoringRecordAdapter(MonitoringRecordActivity.this, AllList1);
                                listView.setAdapter(monitoringRecordAdapter);
                                monitoringRecordAdapter.notifyDataSetChanged();
                            } else {
                                AllList1.addAll(list);
                                monitoringRecordAdapter.notifyDataSetChanged();
                                // An empty later page adds nothing and shows a short toast
                                // instead.
                                if (list.size() == 0) {
                                    ToastUtils.showShortToast(getActivity(), "已全部加载完毕");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Must run after ButterKnife.bind, because it uses the bound title and back views.
     */
    protected void initData() {
        tvTitle.setText("监测记录");
        tvTitleRight.setVisibility(View.GONE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitoring_record);
        // Fills the view fields; every later use of tvTitle, listView or pullToRefresh depends on
        // this call.
        ButterKnife.bind(this);
        initData();
        // Integer.parseInt throws NumberFormatException if the extra is missing or not a number;
        // orderId must be set before the first getData.
        orderId = Integer.parseInt(getIntent().getStringExtra("orderId"));


        View view = LayoutInflater.from(getActivity()).inflate(R.layout.emptyview3, null);
        ListViewUtils.setEmptyView(listView, view);
        Log.e("监测记录界面", "监测记录界面");
        setOnRefresh();
        getData();
    }


    void setOnRefresh() {
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        pullToRefresh.setHeaderView(headerView);
        pullToRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // The fetch of the next page runs after a 400 ms delay; page moves to it only when
                // its response arrives. The loader is closed right after the request starts.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // getData copies page into requestPage and into the request right away, so
                        // the increment only affects this request, and the decrement restores the
                        // counter until the response sets it.
                        page++;
                        getData();
                        page--;
                        try {
                            pullToRefresh.finishLoadmore();
                        } catch (Exception e) {
                        }
                    }
                }, 400);
            }

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A page-zero response always passes the duplicate check, which only
                        // applies when requestPage is above zero, and it replaces the whole list.
                        page = 0;
                        getData();
                        // The refresh header closes once the request is sent, not when the answer
                        // arrives.
                        pullToRefresh.finishRefreshing();
                    }
                }, 100);
            }
        });
    }
}
