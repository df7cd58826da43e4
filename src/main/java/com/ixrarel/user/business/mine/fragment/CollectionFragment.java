/*
 * Shows the current user's collected articles in a paged list loaded through userAttentionList,
 * with one page counter shared by the first load, pull-to-refresh, event-driven refresh and
 * load-more. injectFragment registers on the event bus and calls getData. The first successful
 * response builds the adapter and attaches load-more. Every response sets the item click listener,
 * and later loads replace the rows through setNewData. A swipe, or a RefreshConnect event with
 * refreshIndex 1, resets page to 0 and reloads. Load-more appends pages as page advances, and
 * onDestroy unregisters both the swipe layout and the event bus.
 */
package com.ixrarel.user.business.mine.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.net.RetrofitManager;
import com.norravex.uitls.DialogUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.mine.adapter.CollectAdapter;
import com.ixrarel.user.business.mine.bean.CollectBean;
import com.ixrarel.user.event.RefreshConnect;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.view.EmptyData;
import com.ixrarel.user.view.MySwipeRefreshLayout;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class CollectionFragment extends BaseFragment {
    RecyclerView collectRecycler;
    MySwipeRefreshLayout collectSwipe;
    CollectAdapter adapter;
    private LinearLayoutManager manager;
    /**
     * Page to request on the next load-more. Both refresh paths reset it to 0, and it only grows
     * inside a successful load-more response.
     */
    int page = 0;

    /**
     * The parameter shadows the field, and every caller passes the field's current value. The
     * progress dialog opened here is closed in both callbacks.
     */
    private void getData(int page) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.userAttentionList(page), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errorCode, String err) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(errorCode);
            }

            @Override
            public void OnResponse(BaseHttpBean data, String where) {
                CollectBean collectBean = data.getModel(CollectBean.class);
                ProgressDialogUtil.closeProgressDialog();
                // The adapter is built lazily on the first response, so onRefresh and the swipe
                // handler fall back to getData until it has succeeded at least once.
                if (adapter == null) {
                    adapter = new CollectAdapter(collectBean.advisoryList);
                    collectRecycler.setLayoutManager(manager);
                    collectRecycler.setAdapter(adapter);
                    // Runs only on the branch that creates the adapter, so the load-more listener
                    // is attached once for the life of the adapter.
                    loadMoreData();
                } else adapter.setNewData(collectBean.advisoryList);
                // This check runs after either branch, so an empty result sets the empty view
                // whether the adapter was just made or reused.
                if (collectBean.advisoryList.isEmpty())
                    adapter.setEmptyView(new EmptyData(getContext()));
                // The listener is set again on every response and replaces the previous one. It
                // reads rows from the adapter at click time, so rows appended by load-more are
                // reachable too.
                adapter.setOnItemClickListener((adapter, view, position) -> {
                    List<CollectBean.AdvisoryListBean> arrayList = adapter.getData();
                    // A null linkUrl stops with a toast. An empty linkUrl builds the H5 news page
                    // from the article id and the logged-in user's id and token; for id 42 that is
                    // getH5Url() + "/#/news?id=42&loginId=…&token=…". Any other value is opened as
                    // given.
                    if (arrayList.get(position).linkUrl == null) {
                        DialogUtil.toast(getActivity(), "文章错误！");
                        return;
                    }
                    String url;
                    url = arrayList.get(position).linkUrl.equals("") ? RetrofitManager.getH5Url() + "/#/news?id=" + arrayList.get(position).id + "&loginId=" + UserInfoConfig.instance().getUserInfo().getId() +
                            "&token=" + UserInfoConfig.instance().getUserInfo().getToken() : arrayList.get(position).linkUrl;
                    // Routes to /user/link with the title, url and article details. state 0 and
                    // connect 1 are always sent as fixed values.
                    ARouter.getInstance()
                            .build("/user/link")
                            .withString("title", "健康资讯")
                            .withString("contentName", arrayList.get(position).title)
                            .withString("url", url)
                            .withString("sourceName", arrayList.get(position).sourceName)
                            .withString("imageUrl", arrayList.get(position).imageUrl)
                            .withInt("state", 0)
                            .withInt("id", arrayList.get(position).id)
                            .withInt("connect", 1)
                            .navigation();
                });
            }
        });

    }

    @SuppressLint("CheckResult")
    private void loadMoreData() {
        adapter.setOnLoadMoreListener(() -> HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.userAttentionList(page), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errorCode, String err) {
                ToastUtil.showMessage(errorCode);
                adapter.loadMoreFail();
            }

            @Override
            public void OnResponse(BaseHttpBean data, String where) {
                CollectBean collectBean = data.getModel(CollectBean.class);
                if (page != 0) {
                    if (collectBean.advisoryList.isEmpty()) adapter.loadMoreEnd();
                    else {
                        adapter.addData(collectBean.advisoryList);
                        page++;
                        adapter.loadMoreComplete();
                    }
                } else {
                    page++;
                    adapter.loadMoreComplete();
                }
            }
        }), collectRecycler);
    }

    /**
     * Event-driven reload of page 0. Before the first successful getData it defers to getData,
     * which also builds the adapter. Rows are cleared only inside the success callback, so a
     * failure only toasts and keeps the current rows. No spinner or progress dialog is shown on
     * this path.
     */
    private void onRefresh() {
        page = 0;
        if (adapter == null) {
            getData(page);
            return;
        }
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.userAttentionList(page), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errorCode, String err) {
                ToastUtil.showMessage(errorCode);
            }

            @Override
            public void OnResponse(BaseHttpBean data, String where) {
                CollectBean collectBean = data.getModel(CollectBean.class);
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                if (collectBean.advisoryList.isEmpty()) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(new EmptyData(getActivity()));
                } else
                    adapter.setNewData(collectBean.advisoryList);
            }
        });
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_collection;
    }

    @Override
    protected void injectFragment(View view) {
        collectSwipe = (MySwipeRefreshLayout) view.findViewById(R.id.collectSwipe);
        collectRecycler = (RecyclerView) view.findViewById(R.id.collectRecycler);
        manager = new LinearLayoutManager(getContext());
        EventBusUtils.register(this);
        getData(page);
        // Does the same reset as onRefresh but drives the swipe spinner. Without an adapter it
        // stops the spinner at once and lets getData's progress dialog show instead. Otherwise the
        // spinner is stopped in both callbacks.
        collectSwipe.setOnRefreshListener(() -> {
            page = 0;
            if (adapter == null) {
                collectSwipe.setRefreshing(false);
                getData(page);
                return;
            }
            collectSwipe.setRefreshing(true);
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.userAttentionList(page), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String errorCode, String err) {
                    collectSwipe.setRefreshing(false);
                    ToastUtil.showMessage(errorCode);
                }

                @Override
                public void OnResponse(BaseHttpBean data, String where) {
                    CollectBean collectBean = data.getModel(CollectBean.class);
                    collectSwipe.setRefreshing(false);
                    if (collectBean.advisoryList.size() == 0) {
                        adapter.setNewData(null);
                        adapter.setEmptyView(new EmptyData(getActivity()));
                    } else
                        adapter.setNewData(collectBean.advisoryList);
                }
            });
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the swipe layout and event bus registration made in injectFragment.
        collectSwipe.unRegister();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventChanged(RefreshConnect type) {
        // Only refreshIndex 1 triggers a reload, and other values are ignored. The MainThread mode
        // keeps adapter updates on the UI thread.
        if (type.refreshIndex == 1) {
            Log.e("tag", "刷新");
            onRefresh();
        }
    }
}
