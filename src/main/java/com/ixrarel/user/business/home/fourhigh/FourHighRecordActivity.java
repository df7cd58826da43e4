/*
 * Shows the monitoring records of one order in a pull-to-refresh list, one page at a time.
 * onCreate binds the views, sets the title bar, reads the order id from the "orderId" extra,
 * installs the refresh handlers and loads page 0. getData sends the request for the current id and
 * page; on success it writes the member name line and then either replaces the list with a fresh
 * adapter (page 0) or appends to it. Pull-down resets page to 0 and pull-up increments it before
 * calling getData, so page is the state both paths share.
 */
package com.ixrarel.user.business.home.fourhigh;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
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
import com.ixrarel.user.business.home.fourhigh.adapter.FourHighRecordAdapter;
import com.ixrarel.user.business.home.fourhigh.bean.FourHighRecordBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.lx.LogUtil;
import com.ixrarel.user.utils.lx.SexUtils;
import com.ixrarel.user.utils.lx.view.twinklingrefreshlayout.SinaRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 监测记录
 */
public class FourHighRecordActivity extends BaseActivity {

    TextView tvTitle;
    ImageView imgBack;
    TextView tvTitleRight;
    TextView tvNameSex;
    ListView listView;
    TwinklingRefreshLayout pullToRefresh;

    /**
     * The backing list is owned by this activity and handed to the adapter, which reads it
     * directly, so it is changed in place and the adapter is then notified.
     */
    List<List<FourHighRecordBean.ObjectBean.DataBean>> AllList1 = new ArrayList<>();

    FourHighRecordAdapter fourHighRecordAdapter;
    /**
     * Zero-based page index sent with every request; the response callback chooses between
     * replacing and appending by the page its request was sent for.
     */
    int page = 0;
    int id;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_four_high_record_list);
        ButterKnife.bind(this);
        initView();
        initData();
        Log.e("远程四高监界面", "远程四高监界面");
        // The extra must be a decimal integer string; a missing or non-numeric value makes
        // parseInt throw NumberFormatException. id must be set before setOnRefresh and getData,
        // which read it.
        id = Integer.parseInt(getIntent().getStringExtra("orderId"));
        setOnRefresh();
        getData();
    }


    private void initData() {

    }

    private void initView() {
        tvTitle.setText("监测记录");
        tvTitleRight.setVisibility(View.GONE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void getData() {
        final int requestPage = page;
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getFOURHIGHRECORD(id, requestPage), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String action, String msg) {
                // On failure the code shows a toast and writes a log, leaving the list as it was;
                // a failed later page steps page back so the next pull-up asks for it again.
                if (requestPage > 0 && page == requestPage) {
                    page = requestPage - 1;
                }
                ToastUtil.showMessage(action);
                Log.e("医院业务错误A", action + msg);
            }

            @Override
            public void OnResponse(BaseHttpBean res, String url) {
                LogUtil.e("四高记录数据", new Gson().toJson(res));
                // The response bean is turned back into JSON and parsed again as
                // FourHighRecordBean to reach the typed fields. Any code other than the string
                // "200" leaves the list and the name line unchanged.
                FourHighRecordBean longMonitorRecord = new Gson().fromJson(new Gson().toJson(res), FourHighRecordBean.class);
                if (longMonitorRecord.getCode().equals("200")) {
                    tvNameSex.setText(longMonitorRecord.getObject().getMemberName() + "    " + SexUtils.getInstance().getSex(longMonitorRecord.getObject().getSex()));
                    List<List<FourHighRecordBean.ObjectBean.DataBean>> list = longMonitorRecord.getObject().getData();
                    // Page 0 replaces everything and builds a new adapter, so a refresh discards
                    // earlier pages. Later pages append, and an empty later page only shows the
                    // all-loaded toast, leaving the list unchanged.
                    if (requestPage == 0) {
                        AllList1.clear();
                        AllList1.addAll(list);
                        fourHighRecordAdapter = new FourHighRecordAdapter(getActivity(), AllList1);
                        listView.setAdapter(fourHighRecordAdapter);
                        fourHighRecordAdapter.notifyDataSetChanged();
                    } else {
                        AllList1.addAll(list);
                        if (fourHighRecordAdapter == null) {
                            fourHighRecordAdapter = new FourHighRecordAdapter(getActivity(), AllList1);
                            listView.setAdapter(fourHighRecordAdapter);
                        }
                        fourHighRecordAdapter.notifyDataSetChanged();
                        if (list.size() == 0) {
                            ToastUtils.showShortToast(getActivity(), "已全部加载完毕");
                        }
                    }
                }

            }
        });
    }

    void setOnRefresh() {
        SinaRefreshView sinaRefreshView1 = new SinaRefreshView(getActivity());
        pullToRefresh.setHeaderView(sinaRefreshView1);
        pullToRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // After a 100 ms delay, page is reset and getData is called. The refresh header is
                // then finished right after getData returns, whether or not the request's callback
                // has run yet.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 0;
                        getData();
                        pullToRefresh.finishRefreshing();
                    }
                }, 100);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Load-more waits 400 ms, then advances page by one before requesting, so each
                // pull-up asks for the next page.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = page + 1;
                        getData();
                        try {
                            // Any exception from finishLoadmore is ignored, so the posted runnable
                            // does not throw on the main thread.
                            pullToRefresh.finishLoadmore();
                        } catch (Exception e) {
                        }
                    }
                }, 400);
            }
        });
    }
}
