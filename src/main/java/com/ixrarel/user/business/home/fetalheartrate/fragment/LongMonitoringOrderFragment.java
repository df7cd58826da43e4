/*
 * Shows a paged, pull-to-refresh list of orders of one type, fetched from the server and
 * accumulated in AllList1. Requests go through getData, which snapshots the page number and drops
 * stale replies. A reply for page 0 replaces the list and builds a new adapter; any later page is
 * appended. Pull-down resets page to 0, pull-up advances it, and an UPDATE_STATUS event reloads
 * from page 0. The first order in a successful reply that needs an invitation code pops that
 * dialog.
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
import com.qzc.customdialog.CustomDialog;
import com.norravex.common.UserInfoEvent;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.bean.LongMonitoringOrderBean;
import com.ixrarel.user.business.home.fetalheartrate.adapter.LongMonitoringOrderAdapter;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.CodeDialogUtil;
import com.ixrarel.user.utils.lx.ListViewUtils;
import com.ixrarel.user.utils.lx.LogUtil;
import com.ixrarel.user.utils.lx.view.twinklingrefreshlayout.SinaRefreshView;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class LongMonitoringOrderFragment extends BaseFragment {

    /**
     * Set by ButterKnife.bind in onCreateView and set back to null by unbind, so callbacks that
     * run after onDestroyView see null here.
     */
    ListView listView;
    TwinklingRefreshLayout pullToRefresh;
    Unbinder unbinder;

    /**
     * Zero-based page sent with each request: 0 means replace the list, anything higher means
     * append.
     */
    int page = 0;
    LongMonitoringOrderAdapter longMonitoringOrderAdapter;
    /**
     * Order type from the arguments; it goes into every request and to the adapter.
     */
    int type;
    private CustomDialog customDialog;

    /**
     * Accumulated rows across pages; the adapter is built over this same list, so clearing or
     * adding here and then notifying updates the screen.
     */
    List<LongMonitoringOrderBean.ObjectBean> AllList1 = new ArrayList<>();

    /**
     * The type is kept in the arguments Bundle rather than a field, so onCreateView can read it
     * back.
     */
    public static LongMonitoringOrderFragment newInstance(int type) {
        LongMonitoringOrderFragment fragment = new LongMonitoringOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_long_monitoring_order;
    }

    @Override
    protected void injectFragment(View view) {

    }

    public void getData() {
        // The page this request was made for, so the callbacks can tell if page moved while the
        // request was in flight.
        final int requestPage = page;
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getHeartRateOrderList(type, page), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String detail) {
                ToastUtil.showMessage(msg);
                Log.e("医院业务错误A", msg + detail);
                // Rolls back a failed load-more, e.g. page 1 to 2 fails while page is still 2, so
                // page returns to 1 and the next pull-up asks for 2 again; if a refresh set page
                // to 0 meanwhile, nothing changes.
                if (requestPage > 0 && page == requestPage) {
                    page--;
                }
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String message) {
                LogUtil.e("胎心订单列表",new Gson().toJson(bean));
                LongMonitoringOrderBean bean1 = new Gson().fromJson(new Gson().toJson(bean), LongMonitoringOrderBean.class);
                // Replies with any other code leave the list as it is.
                if (bean1.getCode().equals("200")) {
                    List<LongMonitoringOrderBean.ObjectBean> object = bean1.getObject();
                    // An absent list is treated as empty, so the append path shows the end-of-list
                    // toast instead of adding nothing silently.
                    if (object == null) {
                        object = new ArrayList<>();
                    }
                    // Drops a stale load-more reply, e.g. page 2 was requested, then a refresh set
                    // page to 0; appending page 2 to the fresh list would mix old and new rows.
                    if (requestPage > 0 && requestPage != page) {
                        return;
                    }
                    // Show the invitation code dialog for the first order that needs one
                    if (object!=null&&object.size()>0){
                        for (LongMonitoringOrderBean.ObjectBean objectBean:object) {
                            if (objectBean.getIsInvitationCode()==1){
                                CodeDialogUtil.popDialog(getActivity(),objectBean.getOrderId());
                                break;
                            }
                        }
                    }
                    // Page 0 rebuilds the list and the adapter; it is set on the list view only
                    // while the view is still bound.
                    if (requestPage == 0) {
                        AllList1.clear();
                        AllList1.addAll(object);
                        longMonitoringOrderAdapter = new LongMonitoringOrderAdapter(getActivity(), AllList1, type);
                        if (listView != null)
                            listView.setAdapter(longMonitoringOrderAdapter);

                        longMonitoringOrderAdapter.notifyDataSetChanged();

                    } else {
                        // Later pages append to the existing adapter's list; an empty page means
                        // the end was reached.
                        AllList1.addAll(object);
                        longMonitoringOrderAdapter.notifyDataSetChanged();
                        if (object.size() == 0) {
                            ToastUtils.showShortToast(getActivity(), "已全部加载完毕");
                        }
                    }
                }
            }
        });


    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Read before getData, since the first request needs the type.
        type = getArguments().getInt("type");
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.emptyview3, null);
        // The empty view is shown when the list has no rows.
        ListViewUtils.setEmptyView(listView, emptyView);
        setOnRefresh();
        getData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Called on the main thread for each posted UserInfoEvent; UPDATE_STATUS reloads from the
     * first page, and other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventChanged(UserInfoEvent eventType) {
        switch (eventType) {
            case UPDATE_STATUS:
                page=0;
                getData();
                break;
            default:
                break;
        }
    }

    void setOnRefresh() {
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        pullToRefresh.setHeaderView(headerView);

        pullToRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more waits 400 ms, advances page and requests it; the footer is closed at
                // once, not when the reply arrives.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        page++;
                        getData();
                        // Any exception from finishLoadmore is caught, including the one thrown
                        // once unbind has nulled pullToRefresh.
                        try {
                            pullToRefresh.finishLoadmore();
                        } catch (Exception e) {

                        }

                    }

                }, 400);

            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh waits 100 ms, resets to page 0 and closes the header right after sending
                // the request.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 0;

                        getData();
                        pullToRefresh.finishRefreshing();

                    }
                }, 100);
            }
        });
    }

}
