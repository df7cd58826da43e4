/*
 * Shows one category of news items as a scrolling list inside a tab, filled from
 * CommonApiHelper.getHealthNewsList. newInstance packs the category id, type, title and isModify
 * flag into arguments. injectFragment reads them back, binds the views, runs the first fetch and
 * wires pull-to-refresh. Every first-page response installs the load-more listener again. The page
 * counter is advanced by load-more and reset to 0 by refresh, so all three requests read and write
 * the same paging state.
 */
package com.ixrarel.user.business.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norravex.kits.utils.ToastUtil;
import com.norravex.net.CommonApiHelper;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.business.home.adapter.HealthInfoAdapter;

public class HealthInfoFragment extends BaseFragment {
    SwipeRefreshLayout healthMoreSwipe;
    RecyclerView healthMoreRecycler;
    private HealthInfoAdapter healthInfoAdapter;
    /**
     * Category filter sent with every request. It is boxed so it can be set to null, and once
     * cleared it stays null for later fetches from this fragment.
     */
    private Long id;
    private String titles;
    private long isModify;
    /**
     * Next page index for load-more. A value of 0 means only getData or onRefresh has fetched the
     * first page so far.
     */
    private int page=0;

    @SuppressLint("CheckResult")
    private void getData() {
        // The tab titled "全部" sends a null id instead of its own category id.
        if (titles.equals("全部")){
            id = null;
        }
        CommonApiHelper.getHealthNewsList(1,page,10,id).subscribe(
                list -> {
                    ProgressDialogUtil.closeProgressDialog();
                    // The adapter and layout manager are created on the first response only. Later
                    // responses replace the adapter's items through setNewData.
                    if (healthInfoAdapter == null) {
                        healthInfoAdapter = new HealthInfoAdapter(getActivity(),list);
                        healthMoreRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                        healthMoreRecycler.setAdapter(healthInfoAdapter);


                    } else {
                        healthInfoAdapter.setNewData(list);

                    }
                    // Load-more is registered here, after the adapter exists, because loadMore
                    // uses the adapter at once.
                    loadMore(id);
                },
                e->{
                    ToastUtil.showMessage(e.getMessage());
                    ProgressDialogUtil.closeProgressDialog();
                }
        );
    }

    @SuppressLint("CheckResult")
    private void loadMore(Long id) {
        if (titles.equals("全部")){
            id = null;
        }
        // The lambda can only capture an effectively final local, so the possibly cleared id is
        // copied here.
        Long finalId = id;
        healthInfoAdapter.setOnLoadMoreListener(() -> {
            CommonApiHelper.getHealthNewsList(2,page,10,finalId)
                    .subscribe(
                            list->{
                                // At page 0 the response is not added: page only moves to 1 and
                                // the spinner stops. From page 1 on, items are appended and page
                                // advances. For example, triggers fetch pages 0, 1, 2, and only
                                // pages 1 and 2 are appended. An empty page calls loadMoreEnd.
                                if (page!=0){
                                    if (list.isEmpty()) {
                                        healthInfoAdapter.loadMoreEnd();
                                    } else {
                                        healthInfoAdapter.addData(list);
                                        page++;
                                        healthInfoAdapter.loadMoreComplete();
                                    }
                                }else {
                                    page++;
                                    healthInfoAdapter.loadMoreComplete();

                                }
                            },
                            e->{
                                ToastUtil.showMessage(e.getMessage());
                                // loadMoreFail leaves page unchanged, so the next trigger asks for
                                // the same page again.
                                healthInfoAdapter.loadMoreFail();
                            }
                    );
        }, healthMoreRecycler);

    }

    public static HealthInfoFragment newInstance(long id, int mType, String titles,long isModify){
        Bundle bundle = new Bundle();
        bundle.putLong("id",id);
        bundle.putInt("mType",mType);
        bundle.putString("titles",titles);
        bundle.putLong("isModify",isModify);
        HealthInfoFragment fragment = new HealthInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_health_info;
    }

    @Override
    protected void injectFragment(View view) {
        // getLong returns a primitive long, which is boxed into id here. The id becomes null only
        // when getData or onRefresh clears it.
        id=getArguments().getLong("id");
        titles=getArguments().getString("titles");
        isModify=getArguments().getLong("isModify");
        healthMoreSwipe = (SwipeRefreshLayout)view.findViewById(R.id.healthMoreSwipe);
        healthMoreRecycler = (RecyclerView)view.findViewById(R.id.healthMoreRecycler);
        getData();
        // The refresh listener is set after getData, and onRefresh creates the adapter if it does
        // not exist yet.
        healthMoreSwipe.setOnRefreshListener(this::onRefresh);
    }
    @SuppressLint("CheckResult")
    private void onRefresh(){
        healthMoreSwipe.setRefreshing(true);
        // Resetting page means the next load-more trigger takes the page 0 branch again.
        page=0;
        // Refresh clears the id when isModify is 1, which is a separate test from the title check
        // in getData.
        if (isModify==1){
            id = null;
        }
        CommonApiHelper.getHealthNewsList(1,page,10,id).subscribe(
                list->{
                    healthMoreSwipe.setRefreshing(false);
                    if (healthInfoAdapter == null) {
                        healthInfoAdapter = new HealthInfoAdapter(getActivity(),list);
                        healthMoreRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                        healthMoreRecycler.setAdapter(healthInfoAdapter);
                    } else {
                        healthInfoAdapter.setNewData(list);
                    }
                    loadMore(id);
                },
                e->{
                    healthMoreSwipe.setRefreshing(false);
                    ToastUtil.showMessage(e.getMessage());
                }
        );
    }
}
