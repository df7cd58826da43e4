/*
 * Lists quick-consultation orders for the status given to newInstance, loading pages from the
 * server into OrderQuickDiagnosisAdapter inside a swipe-refresh RecyclerView. injectFragment reads
 * the status, sets up the views, the confirmation dialog and the ticker in initView, then loads
 * page 0. Swipes, payment-success events, row timeouts and a completed refund reset to page 0 and
 * refresh, while load-more appends the next page. Each row gets an absolute payment deadline so
 * the ticker can redraw countdowns, and couldRead blocks those redraws while a request is pending.
 * Rows can also open a detail screen, a payment screen, or a cancel confirmation that refunds the
 * order.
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

import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.UserInfoEvent;
import com.norravex.event.NotifyEvent;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.uitls.SecondReadingUtils;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.bean.OrderQdBean;
import com.ixrarel.user.business.home.OrderQdDetailAty;
import com.ixrarel.user.business.home.QuickDiagnosisAty;
import com.ixrarel.user.business.home.interrogation.InterrPayActivity;
import com.ixrarel.user.business.mine.adapter.OrderQuickDiagnosisAdapter;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.view.MySwipeRefreshLayout;
import com.ixrarel.user.view.YesNoDialog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class OrderQuickDiagnosisFragment  extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe)
    MySwipeRefreshLayout swipe;

    private OrderQuickDiagnosisAdapter adapter;
    /**
     * Page size for the query. It becomes 100 for status 1, where load-more is switched off.
     */
    private int pageSize = 10;
    /**
     * Zero-based page sent to the server. Only load-more raises it, and every other reload path
     * sets it back to 0 first.
     */
    private int pageIndex = 0;
    int orderStatus = 1;
    View emptView;

    private List<OrderQdBean> list = new ArrayList<>();
    SecondReadingUtils secondReadingUtils;
    /**
     * Set false when a request goes out and true once its callback has updated the adapter, so
     * countdown redraws skip the window in which the rows are being replaced.
     */
    private boolean couldRead = false;

    /**
     * This is the listener initView hands to the ticker. Its start and end callbacks are empty.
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
     * Stores the status under the "orderStatus" key that injectFragment reads. The status selects
     * the server query and, when it is 1, the single large page and the ticker.
     */
    public static OrderQuickDiagnosisFragment newInstance(int orderStatus) {
        OrderQuickDiagnosisFragment fragment = new OrderQuickDiagnosisFragment();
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
        return R.layout.fragment_order_quick_diagnosis;
    }

    @Override
    protected void injectFragment(View view) {
        // getArguments() must be non-null, so instances have to come from newInstance.
        orderStatus = getArguments().getInt("orderStatus");
        recycler = (RecyclerView) findViewById(R.id.recycler);
        swipe = (MySwipeRefreshLayout) findViewById(R.id.swipe);
        initView();
        // The first load is a page-0 refresh, issued after initView has created the adapter and
        // the swipe listener.
        loadData(true);
    }


    /**
     * Delivered on the main thread because the reload touches views. Only PAY_SUCESS triggers
     * anything.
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

    /**
     * Created once in initView and reused for every cancel confirmation.
     */
    YesNoDialog yesNoDialog;

    private void initView() {
        secondReadingUtils = new SecondReadingUtils();
        secondReadingUtils.setListener(secondReadingListener);
        yesNoDialog = new YesNoDialog(getActivity());
        emptView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empt_qc_f, null);
        emptView.findViewById(R.id.tv_tosee).setOnClickListener(toSee);
        adapter = new OrderQuickDiagnosisAdapter(list);
        adapter.setListener(onItemListener);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        swipe.setOnRefreshListener(() -> {
            swipe.setRefreshing(true);
            pageIndex = 0;
            loadData(true);
        });
        // pageIndex grows before the request; a failed load rolls it back.
        adapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            loadData(false);
        }, recycler);

        // Status 1 fetches up to 100 rows in one page with load-more disabled.
        if(orderStatus == 1){
            pageSize = 100;
            adapter.setEnableLoadMore(false);
        }

        // Only status 1 runs the countdown ticker. It starts last, after the adapter it redraws
        // already exists.
        if (orderStatus == 1)
            secondReadingUtils.start(99999);

    }

    View.OnClickListener toSee = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(getActivity(), QuickDiagnosisAty.class));
        }
    };

    /**
     * Sends one page request using the current orderStatus, pageIndex and pageSize. isRefresh
     * decides whether the rows replace the list or are appended to it.
     */
    private void loadData(boolean isRefresh) {
        couldRead = false;
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.quickConsultationOrder(orderStatus, pageIndex, pageSize), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String detail) {
                // The two checks are independent. A failed refresh stops the spinner, and a failed
                // load-more rolls pageIndex back and marks the footer for retry. For example, if
                // load-more raises pageIndex from 1 to 2 and fails, it drops back to 1, so the
                // next attempt asks for page 2 again.
                if (pageIndex == 0)
                    swipe.setRefreshing(false);
                if (!isRefresh) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                ToastUtil.showMessage(message);
                couldRead = true;
            }

            @Override
            public void OnResponse(BaseHttpBean response, String object1) {
                if (isRefresh) {
                    List<OrderQdBean> list = response.getList(OrderQdBean.class);
                    for (int i = 0; i < list.size(); i++) {
                        // Converts remaining seconds into an absolute millisecond deadline. For
                        // example, 300 seconds at now = 5,000 gives an endTime of 305,000, which
                        // the countdown compares against the clock later.
                        list.get(i).setEndTime(list.get(i).getPayRemainingTime() * 1000L + System.currentTimeMillis());
                    }

                    // A refresh replaces every row. The empty view is attached only when the
                    // refresh yields nothing.
                    adapter.setNewData(list);
                    if (list == null || list.size() == 0) {
                        adapter.setEmptyView(emptView);
                    }
                    swipe.setRefreshing(false);
                } else {
                    List<OrderQdBean> list = response.getList(OrderQdBean.class);
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setEndTime(list.get(i).getPayRemainingTime() * 1000L + System.currentTimeMillis());
                    }

                    // With pageSize 10, a page of 4 rows is appended and ends paging. A full page
                    // of 10 keeps load-more available.
                    if (list != null && list.size() != 0) {
                        adapter.addData(list);
                    }
                    // A short page ends paging; a full page allows another load-more.
                    if (list == null || list.size() < pageSize)
                        adapter.loadMoreEnd();
                    else
                        adapter.loadMoreComplete();
                }

                // Redraws resume only once the adapter and its paging state reflect this response.
                couldRead = true;
            }
        });
    }

    private OrderQuickDiagnosisAdapter.OnItemListener onItemListener = new OrderQuickDiagnosisAdapter.OnItemListener() {

        @Override
        public void onCancel(OrderQdBean item) {
            // The refund is sent only after the user confirms, and declining does nothing.
            yesNoDialog.show("您是否要取消该订单？", new YesNoDialog.OnDialogListener() {
                @Override
                public void Sure() {
                    refund(item);
                }

                @Override
                public void cancel() {

                }
            });
        }

        @Override
        public void toDetail(OrderQdBean item) {
            Intent intent = new Intent(getActivity(), OrderQdDetailAty.class);
            intent.putExtra("item", item);
            startActivity(intent);
        }

        @Override
        public void onPay(OrderQdBean item) {
            // Both price extras receive the same value, built from the item's registration price
            // and price, along with a fixed purchaseType and title.
            Intent intent = new Intent(getActivity(), InterrPayActivity.class);
            intent.putExtra("purchaseType", 1);
            intent.putExtra("orderId", item.getOrderId());
            intent.putExtra("price", item.getRegisterPrice() + item.getPrice());
            intent.putExtra("pricefinal", item.getRegisterPrice() + item.getPrice());
            intent.putExtra("title", "门诊快诊");
            startActivity(intent);
        }

        @Override
        public void onTimeout() {
            // The adapter's timeout callback reloads page 0, replacing all rows.
            pageIndex = 0;
            loadData(true);
        }
    };


    /**
     * Cancels by refunding the order, then broadcasts NotifyEvent.REFRESH_ORDER and reloads page 0
     * so other screens and this list reflect the change.
     */
    private void refund(OrderQdBean item) {
        // The progress dialog is closed in both callbacks.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.orderTradeRefund(item.getOrderId(),""), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String detail) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(message);
            }

            @Override
            public void OnResponse(BaseHttpBean response, String object1) {
                ProgressDialogUtil.closeProgressDialog();
                EventBusUtils.post(new NotifyEvent(NotifyEvent.REFRESH_ORDER,null));
                // The list reloads only on success, so a failed refund leaves the current rows as
                // they are.
                pageIndex = 0;
                loadData(true);
            }
        });
    }

}
