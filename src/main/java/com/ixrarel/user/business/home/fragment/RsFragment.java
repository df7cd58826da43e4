/*
 * Shows one of three health-screening views chosen by the type argument: type 1 lists all risk
 * categories in a three-column grid, while types 2 and 3 show a vertical list fetched in pages of
 * twenty. injectFragment builds the views and adapters through initView and then calls loadData
 * for the first page. Pull-to-refresh, and for the list scrolling to its end, call loadData again.
 * The page counter, both backing lists and the swipe layout are shared between these listeners and
 * the network callback, which replaces or appends data and updates the refresh and load-more
 * state.
 */
package com.ixrarel.user.business.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.business.home.JuJiaDetailAty;
import com.ixrarel.user.business.home.RsDetailAty;
import com.ixrarel.user.business.home.RsListAty;
import com.ixrarel.user.business.home.adapter.RsAdapter;
import com.ixrarel.user.business.home.adapter.RsListAdapter;
import com.ixrarel.user.business.home.bean.RiskScreeningBean;
import com.ixrarel.user.business.home.bean.RsListBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.view.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class RsFragment extends BaseFragment {

    /**
     * Selects the mode: 1 for the category grid, 2 or 3 for the paged list; read once from the
     * arguments in initView.
     */
    private int type;
    private RecyclerView recycler;
    /**
     * Backing list for rsAdapter in type 1; cleared on refresh and appended to in place so the
     * adapter shows the changes.
     */
    private List<RiskScreeningBean> list1 = new ArrayList<>();
    /**
     * Backing list for rsListAdapter in types 2 and 3, updated in place the same way.
     */
    private List<RsListBean> list2 = new ArrayList<>();
    RsAdapter rsAdapter;
    RsListAdapter rsListAdapter;
    /**
     * Zero-based page number sent with the next paged request; reset to 0 on refresh and advanced
     * only when a response holds at least one item. The failure callback also checks it to tell a
     * first load or refresh from a load-more.
     */
    private int pageIndex;
    private int pageSize=20;
    MySwipeRefreshLayout swipe;

    private void initView() {

        Log.e("健康风险查碎片界面","健康风险查碎片界面");
        type = getArguments().getInt("type");
        recycler = (RecyclerView) findViewById(R.id.recycler);
        swipe = (MySwipeRefreshLayout) findViewById(R.id.swipe);
        // A refresh in either mode restarts from page 0 and replaces the current list.
        swipe.setOnRefreshListener(()->{
            swipe.setRefreshing(true);
            pageIndex=0;
            loadData(true);
        });
        // The grid registers no load-more listener, so it is filled only by the first load and by
        // refreshes.
        if (type==1){
            rsAdapter = new RsAdapter(list1, getActivity());
            recycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            recycler.setAdapter(rsAdapter);
            rsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    RiskScreeningBean bean= (RiskScreeningBean) adapter.getData().get(position);
                    Intent intent=new Intent(getActivity(),RsListAty.class);
                    intent.putExtra("id",bean.getId());
                    intent.putExtra("type",type);
                    intent.putExtra("flag",0);
                    intent.putExtra("title",bean.getName());
                    // positionType is passed as a String through concatenation.
                    intent.putExtra("positionType",bean.getPositionType()+"");
                    startActivity(intent);
                }
            });
            rsAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_view,null));
        }else {
            rsListAdapter = new RsListAdapter(list2);
            recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            recycler.setAdapter(rsListAdapter);
            // Reaching the end of the list requests the next page without clearing what is shown.
            rsListAdapter.setOnLoadMoreListener(() -> loadData(false),recycler);
            rsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    RsListBean bean= (RsListBean) adapter.getData().get(position);
                    Intent intent;
                    // In this branch type is not 1, so type 3 opens RsDetailAty and any other type
                    // opens JuJiaDetailAty.
                    if (type == 1||
                            type == 3){
                         intent=new Intent(getActivity(),RsDetailAty.class);
                    }else {
                         intent=new Intent(getActivity(),JuJiaDetailAty.class);
                    }
                    intent.putExtra("type",type);
                    intent.putExtra("flag",0);
                    intent.putExtra("id",bean.getId());
                    startActivity(intent);
                }
            });
            rsListAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_view,null));
        }


    }

    /**
     * isFresh true replaces the list and stops the swipe spinner; false appends and finishes the
     * load-more footer. Both callbacks close the progress dialog opened here.
     */
    private void loadData(boolean isFresh) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        Request request=null;
        // Type 1 fetches the whole category list without paging; types 2 and 3 fetch the page at
        // pageIndex and differ only in their first argument.
        switch (type){
            case 1:
                request=NetAdapter.DATA.healthRiskTypeGetAllTypeList();
                break;
            case 2:
                request=NetAdapter.DATA.healthCheckGetPageApp(2,0L,pageIndex,pageSize);
                break;
            case 3:
                request=NetAdapter.DATA.healthCheckGetPageApp(3,0L,pageIndex,pageSize);
                break;
        }

        HttpConnection.getInstance().Post(getActivity(), request, new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(error);
                // At page 0 the failed call was a first load or refresh, so only the spinner is
                // stopped; otherwise the failure goes to the list's load-more footer.
                if (pageIndex==0){
                    swipe.setRefreshing(false);
                } else {
                    rsListAdapter.loadMoreFail();
                }
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String Response) {
                ProgressDialogUtil.closeProgressDialog();

                if (type==1){
                    List<RiskScreeningBean> list = baseHttpBean.getList(RiskScreeningBean.class);
                    if (isFresh) {
                        list1.clear();
                        swipe.setRefreshing(false);
                    } else {
                        rsAdapter.loadMoreEnd();
                    }
                    // An empty response leaves pageIndex and the list unchanged.
                    if (list.size() > 0) {
                        pageIndex++;
                        list1.addAll(list);
                    }

                    rsAdapter.notifyDataSetChanged();
                }else {
                    List<RsListBean> list = baseHttpBean.getList(RsListBean.class);
                    if (isFresh) {
                        list2.clear();
                        swipe.setRefreshing(false);
                    } else {
                        rsListAdapter.loadMoreComplete();
                    }
                    if (list.size() > 0) {
                        pageIndex++;
                        list2.addAll(list);
                    }
                    rsListAdapter.notifyDataSetChanged();
                    // A short page marks the end: with pageSize 20, a reply of 20 items keeps
                    // load-more on, while 7 items turns it off until a later full page.
                    if (list!=null && list.size()<pageSize){
                        rsListAdapter.setEnableLoadMore(false);
                    }else {
                        rsListAdapter.setEnableLoadMore(true);
                    }
                }
            }
        });
    }

    /**
     * Puts type into the arguments that initView reads, so the fragment should be created through
     * this method.
     */
    public static RsFragment newInstance(int type) {
        RsFragment fragment=new RsFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_rs;
    }

    @Override
    protected void injectFragment(View rootView) {
        // initView must run first because loadData and its callbacks use the swipe layout and the
        // adapters it creates.
        initView();
        pageIndex=0;
        loadData(true);
    }
}
