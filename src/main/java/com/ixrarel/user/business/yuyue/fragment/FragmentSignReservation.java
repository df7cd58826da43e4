/*
 * Shows a paged list of appointments fetched with HttpConnection, with pull-to-refresh and
 * load-more. Callers set pageIndex before calling getNetData: a refresh sets it to 0, and
 * load-more increments it first. A failure steps it back. Page 0 replaces the adapter data and
 * later pages append. A page shorter than pageSize, or an empty one, ends load-more.
 */
package com.ixrarel.user.business.yuyue.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norravex.base.fragment.BaseFragment;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.bean.AppointBean;
import com.ixrarel.user.business.yuyue.adapter.SignReservationAdapter;
import com.ixrarel.user.event.ReservationEvent;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.view.EmptyData;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class FragmentSignReservation extends BaseFragment {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeLayout;

    /**
     * The page getNetData will request; callers set it before calling getNetData.
     */
    private int pageIndex = 0;
    /**
     * Sent with each request and also used to tell when the last page has arrived.
     */
    private int pageSize = 20;

    private SignReservationAdapter mAdapter;

    private void getNetData(){
        HttpConnection.getInstance()
                .Post(getActivity(),
                        NetAdapter.NEW.getAppointList(pageIndex,pageSize),
                        new HttpConnection.NetWorkCall() {
                            @Override
                            public void Faill(String message, String detail) {
                                swipeLayout.setRefreshing(false);
                                // Undoes the increment made by load-more so a retry asks for the
                                // same page, for example 3 falls back to 2. The guard keeps it
                                // from going below 0.
                                if (pageIndex>0){
                                    pageIndex=pageIndex-1;
                                }
                                // Lets the adapter show its failed-load state so the user can
                                // retry.
                                mAdapter.loadMoreFail();
                                ToastUtil.showMessage(getActivity(),message);
                            }

                            @Override
                            public void OnResponse(BaseHttpBean bean, String msg) {
                                swipeLayout.setRefreshing(false);
                                List<AppointBean> appointBeans=bean.getList(AppointBean.class);
                                if (appointBeans!=null && appointBeans.size()>0){
                                    // Page 0 (initial load, refresh or event) replaces the list;
                                    // any later page is appended.
                                    if (pageIndex==0){
                                        mAdapter.setNewData(appointBeans);
                                    }else{
                                        mAdapter.addData(appointBeans);
                                    }
                                    mAdapter.loadMoreComplete();
                                    // A short page is the last one: 12 items with pageSize 20 ends
                                    // load-more, while exactly 20 leaves it open.
                                    if (appointBeans.size()<pageSize){
                                        mAdapter.loadMoreEnd();
                                    }
                                }else{
                                    // A null or empty result ends load-more. The adapter data is
                                    // not replaced in this branch.
                                    mAdapter.loadMoreComplete();
                                    mAdapter.loadMoreEnd();
                                }

                            }
                        });
    }

    public static Fragment instance(int type){
        Fragment fragment=new FragmentSignReservation();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }
    private void setListener(){
        swipeLayout.setOnRefreshListener(() -> {
            // Resets to the first page so OnResponse replaces the list.
            pageIndex=0;
            getNetData();
        });
        mAdapter.setOnLoadMoreListener(() -> {
            // Increments before the request; Faill rolls this back if the request fails.
            pageIndex=pageIndex+1;
            getNetData();
        },recyclerView);
    }


    @Override
    protected void injectFragment(View view) {
        recyclerView=view.findViewById(R.id.recyclerView);
        swipeLayout=view.findViewById(R.id.swipeLayout);
        mAdapter=new SignReservationAdapter(getActivity(),new ArrayList<>());
        mAdapter.setEmptyView(new EmptyData(getContext()));
        recyclerView.setAdapter(mAdapter);
        setListener();
        // pageIndex is still 0 here, so the first response replaces the empty list.
        getNetData();
        swipeLayout.setRefreshing(true);
    }

    @Override
    protected int getViewLayout() {
        // Uses the same layout as the already-made list, so it needs the recyclerView and
        // swipeLayout ids.
        return R.layout.fragment_already_reservation;
    }
    /**
     * Any ReservationEvent restarts from page 0 on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventChanged(ReservationEvent event) {
        swipeLayout.setRefreshing(true);
        pageIndex=0;
        getNetData();
    }
}
