/*
 * Shows the remote monitoring order list. onCreate binds the layout's views to the fields, then
 * initData sets up the title bar, the back button, the list's empty view and pull-to-refresh, and
 * calls getData once. getData posts to the monitoring-list endpoint. On a "200" code it puts a
 * fresh adapter holding the response object on the list; a failure only shows a toast and writes a
 * log line. The fields are filled by ButterKnife.bind, so initData must run after it.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.home.bean.FarMonitoringBean;
import com.ixrarel.user.business.home.fetalheartrate.adapter.FarMonitoringAdapter;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.lx.ListViewUtils;
import com.ixrarel.user.utils.lx.LogUtil;
import com.ixrarel.user.utils.lx.view.twinklingrefreshlayout.SinaRefreshView;

public class FarMonitoringActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.pull_to_refresh)
    TwinklingRefreshLayout pullToRefresh;

    /**
     * Stays null until the first successful response. Each "200" response replaces it with a new
     * instance rather than updating the old one.
     */
    FarMonitoringAdapter farMonitoringAdapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_far_monitoring);
        // Must come before initData, which dereferences the bound view fields that this call
        // fills.
        ButterKnife.bind(this);
        initData();
        Log.e("远程监测订单界面","远程监测订单界面");
    }


    public void getData() {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getMONITORINGLIST(), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String detaMessage) {
                ToastUtil.showMessage(msg);
                Log.e("医院业务错误A", msg + detaMessage);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String message) {
                LogUtil.e("医院业务数据A", new Gson().toJson(bean));
                // Turns the generic BaseHttpBean back into JSON and parses it as
                // FarMonitoringBean, so the same payload can be read through typed getters.
                FarMonitoringBean farMonitoringBean = new Gson().fromJson(new Gson().toJson(bean), FarMonitoringBean.class);
                // Only a "200" code touches the list. Any other code leaves the current adapter,
                // or the empty view, on screen.
                if (farMonitoringBean.getCode().equals("200")) {
                    farMonitoringAdapter = new FarMonitoringAdapter(FarMonitoringActivity.this, farMonitoringBean.getObject());
                    listView.setAdapter(farMonitoringAdapter);
                    farMonitoringAdapter.notifyDataSetChanged();
                }
            }

        });
    }


    protected void initData() {
        tvTitle.setText("远程监测订单");
        tvTitleRight.setVisibility(View.GONE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //设置listView的空布局
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.emptyview3, null);
        // The empty layout is inflated with a null parent, so it gets no layout params from a
        // container.
        ListViewUtils.setEmptyView(listView, emptyView);
        setOnRefresh();
        getData();
    }


    void setOnRefresh() {
        SinaRefreshView sinaRefreshView = new SinaRefreshView(getActivity());
        pullToRefresh.setHeaderView(sinaRefreshView);
        pullToRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // A pull-down only closes the header after 100 ms; no request is sent from here.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefresh.finishRefreshing();
                    }
                }, 100);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Load-more closes the footer after 400 ms. Any exception thrown while finishing
                // it is caught and ignored.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            pullToRefresh.finishLoadmore();
                        } catch (Exception e) {

                        }
                    }
                }, 400);
            }
        });
    }



}
