/*
 * Shows a list screen with a title bar, a banner and a pull-to-refresh list filled by one POST
 * request. onCreate binds the views, sets up the title bar and banner, registers the activity with
 * AppManagerLx, gives the list an empty view, installs the refresh handlers and then calls
 * getData1. The refresh and load-more handlers only close their spinners after a delay and send no
 * request. Rows appear only when the response code is "200".
 */
package com.ixrarel.user.business.home.fourhigh;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.home.fourhigh.adapter.TypeAllAdapter;
import com.ixrarel.user.business.home.fourhigh.bean.TypeAllBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.lx.AppManagerLx;
import com.ixrarel.user.utils.lx.BannerSetUtils;
import com.ixrarel.user.utils.lx.ListViewUtils;
import com.ixrarel.user.utils.lx.LogUtil;
import com.ixrarel.user.utils.lx.view.twinklingrefreshlayout.SinaRefreshView;
import com.youth.banner.Banner;

public class TypeAllActivity extends BaseActivity {


    TextView tvTitle;
    ImageView imgBack;
    TextView tvTitleRight;
    ListView listView;
    TwinklingRefreshLayout pullToRefresh;
    Banner banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_all);
        // Must run after setContentView and before initData, because every view field stays null
        // until the generated binding assigns it.
        ButterKnife.bind(this);
        initData();
        AppManagerLx.getInstance().addActivity(this);
        // Inflated with no parent view and passed to ListViewUtils together with listView.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.emptyview3, null);
        ListViewUtils.setEmptyView(listView, emptyView);
        Log.e("远程监测界面111", "远程监测界面111");
        setOnRefresh();
        getData1();

    }

    protected void initData() {
        tvTitle.setText("远程监测");
        BannerSetUtils.getInstance().setBanner(this, banner, 1, 31, null);
        tvTitleRight.setVisibility(View.GONE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Pull-down closes the header after 100 ms and pull-up closes the footer after 400 ms. Neither
     * calls getData1, so the rows stay as the first response set them.
     */
    void setOnRefresh() {

        SinaRefreshView headerView2 = new SinaRefreshView(getActivity());
        pullToRefresh.setHeaderView(headerView2);
        pullToRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefresh.finishRefreshing();

                    }
                }, 100);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Any exception from finishLoadmore is caught and dropped, so the delayed
                        // task cannot crash the main thread.
                        try {
                            pullToRefresh.finishLoadmore();
                        } catch (Exception e) {
                        }
                    }
                }, 400);

            }
        });

    }

    /**
     * On failure, shows the server message as a toast and logs the message and detail. On success,
     * the response becomes a TypeAllBean and, only for code "200", its object list becomes the
     * list's adapter. Any other code leaves the list as it was.
     */
    public void getData1() {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getFARLIST(), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String detail) {
                ToastUtil.showMessage(message);
                Log.e("医院业务错误A", message + detail);
            }

            @Override
            public void OnResponse(BaseHttpBean object, String Message) {
                LogUtil.e("医院业务数据A", new Gson().toJson(object));
                // Round-trips the generic BaseHttpBean through Gson JSON to read it as a typed
                // TypeAllBean.
                TypeAllBean healthBean = new Gson().fromJson(new Gson().toJson(object), TypeAllBean.class);
                if (healthBean.getCode().equals("200")) {
                    // Each successful response builds a new adapter that replaces the previous
                    // one.
                    BaseAdapter baseAdapter = new TypeAllAdapter(TypeAllActivity.this, healthBean.getObject());
                    listView.setAdapter(baseAdapter);
                    baseAdapter.notifyDataSetChanged();

                }
            }
        });
    }
}
