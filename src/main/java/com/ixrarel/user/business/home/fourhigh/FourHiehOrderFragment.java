/*
 * Lists the user's four-high orders of one type in a pull-to-refresh ListView, loading them page
 * by page from the server. newInstance stores the type in the arguments, and onCreateView reads it
 * and sets up the empty view and refresh handlers. onResume, pull-to-refresh, load-more and an
 * UPDATE_STATUS event all funnel into getData, which shares the page counter. getData replaces the
 * list on page 0 and appends to it otherwise, keeping AllList1 as the one list the adapter shows.
 */
package com.ixrarel.user.business.home.fourhigh;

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
import com.qzc.customdialog.CustomDialog;
import com.norravex.common.UserInfoEvent;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.business.home.ecg.bean.FourHighOrderListBean;
import com.ixrarel.user.business.home.fourhigh.adapter.FourHighOrderListAdapter;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.CodeDialogUtil;
import com.ixrarel.user.utils.lx.ListViewUtils;
import com.ixrarel.user.utils.lx.LogUtil;
import com.ixrarel.user.utils.lx.view.twinklingrefreshlayout.SinaRefreshView;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class FourHiehOrderFragment extends BaseFragment {

    ListView listView;
    TwinklingRefreshLayout pullToRefresh;
    Unbinder unbinder;

    /**
     * Zero-based page sent with each request; reset to 0 before a full reload and incremented by
     * load-more.
     */
    int page = 0;
    int type;

    FourHighOrderListAdapter fourHighOrderListAdapter;
    /**
     * Backing list handed to the adapter; it is changed in place so notifyDataSetChanged picks up
     * the changes.
     */
    List<FourHighOrderListBean.ObjectBean> AllList1 = new ArrayList<>();

    private CustomDialog customDialog;

    /**
     * Use this factory: onCreateView reads "type" from the arguments and fails if they were never
     * set.
     */
    public static FourHiehOrderFragment newInstance(int type) {
        FourHiehOrderFragment fragmentScore = new FourHiehOrderFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragmentScore.setArguments(args);
        return fragmentScore;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_long_monitoring_order;
    }

    @Override
    protected void injectFragment(View view) {

    }

    public void getData() {
        // Runs asynchronously; the callback uses the page the request was sent for, not page as it
        // stands when the response arrives.
        final int requestPage = page;
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getFOURHIGHORDERList(type, page), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String str, String obj) {
                if (requestPage > 0 && page == requestPage) {
                    page--;
                }
                ToastUtil.showMessage(str);
                Log.e("医院业务错误A", str + obj);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String str) {
                LogUtil.e("四高订单列表数据", new Gson().toJson(baseHttpBean));
                if (listView == null) {
                    return;
                }
                // Turns the generic response back into JSON and parses it again to get typed order
                // objects.
                FourHighOrderListBean bean = new Gson().fromJson(new Gson().toJson(baseHttpBean), FourHighOrderListBean.class);
                // Any code other than "200" leaves the list untouched and shows nothing.
                if (bean.getCode().equals("200")) {
                    List<FourHighOrderListBean.ObjectBean> object = bean.getObject();
                    if (object == null) {
                        object = new ArrayList<>();
                    }
                    // show the invitation code dialog for the first order that has one
                    if (object != null && object.size() > 0) {
                        for (FourHighOrderListBean.ObjectBean mBean : object) {
                            if (mBean.getIsInvitationCode() == 1){
                                CodeDialogUtil.popDialog(getActivity(), mBean.getOrderId());
                                break;
                            }
                        }
                    }
                    // Page 0 builds a fresh adapter over the cleared list, so a refresh discards
                    // earlier pages; for example, after loading pages 0 to 2, pulling down shows
                    // only page 0's orders.
                    if (requestPage == 0) {
                        AllList1.clear();
                        AllList1.addAll(object);
                        fourHighOrderListAdapter = new FourHighOrderListAdapter(getActivity(), AllList1, type);
                        listView.setAdapter(fourHighOrderListAdapter);
                        fourHighOrderListAdapter.notifyDataSetChanged();

                    } else {
                        // Later pages append; an empty page adds nothing and shows the all-loaded
                        // toast.
                        AllList1.addAll(object);
                        if (fourHighOrderListAdapter == null) {
                            fourHighOrderListAdapter = new FourHighOrderListAdapter(getActivity(), AllList1, type);
                            listView.setAdapter(fourHighOrderListAdapter);
                        }
                        fourHighOrderListAdapter.notifyDataSetChanged();
                        if (object.size() == 0) {
                            ToastUtils.showShortToast(getActivity(), "已全部加载完毕");
                        }

                    }

                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Read here, before onResume's getData call, so every request carries this fragment's
        // order type.
        type = getArguments().getInt("type");
        View mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.emptyview3, null);
        // Shown by the ListView whenever the adapter has no rows.
        ListViewUtils.setEmptyView(listView, mEmptyView);
        setOnRefresh();
        return view;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventChanged(UserInfoEvent event) {
        // Only UPDATE_STATUS triggers a reload from page 0; other events are ignored.
        switch (event) {
            case UPDATE_STATUS:
                page = 0;
                getData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume这里", "kk");
        page = 0;
        getData();
    }

    void setOnRefresh() {
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        pullToRefresh.setHeaderView(headerView);
        pullToRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // finishRefreshing runs right after the request is sent, so the header closes
                // before the data arrives.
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
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Advancing page before the request makes getData fetch the next page and
                        // append it.
                        page++;
                        getData();
                        // Any exception from closing the footer is swallowed, so it cannot crash
                        // the delayed task.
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
