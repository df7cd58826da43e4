/*
 * Shows the doctors the user follows, loaded page by page from the getFocusList endpoint.
 * injectFragment wires the views and a swipe-to-refresh that resets page and calls getData, and
 * onResume calls getData again on every resume. getData builds the adapter the first time and
 * replaces its rows after that. onRefresh reloads in the background when a RefreshConnect event
 * with index 2 arrives. The int page field is shared by every request path and starts at 0.
 */
package com.ixrarel.user.business.mine.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.business.home.DoctorDetailAty;
import com.ixrarel.user.business.mine.adapter.FocusDoctorAdapter;
import com.ixrarel.user.business.mine.bean.CollectBean;
import com.ixrarel.user.event.RefreshConnect;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.view.EmptyData;
import com.ixrarel.user.view.MySwipeRefreshLayout;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class FocusDoctorFragment extends BaseFragment {
    RecyclerView focusView;
    MySwipeRefreshLayout focusSwipe;
    FocusDoctorAdapter adapter;
    private LinearLayoutManager manager;
    int page;

    @Override
    protected int getViewLayout() {
        return R.layout.f_focus_doctor;
    }

    @Override
    protected void injectFragment(View view) {
        // Registration here is paired with the unregister in onDestroy, so events stop reaching
        // the fragment once it is destroyed.
        EventBusUtils.register(this);
        focusView = view.findViewById(R.id.focusView);
        focusSwipe = view.findViewById(R.id.focusSwipe);
        // The manager is attached to the RecyclerView only when getData first creates the adapter.
        manager = new LinearLayoutManager(getContext());
        focusSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                focusSwipe.setRefreshing(true);
                // Resetting to 0 makes a pull-to-refresh always fetch the first page, whatever
                // load-more has reached.
                page = 0;
                getData(page);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        focusSwipe.unRegister();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventChanged(RefreshConnect event){
        // Only index 2 triggers a reload; other RefreshConnect values are ignored here.
        if (event.refreshIndex == 2){
            onRefresh();
        }
    }

    private void getData(int page) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getFocusList(page), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String code) {
                ProgressDialogUtil.closeProgressDialog();
                focusSwipe.setRefreshing(false);
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean data, String response) {
                CollectBean collectBean = data.getModel(CollectBean.class);
                ProgressDialogUtil.closeProgressDialog();
                focusSwipe.setRefreshing(false);
                // The adapter is created lazily on the first successful response, so focusView has
                // no adapter until then; later responses replace the rows in place.
                if (adapter == null){
                    adapter = new FocusDoctorAdapter(collectBean.doctorList);
                    focusView.setLayoutManager(manager);
                    focusView.setAdapter(adapter);
                }else {
                    adapter.setNewData(collectBean.doctorList);
                }
                // An empty list sets an EmptyData view on the adapter, which takes the place of
                // the rows.
                if (collectBean.doctorList.isEmpty()){
                    adapter.setEmptyView(new EmptyData(getContext()));
                }
                // The listener is set again on every response; the lambda's adapter parameter is
                // the clicked adapter, so rows are read from its current data.
                adapter.setOnItemClickListener(((adapter, view, position) -> {
                    List<CollectBean.DoctorListBean> dataCS = adapter.getData();
                    Intent intent = new Intent(getActivity(),DoctorDetailAty.class);
                    // The id is put as a long extra, and connect is 2; the detail screen is opened
                    // for a result with request code 101.
                    intent.putExtra("doctorId", (long) dataCS.get(position).id);
                    intent.putExtra("connect", 2);
                    startActivityForResult(intent, 101);
                }));
            }
        });
    }

    /**
     * Each load-more trigger posts getFocusList with the current page. When page is 0 the rows are
     * not added, page becomes 1 and loading completes, so the next trigger asks for page 1. From
     * then on, a page with rows is appended and page advances; an empty page ends loading more.
     */
    private void loadMoreData() {
        adapter.setOnLoadMoreListener(() -> HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getFocusList(page), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String code) {
                adapter.loadMoreFail();
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean data, String response) {
                CollectBean collectBean = data.getModel(CollectBean.class);
                if (page != 0){
                    if (!collectBean.doctorList.isEmpty()){
                        adapter.addData(collectBean.doctorList);
                        page++;
                        adapter.loadMoreComplete();
                    }else {
                        adapter.loadMoreEnd();
                    }
                }else {
                    page++;
                    adapter.loadMoreComplete();
                }
            }
        }),focusView);
    }

    /**
     * Unlike getData, this path shows no progress dialog. Until getData has created the adapter,
     * its response is dropped.
     */
    private void onRefresh() {
        page = 0;
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getFocusList(page), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(msg);
            }

            @Override
            public void OnResponse(BaseHttpBean data, String response) {
                CollectBean collectBean = data.getModel(CollectBean.class);
                if (adapter == null){
                    return;
                }
                adapter.setNewData(collectBean.doctorList);
                if (collectBean.doctorList.isEmpty()){
                    adapter.setEmptyView(new EmptyData(getActivity()));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including a return from the detail screen, and requests the
        // current page value rather than resetting it to 0.
        getData(page);
    }
}
