/*
 * Shows a paged list of follow-up service package orders for the status given to newInstance,
 * fetched from the server and shown through OrderFollowUpAdapter in a swipe-refresh RecyclerView.
 * injectFragment reads the status, wires the views in initView and then issues the first refresh.
 * Swipes, payment-success events and the adapter's timeout callback all reset pageIndex to 0 and
 * reload, while load-more advances it. Each loaded item gets an absolute end time so a per-second
 * ticker can redraw payment countdowns, and couldRead holds those redraws back while a request is
 * outstanding. Rows open either a detail screen or a payment screen for the item's order.
 */
package com.ixrarel.user.business.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.norravex.common.UserInfoEvent;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.SecondReadingUtils;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.business.home.HealthFollowUpAty;
import com.ixrarel.user.business.home.interrogation.InterrPayActivity;
import com.ixrarel.user.business.mine.OrderFollowUpDetailAty;
import com.ixrarel.user.business.mine.adapter.OrderFollowUpAdapter;
import com.ixrarel.user.business.mine.bean.OrderFollowUpBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.view.MySwipeRefreshLayout;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class OrderFollowUpFragment  extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe)
    MySwipeRefreshLayout swipe;

    private OrderFollowUpAdapter adapter;
    /**
     * Rows requested per page. initView raises it to 100 for status 1 and turns load-more off
     * there, so paging never asks that status for a second page.
     */
    private int pageSize = 10;
    /**
     * Zero-based page number sent to the server. Faill also reads a value of 0 as meaning the
     * failed request was a refresh.
     */
    private int pageIndex = 0;
    int orderStatus = 1;
    View emptView;

    private List<OrderFollowUpBean> list = new ArrayList<>();
    SecondReadingUtils secondReadingUtils;
    /**
     * Starts false and turns false again each time loadData sends a request. It turns true only
     * after Faill or OnResponse has run, so countdown redraws never hit the adapter while its data
     * is about to be replaced.
     */
    private boolean couldRead = false;

    /**
     * This is the listener that initView attaches to the ticker. Its start and end callbacks do
     * nothing.
     */
    SecondReadingUtils.OnSecondReadingListener secondReadingListener = new SecondReadingUtils.OnSecondReadingListener() {
        @Override
        public void start() {

        }

        @Override
        public void end() {

        }

        @Override
        public void reading(int time) {
            // redraw countdowns only while no request is in flight
            if (couldRead)
                adapter.notifyDataSetChanged();
        }
    };

    SecondReadingUtils.OnSecondReadingListener onSecondReadingListener = new SecondReadingUtils.OnSecondReadingListener() {

        @Override
        public void start() {
            adapter.notifyDataSetChanged();
        }

        @Override
        public void end() {

        }

        @Override
        public void reading(int time) {
            adapter.notifyDataSetChanged();
        }
    };


    /**
     * Stores the status under "orderStatus", the key injectFragment reads back. The status picks
     * the server query and also turns on the status-1 behaviour in initView.
     */
    public static OrderFollowUpFragment newInstance(int orderStatus) {
        OrderFollowUpFragment fragment = new OrderFollowUpFragment();
        Bundle args = new Bundle();
        args.putInt("orderStatus", orderStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown ticker serves the cached view, which comes back after onDestroyView, so it
        // stops only with the fragment.
        if (secondReadingUtils != null)
            secondReadingUtils.endRead();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_order_follow_up;
    }

    @Override
    protected void injectFragment(View view) {
        // getArguments() has to be non-null here, so the fragment must be created through
        // newInstance.
        orderStatus = getArguments().getInt("orderStatus");
        recycler = (RecyclerView) findViewById(R.id.recycler);
        swipe = (MySwipeRefreshLayout) findViewById(R.id.swipe);
        initView();
        // The first load is a page-0 refresh. It runs after initView, so the adapter and swipe
        // layout exist by the time its callback arrives.
        loadData(true);
    }


    /**
     * Delivered on the main thread, where the reload's view updates must run. Every UserInfoEvent
     * value other than PAY_SUCESS is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(UserInfoEvent event) {
        switch (event) {
            case PAY_SUCESS:
                pageIndex = 0;
                loadData(true);
                break;
        }
    }

    private void initView() {
        secondReadingUtils = new SecondReadingUtils();
        secondReadingUtils.setListener(secondReadingListener);
        // Only status 1 runs the ticker, and it starts before any data has loaded. Its ticks do
        // nothing until the first response sets couldRead to true.
        if (orderStatus == 1)
            secondReadingUtils.start(99999);

        // Inflated once and kept, because the response handler reuses it whenever a refresh
        // returns no rows.
        emptView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empt_qc_f, null);
        emptView.findViewById(R.id.tv_tosee).setOnClickListener(toSee);
        adapter = new OrderFollowUpAdapter(list);
        adapter.setListener(onItemListener);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        // A pull resets to page 0 and reloads in refresh mode, which replaces the adapter data
        // instead of appending to it.
        swipe.setOnRefreshListener(() -> {
            swipe.setRefreshing(true);
            pageIndex = 0;
            loadData(true);
        });
        // Load-more bumps pageIndex before the request; a failed load rolls it back.
        adapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            loadData(false);
        }, recycler);

        // Status 1 gets one large page and no load-more, while other statuses page in groups of
        // pageSize.
        if(orderStatus == 1){
            pageSize = 100;
            adapter.setEnableLoadMore(false);
        }

    }

    View.OnClickListener toSee = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(getActivity(), HealthFollowUpAty.class));
        }
    };

    /**
     * Posts one page request using orderStatus, pageIndex and pageSize as they stand at the call.
     * isRefresh decides whether the reply replaces the list or is appended to it.
     */
    private void loadData(boolean isRefresh) {
        couldRead = false;
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.hospitalPkgOrderGetUserPageApp(orderStatus, pageIndex, pageSize), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String detail) {
                // A failed refresh clears the refresh indicator; a failed load-more rolls
                // pageIndex back and marks the load as failed so it can be retried.
                if (pageIndex == 0)
                    swipe.setRefreshing(false);
                else {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                ToastUtil.showMessage(message);
                couldRead = true;
            }

            @Override
            public void OnResponse(BaseHttpBean response, String object1) {
                if (isRefresh) {
                    List<OrderFollowUpBean> list = response.getList(OrderFollowUpBean.class);
                    for (int i = 0; i < list.size(); i++) {
                        // Turns the remaining payment time in seconds into an absolute deadline in
                        // milliseconds. For example, 90 seconds remaining at now = 1,000,000 gives
                        // 1,090,000, so the countdown stays correct however long the row stays on
                        // screen.
                        list.get(i).setEndTime(list.get(i).getPayRemainingTime() * 1000L + System.currentTimeMillis());
                    }

                    // setNewData replaces every row. The empty view is attached only when a
                    // refresh comes back with no rows.
                    adapter.setNewData(list);
                    if (list == null || list.size() == 0) {
                        adapter.setEmptyView(emptView);
                    }
                    swipe.setRefreshing(false);
                } else {
                    List<OrderFollowUpBean> list = response.getList(OrderFollowUpBean.class);
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setEndTime(list.get(i).getPayRemainingTime() * 1000L + System.currentTimeMillis());
                    }

                    // With pageSize 10, a page of 7 rows is appended and then ends paging. A page
                    // of exactly 10 leaves load-more on, even if the next page later turns out to
                    // be empty.
                    if (list != null && list.size() != 0) {
                        adapter.addData(list);
                    }
                    // A short page ends paging; a full page allows another load-more.
                    if (list.size() < pageSize)
                        adapter.loadMoreEnd();
                    else
                        adapter.loadMoreComplete();
                }

                // Countdown redraws resume only after the adapter holds the new rows and the
                // paging state has been updated.
                couldRead = true;
            }
        });
    }

    private OrderFollowUpAdapter.OnItemListener onItemListener = new OrderFollowUpAdapter.OnItemListener() {

        @Override
        public void toDetail(OrderFollowUpBean item) {
            Intent intent = new Intent(getActivity(), OrderFollowUpDetailAty.class);
            intent.putExtra("item", item);
            startActivity(intent);
        }

        @Override
        public void onPay(OrderFollowUpBean item) {
            // Payment needs the nested order for its id and amount. Without it, only a toast is
            // shown and no screen opens.
            if (item.getOrder() != null) {
                Intent intent = new Intent(getActivity(), InterrPayActivity.class);
                // The same order money goes into both price and pricefinal, together with a fixed
                // purchaseType and title string.
                intent.putExtra("purchaseType", 5);
                intent.putExtra("orderId", item.getOrder().getId());
                intent.putExtra("price", item.getOrder().getMoney());
                intent.putExtra("pricefinal", item.getOrder().getMoney());
                intent.putExtra("title", "随访服务包");
                startActivity(intent);
            } else {
                ToastUtil.showMessage("订单参数异常！");
            }
        }

        @Override
        public void onTimeout() {
            // The adapter's timeout callback reloads page 0 in refresh mode. This replaces every
            // row, not only the one that raised it.
            pageIndex = 0;
            loadData(true);
        }
    };


}
