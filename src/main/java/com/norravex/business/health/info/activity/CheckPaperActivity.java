/*
 * Shows a member's examination image records, loaded ten per page into VideoAdapter with
 * pull-to-refresh and load-more. pageIndex is shared by refresh, load-more and result handling:
 * page 0 replaces the list and later pages append. Tapping a row or the add button opens the
 * add_check_item route, and any OK result reloads from page 0. When the list is empty, an empty
 * view with an upload button opening the same route is shown.
 */
package com.norravex.business.health.info.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.info.adapter.VideoAdapter;
import com.norravex.common.ResponseCallback;
import com.norravex.entity.MemberBean;
import com.norravex.entity.VideoBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.widget.EmptyView;
import com.norravex.widget.materialRefreshLayout.MaterialRefreshLayout;
import com.norravex.widget.materialRefreshLayout.MaterialRefreshListener;

import java.io.IOException;
import java.util.List;

@Route(path = "/common/health/check_paper")
public class CheckPaperActivity extends BaseTitlebarActivity implements View.OnClickListener {

    MaterialRefreshLayout materialRefreshLayout;
    ListView listView;
    EmptyView empty;
    View divider;
    MemberBean memberBean;
    FrameLayout mFAdd;
    private VideoAdapter adapter;
    /**
     * Request codes for adding and editing; onActivityResult handles both results the same way.
     */
    private static final int ADD = 10;
    public static final int UPDATE = 20;
    /**
     * Page size; a response shorter than this means there are no further pages.
     */
    private static final int pageSize = 10;

    private int pageIndex = 0;

    /**
     * Fetches page pageIndex for the member; the callbacks decide whether to replace or append.
     */
    private void getData() {
        Handler_Http.enqueue(HealthHealthNetAdapter.DATA.getVideoList("" + memberBean.getId(), pageSize, pageIndex), new ResponseCallback() {
            @Override
            public void onFailure(IOException e) {
                materialRefreshLayout.setLoadMore(false);
                materialRefreshLayout.finishRefresh();
                materialRefreshLayout.finishRefreshLoadMore();
                // The empty view with its upload button appears only when no rows exist; otherwise
                // the list and divider stay visible.
                if(adapter.getCount() == 0) {
                    empty.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.GONE);
                    TextView tvButton = empty.getmTvTipButton();
                    tvButton.setVisibility(View.VISIBLE);
                    tvButton.setText("去上传");
                    tvButton.setBackground(getResources().getDrawable(R.drawable.empty_tip_button));
                    tvButton.setOnClickListener(v -> {
                        ARouter.getInstance()
                                .build("/common/health/add_check_item")
                                .withParcelable("member", memberBean)
                                .navigation((Activity) mContext, ADD);
                    });
                } else {
                    empty.setVisibility(View.GONE);
                    divider.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()) {
                    List<VideoBean> list = response.getList(VideoBean.class);
                    // Page 0 (refresh or reload after a result) replaces the data, and later pages
                    // append.
                    if (pageIndex == 0) {
                        adapter.setData(list);
                    } else {
                        adapter.addDataList(list);
                    }
                    // With pageSize 10, a page of 10 keeps load-more on and a page of 7 turns it
                    // off; a last page of exactly 10 triggers one more request that returns empty.
                    materialRefreshLayout.setLoadMore(list.size() == pageSize);
                } else {
                    showToast(response.getInfo());
                }
                // Spinners are stopped whether or not the request succeeded.
                materialRefreshLayout.finishRefresh();
                materialRefreshLayout.finishRefreshLoadMore();

                // The empty state is rechecked after every response, so a refresh that empties the
                // list shows the upload button again.
                if(adapter.getCount() == 0) {
                    empty.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.GONE);
                    AppCompatTextView tvButton = empty.getmTvTipButton();
                    tvButton.setVisibility(View.VISIBLE);
                    tvButton.setText("去上传");
                    tvButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.empty_tip_button));
                    tvButton.setOnClickListener(v -> {
                        ARouter.getInstance()
                                .build("/common/health/add_check_item")
                                .withParcelable("member", memberBean)
                                .navigation((Activity) mContext, ADD);
                    });
                } else {
                    empty.setVisibility(View.GONE);
                    divider.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initView() {
        materialRefreshLayout = (MaterialRefreshLayout) findViewById(R.id.refresh);
        listView = (ListView) findViewById(R.id.listView);
        empty = (EmptyView) findViewById(R.id.empty);
        divider = findViewById(R.id.divider);
        mFAdd = (FrameLayout) findViewById(R.id.add);
        findViewById(R.id.add).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // reload from the first page so the list is replaced, not appended
            pageIndex = 0;
            getData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add) {
            ARouter.getInstance()
                    .build("/common/health/add_check_item")
                    .withParcelable("member", memberBean)
                    .navigation((Activity) mContext, ADD);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        initView();
        memberBean = getIntent().getParcelableExtra("member");
        adapter = new VideoAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onItemClick(position));
        // When opened with this flag, the floating add button is hidden.
        if (getIntent().getBooleanExtra("mIsReportAnalyseIn", false)) {
            mFAdd.setVisibility(View.GONE);
        }
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Resets to the first page so the response replaces the list.
                pageIndex = 0;
                getData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Advances the page before requesting it; the response appends to the list.
                pageIndex++;
                getData();
            }
        });
        // Starts the initial load; onCreate never calls getData directly.
        materialRefreshLayout.autoRefresh();
    }

    /**
     * Opens the record in edit mode with its row position, which AddCheckPaperActivity returns
     * alongside its result.
     */
    public void onItemClick(int position) {
        ARouter.getInstance()
                .build("/common/health/add_check_item")
                .withParcelable("data", adapter.getItem(position))
                .withParcelable("member", memberBean)
                .withInt("position", position)
                .navigation((Activity) mContext, UPDATE);
    }
}
