/*
 * Shows a paged list of reservations already made, with pull-to-refresh, load-more and an empty
 * view. Every load goes through getNetData: a refresh resets pageIndex to 0 and replaces the
 * adapter data, while load-more asks for the current pageIndex and appends the result. Each
 * successful response advances pageIndex. A ReservationEvent delivered on the main thread starts a
 * fresh reload from page 0.
 */
package com.ixrarel.user.business.yuyue.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norravex.base.fragment.BaseFragment;
import com.ixrarel.user.R;
import com.ixrarel.user.business.api.ReservationApiHelper;
import com.ixrarel.user.business.yuyue.adapter.AlreadyReservationAdapter;
import com.ixrarel.user.business.yuyue.bean.AlreadyReservationBean;
import com.ixrarel.user.event.ReservationEvent;
import com.ixrarel.user.view.EmptyData;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

public class FragmentAlreadyReservation extends BaseFragment {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeLayout;

    /**
     * The next page to request. After the first load it is 1, so the next load-more asks for page
     * 1.
     */
    private int pageIndex = 0;

    private AlreadyReservationAdapter mAdapter;

    private void getNetData(boolean isLoadMore){
        // A refresh always starts again from page 0.
        if (!isLoadMore){
            pageIndex=0;
        }
        ReservationApiHelper.INSTANCE.getAppointedPage(pageIndex)
                .subscribe(new DisposableObserver<ArrayList<AlreadyReservationBean>>() {
                    @Override
                    public void onNext(ArrayList<AlreadyReservationBean> beans) {
                        swipeLayout.setRefreshing(false);
                        // Advanced on every successful response, even an empty one.
                        pageIndex++;
                        // Only an empty page stops load-more; a short but non-empty page leaves it
                        // open for one more request.
                        if (beans.isEmpty()){
                            mAdapter.loadMoreEnd();
                        }else{
                            mAdapter.loadMoreComplete();
                        }
                        // A load-more appends to the list; a refresh replaces it.
                        if (isLoadMore){
                            mAdapter.addData(beans);
                        }else{
                            mAdapter.setNewData(beans);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(e.getMessage());
                        mAdapter.loadMoreComplete();
                        swipeLayout.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {

                    }
        });
    }

    /**
     * The type goes into the arguments; injectFragment reads it and passes it to the adapter, so
     * the fragment must be created through this method.
     */
    public static Fragment instance(int type){
        Fragment fragment=new FragmentAlreadyReservation();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }
    private void setListener(){
        swipeLayout.setOnRefreshListener(() -> {
            getNetData(false);
        });
        mAdapter.setOnLoadMoreListener(() -> {
            getNetData(true);
        },recyclerView);
    }


    @Override
    protected void injectFragment(View view) {
        recyclerView=view.findViewById(R.id.recyclerView);
        swipeLayout=view.findViewById(R.id.swipeLayout);
        // getArguments() is non-null only when the fragment was built by instance(type).
        mAdapter=new AlreadyReservationAdapter(getActivity(),new ArrayList<>(),getArguments().getInt("type"));
        mAdapter.setEmptyView(new EmptyData(getContext()));
        recyclerView.setAdapter(mAdapter);
        setListener();
        // Shows the spinner for the first load; onNext and onError both turn it off.
        swipeLayout.setRefreshing(true);
        getNetData(false);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_already_reservation;
    }
    /**
     * Runs on the main thread, so touching the views here is allowed. It reloads from page 0
     * whenever a ReservationEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventChanged(ReservationEvent event) {
        swipeLayout.setRefreshing(true);
        getNetData(false);
    }
}
