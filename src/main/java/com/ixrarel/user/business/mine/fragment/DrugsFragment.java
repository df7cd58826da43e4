/*
 * Shows a paged list of DrugsBean records from getPageApp; tapping a row opens
 * TestPrescriptionActivity with that row's id. injectFragment calls getData for page 0, and the
 * first response creates the adapter. Every getData response attaches load-more, which fetches
 * page + 1 and appends it. A swipe reloads page 0 into the existing adapter. The page field is the
 * one piece of state shared by all these paths.
 */
package com.ixrarel.user.business.mine.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.business.mine.TestPrescriptionActivity;
import com.ixrarel.user.business.mine.adapter.DrugsAdapter;
import com.ixrarel.user.business.mine.bean.DrugsBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.view.EmptyData;
import com.ixrarel.user.view.MySwipeRefreshLayout;

import java.util.List;

public class DrugsFragment extends BaseFragment {
    RecyclerView drugsView;
    MySwipeRefreshLayout drugsSwipe;
    DrugsAdapter adapter;
    private LinearLayoutManager manager;
    /**
     * Index of the last page loaded into the adapter. Load-more requests page + 1 and increments
     * it only on a non-empty reply; after page 0, load-more asks for 1, appends and sets 1, then
     * asks for 2. A swipe resets it to 0.
     */
    int page = 0;

    @Override
    protected int getViewLayout() {
        return R.layout.f_drugs;
    }

    @SuppressLint("ResourceType")
    @Override
    protected void injectFragment(View view) {
        drugsSwipe = (MySwipeRefreshLayout) view.findViewById(R.id.drugsSwipe);
        drugsView = (RecyclerView) view.findViewById(R.id.drugsView);
        manager = new LinearLayoutManager(getContext());
        getData(page);
        drugsView.setHasFixedSize(false);
        // A swipe reloads page 0 and replaces all rows; before the first getData response has made
        // the adapter it runs getData instead.
        drugsSwipe.setOnRefreshListener(() -> {
            // The spinner is shown first, then stopped at once when no adapter exists yet, since
            // getData shows its own progress dialog.
            drugsSwipe.setRefreshing(true);
            page = 0;
            if (adapter == null) {
                drugsSwipe.setRefreshing(false);
                getData(page);
                return;
            }
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getPageApp(page), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String errorCode, String err) {
                    ToastUtil.showMessage(errorCode);
                    drugsSwipe.setRefreshing(false);
                }

                @Override
                public void OnResponse(BaseHttpBean data, String where) {
                    List<DrugsBean> list = data.getList(DrugsBean.class);
                    // The rows are replaced with page 0. An empty reply here passes the empty list
                    // to setNewData without setting an empty view.
                    adapter.setNewData(list);
                    drugsSwipe.setRefreshing(false);
                }
            });
        });
    }

    @SuppressLint("CheckResult")
    private void getData(int page) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getPageApp(page), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errorCode, String err) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(errorCode);
            }

            @Override
            public void OnResponse(BaseHttpBean data, String where) {
                List<DrugsBean> list = data.getList(DrugsBean.class);
                ProgressDialogUtil.closeProgressDialog();
                // The first response creates the adapter and attaches the layout manager, and
                // later responses only replace the rows.
                if (adapter == null) {
                    adapter = new DrugsAdapter(list);
                    drugsView.setLayoutManager(manager);
                    drugsView.setAdapter(adapter);
                } else {
                    adapter.setNewData(list);
                }
                if (list.isEmpty()) {
                    adapter.setEmptyView(new EmptyData(getContext()));
                }
                // Both the load-more listener and the click listener are set again on every
                // getData response, each replacing the one before.
                loadMoreData();
                adapter.setOnItemClickListener((adapter, view, position) -> {
                    // position indexes the adapter's current data, so rows appended by load-more
                    // open with their own id. The id is passed as an int extra.
                    int id = ((DrugsBean) adapter.getData().get(position)).id;
                    Intent intent = new Intent(getActivity(), TestPrescriptionActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                });
            }
        });
    }

    private void loadMoreData() {
        adapter.setOnLoadMoreListener(() -> HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getPageApp(page + 1), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String errorCode, String err) {
                // A failure calls loadMoreFail and leaves page unchanged, so the next attempt
                // requests the same page again.
                adapter.loadMoreFail();
            }

            @Override
            public void OnResponse(BaseHttpBean data, String where) {
                List<DrugsBean> list = data.getList(DrugsBean.class);
                // Each next page is appended until one comes back empty.
                if (list.isEmpty()) adapter.loadMoreEnd();
                else {
                    page++;
                    adapter.addData(list);
                    adapter.loadMoreComplete();
                }
            }
        }), drugsView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the swipe layout is unregistered, because this fragment does not register with the
        // event bus.
        drugsSwipe.unRegister();
    }
}
