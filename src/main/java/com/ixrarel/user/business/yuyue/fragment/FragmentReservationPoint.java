/*
 * Loads one list of disease entries for the activity id given in the arguments and shows it in a
 * RecyclerView, with an empty view. There is no paging and no refresh; the request runs once from
 * injectFragment.
 */
package com.ixrarel.user.business.yuyue.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norravex.base.fragment.BaseFragment;
import com.ixrarel.user.R;
import com.ixrarel.user.business.api.ReservationApiHelper;
import com.ixrarel.user.business.yuyue.adapter.ReservationPointAdapter;
import com.ixrarel.user.business.yuyue.bean.AppointmentDiseaseBean;
import com.ixrarel.user.view.EmptyData;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

public class FragmentReservationPoint extends BaseFragment {
    private RecyclerView recyclerView;
    private ReservationPointAdapter mAdapter;

    /**
     * onNext replaces all adapter data. On error only a toast appears, and the list keeps what it
     * had (the empty view on the first load).
     */
    private void getNetData(){
        ReservationApiHelper.INSTANCE
                .getAppointmentDiseaseList(getArguments().getString("activityId"))
        .subscribe(new DisposableObserver<ArrayList<AppointmentDiseaseBean>>() {
            @Override
            public void onNext(ArrayList<AppointmentDiseaseBean> beans) {
                mAdapter.setNewData(beans);
            }

            @Override
            public void onError(Throwable e) {
                showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Stores activityId, which getNetData reads from the arguments, so the fragment must be built
     * here.
     */
    public static Fragment instance(String activityId){
        Fragment fragment=new FragmentReservationPoint();
        Bundle bundle=new Bundle();
        bundle.putString("activityId",activityId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void injectFragment(View view) {
        recyclerView=view.findViewById(R.id.recyclerView);
        mAdapter=new ReservationPointAdapter(new ArrayList<>());
        // Shown while the adapter holds no items, including when the request fails.
        mAdapter.setEmptyView(new EmptyData(getContext()));
        recyclerView.setAdapter(mAdapter);
        // Runs after the adapter is attached, so onNext always has an adapter to fill.
        getNetData();
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_reservation_details_point;
    }
}
