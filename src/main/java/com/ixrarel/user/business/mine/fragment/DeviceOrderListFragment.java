/*
 * Lists the user's device orders for one order status, which newInstance passes in together with a
 * type string through the arguments Bundle. injectFragment reads both values, finds the views,
 * builds the adapter and empty view in initView, then calls loadData. A swipe, a UserInfoEvent
 * UPDATE_STATUS or a successful refund resets pageIndex to 0 and reloads. The request sends only
 * orderStatus; pageIndex is used on the client alone, to choose between replacing and appending
 * rows. Row actions reach onItemListener: viewing nearby outlets, opening the usage screen, or
 * requesting a refund.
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
import com.ixrarel.user.business.mine.RiskNearByNetPointAty;
import com.ixrarel.user.business.mine.adapter.DeviceOrderListAdapter;
import com.ixrarel.user.business.mine.bean.DeviceOrderListBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.CodeDialogUtil;
import com.ixrarel.user.utils.lx.LogUtil;
import com.ixrarel.user.view.MySwipeRefreshLayout;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class DeviceOrderListFragment extends BaseFragment {


    RecyclerView recycler;
    MySwipeRefreshLayout swipe;

    private DeviceOrderListAdapter adapter;
    /**
     * Reads 0 for a load that replaces the list. It becomes 1 after a non-empty first page and is
     * never sent to the server.
     */
    private int pageIndex = 0;
    /**
     * Holds 1 until injectFragment overwrites it from the arguments. A value of 3 makes the first
     * load show a progress dialog.
     */
    private int orderStatus = 1;
    View emptView;
    /**
     * Set by newInstance and also kept in the arguments Bundle, so it is restored if the fragment
     * is recreated from saved state.
     */
    public String type;

    private void initView() {

        // Inflated once without a parent and reused as the adapter's empty view whenever a fresh
        // load returns no orders.
        emptView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empt_qc_f, null);
        // type must be non-null here, and injectFragment fills it from the arguments when
        // newInstance did not set the field. Type "1" posts a NotifyEvent and finishes the host
        // activity; any other value opens HospitalHealthCheckAty.
        emptView.findViewById(R.id.tv_tosee).setOnClickListener(v -> {
            Log.e("type11", type);
            if (type.equals("1")) {
                EventBusUtils.post(new NotifyEvent("新科技"));
                getActivity().finish();
            } else {
                startActivity(new Intent(getActivity(), HospitalHealthCheckAty.class));
            }
        });

        adapter = new DeviceOrderListAdapter(new ArrayList<>(), getActivity());
        adapter.setListener(onItemListener);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        swipe.setOnRefreshListener(() -> {
            swipe.setRefreshing(true);
            pageIndex = 0;
            loadData();
        });
    }


    private void loadData() {
        // Both callbacks close the progress dialog even when none was shown. On failure the
        // spinner is stopped only when pageIndex is 0.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getDeviceOrderList(orderStatus), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errorCode, String err) {

                ProgressDialogUtil.closeProgressDialog();
                if ((0 == pageIndex)) {
                    swipe.setRefreshing(false);
                }
                ToastUtil.showMessage(errorCode);

                LogUtil.e("设备数据错误", new Gson().toJson(errorCode));
            }

            @Override
            public void OnResponse(BaseHttpBean data, String where) {
                LogUtil.e("设备数据", new Gson().toJson(data));
                ProgressDialogUtil.closeProgressDialog();
                List<DeviceOrderListBean> records = data.getList(DeviceOrderListBean.class);
                // Show the invitation code dialog for the first order that has one
                if (records != null && records.size() > 0) {
                    for (DeviceOrderListBean record : records) {
                        if (record.getIsInvitationCode() == 1) {
                            CodeDialogUtil.popDialog(getActivity(), record.getId(), record.getNumber());
                            break;
                        }
                    }
                }

                // When pageIndex is 0, rows are replaced. An empty result sets the empty view and
                // keeps pageIndex at 0, while a non-empty one moves it to 1. Otherwise, non-empty
                // records are appended and pageIndex advances, and loadMoreEnd runs in either
                // case.
                if (0 == pageIndex) {
                    if (MyUtil.isEmpty(records)) {
                        adapter.setEmptyView(emptView);
                        adapter.setNewData(records);
                    } else {
                        pageIndex++;
                        adapter.setNewData(records);
                    }
                    swipe.setRefreshing(false);
                } else {
                    if (!MyUtil.isEmpty(records)) {
                        pageIndex++;
                        adapter.addData(records);
                    }
                    adapter.loadMoreEnd();
                }
            }
        });
    }

    /**
     * The type is both stored in the Bundle and assigned to the field directly. orderStatus lives
     * only in the Bundle.
     */
    public static DeviceOrderListFragment newInstance(int orderStatus, String type) {
        DeviceOrderListFragment fragment = new DeviceOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderStatus", orderStatus);
        bundle.putString("type", type);

        fragment.setArguments(bundle);

        fragment.type = type;
        return fragment;

    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_order_follow_up;
    }

    @Override
    protected void injectFragment(View view) {
        // getArguments must be non-null, which holds when the fragment is built through
        // newInstance.
        orderStatus = getArguments().getInt("orderStatus");
        if (type == null) {
            type = getArguments().getString("type");
        }
        recycler = (RecyclerView) findViewById(R.id.recycler);
        swipe = (MySwipeRefreshLayout) findViewById(R.id.swipe);

        initView();
        // Only status 3 opens a progress dialog before the first load. loadData closes it in both
        // callbacks.
        if (orderStatus == 3) {
            ProgressDialogUtil.showProgressDialog(getActivity());
        }
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventChanged(UserInfoEvent type) {
        // Only UPDATE_STATUS restarts from the first page, and other values fall through with no
        // effect.
        switch (type) {
            case UPDATE_STATUS:
                pageIndex = 0;
                loadData();
                break;
        }
    }

    private DeviceOrderListAdapter.OnItemListener onItemListener = new DeviceOrderListAdapter.OnItemListener() {
        @Override
        public void onLookNearby(DeviceOrderListBean item) {
            // The order id is passed as a String extra, made by string concatenation.
            startActivity(new Intent(getActivity(), RiskNearByNetPointAty.class).putExtra("id", "" + item.getId()));
        }

        @Override
        public void toDetail(DeviceOrderListBean item) {

        }

        @Override
        public void gotoUse(DeviceOrderListBean item) {
            startActivity(new Intent(getActivity(), CheckDataAty.class));
        }

        @Override
        public void onRefund(DeviceOrderListBean item) {
            ProgressDialogUtil.showProgressDialog(getActivity());
            // Posts goodsOrderTradeRefund for this order id. A failure closes the dialog and shows
            // the error, leaving the list unchanged.
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.goodsOrderTradeRefund(item.getId()), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String errorCode, String err) {
                    ProgressDialogUtil.closeProgressDialog();
                    showToast(errorCode);
                }

                @Override
                public void OnResponse(BaseHttpBean data, String where) {
                    ProgressDialogUtil.closeProgressDialog();
                    // Other screens are told about the refund with code REFRESH_ORDER before this
                    // list is reloaded from the start.
                    EventBusUtils.post(new NotifyEvent(NotifyEvent.REFRESH_ORDER, null));
                    showToast("退款成功");
                    pageIndex = 0;
                    loadData();
                }
            });
        }
    };
}
