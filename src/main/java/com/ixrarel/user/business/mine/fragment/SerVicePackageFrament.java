/*
 * Shows the rows returned by getFocusList(0) in a pull-to-refresh RecyclerView. View setup creates
 * the adapter with an empty list and fetches once. Later fetches come from a swipe or from a
 * RefreshConnect event whose refreshIndex is 1. Every fetch goes through getData, whose reply
 * stops the spinner and updates the adapter's rows. Tapping a row opens PackageDetailAty with type
 * 2.
 */
package com.ixrarel.user.business.mine.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.business.home.PackageDetailAty;
import com.ixrarel.user.business.mine.adapter.ServicePackageAdapter;
import com.ixrarel.user.business.mine.bean.CollectBean;
import com.ixrarel.user.event.RefreshConnect;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.view.EmptyData;
import com.ixrarel.user.view.MySwipeRefreshLayout;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.Collections;
import java.util.List;

/**
 * 服务包
 */

public class SerVicePackageFrament extends BaseFragment {

    private RecyclerView recyclerView;
    private MySwipeRefreshLayout swipeRefreshLayout;
    private ServicePackageAdapter adapter;

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_servicepackage;
    }

    @Override
    protected void injectFragment(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swipelayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with an empty list and an EmptyData view until getData's reply supplies rows.
        adapter = new ServicePackageAdapter(Collections.emptyList());
        adapter.setEmptyView(new EmptyData(getActivity()));

        recyclerView.setAdapter(adapter);

        // The first fetch runs during view setup, before the swipe and item listeners below are
        // attached.
        getData();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                getData();
            }
        });
        adapter.setOnItem(new ServicePackageAdapter.OnItem() {
            @Override
            public void OnItemClick(CollectBean.WdStudioDtoBean beans, boolean isAll, int price) {
                Intent intent = new Intent(getActivity(), PackageDetailAty.class);
                intent.putExtra("type", 2);
                // The hospital, studio, doctor and disease ids of the row are passed only when
                // isAll is true; otherwise PackageDetailAty receives just type 2.
                if (isAll){
                    intent.putExtra("HospitalId",beans.getHospitalId());
                    intent.putExtra("StudioId",beans.getStudioId());
                    intent.putExtra("DoctorId",beans.getDoctorId());
                    intent.putExtra("DiseaseId",beans.getDiseaseId());
                }
                startActivity(intent);
            }

            @Override
            public void loadMore(CollectBean.WdStudioDtoBean bean, int isAll) {

            }
        });

    }

    /**
     * Posts getFocusList(0). Both the success and the failure callback stop the swipe spinner, so
     * a pull does not stay spinning once a reply arrives.
     */
    private void getData() {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getFocusList(0), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String code) {
                swipeRefreshLayout.setRefreshing(false);
                ToastUtil.showMessage(message);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String message) {

                CollectBean model = bean.getModel(CollectBean.class);
                swipeRefreshLayout.setRefreshing(false);
                // A non-empty list replaces the rows. A null model or a null list clears them
                // through setNewData(null). An empty but non-null list matches neither branch, so
                // the current rows stay as they are.
                if (model!=null&&model.wdStudioList!=null){
                    if (!model.wdStudioList.isEmpty()) {
                        Log.e("dsq"," "+model.wdStudioList.size());
                        adapter.setNewData(model.wdStudioList);
                    }
                }else {
                    adapter.setNewData(null);
                }
            }
        });
    }

    /**
     * Runs on the main thread, so getData and the adapter are touched from the UI thread; any
     * refreshIndex other than 1 is ignored.
     */
    @Subscribe(threadMode= ThreadMode.MainThread)
    public void onEventChanged(RefreshConnect event){
        if (event.refreshIndex==1){
            Log.e("tag","刷新");
            getData();
        }
    }
}
