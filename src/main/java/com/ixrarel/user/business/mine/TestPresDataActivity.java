/*
 * Lists a member's test report records page by page and opens TestRedActivity for a tapped record.
 * onCreate reads memberId and hospitalPackageOrderItemId from the intent, starts the first request
 * through getData, and wires the back button and pull-to-refresh. Every request uses the same
 * communityListMenber call with the shared page counter. getData creates the adapter on its first
 * reply, and only a non-empty reply installs loadMoreData's paging listener. onDestroy unregisters
 * the swipe layout.
 */
package com.ixrarel.user.business.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.mine.adapter.TestPresAdapter;
import com.ixrarel.user.business.mine.bean.TestPresBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.view.EmptyData;
import com.ixrarel.user.view.MySwipeRefreshLayout;

import java.util.List;

public class TestPresDataActivity extends BaseActivity {
    ImageView callBack;
    MySwipeRefreshLayout testPresSwipe;
    RecyclerView testPresRecycler;

    TestPresAdapter adapter;
    private LinearLayoutManager manager;
    /**
     * Shared page counter: refresh resets it to 1, and each loaded page advances it.
     */
    int page=1;
    private long memberId;
    /**
     * Not part of the query; it is only forwarded to TestRedActivity when an item is tapped.
     */
    private long hospitalPackageOrderItemId;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_test_pres_data);
        Log.e("解读报告界面3", "解读报告界面3");
        callBack = findViewById(R.id.call_back);
        testPresSwipe = findViewById(R.id.testPresSwipe);
        testPresRecycler = findViewById(R.id.testPresRecycler);
        memberId = getIntent().getLongExtra("memberId",0);
        // Both ids default to 0 when the intent lacks them.
        hospitalPackageOrderItemId = getIntent().getLongExtra("hospitalPackageOrderItemId",0);
        // Kept so getData can attach it to the recycler when the first reply arrives.
        manager = new LinearLayoutManager(this);
        getData(page);
        callBack.setOnClickListener(v -> {
            finish();

        });

        // Refresh requests page 1 and replaces the list. Its reply writes into the adapter that
        // getData's first reply created.
        testPresSwipe.setOnRefreshListener(() -> {
            page=1;
            if (adapter == null) {
                testPresSwipe.setRefreshing(false);
                getData(page);
                return;
            }
            testPresSwipe.setRefreshing(true);
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.communityListMenber(page,memberId), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String ms, String code) {
                    // The spinner is stopped on failure as well, or it would keep spinning.
                    testPresSwipe.setRefreshing(false);

                    ToastUtil.showMessage(ms);

                }

                @Override
                public void OnResponse(BaseHttpBean infoResponse, String response) {
                    List<TestPresBean> testPresBeans = infoResponse.getList(TestPresBean.class);
                    testPresSwipe.setRefreshing(false);
                    adapter.setNewData(testPresBeans);
                    page++;
                }
            });



        });

    }
    @SuppressLint("CheckResult")
    private void getData(int p) {
        // The dialog is closed in both the failure and the response callback.
        ProgressDialogUtil.showProgressDialog(getActivity());

        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.communityListMenber(p,memberId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String ms, String code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(ms);
            }

            @Override
            public void OnResponse(BaseHttpBean infoResponse, String response) {
                List<TestPresBean> testPresBeans = infoResponse.getList(TestPresBean.class);
                ProgressDialogUtil.closeProgressDialog();
                // The first reply builds the adapter and attaches the layout manager; later
                // replies only swap the data.
                if (adapter == null) {

                    adapter = new TestPresAdapter(testPresBeans);
                    testPresRecycler.setLayoutManager(manager);
                    testPresRecycler.setAdapter(adapter);
                } else {
                    adapter.setNewData(testPresBeans);
                }
                // An empty first page shows the EmptyData view and leaves paging off. Otherwise
                // the load-more listener is installed.
                if (testPresBeans.isEmpty()) {
                    adapter.setEmptyView(new EmptyData(getActivity()));
                } else {
                    page = p + 1;
                    loadMoreData();
                }
                // Set again on each reply, replacing the previous listener. The tapped bean is
                // sent whole as Gson JSON, and its status and id also go as separate extras.
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    List data = adapter1.getData();
                    if(data!=null){
                        Intent intent=new Intent(getActivity(), TestRedActivity.class);
                        intent.putExtra("jsonData",new Gson().toJson(data.get(position)));
                        intent.putExtra("status", ((TestPresBean)data.get(position)).status);
                        intent.putExtra("id", ((TestPresBean)data.get(position)).id);
                        intent.putExtra("hospitalPackageOrderItemId", hospitalPackageOrderItemId);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    @SuppressLint("CheckResult")
    private void loadMoreData() {
        // Fires when the list reaches its end and requests the current page value.
        adapter.setOnLoadMoreListener(() -> HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.communityListMenber(page,memberId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String ms, String code) {
                // Marks the footer as failed so the adapter can offer another load.
                adapter.loadMoreFail();
                ToastUtil.showMessage(ms);
            }

            @Override
            public void OnResponse(BaseHttpBean infoResponse, String response) {
                List<TestPresBean> consultationBeans = infoResponse.getList(TestPresBean.class);
                if(page!=1){
                    // An empty page marks the end so the adapter stops asking. A non-empty page is
                    // appended and page advances.
                    if(consultationBeans.isEmpty()){
                        adapter.loadMoreEnd();
                    }else {
                        page++;
                        adapter.addData(consultationBeans);
                        adapter.loadMoreComplete();
                    }
                }else {
                    page++;
                    adapter.loadMoreEnd();
                }


            }
        }), testPresRecycler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        testPresSwipe.unRegister();
    }
}
