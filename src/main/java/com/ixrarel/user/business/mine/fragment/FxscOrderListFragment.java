/*
 * Shows one paged list of orders, filtered by the orderStatus and type arguments that newInstance
 * stores. loadData posts getJkfxcOrderList with pageIndex. Pull-to-refresh, a successful refund
 * and an UPDATE_STATUS event reset pageIndex to 0 before reloading, while load-more uses it as
 * already advanced. The first page replaces the rows and later pages are appended. An empty first
 * page shows an empty view whose button opens a screening screen chosen by type, and row actions
 * open measurement, nearby-point, refund or detail flows.
 */
package com.ixrarel.user.business.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.qzc.customdialog.CustomDialog;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.UserInfoEvent;
import com.norravex.event.NotifyEvent;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.MyUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.business.home.CheckDataAty;
import com.ixrarel.user.business.home.HospitalHealthCheckAty;
import com.ixrarel.user.business.home.RiskScreeningAty;
import com.ixrarel.user.business.mine.FxscOrderDetailAty;
import com.ixrarel.user.business.mine.JjjcOrderDetailAty;
import com.ixrarel.user.business.mine.JkzcOrderDetailAty;
import com.ixrarel.user.business.mine.RiskNearByNetPointAty;
import com.ixrarel.user.business.mine.adapter.FxscOrderListAdapter;
import com.ixrarel.user.business.mine.bean.FxscOrderListBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.CodeDialogUtil;
import com.ixrarel.user.view.MySwipeRefreshLayout;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/*
风湿筛查 功能
 */
public class FxscOrderListFragment extends BaseFragment {

