/*
 * A paged list of ECG orders for one order type, with pull-to-refresh and load-more. newInstance
 * stores the type in the arguments. onCreateView binds the views, reads the type, sets an empty
 * view, installs the refresh listeners and loads page 0. getData posts the type and current page
 * and, on a "200" response, either rebuilds the adapter over AllList1 or appends to it. The page
 * counter is shared: refresh sets it to 0, load-more increments it before the request, and a
 * failed or non-200 response steps it back.
 */
package com.ixrarel.user.business.home.ecg.fragment;

import android.os.Bundle;
import android.os.Handler;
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
import com.ixrarel.user.business.home.ecg.adapter.EcgOrderAdapter;
import com.ixrarel.user.business.home.ecg.bean.EcgOrderListBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.lx.ListViewUtils;
import com.ixrarel.user.utils.lx.LogUtil;
import com.ixrarel.user.utils.lx.view.twinklingrefreshlayout.SinaRefreshView;

import java.util.ArrayList;
import java.util.List;

public class EcgOrderFragment extends BaseFragment {
    ListView listView;
    TwinklingRefreshLayout pullToRefresh;
    /**
     * Zero-based page of the latest request; it is moved before the request is sent and undone if
     * the request fails.
     */
    int page = 0;
    int type;

    EcgOrderAdapter ecgOrderAdapter;
    /**
     * Backing list shared with the adapter: cleared and refilled on page 0, appended to on later
     * pages.
     */
    List<EcgOrderListBean.ObjectBean> AllList1 = new ArrayList<>();

    /**
     * onCreateView reads the type from the arguments, so the fragment has to be created through
     * this factory.
     */
    public static EcgOrderFragment newInstance(int type) {
        EcgOrderFragment fragment = new EcgOrderFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        fragment.setArguments(arguments);
        return fragment;
    }

    public void getData() {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getECGOrderList(type, page), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String strMsg, String tokenId) {
                // Undoes the load-more increment; a failed request for page 2 sets page back to 1,
                // so the next load-more asks for page 2 again, while page 0 stays at 0.
                if (page > 0) {
                    page -= 1;
                }
                ToastUtil.showMessage(strMsg);
                Log.e("医院业务错误A", strMsg + tokenId);
            }

            @Override
            public void OnResponse(BaseHttpBean data, String token) {
                // listView is set to null when the views are unbound in onDestroyView, so a
                // response that arrives after that is dropped.
                if (listView == null) {
                    return;
                }
                LogUtil.e("心电订单列表数据", new Gson().toJson(data));
                // Turns the generic response back into JSON and parses it as EcgOrderListBean to
                // get typed order objects.
                EcgOrderListBean ecgOrderListBean = new Gson().fromJson(new Gson().toJson(data), EcgOrderListBean.class);
                // Responses with any other code show no message.
                if (ecgOrderListBean.getCode().equals("200")) {
                    List<EcgOrderListBean.ObjectBean> Object = ecgOrderListBean.getObject();
                    // Page 0, or any page arriving before an adapter exists, rebuilds the adapter
                    // over AllList1; later pages append to the same list and only notify.
                    if (page == 0 || ecgOrderAdapter == null) {
                        AllList1.clear();
                        AllList1.addAll(Object);
                        ecgOrderAdapter = new EcgOrderAdapter(getActivity(), AllList1, type);
                        listView.setAdapter(ecgOrderAdapter);
                        ecgOrderAdapter.notifyDataSetChanged();
                    } else {
                        AllList1.addAll(Object);
                        ecgOrderAdapter.notifyDataSetChanged();
                        // An empty later page means no more orders; page is not rolled back here,
                        // so the next load-more asks for the page after it.
                        if (Object.size() == 0) {
                            ToastUtils.showShortToast(getActivity(), "已全部加载完毕");
                        }
                    }
                } else if (page > 0) {
                    // A non-200 reply also undoes the load-more increment.
                    page -= 1;
                }


            }
        });
    }

    @Override
    protected void injectFragment(View view) {

    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_long_monitoring_order;
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to come before the uses of listView and pullToRefresh below.
        unbinder = ButterKnife.bind(this, view);
        // Read before getData, because the request is built from type.
        type = getArguments().getInt("type");
        View emptryview = LayoutInflater.from(getActivity()).inflate(R.layout.emptyview3, null);
        ListViewUtils.setEmptyView(listView, emptryview);
        setOnRefresh();
        getData();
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
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // After a 100 ms delay this reloads from page 0; finishRefreshing is called right
                // after the request is sent, not when its response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 0;
                        getData();
                        //结束下拉刷新
                        pullToRefresh.finishRefreshing();
                    }
                }, 100);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Advances the page before requesting, 400 ms after the gesture; getData's
                        // failure paths undo this step.
                        page += 1;
                        getData();
                        // Any exception from ending the load-more animation is swallowed.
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
