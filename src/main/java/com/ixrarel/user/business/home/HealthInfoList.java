/*
 * Lists health or industry news in one of two modes, chosen by a category request. The intent
 * extra type picks the title and defaults to 1. When more than one category comes back, a
 * TabLayout over a ViewPager shows one HealthInfoFragment per category. Otherwise the single
 * RecyclerView with pull-to-refresh is shown and filled by getHealthNews(Long), which also
 * installs load-more. The flat list keeps its paging state in the page field, which the first
 * fetch, load-more and refresh all share.
 */
package com.ixrarel.user.business.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norravex.common.HealthBean;
import com.norravex.common.HealthNewsViewBinder;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.uitls.StatusBarUtils;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.home.adapter.HealthInfoAdapter;
import com.ixrarel.user.business.mine.adapter.InstiAdapter;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.view.EmptyData;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class HealthInfoList extends BaseActivity {
    TabLayout healthTab;
    ViewPager healthViewPager;
    SwipeRefreshLayout healthMoreSwipe;
    RecyclerView healthMoreRecycler;
    HealthInfoAdapter healthInfoAdapter;
    ImageView callBack;
    TextView titles;
    /**
     * Next page for the flat list. It starts at 0, advances on load-more and is reset by
     * onRefresh.
     */
    int page;
    private InstiAdapter adapter;
    /**
     * Tab titles and fragments are kept in matching order, so index i of one belongs to index i of
     * the other. Both lists feed InstiAdapter.
     */
    private List<String> tabHealth = new ArrayList();
    private ArrayList<SupportFragment> baseFragments = new ArrayList<>();
    private int mType;
    private long id;

    @SuppressLint("CheckResult")
    private void getHealthNews(int mType) {
        HttpConnection.getInstance()
                .Post(getActivity(), NetAdapter.DATA.selectPageAll(mType), new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String message, String response) {
                        ToastUtil.showMessage(message);

                    }

                    @Override
                    public void OnResponse(BaseHttpBean httpBean, String class_) {
                        List<HealthBean> list = httpBean.getList(HealthBean.class);
                        // Two or more categories switch to tabs. Zero or one shows the flat list,
                        // so a single category falls through to the list with a null id rather
                        // than a one-tab pager.
                        if (list.size()>1){
                            healthMoreSwipe.setVisibility(View.GONE);
                            healthMoreRecycler.setVisibility(View.GONE);
                            healthViewPager.setVisibility(View.VISIBLE);
                            healthTab.setVisibility(View.VISIBLE);

                            // Each category gives its name as the tab title and a fragment built
                            // from its id, name and isModify, all with the same mType.
                            for (int i = 0;i<list.size();i++) {
                                tabHealth.add(list.get(i).informationTypeName);
                                baseFragments.add(HealthInfoFragment.newInstance(list.get(i).id,mType,list.get(i).informationTypeName,list.get(i).isModify));
                            }
                            adapter = new InstiAdapter(getSupportFragmentManager(), tabHealth,baseFragments);
                            healthViewPager.setAdapter(adapter);
                            healthTab.setupWithViewPager(healthViewPager);

                        }else {
                            healthViewPager.setVisibility(View.GONE);
                            healthTab.setVisibility(View.GONE);
                            healthMoreSwipe.setVisibility(View.VISIBLE);
                            healthMoreRecycler.setVisibility(View.VISIBLE);
                            // A null literal cannot bind to the int overload, so this calls
                            // getHealthNews(Long) and requests the list with no id.
                            getHealthNews(null);
                        }

                    }
                });
    }
    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusColor(getWindow(), getResources().getColor(R.color.white));
        StatusBarUtils.setStatusIconColor(getWindow(), true);
        setContentView(R.layout.app3_simple_recycleview);
        healthTab = findViewById(R.id.healthTab);
        healthMoreSwipe = (SwipeRefreshLayout)findViewById(R.id.healthMoreSwipe);
        healthMoreRecycler = (RecyclerView)findViewById(R.id.healthMoreRecycler);
        callBack=findViewById(R.id.callBack);
        callBack.setOnClickListener(view -> finish());
        healthViewPager=findViewById(R.id.healthViewPager);
        titles=findViewById(R.id.titles);
        // mType selects both the title and the category request. Any value other than 1 shows the
        // industry title.
        mType = getIntent().getIntExtra("type", 1);
        if(mType==1){
            titles.setText("健康资讯");
        }else {
            titles.setText("行业资讯");
        }
        getHealthNews(mType);
        // The refresh listener is set in both modes, but in tab mode the swipe layout is hidden
        // and cannot be pulled.
        healthMoreSwipe.setOnRefreshListener(this::onRefresh);



    }

    /**
     * Loads the flat list at the current page with the given id, shows it, and then installs
     * load-more for that id.
     */
    @SuppressLint("CheckResult")
    public void getHealthNews(Long id) {
        ProgressDialogUtil.showProgressDialog(this);
        HttpConnection.getInstance()
                .Post(getActivity(), NetAdapter.DATA.getHealthNewsList(1,page,10,id), new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String message, String response) {
                        // Closing the dialog on failure matches the success path, so the spinner
                        // never stays up.
                        ProgressDialogUtil.closeProgressDialog();
                    }

                    @Override
                    public void OnResponse(BaseHttpBean httpBean, String class_) {
                        List<HealthNewsViewBinder.HealthNews> list = httpBean.getList(HealthNewsViewBinder.HealthNews.class);
                        ProgressDialogUtil.closeProgressDialog();
                        // The adapter is built once, and a later call only replaces its items.
                        if (healthInfoAdapter == null) {
                            healthInfoAdapter = new HealthInfoAdapter(getActivity(),list);
                            healthMoreRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                            healthMoreRecycler.setAdapter(healthInfoAdapter);

                        } else {
                            healthInfoAdapter.setNewData(list);

                        }
                        // An empty first page gets the EmptyData placeholder view.
                        if (list.isEmpty()){

                            healthInfoAdapter.setEmptyView(new EmptyData(getActivity()));
                        }
                        // Load-more is registered only after the adapter exists, since loadMore
                        // uses it immediately.
                        loadMore(id);
                    }
                });
    }
    @SuppressLint("CheckResult")
    private void loadMore(Long id){
        // Each trigger posts a request for the current page. The id used is the captured
        // parameter, not the id field.
        healthInfoAdapter.setOnLoadMoreListener(() -> {

            HttpConnection.getInstance()
                    .Post(getActivity(), NetAdapter.DATA.getHealthNewsList(1,page,10,id), new HttpConnection.NetWorkCall() {
                        @Override
                        public void Faill(String message, String response) {
                            ToastUtil.showMessage(message);
                            // loadMoreFail leaves page unchanged, so the next trigger retries the
                            // same page.
                            healthInfoAdapter.loadMoreFail();

                        }

                        @Override
                        public void OnResponse(BaseHttpBean httpBean, String class_) {
                            List<HealthNewsViewBinder.HealthNews> info_list = httpBean.getList(HealthNewsViewBinder.HealthNews.class);
                            // At page 0 the fetched items are not appended, and page only becomes
                            // 1. After that, a non-empty response is appended and page advances,
                            // while an empty one calls loadMoreEnd. For example, triggers request
                            // pages 0, 1, 2, and only pages 1 and 2 are appended.
                            if (page!=0){
                                if (info_list.isEmpty()) {
                                    healthInfoAdapter.loadMoreEnd();
                                } else {
                                    healthInfoAdapter.addData(info_list);
                                    page++;
                                    healthInfoAdapter.loadMoreComplete();
                                }

                            }else {

                                page++;
                                healthInfoAdapter.loadMoreComplete();
                            }

                        }
                    });

        }, healthMoreRecycler);

    }

    @SuppressLint("CheckResult")
    private void onRefresh(){
        healthMoreSwipe.setRefreshing(true);
        // Resetting page before the request makes it fetch page 0, and makes the next load-more go
        // through the page 0 branch again.
        page=0;
        HttpConnection.getInstance()
                .Post(getActivity(), NetAdapter.DATA.getHealthNewsList(1,page,10, null), new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String message, String response) {
                        healthMoreSwipe.setRefreshing(false);
                        ToastUtil.showMessage(message);

                    }

                    @Override
                    public void OnResponse(BaseHttpBean httpBean, String class_) {
                        List<HealthNewsViewBinder.HealthNews> list = httpBean.getList(HealthNewsViewBinder.HealthNews.class);
                        healthMoreSwipe.setRefreshing(false);
                        // Before getHealthNews(Long) has built healthInfoAdapter, for example after
                        // its request failed, the adapter and load-more are set up here. Otherwise
                        // load-more stays registered from that call.
                        if (healthInfoAdapter == null) {
                            healthInfoAdapter = new HealthInfoAdapter(getActivity(),list);
                            healthMoreRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                            healthMoreRecycler.setAdapter(healthInfoAdapter);
                            loadMore(null);
                        } else {
                            healthInfoAdapter.setNewData(list);
                        }

                    }
                });
    }
}