    /**
     * The value is compared as a string and selects both the empty-view target and the detail
     * activity.
     */
    private String type;//1风湿评估  2结核评估  3居家筛查

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_order_follow_up;
    }

    private FxscOrderListAdapter adapter;
    /**
     * Both values travel in the Bundle and are read back in injectFragment, so the fragment must
     * be created here for getArguments to hold them.
     */
    public static FxscOrderListFragment newInstance(int orderStatus,String type) {
        FxscOrderListFragment fragment = new FxscOrderListFragment();
        Bundle args = new Bundle();
        args.putInt("orderStatus",orderStatus);
        args.putString("type",type);
        fragment.setArguments(args);
        return fragment;
    }

    RecyclerView recycler;
    private int pageIndex = 0;//网络请求页码
    /**
     * The default is overwritten by the argument in injectFragment.
     */
    private int orderStatus = 3;//1 待支付 2退款 3有效
    private CustomDialog customDialog;
    View emptView;//空状态
    MySwipeRefreshLayout swipe;//刷新
    @Override
    protected void injectFragment(View view) {
        orderStatus = getArguments().getInt("orderStatus");
        type = getArguments().getString("type");
        recycler = (RecyclerView) findViewById(R.id.recycler);
        swipe = (MySwipeRefreshLayout) findViewById(R.id.swipe);
        initView();

        // Only the status-3 list shows a progress dialog on its first load; both loadData
        // callbacks close the dialog whether or not one was shown.
        if (orderStatus == 3) {
            ProgressDialogUtil.showProgressDialog(getActivity());
        }
        loadData();
    }

    private void initView() {
        // The empty view is inflated once and reused each time a first page comes back empty.
        emptView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empt_qc_f, null);
        emptView.findViewById(R.id.tv_tosee).setOnClickListener(view -> {
            Log.e("type",type);
            // type must be non-null here because equals is called on it; any value other than "1",
            // "2" or "3" opens HospitalHealthCheckAty.
            if(type.equals("1") ) {//风湿评估
                startActivity(new Intent(getActivity(), RiskScreeningAty.class));
            }else if(type.equals("2"))  {//结核筛查服务
                startActivity(new Intent(getActivity(), RiskScreeningAty.class).putExtra("index","1"));
            }else if(type.equals("3")) {//居家筛查服务
                startActivity(new Intent(getActivity(), RiskScreeningAty.class).putExtra("index","2"));
            }else {//其他数据
                startActivity(new Intent(getActivity(), HospitalHealthCheckAty.class));
            }
        });
        // The adapter starts with an empty list, and its rows arrive through setNewData and
        // addData in loadData.
        adapter = new FxscOrderListAdapter(new ArrayList<FxscOrderListBean>(), getActivity(),type);
        adapter.setListener(onItemListener);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        swipe.setOnRefreshListener(() -> {
            swipe.setRefreshing(true);
            pageIndex = 0;
            loadData();
        });
        // Load-more reuses loadData with the current pageIndex. For example, after page 0 loads
        // with rows pageIndex is 1, so the first load-more asks for page 1.
        adapter.setOnLoadMoreListener(() -> loadData(), recycler);
    }

    private FxscOrderListAdapter.OnItemListener onItemListener = new FxscOrderListAdapter.OnItemListener() {
        @Override
        public void gotoUse(FxscOrderListBean order) {//风湿评估进入测量
            // Every extra is turned into a string by concatenating with an empty string.
            startActivity(new Intent(getActivity(), CheckDataAty.class)
                    .putExtra("num", order.getItem().getNum()+"")
                    .putExtra("orderId", order.getOrderId()+"")
                    .putExtra("healthCheckOrderId",order.getItem().getId()+""));
        }

        @Override
        public void onLookNearby(FxscOrderListBean order) {
            // The id extra carries the health check package id, and orderId carries getId rather
            // than getOrderId.
            startActivity(new Intent(getActivity(), RiskNearByNetPointAty.class)
                    .putExtra("id", order.getHealthCheckPackageId() + "")
                    .putExtra("orderId", order.getId()));
        }

        @Override
        public void onRefund(FxscOrderListBean order) {
            ProgressDialogUtil.showProgressDialog(getActivity());
            // The refund request uses getOrderId with an empty second argument.
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.orderTradeRefund(order.getOrderId(), ""), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String msg, String code) {
                    ProgressDialogUtil.closeProgressDialog();
                    showToast(msg);
                }

                @Override
                public void OnResponse(BaseHttpBean data, String response) {
                    ProgressDialogUtil.closeProgressDialog();
                    // The REFRESH_ORDER event lets other listeners react to the refund. After that,
                    // this list reloads from the first page.
                    EventBusUtils.post(new NotifyEvent(NotifyEvent.REFRESH_ORDER, null));
                    showToast("退款成功");
                    pageIndex = 0;
                    loadData();
                }
            });
        }

        @Override
        public void toDetail(FxscOrderListBean order) {//详情
            Intent intent =null;
            // A type outside "1" to "3" leaves intent null, so the click does nothing.
            switch (type){
                case "1":
                    intent = new Intent(getActivity(), FxscOrderDetailAty.class);
                    break;
                case "2":
                    intent = new Intent(getActivity(), JjjcOrderDetailAty.class);
                    break;
                case "3":
                    intent = new Intent(getActivity(), JkzcOrderDetailAty.class);
                    break;
            }
            if (intent == null) {
                return;
            }
            // The id and orderId extras both carry order.getId().
            intent.putExtra("id",order.getId());
            intent.putExtra("orderStatus",orderStatus);
            intent.putExtra("type",type);
            intent.putExtra("orderId",order.getId());
            startActivity(intent);
        }
    };

    private void loadData() {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getJkfxcOrderList(orderStatus,type, pageIndex), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String code) {
                ProgressDialogUtil.closeProgressDialog();
                // The refresh spinner is stopped only for first-page requests. A failed load-more
                // marks the adapter's load-more as failed so it can be tried again.
                if (pageIndex == 0) {
                    swipe.setRefreshing(false);
                } else {
                    adapter.loadMoreFail();
                }
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean data, String response) {
                ProgressDialogUtil.closeProgressDialog();
                List<FxscOrderListBean> list = data.getList(FxscOrderListBean.class);
                Log.e("列表数据","参数" + orderStatus + "   " + new Gson().toJson(list));
                // The rows are scanned for the first order whose isInvitationCode is 1, and a
                // dialog is shown for that order. The break limits this to one dialog per
                // response, and it runs for later pages as well as the first.
                if (list != null && list.size() > 0) {
                    for (FxscOrderListBean fxscOrderListBean : list) {
                        if (fxscOrderListBean.getIsInvitationCode() == 1) {
                            CodeDialogUtil.popDialog(getActivity(),fxscOrderListBean.getOrderId());
                            break;
                        }
                    }
                }

                // On the first page an empty result sets the empty view and clears old rows, and
                // pageIndex stays 0. Rows move pageIndex to 1 so load-more continues from the next
                // page.
                if (pageIndex == 0) {
                    if (MyUtil.isEmpty(list)) {
                        adapter.setEmptyView(emptView);
                        adapter.setNewData(list);
                    } else {
                        pageIndex++;
                        adapter.setNewData(list);
                    }
                    // The spinner is stopped for every first-page response, including a reload
                    // started by a refund or an event.
                    swipe.setRefreshing(false);
                } else {
                    // A later page with rows completes the load so more can be requested; an
                    // empty later page ends loading more.
                    if (!MyUtil.isEmpty(list)) {
                        pageIndex++;
                        adapter.addData(list);
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                }

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventChanged(UserInfoEvent event) {
        switch (event) {
            // UPDATE_STATUS reloads from the first page; other UserInfoEvent values fall through
            // the switch with no effect.
            case UPDATE_STATUS:
                pageIndex = 0;
                loadData();
                break;
        }
    }
}
