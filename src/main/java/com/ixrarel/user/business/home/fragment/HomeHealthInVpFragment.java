/*
 * Shows a paged list of health news for the category id passed in the arguments, fetched over HTTP
 * ten items at a time. injectFragment reads the id, binds the views and requests page 0. Each
 * first-page response builds a new adapter whose load-more callback runs loadMore, which fetches
 * the next page and appends it. Pull-to-refresh and a REFRESH_HOME event both reload page 0 and
 * replace the adapter. The page counter, the adapter and the last fetched list are shared by all
 * these callbacks.
 */
package com.ixrarel.user.business.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norravex.common.HealthNewsViewBinder;
import com.norravex.common.UserInfoEvent;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.business.home.adapter.HomeHealthInVpAdapter;
import com.ixrarel.user.http.NetAdapter;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class HomeHealthInVpFragment extends BaseFragment {

    /**
     * Category id from the arguments, narrowed to int in every request.
     */
    private long id;
    @Override
    protected void injectFragment(View rootView) {
        // The fragment must come from newInstance, because getArguments has to hold the "id" key
        // read here.
        id = getArguments().getLong("id");
        initView();
        getHealthNews();
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_home_health_in_vp;
    }
    /**
     * Stores both flags under the keys "canBack" and "id"; only "id" is read back in this class.
     */
    public static HomeHealthInVpFragment newInstance(boolean canBack,long id) {
        HomeHealthInVpFragment fragment = new HomeHealthInVpFragment();
        Bundle args = new Bundle();
        args.putBoolean("canBack",canBack);
        args.putLong("id",id);
        fragment.setArguments(args);
        return fragment;
    }


    RecyclerView healthMoreRecycler;
    SwipeRefreshLayout healthMoreSwipe;

    private void initView() {
        healthMoreRecycler = (RecyclerView) findViewById(R.id.healthMoreRecycler);
        healthMoreSwipe=(SwipeRefreshLayout) findViewById(R.id.healthMoreSwipe);
        // A swipe gesture on the list starts onRefresh.
        healthMoreSwipe.setOnRefreshListener(() ->{
            onRefresh();
        });

    }

    /**
     * Rebuilt by every first-page response; loadMore compares against it by identity to drop
     * responses meant for an older adapter.
     */
    private HomeHealthInVpAdapter adapter;
    /**
     * Zero-based page index: the first page is 0 and each loadMore call adds one.
     */
    private int page;

    @SuppressLint("CheckResult")
    private void onRefresh() {
        // The spinner stays on until one of the two callbacks clears it.
        healthMoreSwipe.setRefreshing(true);
        page = 0;
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getHealthNewsList((int)id,page, 10, null), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String error) {
                ToastUtil.showMessage(message);
                healthMoreSwipe.setRefreshing(false);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String response) {
                healthMoreSwipe.setRefreshing(false);
                list = bean.getList(HealthNewsViewBinder.HealthNews.class);
                // A fresh adapter, not a reuse of the old one, so a loadMore still in flight for
                // the old adapter fails the identity check and is discarded.
                adapter = new HomeHealthInVpAdapter(getActivity(), list);
                adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        loadMore();
                    }
                }, healthMoreRecycler);
                healthMoreRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                healthMoreRecycler.setAdapter(adapter);
            }
        });
    }
    @SuppressLint("CheckResult")
    private void loadMore() {
        // The page counter advances before the request and is rolled back on failure, so a
        // retry after loadMoreFail asks for the failed page again.
        page++;
        // Snapshots of the page and adapter at request time. For example, if page 2 fails while
        // page is still 2, it drops back to 1 and the retry asks for 2 again.
        final int requestPage = page;
        final HomeHealthInVpAdapter requestAdapter = adapter;

        HttpConnection.getInstance().Post(getActivity(),  NetAdapter.DATA.getHealthNewsList((int)id,page, 10, null), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String error) {
                ToastUtil.showMessage(message);
                if (requestAdapter != adapter) return;
                // Rolls back only if no later request has moved the counter since.
                if (page == requestPage) page--;
                adapter.loadMoreFail();
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String response) {
                if (requestAdapter != adapter) return;
                list = bean.getList(HealthNewsViewBinder.HealthNews.class);

                // A null or empty page means there are no more items, so the adapter ends
                // load-more instead of appending.
                if(list==null || list.size()==0){
                    adapter.loadMoreEnd();
                }else{
                    adapter.loadMoreComplete();
                    adapter.addData(list);
                    adapter.loadMoreComplete();
                }
            }
        });
    }
    /**
     * Most recently received page, overwritten by each response.
     */
    List<HealthNewsViewBinder.HealthNews>  list;
    @SuppressLint("CheckResult")
    private void getHealthNews() {
        // Same request as onRefresh but without the spinner; on failure only a toast is shown and
        // the current list stays.
        page = 0;
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getHealthNewsList((int)id,page, 10, null), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String error) {
                ToastUtil.showMessage(message);

            }

            @Override
            public void OnResponse(BaseHttpBean bean, String response) {
                list = bean.getList(HealthNewsViewBinder.HealthNews.class);
                adapter = new HomeHealthInVpAdapter(getActivity(), list);
                adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        loadMore();
                    }
                }, healthMoreRecycler);
                healthMoreRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                healthMoreRecycler.setAdapter(adapter);
            }
        });
    }

    /**
     * Only REFRESH_HOME reloads the first page; every other event value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventChanged(UserInfoEvent event) {
        switch (event) {
            case REFRESH_HOME:
                getHealthNews();
                break;
            default:
                break;
        }
    }
}
