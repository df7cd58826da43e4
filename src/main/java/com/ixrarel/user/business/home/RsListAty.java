/*
 * Shows a paged list of health risk screening items with a banner on top, pull-to-refresh and
 * load-more, and opens RsDetailAty for a tapped item. onCreate binds views, then initData reads
 * the launch extras, initView builds the banner, adapter and listeners, and a first refreshing
 * load starts behind a progress dialog. loadData is the single network path: refresh replaces the
 * list, load-more appends, and both decide whether further pages may be requested. pageIndex, list
 * and the adapter are the state shared between those callbacks.
 */
package com.ixrarel.user.business.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.home.adapter.RsListAdapter;
import com.ixrarel.user.business.home.bean.RsListBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.lx.BannerSetUtils;
import com.ixrarel.user.view.MySwipeRefreshLayout;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 健康风险筛查与监测列表
 */
public class RsListAty extends BaseActivity {

    TextView titleName;

    ImageView leftIcon;

    TextView tvRight;

    ImageView ivRight;

    RecyclerView recycler ;

    MySwipeRefreshLayout swipe ;

    Banner banner;

    RsListAdapter rsListAdapter;
    int flag;
    int type;
    /**
     * Read from the "id" extra, 0 if absent, and sent with every page request.
     */
    private long id;
    private int pageSize = 20;
    /**
     * Page number sent with the next request; reset to 0 on pull-to-refresh and advanced only
     * after a non-empty response.
     */
    private int pageIndex = 0;
    private List<RsListBean> list = new ArrayList<>();
    private String title = "";
    private void initData() {
        id = getIntent().getLongExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);
        flag = getIntent().getIntExtra("flag", 0);
        // Must run before initView, which shows title and passes type on to the detail screen.
        title = getIntent().getStringExtra("title");

    }
    private void initView() {
        titleName.setText(title);
        String positionType = getIntent().getStringExtra("positionType");
        // The positionType extra must be a decimal integer string; Integer.parseInt throws
        // NumberFormatException on null or non-numeric input, which would abort onCreate.
        int aa= Integer.parseInt(positionType);
        Log.e("广告类型",aa+"");
        BannerSetUtils.getInstance().setBanner(this, banner, 1, aa,null);
        rsListAdapter = new RsListAdapter(list);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(rsListAdapter);
        // A pull resets pageIndex to 0 before the request so a refresh always fetches the first
        // page.
        swipe.setOnRefreshListener(() -> {
            swipe.setRefreshing(true);
            pageIndex=0;
            loadData(true);
        });
        // Load-more sends the current pageIndex; the page is advanced only inside the response
        // handler.
        rsListAdapter.setOnLoadMoreListener(() -> {
            loadData(false);
        }, recycler);
        rsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e("跳转详情","RsDetailAty" );
                // Reads the bean from the adapter's data, which is what the clicked position
                // refers to.
                RsListBean rsListBean= (RsListBean) adapter.getData().get(position);
                Intent intent=new Intent(getActivity(),RsDetailAty.class);
                intent.putExtra("type",type);
                // The detail screen is always opened with flag 0 whatever flag this screen
                // received, while type is passed through.
                intent.putExtra("flag",0);
                intent.putExtra("id",rsListBean.getId());
                startActivity(intent);
            }
        });
        rsListAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null));

    }

    private void loadData(boolean isFresh) {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.healthCheckGetPageApp(1,id, pageIndex,pageSize), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String failMsg, String code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(failMsg);
                // On failure the refresh spinner is stopped only when pageIndex is 0.
                if (pageIndex == 0) swipe.setRefreshing(false);
                if (!isFresh) rsListAdapter.loadMoreFail();
            }

            @Override
            public void OnResponse(BaseHttpBean response, String code) {
                ProgressDialogUtil.closeProgressDialog();
                List<RsListBean> temp = response.getList(RsListBean.class);
                if (isFresh) {
                    rsListAdapter.setNewData(temp);
                    list = temp;
                    if (temp != null && temp.size() > 0) pageIndex = 1;
                    swipe.setRefreshing(false);
                } else {
                    if (temp != null && temp.size() > 0) {
                        pageIndex++;
                    }
                    rsListAdapter.addData(temp);
                    list = rsListAdapter.getData();
                    rsListAdapter.loadMoreComplete();
                }
                // With pageSize 20, a page of 7 items disables further loading while a full page
                // of 20 keeps it enabled; a null page falls through to the else and enables it.
                if (temp != null && temp.size() < pageSize) rsListAdapter.setEnableLoadMore(false);
                else {
                    rsListAdapter.setEnableLoadMore(true);
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_rs_list);
        ButterKnife.bind(this);
        initData();
        initView();
        // The dialog opened here is closed by whichever callback the first loadData receives.
        ProgressDialogUtil.showProgressDialog(getActivity());
        loadData(true);
        Log.e("健康风险筛查与监测列表界面","健康风险筛查与监测列表界面");
    }

    public void onViewClicked() {
        finish();
    }
}
