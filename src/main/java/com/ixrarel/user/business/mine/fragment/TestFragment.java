/*
 * Lists the pages returned by getUserPrescriptionPageAPP in a RecyclerView with pull-to-refresh,
 * load-more paging and per-row actions. getData builds the adapter on the first reply and wires
 * its pay, prescription and receiving-party callbacks. loadMoreData installs the paging listener,
 * which shares the page field with the refresh paths. onfresh reloads page 0 after a pay request
 * returns, after a prescription upload succeeds, or on certain EventBus events. The fragment
 * registers on the event bus during view setup and unregisters in onDestroy.
 */
package com.ixrarel.user.business.mine.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.UserInfoEvent;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.bean.RefreshEvent;
import com.ixrarel.user.business.home.ask.countrycenter.PayActivity;
import com.ixrarel.user.business.mine.ReceivingPartyActivity;
import com.ixrarel.user.business.mine.adapter.TestAdapter;
import com.ixrarel.user.business.mine.bean.TestBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.view.EmptyData;
import com.ixrarel.user.view.MySwipeRefreshLayout;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class TestFragment extends BaseFragment {
    TestAdapter adapter;
    RecyclerView textRecycler;
    MySwipeRefreshLayout testSwipe;
    private LinearLayoutManager manager;
    /**
     * Page index sent with each request. Refresh sets it back to 0, and only the load-more reply
     * advances it.
     */
    int page = 0;

    @SuppressLint("CheckResult")
    private void getData(int page) {
        // A progress dialog is shown while the page loads; both callbacks close it.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getUserPrescriptionPageAPP(page), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(message);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String message) {
                ProgressDialogUtil.closeProgressDialog();
                List<TestBean> list = bean.getList(TestBean.class);
                // The first reply creates the adapter and attaches the layout manager built in
                // injectFragment; later replies only replace its rows.
                if (adapter == null) {
                    adapter = new TestAdapter(list, getContext());
                    textRecycler.setLayoutManager(manager);
                    textRecycler.setAdapter(adapter);
                } else {
                    adapter.setNewData(list);
                }
                // An empty page installs an EmptyData view as the adapter's empty state.
                if (list.isEmpty()) {
                    adapter.setEmptyView(new EmptyData(getContext()));
                }
                loadMoreData();
                loadMoreData();
                // Pay opens PayActivity with status 3 and the row's price, doctor, order and
                // member ids. Request code 100 makes onActivityResult reload the list when that
                // screen returns.
                adapter.setPayCall((price, doctorId, OrderId, Memberid) -> {
                    Intent intent = new Intent(getActivity(), PayActivity.class);
                    intent.putExtra("status", 3);
                    intent.putExtra("price", price);
                    intent.putExtra("doctorId", doctorId);
                    intent.putExtra("orderId", OrderId);
                    intent.putExtra("memberId", Memberid);
                    startActivityForResult(intent, 100);
                });
                // Fetching a prescription posts upload info with type 5 for the row's id and
                // doctor id.
                adapter.setCallGetPres((view, item) -> {
                    prescriptionUploadInfo(item.id, 5, item.doctorId);
                });
                adapter.setParty(id -> {
                    Intent intent = new Intent(getActivity(), ReceivingPartyActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                });
            }
        });
    }

    @SuppressLint("CheckResult")
    private void loadMoreData() {
        // Requests the current page. While page is 0, a reply only moves page to 1 without adding
        // rows, because page 0 is already on screen. After that, an empty reply ends paging and a
        // non-empty one appends rows and advances page. Example: after a refresh, the first scroll
        // fetches page 0 again and sets page to 1; the next scroll fetches page 1 and appends it.
        adapter.setOnLoadMoreListener(() -> {
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getUserPrescriptionPageAPP(page), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String message, String code) {
                    ToastUtil.showMessage(message);
                    // page is left unchanged on failure, so the next load-more asks for the same
                    // page again.
                    adapter.loadMoreFail();
                }

                @Override
                public void OnResponse(BaseHttpBean bean, String message) {
                    List<TestBean> list = bean.getList(TestBean.class);
                    if (page != 0) {
                        if (list.isEmpty()) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.addData(list);
                            page++;
                            adapter.loadMoreComplete();
                        }
                    } else {
                        page++;
                        adapter.loadMoreComplete();
                    }
                }
            });
        }, textRecycler);
    }

    @SuppressLint("CheckResult")
    private void onfresh() {
        // Resets paging before reloading page 0, so the next load-more starts from the beginning.
        page = 0;
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getUserPrescriptionPageAPP(page), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String code) {
                ToastUtil.showMessage(message);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String message) {
                List<TestBean> list = bean.getList(TestBean.class);
                // If no adapter exists yet, control falls back to getData, which creates the
                // adapter and fetches page 0 again; the list in this reply is then not used.
                if (adapter == null) {
                    getData(page);
                } else {
                    adapter.setNewData(list);
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    private void prescriptionUploadInfo(int id, int type, long doctorId) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.prescriptionUploadInfo(id, type, doctorId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String s, String s1) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(s);
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String s) {
                ProgressDialogUtil.closeProgressDialog();
                // A successful upload reloads the list from page 0; a failure only shows the
                // message.
                onfresh();
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    protected void injectFragment(View view) {
        textRecycler = view.findViewById(R.id.textRecycler);
        testSwipe = view.findViewById(R.id.testSwipe);
        manager = new LinearLayoutManager(getContext());
        // Registered before the first fetch so the event handlers below can trigger reloads;
        // onDestroy unregisters.
        EventBusUtils.register(this);
        getData(page);

        // Pull-to-refresh follows the same steps as onfresh but also drives the spinner, stopping
        // it in both callbacks.
        testSwipe.setOnRefreshListener(() -> {
            testSwipe.setRefreshing(true);
            page = 0;
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getUserPrescriptionPageAPP(page), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String message, String code) {
                    testSwipe.setRefreshing(false);
                    ToastUtil.showMessage(message);
                }

                @Override
                public void OnResponse(BaseHttpBean bean, String message) {
                    List<TestBean> list = bean.getList(TestBean.class);
                    testSwipe.setRefreshing(false);
                    if (adapter == null) {
                        getData(page);
                    } else {
                        adapter.setNewData(list);
                    }
                }
            });
        });
    }

    @Override
    protected int getViewLayout() {
        return R.layout.f_test;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the PayActivity request started with code 100 reloads the list, and resultCode is
        // not checked.
        if (requestCode == 100) onfresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        testSwipe.unRegister();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(UserInfoEvent event) {
        // Only SLECT_PRESCRIPTION reloads the list; any other UserInfoEvent value matches no case
        // and does nothing.
        switch (event) {
            case SLECT_PRESCRIPTION:
                onfresh();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChangeds(RefreshEvent event) {
        // Only a RefreshEvent with index 1 reloads the list.
        if (event.index == 1) {
            onfresh();
        }
    }
}
