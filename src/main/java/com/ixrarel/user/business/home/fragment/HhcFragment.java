/*
 * Lists health-check packages for one hospital in a RecyclerView that supports pull-to-refresh and
 * paging. The type argument picks the banner title and the loader: type 1 uses
 * loadHeakCheck100List, while types 2 and 3 use loadHealCheckList, which also sends type to the
 * server. Both loaders wrap the server items in HhcAnd100Bean, replace the adapter data on refresh
 * and append it on load-more. On failure during load-more they roll pageIndex back. injectFragment
 * must run before loadData, because the loaders use the views and adapter it sets up.
 */
package com.ixrarel.user.business.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.business.home.Hhc100DetailAty;
import com.ixrarel.user.business.home.HhcMixMatchDetail2Aty;
import com.ixrarel.user.business.home.adapter.HospitalHealthCheckAdapter;
import com.ixrarel.user.business.home.bean.Hhc100Bean;
import com.ixrarel.user.business.home.bean.HhcAnd100Bean;
import com.ixrarel.user.business.home.bean.HospitalHealthCheckBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.lx.BannerSetUtils;
import com.ixrarel.user.view.MySwipeRefreshLayout;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class HhcFragment extends BaseFragment {

    private int type;//  type  1、 健康快乐百分包   2、个人主动健康   3、家庭主动健康
    RecyclerView recycler;
    MySwipeRefreshLayout swipe;
    Banner banner;

    /**
     * Sent with every page request; it is 0 when the argument is absent, because of the
     * Bundle.getLong default.
     */
    private long currentHospitalId = 0;
    /**
     * pageIndex counts from 0; refresh resets it, and load-more raises it before the request is
     * sent.
     */
    private int pageSize = 10, pageIndex = 0;
    Unbinder unbinder;
    /**
     * Raw items of types 2 and 3: replaced on refresh and extended on load-more.
     */
    private List<HospitalHealthCheckBean> listhhc = new ArrayList<>();
    private List<Hhc100Bean> list100 = new ArrayList<>();
    /**
     * Handed to the adapter at creation; the loaders later reassign it to fresh lists.
     */
    private List<HhcAnd100Bean> list = new ArrayList<>();
    private HospitalHealthCheckAdapter adapter;
    private View emptyView;

    /**
     * Depends on initView having found recycler, banner and swipe, since all three are used here.
     */
    private void initAdapter() {
        adapter = new HospitalHealthCheckAdapter(list);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.hhc_empt_view, null);
        // Each of the three known types gets its own banner title; any other type leaves the
        // banner untouched.
        switch (type) {
            case 1:
                BannerSetUtils.getInstance().setBannerData(getActivity(), banner, 1, null, "健康快乐百分包");
                break;
            case 2:
                BannerSetUtils.getInstance().setBannerData(getActivity(), banner, 1, null, "个人主动健康");
                break;
            case 3:
                BannerSetUtils.getInstance().setBannerData(getActivity(), banner, 1, null, "家庭主动健康");
                break;
        }

        adapter.setEmptyView(emptyView);
        // Refresh asks for page 0 again, and the loader replaces the data instead of appending.
        swipe.setOnRefreshListener(() -> {
            swipe.setRefreshing(true);
            pageIndex = 0;
            switch (type) {
                case 1:
                    loadHeakCheck100List(true);
                    break;
                case 2:
                    loadHealCheckList(true);
                    break;
                case 3:
                    loadHealCheckList(true);
                    break;
            }
        });
        // Example: after page 0 is shown, pageIndex becomes 1; if that request fails, the loader
        // resets it to 0, so the next load-more asks for page 1 again.
        adapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            switch (type) {
                case 1:
                    loadHeakCheck100List(false);
                    break;
                case 2:
                    loadHealCheckList(false);
                    break;
                case 3:
                    loadHealCheckList(false);
                    break;
            }
        }, recycler);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The mix-match screen is the default, so a bean type other than 0 or 1 still
                // opens it.
                Intent i = new Intent(getActivity(), HhcMixMatchDetail2Aty.class);
                HhcAnd100Bean bean = (HhcAnd100Bean) adapter.getData().get(position);
                if (bean.getType() == 0) {
                    i = new Intent(getActivity(), HhcMixMatchDetail2Aty.class);
                }else if (bean.getType() == 1) {
                    i = new Intent(getActivity(), Hhc100DetailAty.class);
                }
                // Both the clicked bean and this fragment's type are passed to the detail screen.
                i.putExtra("bean",bean);
                i.putExtra("type",type);
                startActivity(i);
            }
        });

    }

    private void initView(){
        // Looks up the three views in the fragment layout; these must be assigned before
        // initAdapter uses them.
        swipe = (MySwipeRefreshLayout) findViewById(R.id.swipe);
        recycler = (RecyclerView) findViewById(R.id.recycler);
        banner = (Banner) findViewById(R.id.banner);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_hhc;
    }

    @Override
    protected void injectFragment(View view) {
        // Both arguments come from newInstance and must be read before the views are set up,
        // because initAdapter switches on type.
        currentHospitalId = getArguments().getLong("currentHospitalId");
        type = getArguments().getInt("type");
        initView();
        initAdapter();
    }

    public static HhcFragment newInstance(long currentHospitalId, int type) {
        HhcFragment fragment = new HhcFragment();
        Bundle b = new Bundle();
        b.putLong("currentHospitalId", currentHospitalId);
        b.putInt("type", type);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * 获取体检套餐列表
     */
    private void loadHealCheckList(boolean isReFresh) {
        if (type == 1) {//1是100的
            return;
        }
        // The request carries the hospital, the current page, the page size and the type.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.physicalGetPageApp(currentHospitalId, pageIndex, pageSize, type), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String Message, String Url) {
                ToastUtil.showMessage(Message);
                // A failed refresh only stops the spinner; a failed load-more undoes the page
                // increment and marks the load as failed.
                if (isReFresh) {
                    swipe.setRefreshing(false);
                } else {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String Url) {
                Log.e("套餐数据", type + new Gson().toJson(bean));
                // The response is wrapped item by item, so list and list2 hold only this page's
                // entries.
                list = new ArrayList<>();
                List<HospitalHealthCheckBean> list1 = bean.getList(HospitalHealthCheckBean.class);
                List<HhcAnd100Bean> list2 = new ArrayList<>();
                for (int i = 0; i < list1.size(); i++) {
                    list2.add(new HhcAnd100Bean(list1.get(i)));
                }
                list.addAll(list2);
                if (isReFresh) {
                    // On refresh, the adapter receives the new page as its whole data set.
                    listhhc = list1;
                    adapter.setNewData(list);
                    Log.w("tagtestlll2", adapter.getData().size() + "没啊啊啊啊" + type);
                    swipe.setRefreshing(false);
                } else {
                    adapter.addData(list2);
                    listhhc.addAll(list1);
                    // Load-more ends once a page comes back shorter than the page size.
                    if (list2.size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
            }
        });
    }

    /**
     * Starts a first-page load for the current type, using whatever pageIndex holds;
     * setCurrentHospitalId resets it to 0.
     */
    public void loadData(){
        switch (type) {
            case 1:
            loadHeakCheck100List(true);
                break;
            case 2:
                loadHealCheckList(true);
                break;
            case 3:
                loadHealCheckList(true);
                break;
        }
    }

    /**
     * 获取健康百分包列表
     */
    private void loadHeakCheck100List(boolean isReFresh) {
        // Cleared before the request is sent; on refresh it becomes this page's wrapped items, and
        // on load-more it collects only the appended page.
        list = new ArrayList<>();
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.physicalBusinessGetPageApp(currentHospitalId, pageIndex, pageSize), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String Message, String Url) {
                ToastUtil.showMessage(Message);
                if (isReFresh) {
                    swipe.setRefreshing(false);
                } else {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String Url) {
                Log.w("tagtestlll1", type + new Gson().toJson(bean));
                list100 = bean.getList(Hhc100Bean.class);
                List<HhcAnd100Bean> list2 = new ArrayList<>();
                for (int i = 0; i < list100.size(); i++) {
                    list2.add(new HhcAnd100Bean(list100.get(i)));
                }
                if (isReFresh) {
                    list = list2;
                    adapter.setNewData(list);
                    Log.w("tagtestlll1", type + new Gson().toJson(list));
                    swipe.setRefreshing(false);
                } else {
                    adapter.addData(list2);
                    list.addAll(list2);
                    // Example: with pageSize 10, a page of 7 items ends paging, while a page of 10
                    // allows another load-more.
                    if (list2.size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
            }
        });
    }

    /**
     * Resets paging for the new hospital but does not fetch anything; loadData must be called
     * afterwards to reload.
     */
    public void setCurrentHospitalId(long currentHospitalId) {
        this.currentHospitalId = currentHospitalId;
        pageIndex = 0;
    }

}
