/*
 * Lists a member's reports with pull-to-refresh and opens a report when its row is tapped.
 * onCreate binds the views, initView sets the header, and initData reads memberId, prepares the
 * RecyclerView with an empty adapter and empty view, then starts the first load. getReportListData
 * posts the request and replaces the adapter data with the parsed list. Tapping a row starts
 * LookUITransonicActivity with that row's id.
 */
package com.ixrarel.user.business.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.ixrarel.user.R;
import com.ixrarel.user.adapter.ColorReportAdapter;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.bean.CaiChaoBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.view.EmptyData;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ColorReportActivity extends BaseActivity {

    TextView tvTitle;
    ImageView imgBack;
    TextView tvTitleRight;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    ColorReportAdapter adapter;
    /**
     * Both the adapter data and the click handler read from this list; each response replaces the
     * reference, so click positions match the rows shown.
     */
    List<CaiChaoBean> list = new ArrayList<>();
    String memberId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_report);
        ButterKnife.bind(this);
        initView();
        initData();

    }

    @SuppressLint("CheckResult")
    private void getReportListData() {
        list.clear();
        adapter.notifyDataSetChanged();
        HttpConnection.getInstance().Post(this, NetAdapter.DATA.getCaichaoList(memberId), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(BaseHttpBean bseHttpBean, String msg) {
                // Replaces the list rather than appending to it, so each refresh shows exactly
                // what the server returned.
                list = bseHttpBean.getList(CaiChaoBean.class);
                adapter.setNewData(list);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void Faill(String code, String msg) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void initData() {
        memberId = getIntent().getStringExtra("memberId");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list so the empty view shows until the first response arrives.
        adapter = new ColorReportAdapter(R.layout.item_caichao_report, Collections.emptyList());
        recyclerView.setAdapter(adapter);
        // Transparent 20-pixel dividers act only as spacing between rows.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.transparent)
                .size(20)
                .build());
        adapter.setEmptyView(new EmptyData(this, R.layout.empty_chaichao_data));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getReportListData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the id from list at the tapped position; this matches the adapter because
                // setNewData was given the same list.
                startActivity(new Intent(ColorReportActivity.this, LookUITransonicActivity.class)
                        .putExtra("id", list.get(position).getId()));
            }
        });
        // Called last, after the adapter and refresh listener exist, because the response callback
        // writes into adapter and swipeRefreshLayout.
        getReportListData();
    }

    private void initView() {
        tvTitle.setText("患者超声报告");
        tvTitleRight.setVisibility(View.GONE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
