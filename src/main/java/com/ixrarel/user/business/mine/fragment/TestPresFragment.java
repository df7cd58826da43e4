/*
 * Shows the rows returned by communityList in a pull-to-refresh RecyclerView backed by
 * TestPresAdapter. View setup creates the adapter with null data, calls getData and installs a
 * refresh listener. That listener resets page to 0, posts communityList(page) and replaces the
 * rows with the reply, stopping the spinner in both callbacks.
 */
package com.ixrarel.user.business.mine.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.business.mine.adapter.TestPresAdapter;
import com.ixrarel.user.business.mine.bean.TestPresBean;
import com.ixrarel.user.http.NetAdapter;

import java.util.List;

public class TestPresFragment extends BaseFragment {
    SwipeRefreshLayout testPresSwipe;
    RecyclerView testPresRecycler;
    TestPresAdapter adapter;
    /**
     * Page index passed to communityList; each pull sets it back to 0.
     */
    private int page =0;

    private void getData(int page) {
        ProgressDialogUtil.showProgressDialog(getActivity());
    }

    @Override
    protected void injectFragment(View view) {
        testPresSwipe = view.findViewById(R.id.testPresSwipe);
        testPresRecycler = view.findViewById(R.id.testPresRecycler);
        // Created with null rows; the refresh reply supplies the list through setNewData.
        adapter = new TestPresAdapter(null);
        testPresRecycler.setAdapter(adapter);
        getData(page);



        testPresSwipe.setOnRefreshListener(() -> {
          page= 0;
            testPresSwipe.setRefreshing(true);
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.communityList(page), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String message, String code) {
                    // On failure, the spinner stops and the message is shown as a toast, while the
                    // current rows stay in place.
                    testPresSwipe.setRefreshing(false);
                    ToastUtil.showMessage(message);
                }

                @Override
                public void OnResponse(BaseHttpBean bean, String message) {
                    List<TestPresBean> list = bean.getList(TestPresBean.class);
                    testPresSwipe.setRefreshing(false);
                    // Rows are replaced with page 0 on each pull.
                    adapter.setNewData(list);
                }
            });
        });
    }
    private void loadMoreData() {

    }
    @Override
    protected int getViewLayout() {
        return R.layout.f_test_pres;
    }
}
