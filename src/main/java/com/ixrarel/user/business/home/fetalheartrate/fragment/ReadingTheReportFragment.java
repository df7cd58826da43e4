/*
 * Shows a paged, pull-to-refresh list of reports for one member, filtered by a status value.
 * getData sends page, member id and status; each reply updates a counter in the host
 * ReadingTheReportActivity and then either replaces the list (page 0) or appends to it. Pull-down
 * resets page to 0, and pull-up advances it. The host activity must be a ReadingTheReportActivity,
 * since onCreateView casts to it.
 */
package com.ixrarel.user.business.home.fetalheartrate.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.business.home.bean.ReadingTheReportListBean;
import com.ixrarel.user.business.home.fetalheartrate.ReadingTheReportActivity;
import com.ixrarel.user.business.home.fetalheartrate.adapter.ReadingTheReportListAdapter;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.lx.ListViewUtils;
import com.ixrarel.user.utils.lx.view.twinklingrefreshlayout.SinaRefreshView;

import java.util.ArrayList;
import java.util.List;

public class ReadingTheReportFragment extends BaseFragment {

    ListView listView;
    TwinklingRefreshLayout pullToRefresh;
    Unbinder unbinder;

    /**
     * Zero-based page for the next request; 0 replaces the list, higher values append.
     */
    int page = 0;
    ReadingTheReportListAdapter readingTheReportListAdapter;
    /**
     * Status 3 selects the waiting counter in the activity; any other value selects the finished
     * counter.
     */
    int status;
    private long memberId;
    /**
     * Host activity whose two counter labels this fragment writes to.
     */
    ReadingTheReportActivity readingTheReportActivity;

    /**
     * Rows from every loaded page, shared with the adapter built on page 0.
     */
    List<ReadingTheReportListBean.ObjectBean> AllList1 = new ArrayList<>();

    /**
     * Both values are stored as longs; the status is narrowed to int when read back in onCreateView.
     */
    public static ReadingTheReportFragment newInstance(long status,long memberId) {
        Bundle bundle = new Bundle();
        bundle.putLong("status", status);
        bundle.putLong("memberId", memberId);
        ReadingTheReportFragment fragment = new ReadingTheReportFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_reading_the_report;
    }

    @Override
    protected void injectFragment(View view) {

    }

    public void getData() {
        // The reply branches on page as it is when the reply arrives.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.communityListMenber(page, memberId, status), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String detail) {
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String message) {
                // listView is null once the view is unbound, so a late reply is ignored.
                if (listView == null) {
                    return;
                }
                Log.e("解读数据", new Gson().toJson(bean));
                ReadingTheReportListBean bean1 = new Gson().fromJson(new Gson().toJson(bean), ReadingTheReportListBean.class);
                List<ReadingTheReportListBean.ObjectBean> object = bean1.getObject();
                // The label shows the server's total count, not the number of rows loaded so far.
                if (status==3){
                    readingTheReportActivity.tvWait.setText("待解读("+bean1.getTotalNum()+")");
                }else {
                    readingTheReportActivity.tvOver.setText("已解读("+bean1.getTotalNum()+")");
                }
                if (page == 0) {
                    AllList1.clear();
                    AllList1.addAll(object);
                    readingTheReportListAdapter = new ReadingTheReportListAdapter(getActivity(), AllList1, status);
                    // A response that arrives after onDestroyView returns early above.
                    listView.setAdapter(readingTheReportListAdapter);

                    readingTheReportListAdapter.notifyDataSetChanged();

                } else {
                    AllList1.addAll(object);
                    readingTheReportListAdapter.notifyDataSetChanged();
                    // An empty later page means the end was reached, so a toast tells the user
                    // that everything is loaded.
                    if (object.size() == 0) {
                        ToastUtils.showShortToast(getActivity(), "已全部加载完毕");
                    }
                }
            }
        });


    }

    /**
     * Entry point used by onCreateView and both refresh actions; it only calls getData.
     */
    void getThisData() {
        getData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        status = (int) getArguments().getLong("status");
        // The member id is read and kept as a long.
        memberId = getArguments().getLong("memberId");
        // Cast before the first request, because the reply writes to this activity's labels.
        readingTheReportActivity = (ReadingTheReportActivity) getActivity();
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.emptyview3, null);
        ListViewUtils.setEmptyView(listView, emptyView);
        // The first request is sent before the refresh listener is set.
        getThisData();
        setOnRefresh();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    void setOnRefresh() {
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        pullToRefresh.setHeaderView(headerView);

        pullToRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more waits 400 ms, advances page and requests it; the footer closes without
                // waiting for the reply.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        page++;
                        getThisData();
                        // Any exception from finishLoadmore is caught, such as when pullToRefresh
                        // has already been cleared by unbind.
                        try {
                            pullToRefresh.finishLoadmore();
                        } catch (Exception e) {

                        }
                    }
                }, 400);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh waits 100 ms, returns to page 0 and closes the header right after
                // sending the request.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 0;

                        getThisData();
                        pullToRefresh.finishRefreshing();

                    }
                }, 100);
            }
        });
    }

}
